/*
 * Counts launches in a private preferences file and remembers the first launch time. After seven
 * launches and three days it shows a rating dialog on each launch until the player picks either
 * "Rate" or "No thanks".
 */
package com.pelvilia.flow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

// Asks for a rating once the game has been launched often enough over enough days.
public class AppRater {

    private static final int LAUNCHES_UNTIL_PROMPT = 7;
    private static final long DAYS_UNTIL_PROMPT = 3;

    // context: the launching Activity (the dialog needs one)
    public static void app_launched(final Context context) {
        final SharedPreferences pref = context.getSharedPreferences("APPRATER", Context.MODE_PRIVATE);
        // NEVER is set only by the "Rate" and "No thanks" buttons, and once set, launches stop
        // being counted.
        if (pref.getBoolean("NEVER", false)) {
            return;
        }
        long now = System.currentTimeMillis();
        int launches = pref.getInt("LAUNCHES", 0) + 1;
        // On the first call the default is now, and the next line stores it, so the three days are
        // measured from that first launch.
        long firstLaunch = pref.getLong("FIRSTLAUNCH", now);
        // commit() writes synchronously, so the count is saved before the dialog can appear.
        pref.edit().putInt("LAUNCHES", launches).putLong("FIRSTLAUNCH", firstLaunch).commit();

        // Example: a 7th launch two days after the first returns here, while an 8th launch three
        // days after shows the dialog. "Later" has no listener, so the dialog simply closes and
        // comes back on the next launch.
        if (launches < LAUNCHES_UNTIL_PROMPT || now < firstLaunch + DAYS_UNTIL_PROMPT * DateUtils.DAY_IN_MILLIS) {
            return;
        }
        final DialogInterface.OnClickListener never = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName())));
                }
                // This runs for both the positive and the negative button, so either one ends the
                // prompts for good.
                pref.edit().putBoolean("NEVER", true).commit();
            }
        };
        new AlertDialog.Builder(context)
                .setTitle("Rate Flow")
                .setMessage("Enjoying Flow? Please take a moment to rate it.")
                .setPositiveButton("Rate", never)
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", never)
                .show();
    }
}
