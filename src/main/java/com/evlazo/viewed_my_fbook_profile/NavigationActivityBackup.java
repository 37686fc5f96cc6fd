package com.evlazo.viewed_my_fbook_profile;

import android.app.Activity;

/**
 * Only the parameter type of ItemAdapter's empty constructor.
 */
public class NavigationActivityBackup extends Activity {
}
