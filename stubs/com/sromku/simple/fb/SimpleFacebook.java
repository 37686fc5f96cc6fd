/*
 * Stand-in for the Simple Facebook library (sign-in service, not served). It signs in the one
 * account written in the file that the system property simplefb.account names, e.g.
 * stubs/simplefb-account.txt:
 *   account=<id>|<name>|<e-mail>
 *   friend=<id>|<name>        (one line a friend)
 * With no such file every call fails with the reason. It checks no connectivity: the app does.
 * Listeners are called at once, on the caller's thread.
 */
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SimpleFacebook {

    private static SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration();

    public static void setConfiguration(SimpleFacebookConfiguration simpleFacebookConfiguration) {
        configuration = simpleFacebookConfiguration;
    }

    public static SimpleFacebook getInstance(Activity activity) {
        // Gives a fresh object each call and ignores the activity, whereas the library keeps one
        // shared instance.
        return new SimpleFacebook();
    }

    public void login(OnLoginListener onLoginListener) {
        try {
            readAccount();
            List<Permission> accepted = configuration.permissions == null
                    ? Collections.<Permission>emptyList() : configuration.permissions;
            // The token is a random UUID, not one a server issued. Every configured permission
            // counts as accepted and none as declined, and onCancel and onException are never
            // called.
            onLoginListener.onLogin(UUID.randomUUID().toString(), accepted, new ArrayList<Permission>());
        } catch (IOException e) {
            onLoginListener.onFail(e.getMessage());
        }
    }

    /** The account's own profile: id, name and e-mail. */
    public void getProfile(Profile.Properties properties, OnProfileListener onProfileListener) {
        try {
            onProfileListener.onComplete(readAccount().get(0));
        } catch (IOException e) {
            onProfileListener.onFail(e.getMessage());
        }
    }

    public void getFriends(OnFriendsListener onFriendsListener) {
        try {
            List<Profile> account = readAccount();
            onFriendsListener.onComplete(account.subList(1, account.size()));
        } catch (IOException e) {
            onFriendsListener.onFail(e.getMessage());
        }
    }

    /** The stand-in answers at once, so no result comes back through the activity. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** The account first, then its friends. */
    private static List<Profile> readAccount() throws IOException {
        String path = System.getProperty("simplefb.account");
        if (path == null || !new File(path).isFile())
            throw new IOException("No Facebook account is signed in on this device");
        Profile account = null;
        List<Profile> profiles = new ArrayList<>();
        for (String line : Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8)) {
            String[] keyValue = line.split("=", 2);
            if (keyValue.length < 2)
                continue;
            String[] fields = keyValue[1].split("\\|");
            if (keyValue[0].trim().equals("account"))
                account = new Profile(fields[0].trim(), fields[1].trim(), fields[2].trim());
            else if (keyValue[0].trim().equals("friend"))
                profiles.add(new Profile(fields[0].trim(), fields[1].trim(), null));
        }
        if (account == null)
            throw new IOException("No account line in " + path);
        profiles.add(0, account);
        return profiles;
    }
}
