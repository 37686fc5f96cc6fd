/*
 * Holds two static Viewers lists and three boolean flags that any class in the process can read
 * and change.
 */
package com.evlazo.viewed_my_fbook_profile;

import java.util.ArrayList;

public class TAGS {

    public static ArrayList<Viewers> mViewers = new ArrayList<Viewers>();

    public static ArrayList<Viewers> mViewersNew = new ArrayList<Viewers>();


    public static boolean userList = true;

    public static boolean CONTACTS = false;

    public static boolean INSTALLED = false;

}
