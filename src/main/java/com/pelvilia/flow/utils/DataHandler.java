/*
 * Static helpers shared by the screens: a lazily made bold condensed typeface, the device size
 * that sets the board's side, the sorted pack names from assets/levels, and a colour per pack
 * chosen from four resources.
 */
package com.pelvilia.flow.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.evlazo_viewed_me_on_fbook.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// What the screens share: the typeface, the device size, the packs and their colours.
public class DataHandler {

    /**
     * Four colours are cycled by pack position.
     */
    private static final int[] COLORS = { R.color.flow1, R.color.flow2, R.color.flow3, R.color.flow4 };
    private static Typeface typeface;
    private static int device_width, device_height;

    public static Typeface getTypeface(Context context) {
        // The typeface is built once on first use and reused afterwards, and the context is not
        // used.
        if (typeface == null) {
            typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        }
        return typeface;
    }

    public static void setDevice_width(int width) {
        device_width = width;
    }

    public static void setDevice_height(int height) {
        device_height = height;
    }

    // the board's side: the device's shorter side
    public static int getBoardSize() {
        // Stays 0 until both setters have been called.
        return Math.min(device_width, device_height);
    }

    // the level files in assets/levels, without .txt
    public static List<String> getPacks(Context context) {
        List<String> packs = new ArrayList<>();
        try {
            for (String file : context.getAssets().list("levels")) {
                // replace removes ".txt" wherever it occurs in the file name.
                packs.add(file.replace(".txt", ""));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The sort compares strings, so a name starting with "10" comes before one starting with
        // "5".
        Collections.sort(packs);
        return packs;
    }

    // flow1..flow4 by the pack's place among the packs, flow1 when unknown
    public static int checkAndReturnColor(String pack, Context context) {
        // The packs are listed again on every call. Example: the fifth pack has index 4, and 4 % 4
        // gives flow1, the same as an unknown pack, whose -1 is raised to 0.
        int place = Math.max(getPacks(context).indexOf(pack), 0);
        return context.getResources().getColor(COLORS[place % COLORS.length]);
    }
}
