/*
 * Stand-in for Splunk MINT (crash-report service, not served): a session is started and nothing
 * is ever sent.
 */
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {

    public static void initAndStartSession(Context context, String apiKey) {
        // Installs no crash handler, unlike MINT's.
        Log.i("Mint", "crash reports off: stand-in, nothing is sent");
    }
}
