/*
 * Shows the static help screen by inflating the helpscreen layout when the activity is created.
 */
package com.pelvilia.flow;

import android.app.Activity;
import android.os.Bundle;

import com.evlazo_viewed_me_on_fbook.R;

public class HelpActivity extends Activity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helpscreen);
    }
}
