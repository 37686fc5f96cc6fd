/*
 * Adds one button per level pack to the layout. A tap records the pack at level 0 through
 * GameSaver and starts GameActivity for it.
 */
package com.pelvilia.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelvilia.flow.utils.DataHandler;
import com.evlazo_viewed_me_on_fbook.R;

// Lists the packs in assets/levels; a tap plays the pack from its first level.
public class PackActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packscreen);

        LinearLayout llpacks = (LinearLayout) findViewById(R.id.llPacks);
        // The button's text is the pack name, and onClick reads it back as the pack to play.
        for (String pack : DataHandler.getPacks(this)) {
            Button bpack = new Button(this);
            bpack.setText(pack);
            bpack.setTypeface(DataHandler.getTypeface(this));
            bpack.setTextColor(DataHandler.checkAndReturnColor(pack, this));
            bpack.setOnClickListener(this);
            llpacks.addView(bpack);
        }
    }

    public void onClick(View v) {
        GameSaver saver = GameSaver.sharedInstance(getApplicationContext());
        // The cast holds because this listener is attached only to the pack buttons.
        saver.lastPackSelected = ((Button) v).getText().toString();
        saver.lastLevelSlected = 0;
        saver.save();

        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra("pack", saver.lastPackSelected);
        intent.putExtra("pid", 0);
        startActivity(intent);
    }
}
