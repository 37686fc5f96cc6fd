/*
 * An immutable row value built by NavigationActivityold.addViewers and read by the list adapters.
 */
package com.evlazo.viewed_my_fbook_profile;

/**
 * One row of the viewer lists: a friend with a rank (viewid, from 0) that decides whether the
 * adapters show or lock the row, the count shown beside it, and whether it is shown for free.
 */
public class Viewers {

    private String name;
    private String image;
    private int viewid;
    private boolean showuser;
    /**
     * Holds the count as text, for example "3" for the first of three friends.
     */
    private String time;

    /**
     * The argument order is name, picture, rank, free flag, count. The ints and booleans sit in
     * the middle, so swapped arguments of the same type would not be caught by the compiler.
     */
    public Viewers(String name, String image, int viewid, boolean showuser, String time) {
        this.name = name;
        this.image = image;
        this.viewid = viewid;
        this.showuser = showuser;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    /** The picture's URL. */
    public String getImage() {
        return image;
    }

    public int getViewid() {
        return viewid;
    }

    public boolean isShowuser() {
        return showuser;
    }

    public String getTime() {
        return time;
    }
}
