/*
 * Stand-in for the Simple Facebook library's profile listener (sign-in service, not served).
 */
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public abstract class OnProfileListener {

    public abstract void onComplete(Profile profile);

    public void onFail(String reason) {
    }
}
