/*
 * Sells a premium unlock and three hint bundles through the IabHelper in-app billing wrapper.
 * onCreate loads the product ids from string resources and styles the screen. It then starts
 * billing setup asynchronously. Each button launches a purchase flow whose result comes back
 * through onActivityResult into the helper. A successful premium purchase sets a flag in the
 * SETTINGS preferences, while hint purchases are consumed first and add hints only once
 * consumption succeeds. The static purchaseNumber carries which hint bundle was bought from the
 * purchase callback to the consume callback, and onDestroy disposes and nulls the helper so late
 * callbacks stop early.
 */
package com.pelvilia.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilia.flow.utils.DataHandler;
import com.pelvilia.flow.utils.PrefClass;
import com.evlazo.viewed_my_fbook_profile.util.IabHelper;
import com.evlazo.viewed_my_fbook_profile.util.IabResult;
import com.evlazo.viewed_my_fbook_profile.util.Purchase;
import com.evlazo_viewed_me_on_fbook.R;

import java.util.Random;

public class Store extends Activity implements View.OnClickListener {

    private static final String TAG = "Flow";
    private Context context;
    private Button bpremium, bhint1, bhint2, bhint3;
    /**
     * Static and refilled from string resources on every onCreate; compared with the bought item's
     * SKU to decide how to provision it.
     */
    private static String SKU_PREMIUM;
    private static String SKU_HINT1;
    private static String SKU_HINT2;
    private static String SKU_HINT3;
    /**
     * Set to 1, 2 or 3 by the purchase listener and read by the consume listener to pick hint_1,
     * hint_2 or hint_3; being static, it is shared by all Store instances.
     */
    private static int purchaseNumber = 1;
    private TextView tvstore;
    /**
     * Four color resource ids; rand.nextInt(4) returns 0 to 3, so every pick is a valid index.
     */
    private int[] color = { R.color.flow1, R.color.flow2, R.color.flow3,
            R.color.flow4 };
    private PrefClass prefclass;

    /**
     * Passed as the key argument when the IabHelper is built in onCreate.
     */
    private static String billkey = "YOUR_BASE64_LICENSE_KEY";

    private Random rand;

    public Store() {
        this.context = this;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PrefClass is created before any purchase can complete, and addHint relies on its static
        // getHint and saveHint.
        prefclass = new PrefClass(this.context);

        setContentView(R.layout.storescreen);

        rand = new Random();

        SKU_PREMIUM = getResources().getString(R.string.purchase_premium);
        SKU_HINT1 = getResources().getString(R.string.purchase_hint1);
        SKU_HINT2 = getResources().getString(R.string.purchase_hint2);
        SKU_HINT3 = getResources().getString(R.string.purchase_hint3);

        bpremium = (Button) findViewById(R.id.bpremium);
        bhint1 = (Button) findViewById(R.id.bhint1);
        bhint2 = (Button) findViewById(R.id.bhint2);
        bhint3 = (Button) findViewById(R.id.bhint3);
        tvstore = (TextView) findViewById(R.id.tvStore);
        // The store title gets one of the four flow colors at random each time the screen is
        // created.
        tvstore.setTextColor(getResources().getColor(color[rand.nextInt(4)]));

        bpremium.setOnClickListener(this);
        bhint1.setOnClickListener(this);
        bhint2.setOnClickListener(this);
        bhint3.setOnClickListener(this);

        bpremium.setTypeface(DataHandler.getTypeface(context));
        bhint1.setTypeface(DataHandler.getTypeface(context));
        bhint2.setTypeface(DataHandler.getTypeface(context));
        bhint3.setTypeface(DataHandler.getTypeface(context));
        tvstore.setTypeface(DataHandler.getTypeface(context));

        // Setup runs asynchronously and its listener only logs the outcome; the buttons are
        // already clickable before it reports.
        mHelper = new IabHelper(context, billkey);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null)
                    return;

                if (result.isSuccess()) {
                    Log.d(TAG, "In-app Billing is set up OK");
                    Log.d(TAG, "Setup successful. Querying inventory.");
                }
            }
        });

    }

    /**
     * Marks the app premium by writing ISPREMIUM=true to the private SETTINGS preferences;
     * commit() writes synchronously, so the flag is stored before the caller finishes the
     * activity.
     */
    private void fullVersion() {
        SharedPreferences pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("ISPREMIUM", true);
        edit.commit();
    }

    /**
     * Reads, adds and saves the hint count; for example, a stored 5 plus a bundle of 10 saves 15.
     * The value comes from the hint_1 to hint_3 integer resources.
     */
    private void addHint(int value) {
        int hint = PrefClass.getHint();
        hint += value;
        PrefClass.saveHint(hint);
    }

    private IabHelper mHelper;

    /**
     * Results of the purchase screen started with request code 10001 arrive here.
     * handleActivityResult returns false for results it does not own, which then get the default
     * handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On failure it shows a toast and stops. Premium is not consumed: it sets the flag and closes
     * the store. Hint SKUs are consumed asynchronously and purchaseNumber records which one was
     * bought. A SKU matching none of the four is ignored.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                Toast.makeText(context, "Error in purchasing :" + result,
                        Toast.LENGTH_SHORT).show();
                return;
            } else {
                Log.d(TAG, "Purchase successful.");

                if (info.getSku().equals(SKU_PREMIUM)) {
                    // bought the premium upgrade!
                    Toast.makeText(context, "Enjoy the premium version. Please Restart!!",
                            Toast.LENGTH_LONG).show();
                    fullVersion();
                    finish();

                } else if (info.getSku().equals(SKU_HINT1)) {
                    // bought the upgrade!
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                    purchaseNumber = 1;

                } else if (info.getSku().equals(SKU_HINT2)) {
                    // bought the upgrade!
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                    purchaseNumber = 2;
                }else if(info.getSku().equals(SKU_HINT3)){
                    // bought the upgrade!
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                    purchaseNumber = 3;

                }
            }
        }

    };

    /**
     * Provisions a consumed hint bundle. On success the amount is picked from purchaseNumber, for
     * example 2 selects R.integer.hint_2, then added, and the store closes. On failure a toast
     * appears and the store stays open.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase +
                    ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null)
                return;

            if (result.isSuccess()) {
                Log.d(TAG, "Consumption successful. Provisioning.");

                // A purchaseNumber other than 1, 2 or 3 adds nothing and leaves the store open,
                // though the end log still runs.
                if (purchaseNumber == 1) {
                    Toast.makeText(context, "Hints added.", Toast.LENGTH_LONG)
                            .show();

                    addHint(getResources().getInteger(R.integer.hint_1));
                    finish();

                } else if (purchaseNumber == 2) {
                    Toast.makeText(context, "Hints added.", Toast.LENGTH_LONG)
                            .show();

                    addHint(getResources().getInteger(R.integer.hint_2));
                    finish();
                }else if (purchaseNumber == 3) {
                    Toast.makeText(context, "Hints added.", Toast.LENGTH_LONG)
                            .show();

                    addHint(getResources().getInteger(R.integer.hint_3));
                    finish();
                }

            } else {
                Toast.makeText(context, "Error in purchasing", Toast.LENGTH_SHORT)
                        .show();
            }

            Log.d(TAG, "End consumption flow.");
        }
    };

    /**
     * Every button starts the purchase flow with request code 10001, which onActivityResult
     * forwards to the helper, and an empty payload; only the SKU differs.
     */
    public void onClick(View v) {
        String payload = "";
        switch (v.getId()) {

            case R.id.bpremium:
                mHelper.launchPurchaseFlow(this, SKU_PREMIUM, 10001,
                        mPurchaseFinishedListener, payload);

                break;

            case R.id.bhint1:
                mHelper.launchPurchaseFlow(this, SKU_HINT1, 10001,
                        mPurchaseFinishedListener, payload);

                break;

            case R.id.bhint2:
                mHelper.launchPurchaseFlow(this, SKU_HINT2, 10001,
                        mPurchaseFinishedListener, payload);

                break;
            case R.id.bhint3:
                mHelper.launchPurchaseFlow(this, SKU_HINT3, 10001,
                        mPurchaseFinishedListener, payload);

                break;
        }
    }

    /**
     * Disposing and then nulling mHelper is what lets the setup and consume callbacks detect a
     * destroyed activity and return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHelper != null)
            mHelper.dispose();
        mHelper = null;

    }

}
