/*
 * Start activity that records the display size and styles the start-screen buttons with a shared
 * font, colors and click handlers. It then immediately opens GameActivity and closes itself. The
 * pack extra it sends depends on mSharePreference.isTime24(), while the level extra always comes
 * from GameSaver's lastLevelSlected. DataHandler's static setters and the GameSaver singleton are
 * written or read before the game starts. onClick routes the start, pack, store and help buttons
 * to their activities.
 */
package com.pelvilia.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.pelvilia.flow.utils.DataHandler;
import com.pelvilia.flow.utils.PrefClass;
import com.evlazo.viewed_my_fbook_profile.SharePreference;
import com.evlazo_viewed_me_on_fbook.R;

public class StartScreen extends Activity implements View.OnClickListener{

	/**
	 * Holds the activity itself, set in the constructor, so calls that need a Context can pass
	 * this field.
	 */
	private Context context;
	private Button bletterf, bletterl, blettero, bletterw, bpack, bstart, bstore, bhelp;
	private Intent intent;
	SharePreference mSharePreference;

	private boolean isAnimationRunning;

	public StartScreen() {
		this.context = this;
		this.isAnimationRunning = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.startscreen);

		// Runs first so DataHandler's static width and height hold this display's pixel size
		// before GameActivity is started below.
		getScreenDimen();
		AppRater.app_launched(context);

        mSharePreference = new SharePreference(this);

		bletterf = (Button)findViewById(R.id.bletterf);
		bletterl = (Button)findViewById(R.id.bletterl);
		blettero = (Button)findViewById(R.id.blettero);
		bletterw = (Button)findViewById(R.id.bletterw);

		bstart = (Button)findViewById(R.id.bstart);
		bpack = (Button)findViewById(R.id.bpack);
		bhelp = (Button)findViewById(R.id.bhelp);
		bstore = (Button)findViewById(R.id.bstore);

		// Each button fetches the font from DataHandler.getTypeface separately; all eight receive
		// the same call with this context.
		bletterf.setTypeface(DataHandler.getTypeface(this.context));
		bletterl.setTypeface(DataHandler.getTypeface(this.context));
		blettero.setTypeface(DataHandler.getTypeface(this.context));
		bletterw.setTypeface(DataHandler.getTypeface(this.context));
		bstart.setTypeface(DataHandler.getTypeface(this.context));
		bpack.setTypeface(DataHandler.getTypeface(this.context));
		bhelp.setTypeface(DataHandler.getTypeface(this.context));
		bstore.setTypeface(DataHandler.getTypeface(this.context));

		// Only the four action buttons get listeners; the four letter buttons are only styled and
		// never handle clicks here.
		bstart.setOnClickListener(this);
		bpack.setOnClickListener(this);
		bhelp.setOnClickListener(this);
		bstore.setOnClickListener(this);

		//change the color to flow color
		((GradientDrawable)bletterf.getBackground()).setColor(getResources().getColor(R.color.flow1));
		((GradientDrawable)bletterl.getBackground()).setColor(getResources().getColor(R.color.flow2));
		((GradientDrawable)blettero.getBackground()).setColor(getResources().getColor(R.color.flow3));
		((GradientDrawable)bletterw.getBackground()).setColor(getResources().getColor(R.color.flow4));

		// The PrefClass instance is not kept; only its construction with this context happens
		// here.
		new PrefClass(this.context);

		// Passes the last selected pack from the GameSaver singleton together with this context;
		// the returned value is not used.
		DataHandler.checkAndReturnColor(GameSaver.sharedInstance(context.getApplicationContext()).lastPackSelected, this.context);



        // Chooses the pack extra: "7x7" when isTime24() is true, otherwise "8x8"; in both branches
        // pid is the last saved level.
        if(mSharePreference.isTime24())
        {
            intent = new Intent(context, GameActivity.class);
            intent.putExtra("pack", "7x7");
            intent.putExtra("pid", GameSaver.sharedInstance(context.getApplicationContext()).lastLevelSlected);
        }
        else
        {
            intent = new Intent(context, GameActivity.class);
            intent.putExtra("pack", "8x8");
            intent.putExtra("pid", GameSaver.sharedInstance(context.getApplicationContext()).lastLevelSlected);
        }

        // Direct play
        startActivity(intent);
        // finish() removes this screen from the back stack, so leaving GameActivity does not come
        // back to it.
        finish();

	}

	//get the screen dimension.
	private void getScreenDimen(){
		DisplayMetrics dm = getResources().getDisplayMetrics();
		DataHandler.setDevice_width(dm.widthPixels);
		DataHandler.setDevice_height(dm.heightPixels);
	}


	/**
	 * Unlike onCreate, the start button sends the last saved pack name rather than a fixed one,
	 * along with the same last saved level.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bstart:
            intent = new Intent(context, GameActivity.class);
            intent.putExtra("pack" ,GameSaver.sharedInstance(context.getApplicationContext()).lastPackSelected);
            intent.putExtra("pid", GameSaver.sharedInstance(context.getApplicationContext()).lastLevelSlected);
            startActivity(intent);
			break;
		case R.id.bpack:
			intent = new Intent(context, PackActivity.class);
			startActivity(intent);
			break;
		// Store and help are started with fresh intents, so the intent field keeps whatever it
		// last held.
		case R.id.bstore:
			startActivity(new Intent(context, Store.class));
            break;
		case R.id.bhelp:
			startActivity(new Intent(context, HelpActivity.class));
			break;

		}
	}

}
