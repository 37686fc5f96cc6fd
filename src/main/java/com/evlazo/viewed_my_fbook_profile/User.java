package com.evlazo.viewed_my_fbook_profile;

/**
 * The element type of Utils.VisitedList.
 */
public class User {
}
