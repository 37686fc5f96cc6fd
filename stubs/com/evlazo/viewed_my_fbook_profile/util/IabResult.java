// Billing service stand-in, answers unpaid: the result of a call to the IabHelper stand-in.
package com.evlazo.viewed_my_fbook_profile.util;

public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // The real class names the response; this prints its number.
        return message + " (response " + response + ")";
    }
}
