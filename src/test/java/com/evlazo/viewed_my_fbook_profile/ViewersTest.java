/*
 * Robolectric tests of NavigationActivityold's viewer list, TabsActivity1's admirer and stalker
 * tabs, and MyService's reminder. Viewers are built from the friends in the account file and
 * stored in the static lists TAGS.mViewers and TAGS.mViewersNew. The static page sizes SHOWUSERS,
 * SHOWADMIRE and SHOWSTALKERS grow by ten with each show-more tap. All of these outlive any
 * activity, so the @Before hook empties the lists and resets every page size to 10.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The viewers, the admirers and stalkers, and the reminder notification. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcessState() {
        TAGS.mViewers.clear();
        TAGS.mViewersNew.clear();
        NavigationActivityold.SHOWUSERS = 10;
        TabsActivity1.SHOWADMIRE = 10;
        TabsActivity1.SHOWSTALKERS = 10;
        // Each test starts signed in; one test clears this property to take the failure path.
        System.setProperty("simplefb.account", "stubs/simplefb-account.txt");
    }

    private static String name(ListView list, int position) {
        // Asks the adapter for a fresh row view at that position, so rows can be read without
        // scrolling the list.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.user_txtname)).getText().toString();
    }

    @Test
    public void friendsBecomeViewersAndOnlyTheFirstStaysOpenAfter24Hours() throws Exception {
        // With this flag set, every row but the first is locked.
        new SharePreference(app).setTime24(true);
        NavigationActivityold activity = Robolectric.buildActivity(NavigationActivityold.class).setup().get();

        Set<String> friends = new HashSet<>();
        // Splits on an escaped pipe because a bare | is regex alternation; field 1 of a friend=
        // line is taken as the name.
        for (String line : Files.readAllLines(Paths.get("stubs/simplefb-account.txt")))
            if (line.startsWith("friend="))
                friends.add(line.split("\\|")[1]);
        Set<String> viewers = new HashSet<>();
        // Viewer k has view id k and time 25 minus k, so for 25 friends the first has 25 and the
        // last has 1; only viewer 0 is shown.
        for (int k = 0; k < TAGS.mViewers.size(); k++) {
            Viewers viewer = TAGS.mViewers.get(k);
            viewers.add(viewer.getName());
            assertEquals(k, viewer.getViewid());
            assertEquals(String.valueOf(25 - k), viewer.getTime());
            assertEquals(k == 0, viewer.isShowuser());
            // The picture address is built from the viewer's id: a 1000 prefix followed by two
            // digits.
            assertTrue(viewer.getImage().matches("http://graph\\.facebook\\.com/1000\\d\\d/picture\\?type=large"));
        }
        assertEquals(friends, viewers);
        // mViewersNew gets the same 25 entries.
        assertEquals(25, TAGS.mViewersNew.size());

        ListView list = (ListView) activity.findViewById(R.id.list_viewers);
        // The row count follows SHOWUSERS, which is 10 after the reset.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(TAGS.mViewers.get(0).getName(), name(list, 0));
        for (int position = 1; position < 10; position++)
            assertEquals("Buy to unlock", name(list, position));
        // Row 0's number is its time value, 25.
        assertEquals("25", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtnumber)).getText().toString());
    }

    @Test
    public void showMoreBringsTenMoreRowsLockedByRank() {
        NavigationActivityold activity = Robolectric.buildActivity(NavigationActivityold.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_viewers);
        // One tap raises the page size from 10 to 20.
        activity.findViewById(R.id.show_more).performClick();

        assertEquals(20, list.getAdapter().getCount());
        assertEquals(TAGS.mViewers.get(9).getName(), name(list, 9));
        // Without the 24-hour flag, the first ten rows show names, and rows 10 onward carry unlock
        // labels chosen by position.
        assertEquals("Rate 5 star", name(list, 10));
        assertEquals("Share Application", name(list, 19));
    }

    @Test
    public void eachTabShowsItsOwnListAndCount() {
        // Built first only so the TAGS lists are filled, since the tabs read them.
        Robolectric.buildActivity(NavigationActivityold.class).setup();
        TabsActivity1 tabs = Robolectric.buildActivity(TabsActivity1.class).setup().get();
        ListView list = (ListView) tabs.findViewById(R.id.list_tabs);

        ListAdapter admirers = list.getAdapter();
        assertTrue(admirers instanceof ItemAdapterAdmire);
        // assertSame shows that the adapters hand out the shared list objects themselves.
        assertSame(TAGS.mViewersNew.get(3), admirers.getItem(3));
        tabs.findViewById(R.id.show_more).performClick();
        assertEquals(20, admirers.getCount());

        tabs.findViewById(R.id.tab_stalkers).performClick();
        assertTrue(list.getAdapter() instanceof ItemAdapterStalkers);
        assertSame(TAGS.mViewers.get(3), list.getAdapter().getItem(3));
        // The stalkers tab starts at its own size of 10, even though the admirers tab grew to 20.
        assertEquals(10, list.getAdapter().getCount());
        tabs.findViewById(R.id.show_more).performClick();
        assertEquals(20, list.getAdapter().getCount());
        // The earlier admirers tap is still recorded in the static SHOWADMIRE.
        assertEquals(20, TabsActivity1.SHOWADMIRE);
    }

    @Test
    public void failedFriendsRequestShowsTheReason() {
        // Without the account property, the friends request fails.
        System.clearProperty("simplefb.account");
        NavigationActivityold activity = Robolectric.buildActivity(NavigationActivityold.class).setup().get();
        // The progress dialog is closed and the failure reason appears in an alert, with no
        // viewers added.
        assertFalse(activity.mDialog.isShowing());
        assertEquals("No Facebook account is signed in on this device",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(TAGS.mViewers.isEmpty());
    }

    @Test
    public void reminderNotificationOpensTheViewers() {
        // create() alone posts the reminder with notification id 0.
        Robolectric.buildService(MyService.class).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Let's check Who visited my profile ", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NavigationActivityold.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
