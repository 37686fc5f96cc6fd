/*
 * Runs Facebook sign-in through the SimpleFacebook library and, on success, stores the user's id,
 * name, email and access token in SharePreference before opening NavigationActivityold. If a
 * non-empty user id is already stored when the screen is created, it goes straight to that
 * activity and finishes. A tap on the login image starts the flow. onLoginListener receives the
 * token and requests the profile, and onProfileListener saves the profile and navigates away.
 * onActivityResult passes results back to the library. A separate Volley path, call_login_service,
 * sends a GET request and routes every outcome to the same next screen.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.login.LoginBehavior;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.natasa.progressviews.CircleSegmentBar;
import com.natasa.progressviews.utils.ProgressStartPoint;
import com.splunk.mint.Mint;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.entities.Profile.Properties;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    /**
     * These permissions are handed to the SimpleFacebook configuration built in onCreate, so they
     * are what the login dialog asks for.
     */
    Permission[] permissions = new Permission[]{Permission.PUBLIC_PROFILE, Permission.EMAIL};
    private SimpleFacebook mSimpleFacebook;
    ImageView mImageViewFacebook;
    SharePreference mSharePreference;
    AdRequest adRequest;
    AdView mAdView;
    LinearLayout mLinearLayoutProgress;
    CircleSegmentBar segmentBar;
    /**
     * Holds the last parsed server response and is assigned inside the Volley success listener.
     */
    JSONObject json;
    /**
     * Built in onCreate and read again in onProfileListener, so it must be set before any profile
     * callback arrives.
     */
    StringBuilder builder;
    String regid = "";
    String device_id = "";
    String androidOS = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");

        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        androidOS = Build.VERSION.RELEASE;

        builder = new StringBuilder();
        builder.append("android ").append(Build.VERSION.RELEASE);

        // Reflection finds the VERSION_CODES constant names whose value equals the running SDK_INT
        // and appends each to the builder.
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                // These are static fields, so the object argument is ignored. If an exception is
                // caught, fieldValue stays -1, which matches no real SDK_INT, and nothing is
                // appended.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // For example, with SDK_INT 23 the constant M matches, and the builder becomes
            // "android 6.0,M".
            if (fieldValue == Build.VERSION.SDK_INT) {

                builder.append(",").append(fieldName);

            }
        }
        // The converted text is only logged here.
        String type = Utils.ConvertToUtf(builder.toString());
        Log.e("device type", "type " + type);

        mSharePreference = new SharePreference(this);
        // Must run after setContentView, because it looks up views in the inflated layout.
        initSegmentProgressBar();

        mImageViewFacebook = (ImageView) findViewById(R.id.login_button);
        try {
            // For each signing certificate of the named package, this logs the Base64 text of its
            // SHA digest. If the package is not installed, the exception is caught, nothing is
            // logged, and onCreate continues.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.evlazo_visited_profile.fbook",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("MY KEY HASH:", hash);

            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }


        // The internet check comes first, so login only starts when connected. mSimpleFacebook is
        // assigned further down, but a click can only arrive after onCreate has returned.
        mImageViewFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!Utils.isInternetConnected(getApplicationContext())) {
                    Utils.SetDiolog(LoginActivity.this, "No connectivity kindly check your internet connection");
                } else {
                    mSimpleFacebook.login(onLoginListener);
                }
            }
        });


        // The configuration must be set before SimpleFacebook.getInstance. WEB_ONLY makes login
        // use the web dialog.
        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
                .setAppId(this.getResources().getString(R.string.facebook_app_id))
                .setNamespace(this.getResources().getString(R.string.fb_name_space))
                .setPermissions(permissions)
                .setLoginBehavior(LoginBehavior.WEB_ONLY)
                .build();
        SimpleFacebook.setConfiguration(configuration);
        mSimpleFacebook = SimpleFacebook.getInstance(this);

        // A stored user id is written only by onProfileListener. When it is non-null and
        // non-empty, the login screen is skipped and finished.
        if (mSharePreference.getmStringUserId() != null
                && !mSharePreference.getmStringUserId().equals("")) {

            Intent mIntent = new Intent(LoginActivity.this, NavigationActivityold.class);
            startActivity(mIntent);
            finish();
        }
    }


    /**
     * onLogin is the only callback that continues the flow. onFail and onException just print, and
     * onCancel does nothing, so the user stays on this screen.
     */
    OnLoginListener onLoginListener = new OnLoginListener() {

        @Override
        public void onFail(String reason) {

            System.out.println("onFail() is called." + reason);
        }

        @Override
        public void onException(Throwable throwable) {
            System.out.println("onException() is called.");
        }

        @Override
        public void onLogin(String accessToken, List<Permission> acceptedPermissions, List<Permission> declinedPermissions) {

            // The token is saved before the profile request, so it is kept even if that request
            // never completes.
            mSharePreference.setmStringFacebookToken(accessToken);

            System.out.println("onLogin() is called.");
            // Only these profile fields are requested, and onProfileListener reads from this set.
            Properties properties = new Properties.Builder()
                    .add(Properties.NAME)
                    .add(Properties.EMAIL)
                    .add(Properties.ID)
                    .add(Properties.LOCATION)
                    .add(Properties.HOMETOWN)
                    .add(Properties.GENDER)
                    .build();
            mSimpleFacebook.getProfile(properties, onProfileListener);
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * This is the final step of a successful login. It saves the profile to SharePreference and
     * leaves this screen.
     */
    OnProfileListener onProfileListener = new OnProfileListener() {

        @Override
        public void onComplete(Profile profile) {
            // you can handle here all the properties you asked for
            System.out.println("onProfileListener() is called.");
            // Each getter has its own try block, so an exception in one print does not skip the
            // prints after it.
            try {
                System.out.println("FAcebook ID: " + profile.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                System.out.println("FAcebook Name: " + profile.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                System.out.println("FAcebook Email: " + profile.getEmail());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                System.out.println("FAcebook HomeTown: " + profile.getHometown());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                System.out.println("FAcebook Location: " + profile.getLocation());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The picture URL is built from the profile id and is only printed.
            String fbimageurl = "http://graph.facebook.com/" + profile.getId() + "/picture?type=large";
            System.out.println("FAcebook Picture Url: " + fbimageurl);

            // Saving the id makes onCreate skip the login screen on later launches.
            mSharePreference.setmStringUserId(profile.getId());
            mSharePreference.setmStringUserName(profile.getName());
            mSharePreference.setmStringUserEmail(profile.getEmail());

            // finish() removes this activity, so Back from the next screen does not return to
            // login.
            Intent mIntent = new Intent(LoginActivity.this,NavigationActivityold.class);
            startActivity(mIntent);
            finish();


            // The return values of these conversions are not used.
            Utils.ConvertToUtf(profile.getName());
            Utils.ConvertToUtf(builder.toString());


        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwards the result so SimpleFacebook can complete login and call onLoginListener.
        mSimpleFacebook.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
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
     * Each call creates its own RequestQueue and shows the progress layout. The URL is encoded
     * with Uri.encode, which leaves the characters in Utils.ALLOWED_URI_CHARS unescaped, and the
     * request is sent as a GET.
     */
    private void call_login_service(String ws) {
        RequestQueue mRequestQueue;

        mRequestQueue = Volley.newRequestQueue(this);
        mLinearLayoutProgress.setVisibility(View.VISIBLE);
        Log.i("web service url", ws);
        ws = Uri.encode(ws, Utils.ALLOWED_URI_CHARS);
        Log.i("request url:", ws);

        StringRequest myReq = new StringRequest(Request.Method.GET, ws, Login_ReqSuccessListener(), Login_ReqErrorListener());
        // The timeout is 5 * 10000 = 50000 ms, and max retries is 0, so the request is tried once.
        myReq.setRetryPolicy(new DefaultRetryPolicy(5 * 10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(myReq);
    }

    /**
     * ResponseCode "1", "2", any other value and a JSON parse error all end the same way: the
     * progress is hidden, NavigationActivityold is opened and this activity finishes.
     */
    private Response.Listener<String> Login_ReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mLinearLayoutProgress.setVisibility(View.INVISIBLE);

                try {
                    json = new JSONObject(response);
                    Log.e("response", "res main " + response);
                    if (json.getString("ResponseCode").equals("1")) {
                        Intent mIntent = new Intent(LoginActivity.this,NavigationActivityold.class);
                        startActivity(mIntent);
                        finish();


                    } else if (json.getString("ResponseCode").equals("2")) {
                        Intent mIntent = new Intent(LoginActivity.this,NavigationActivityold.class);
                        startActivity(mIntent);
                        finish();

                    } else {
                        Intent mIntent = new Intent(LoginActivity.this,NavigationActivityold.class);
                        startActivity(mIntent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Intent mIntent = new Intent(LoginActivity.this,NavigationActivityold.class);
                    startActivity(mIntent);
                    finish();
                }
            }

        };
    }

    /**
     * A network or server error also hides the progress and moves on to NavigationActivityold, so
     * the user is never kept on the login screen.
     */
    private Response.ErrorListener Login_ReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLinearLayoutProgress.setVisibility(View.INVISIBLE);

                Intent mIntent = new Intent(LoginActivity.this,NavigationActivityold.class);
                startActivity(mIntent);
                finish();

            }
        };
    }
}
