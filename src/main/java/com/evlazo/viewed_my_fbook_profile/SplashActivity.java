/*
 * Shows a splash screen that records the first launch time, checks the network, asks a server for
 * the newest version number, then either shows a store update prompt or, after a short wait, opens
 * LoginActivity. onCreate stores the first launch time in SharePreference and sets its 24-hour
 * flag once at least 23 hours have passed. Only the version request's listeners start splashTread,
 * and that thread is the only code that opens LoginActivity. The update prompt keeps the user on
 * this screen instead. onResume repeats the network check and, when online, sends the request or
 * shows the prompt again.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.natasa.progressviews.CircleSegmentBar;
import com.natasa.progressviews.utils.ProgressStartPoint;
import com.splunk.mint.Mint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    SharePreference mSharePreference;
    Dialog mDialog;
    JSONObject json;
    AlertDialog alertDialog;
    protected boolean _active = true;
    /**
     * Total wait in milliseconds before LoginActivity opens; the thread counts it up in 100 ms
     * steps, so 3000 means about 30 sleeps.
     */
    protected int _splashTime = 3000;
    Thread splashTread;
    LinearLayout mLinearLayoutProgress;
    /**
     * Compared with the server's value by exact string equality, so "3.01" against "3.1" counts as
     * a different version and brings up the prompt.
     */
    String versionName = "";
    String updatedVersion = "";
    CircleSegmentBar segmentBar;
    static final String VERSION_URL = "http://apps.example/applications/action.php?do=getApplications_version&app_id=com.evlazo_viewed_me_on_fbook";
    // Set once the version request is sent; a start offline leaves it to onResume.
    boolean versionRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSharePreference = new SharePreference(SplashActivity.this);

        versionName = "3.01";
        Log.e("version ", "version " + versionName);
        // Seconds since the epoch; stored only while the saved time is still 0, so the first
        // launch fixes the start point for later runs.
        Long tsLong = System.currentTimeMillis() / 1000;
        if (mSharePreference.getTime() == 0)
            mSharePreference.setTime(tsLong);


        String time = "";
        // localtime adds a zone suffix, which sdf.parse ignores because it reads only the leading
        // date and time; both dates use the device's default zone.
        String dateTime = localtime(String.valueOf(mSharePreference.getTime()));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currenttime = sdf.format(new Date());
        try {
            Date date1 = sdf.parse(dateTime);
            Date date2 = sdf.parse(currenttime);
            // Yields a count and a unit letter, such as "5 h".
            time = printDifference(date1, date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // spitStr[0] holds the count and spitStr[1] the unit, which the 24-hour check below reads.
        String[] spitStr = time.split(" ");

        Log.e("time", "LOCAL " + spitStr[0]);
        Log.e("time", "LOCAL " + spitStr[1]);

        setContentView(R.layout.splash_activity);

        Mint.initAndStartSession(SplashActivity.this, "YOUR_MINT_API_KEY");
        // Builds mDialog here so it exists before either the offline branch below or onResume
        // shows it.
        ShowDialogInternet();
        initSegmentProgressBar();

        // Not started here; only a version response or error starts it, so LoginActivity never
        // opens before the request ends.
        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    try {

                        while (_active && (waited < _splashTime)) {
                            sleep(100);
                            if (_active) {
                                waited += 100;
                            }
                        }
                    } finally {
                        Intent intent = new Intent(getApplicationContext(),
                                LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (InterruptedException e) {
                    e.toString();
                }
            }
        };
        // When offline, the request waits for onResume, which runs after the user comes back from
        // Settings.
        if (!Utils.isInternetConnected(getApplicationContext()))
            mDialog.show();
        else
            call_version_service(VERSION_URL);

        // Sets the 24-hour flag once: for example "23 h" or "2 d" sets it, while "22 h" or "40 m"
        // does not, and an already set flag is left alone.
        if (Integer.parseInt(spitStr[0]) >= 23 && spitStr[1].equals("h") && !mSharePreference.isTime24())
            mSharePreference.setTime24(true);
        else if (spitStr[1].equals("d") && !mSharePreference.isTime24())
            mSharePreference.setTime24(true);

    }

    /**
     * The ring spins on its own; call_version_service shows its container and the listeners hide
     * it again.
     */
    private void initSegmentProgressBar() {
        mLinearLayoutProgress = (LinearLayout) findViewById(R.id.layout_progress);
        segmentBar = (CircleSegmentBar) findViewById(R.id.segment_bar);

        segmentBar.setCircleViewPadding(2);
        segmentBar.setWidth(250);
        segmentBar.setWidthProgressBackground(25);
        segmentBar.setWidthProgressBarLine(25);
        segmentBar.setStartPositionInDegrees(ProgressStartPoint.BOTTOM);
        segmentBar.setProgressIndeterminateAnimation(2000);

    }

    /**
     * Neither back nor an outside touch closes the dialog, so the user must pick close, which
     * finishes this screen, or settings, which opens system settings and leaves onResume to check
     * again.
     */
    public void ShowDialogInternet() {
        mDialog = new Dialog(SplashActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialog_internet);
        mDialog.findViewById(R.id.dialog_close).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        mDialog.dismiss();
                        finish();
                    }
                });

        mDialog.findViewById(R.id.dialog_settings).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent dialogIntent = new Intent(Settings.ACTION_SETTINGS);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dialogIntent);
                        mDialog.dismiss();
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-checks on return from Settings or the store. Online, it sends the version request if
        // none was sent yet. updatedVersion stays empty until a response with code "1", so the
        // update prompt can reappear only after that.
        if (!Utils.isInternetConnected(getApplicationContext())) {
            if (mDialog != null)
                mDialog.show();
        } else if (!versionRequested) {
            call_version_service(VERSION_URL);
        } else if (!updatedVersion.equals("") && !versionName.equals(updatedVersion)) {
            show_alert_update();
        }
    }

    private void call_version_service(String url) {
        // Set before sending so onResume does not send a second request while this one is pending.
        versionRequested = true;
        // A new queue is made for each call; the request stays on it until the response or error
        // listener runs.
        RequestQueue queue = Volley.newRequestQueue(this);
        mLinearLayoutProgress.setVisibility(View.VISIBLE);
        Log.i("web service url", url);
        // Characters in ALLOWED_URI_CHARS are kept as they are, so the URL's ':', '/', '?', '&'
        // and '=' survive while other characters are percent-encoded.
        String uri = Uri.encode(url, Utils.ALLOWED_URI_CHARS);
        Log.i("request url:", uri);
        StringRequest myReq = new StringRequest(Request.Method.GET, uri,
                Version_ReqSuccessListener(), Version_ReqErrorListener());
        // 50 second timeout and 0 retries: one attempt, then the error listener.
        myReq.setRetryPolicy(new DefaultRetryPolicy(50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(myReq);
    }

    private Response.Listener<String> Version_ReqSuccessListener() {
        return new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                mLinearLayoutProgress.setVisibility(View.GONE);
                try {

                    json = new JSONObject(response);
                    Log.e("response", "res main " + response);
                    // Code "1" with a differing version shows the update prompt and holds this
                    // screen; a matching version, code "2" or any other code starts the splash
                    // wait.
                    if (json.getString("ResponseCode").equals("1")) {


                        updatedVersion = json.getString("version");
                        Log.e("response", "our veriosn " + versionName);
                        Log.e("response", "updated  " + updatedVersion);

                        if (!versionName.equals(updatedVersion))
                            show_alert_update();
                        else
                            splashTread.start();


                    } else if (json.getString("ResponseCode").equals("2")) {

                        splashTread.start();

                    } else {
                        splashTread.start();
                    }

                } catch (JSONException e1) {
                    // An unparsable body opens NavigationActivityold in place of this screen.
                    e1.printStackTrace();
                    Intent mIntent = new Intent(SplashActivity.this, NavigationActivityold.class);
                    startActivity(mIntent);
                    finish();
                }

            }
        };
    }

    private Response.ErrorListener Version_ReqErrorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed or timed-out request still moves on to LoginActivity after the wait.
                mLinearLayoutProgress.setVisibility(View.INVISIBLE);
                splashTread.start();
            }
        };
    }

    /**
     * Only a YES button is set and the dialog cannot be cancelled, so the only way out is the
     * store; coming back runs onResume, which shows it again while the versions still differ.
     */
    public void show_alert_update() {
        alertDialog = new AlertDialog.Builder(SplashActivity.this).create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage("Newer version of app " + updatedVersion + "  is available.\nDo you want to update app?");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // Tries the store app's market: link first and falls back to the web page when
                    // no activity handles it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                mLinearLayoutProgress.setVisibility(View.INVISIBLE);
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Turns a seconds string into "yyyy-MM-dd HH:mm:ss z" text in the default zone; null or empty
     * input gives "". Double.valueOf also accepts forms like "1.5E9" and drops any fraction.
     */
    public String localtime(String utcTime) {
        String formattedDate = "";
        if (utcTime != null && utcTime.length() > 0) {
            Long unixSeconds = Double.valueOf(utcTime).longValue();
            Date date = new Date(unixSeconds * 1000L); // *1000 is to convert seconds to milliseconds
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z"); // the format of your date
            formattedDate = sdf.format(date);

        }
        return formattedDate;
    }

    /**
     * Reports only the largest non-zero unit, truncated: 90,061,000 ms is 1 day, 1 hour, 1 minute
     * and 1 second, and the result is "1 d".
     */
    public String printDifference(Date startDate, Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Each step divides by a unit and keeps the remainder for the next smaller unit.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        String time = "";
        // When endDate is before startDate every part is negative, so the checks below all fail
        // and this clamp makes the result "1 s".
        if (elapsedSeconds < 0) {
            elapsedSeconds = 1;
        }

        if (elapsedDays > 0) {
            time = elapsedDays + " d";
        } else if (elapsedHours > 0) {
            time = elapsedHours + " h";
        } else if (elapsedMinutes > 0) {
            time = elapsedMinutes + " m";
        } else {
            time = elapsedSeconds + " s";
        }

        return time;
    }
}
