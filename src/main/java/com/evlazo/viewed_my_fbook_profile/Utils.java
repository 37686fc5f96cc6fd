/*
 * Static helpers and shared state. The helpers build a progress dialog, shuffle an integer range,
 * tint drawables and look them up by name, copy streams, show a one-button alert, check the
 * network and URL-encode text. Static fields such as mAlertDialog, image and imageResource keep
 * whatever value the last caller stored, so each call overwrites the previous one.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;

import com.natasa.progressviews.CircleSegmentBar;
import com.natasa.progressviews.utils.ProgressStartPoint;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Utils {
    public static AlertDialog mAlertDialog;
    /**
     * Characters that Uri.encode leaves unescaped when SplashActivity sends its request, so a full
     * URL keeps its separators.
     */
    public static String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

    public static int LOGIN = -1;
    public static boolean FILTER = true;

    public static float LATITUDE = 0;
    public static float LONGITUDE = 0;
    public static ArrayList<User> VisitedList = new ArrayList<>();

    /**
     * Parallel with appNames and appImages: the same index gives one app's package name, title and
     * icon.
     */
    public static String[] appURLS = {"com.evlazo.crush.profile_visitors",
            "com.evlazo.viewed_my_whatsapp_profile",
            "com.evlazo.watchme",
            "com.whatsapp.profile_tracker",
            "com.waycreon.topinteraction",
            "whatsappgame.waycreon.com.whatsappgame",
            "com.profile.stalkers_for_fbook"};

    public static String[] appNames = {"Who Has Crush\nOn You-Facebook",
            "Who Viewed Me\nOn Whatsapp",
            "Who Viewed\nMy Profile most.",
            "Profile Tracker-\nWhatsapp",
            "Who Viewed\nMy Profile",
            "Profile tracker\nwhatsapp free",
            "Profile Stalkers\nFor fbook"};

    /**
     * Resource names in "type/name" form, resolved through getImage.
     */
    public static String[] appImages = {"drawable/icon_seven",
            "drawable/icon_six",
            "drawable/icon_two",
            "drawable/icon_three",
            "drawable/icon_four",
            "drawable/icon_five",
            "drawable/icon_one"};

    /**
     * Returns the dialog without showing it, so the caller must call show and later dismiss. Back
     * and outside touches cannot close it.
     */
    public static Dialog SetProgressBar(Activity mActivity) {
        final Dialog mDialog = new Dialog(mActivity);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.progress);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        CircleSegmentBar segmentBar = (CircleSegmentBar) mDialog.findViewById(R.id.segment_bar);

        segmentBar.setCircleViewPadding(2);
        segmentBar.setWidth(250);
        segmentBar.setWidthProgressBackground(25);
        segmentBar.setWidthProgressBarLine(25);
        segmentBar.setStartPositionInDegrees(ProgressStartPoint.BOTTOM);
        segmentBar.setProgressIndeterminateAnimation(2000);
        return mDialog;

    }


    /**
     * Includes both ends and returns them in random order; for example getlist(1, 3) can give [3,
     * 1, 2], and start greater than end gives an empty list.
     */
    public static List<Integer> getlist(int start, int end) {
        List<Integer> mylist = new ArrayList<>();

        for (int i = start; i <= end; i++) {
            mylist.add(i);
        }
        Collections.shuffle(mylist);
        return mylist;
    }

    public static Drawable tintImage(Activity act, int resid, int residColor) {
        Drawable image = act.getResources().getDrawable(resid);
        // residColor is used as a color value, and SRC_ATOP paints it only over the image's
        // non-transparent pixels, keeping its shape.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(residColor, PorterDuff.Mode.SRC_ATOP);
        image.setColorFilter(filter);
        return image;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; any exception stops the copy silently, and
     * neither stream is closed here.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        try {
            final int buffer_size = 1024;
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call replaces the static mAlertDialog with a new dialog and shows it.
     */
    public static void SetDiolog(Activity context, String message) {
        mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setMessage(message);
        // The empty listener still lets the button close the dialog, since AlertDialog buttons
        // dismiss it after the click.
        mAlertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        mAlertDialog.show();
    }

    /**
     * Mobile is checked first; without a connected mobile network, Wi-Fi decides. A missing
     * connectivity service or any exception leaves the result false.
     */
    public static boolean isInternetConnected(Context mContext) {
        boolean isInternet = false;
        try {
            ConnectivityManager connect = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != connect) {
                NetworkInfo resultMobile = connect
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo resultWifi = connect
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (null != resultMobile && resultMobile.isConnected())
                    isInternet = true;
                else if (null == resultWifi)
                    return false;
                else if (resultWifi.isConnected())
                    isInternet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInternet;
    }

    /**
     * Hold the last lookup from getImage; each call overwrites them.
     */
    static int imageResource = 0;
    static Drawable image = null;

    public static Drawable getImage(Activity mActivity, String path) {
        // With a null type, getIdentifier reads names like "drawable/icon_one" as type/name inside
        // this app's package.
        imageResource = mActivity.getResources().getIdentifier(path, null, mActivity.getPackageName());
        image = mActivity.getResources().getDrawable(imageResource);
        return image;
    }

    /**
     * Uses form encoding, so a space becomes '+' and "a&b" becomes "a%26b"; returns "" if UTF-8 is
     * unsupported.
     */
    public static String ConvertToUtf(String s) {
        String converted = "";

        try {
            converted = URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return converted;
    }

}
