/*
 * A process-wide holder of the last pack and level, loaded from the "GAME" preferences when it is
 * built. Callers change the public fields and then call save.
 */
package com.pelvilia.flow;

import android.content.Context;
import android.content.SharedPreferences;

// The player's place in the game: the last pack and level, kept in SharedPreferences.
public class GameSaver {

    private static GameSaver instance;

    private final Context context;
    private final SharedPreferences pref;
    public String lastPackSelected;
    public int lastLevelSlected;

    private GameSaver(Context context) {
        this.context = context;
        pref = context.getSharedPreferences("GAME", Context.MODE_PRIVATE);
        // When nothing has been saved yet, the defaults are pack "7x7" and level 0.
        lastPackSelected = pref.getString("LASTPACK", "7x7");
        lastLevelSlected = pref.getInt("LASTLEVEL", 0);
    }

    // one instance for the application
    public static GameSaver sharedInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt when a different application context arrives, so it never keeps
        // a stale context or stale preferences.
        if (instance == null || instance.context != app) {
            instance = new GameSaver(app);
        }
        return instance;
    }

    public void save() {
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("LASTPACK", lastPackSelected);
        edit.putInt("LASTLEVEL", lastLevelSlected);
        // commit() writes synchronously, so the place is on disk before the next activity starts.
        edit.commit();
    }
}
