/*
 * Wraps one private SharedPreferences file with typed getters and setters for the first-run time,
 * the clock format, the user's id, name, email and token, and a set of boolean unlock flags. Every
 * read supplies a default, so absent keys yield 0, false or "" and never null.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved state, over one SharedPreferences file. The unlock flags are only read here;
 * each is stored under its own getter's name and is false until something sets it.
 */
public class SharePreference {

    private static final String PREFS_NAME = "profile_visitors";

    SharedPreferences mSharedPreferences;

    public SharePreference(Context context) {
        // All instances built from contexts of the same app open the same named file, so they see
        // each other's writes.
        mSharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private boolean flag(String key) {
        // Falls back to false when the key is absent, which is the state of every flag in a fresh
        // install.
        return mSharedPreferences.getBoolean(key, false);
    }

    private void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read made right after the call already sees the new value.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /** Unix seconds of the first run; 0 until it is stored. */
    public long getTime() {
        // A stored 0 cannot be told apart from "never stored".
        return mSharedPreferences.getLong("time", 0);
    }

    public void setTime(long time) {
        mSharedPreferences.edit().putLong("time", time).apply();
    }

    public boolean isTime24() {
        return flag("isTime24");
    }

    public void setTime24(boolean time24) {
        mSharedPreferences.edit().putBoolean("isTime24", time24).apply();
    }

    public String getmStringUserId() {
        // Returns an empty string, not null, before any id has been stored.
        return mSharedPreferences.getString("userId", "");
    }

    public void setmStringUserId(String userId) {
        put("userId", userId);
    }

    public void setmStringUserName(String userName) {
        put("userName", userName);
    }

    public void setmStringUserEmail(String userEmail) {
        put("userEmail", userEmail);
    }

    public void setmStringFacebookToken(String token) {
        put("facebookToken", token);
    }

    /**
     * The purchase tiers are 10, 50, 100 and 200, while the admire and stalkers tiers below also
     * include 25.
     */
    public boolean isPuchaseItem() {
        return flag("isPuchaseItem");
    }

    public boolean isPuchaseItem10() {
        return flag("isPuchaseItem10");
    }

    public boolean isPuchaseItem50() {
        return flag("isPuchaseItem50");
    }

    public boolean isPuchaseItem100() {
        return flag("isPuchaseItem100");
    }

    public boolean isPuchaseItem200() {
        return flag("isPuchaseItem200");
    }

    public boolean isAdmire10() {
        return flag("isAdmire10");
    }

    public boolean isAdmire25() {
        return flag("isAdmire25");
    }

    public boolean isAdmire50() {
        return flag("isAdmire50");
    }

    public boolean isAdmire100() {
        return flag("isAdmire100");
    }

    public boolean isAdmire200() {
        return flag("isAdmire200");
    }

    public boolean isStalkers10() {
        return flag("isStalkers10");
    }

    public boolean isStalkers25() {
        return flag("isStalkers25");
    }

    public boolean isStalkers50() {
        return flag("isStalkers50");
    }

    public boolean isStalkers100() {
        return flag("isStalkers100");
    }

    public boolean isStalkers200() {
        return flag("isStalkers200");
    }

    public boolean isRateus() {
        return flag("isRateus");
    }

    public boolean isShareFacebook() {
        return flag("isShareFacebook");
    }
}
