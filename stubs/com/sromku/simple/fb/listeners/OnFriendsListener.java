/*
 * Stand-in for the Simple Facebook library's friends listener (sign-in service, not served).
 */
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

import java.util.List;

public abstract class OnFriendsListener {

    public abstract void onComplete(List<Profile> friends);

    public void onFail(String reason) {
    }
}
