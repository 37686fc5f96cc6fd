/*
 * Stores an int hint count under the HINT key of the private SETTINGS preferences. Constructing an
 * instance sets the shared static handle that both static methods use, so one instance must be
 * built before either is called.
 */
package com.pelvilia.flow.utils;

import android.content.Context;
import android.content.SharedPreferences;

// The player's hint count, in the SETTINGS preferences.
public class PrefClass {

    private static SharedPreferences pref;

    public PrefClass(Context context) {
        pref = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    }

    public static int getHint() {
        return pref.getInt("HINT", 0);
    }

    public static void saveHint(int hint) {
        pref.edit().putInt("HINT", hint).commit();
    }
}
