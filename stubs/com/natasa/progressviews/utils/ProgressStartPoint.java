/*
 * Replacement for the progressviews library's ProgressStartPoint (not served): where the ring's
 * arc starts, in degrees as Canvas.drawArc counts them (clockwise from three o'clock).
 */
package com.natasa.progressviews.utils;

public enum ProgressStartPoint {
    BOTTOM(90);

    public final int degrees;

    ProgressStartPoint(int degrees) {
        this.degrees = degrees;
    }
}
