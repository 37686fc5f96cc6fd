/*
 * Robolectric tests of StartActivity's paged more-apps screen and of the Utils helpers it uses.
 * The paging tests find each ScreenSlideFragment by its page number through the support fragment
 * manager. They read tiles from each page's RecyclerView and check that the next and previous
 * buttons step StartActivity's static viewPager. The remaining tests cover one Utils helper each:
 * shuffled ranges, form encoding, stream copying, drawable lookup by name and the connectivity
 * check.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more-apps pages, and Utils' helpers. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Null when no attached fragment holds that page number, for example before the pager has
     * created it.
     */
    private static View page(StartActivity activity, int number) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof ScreenSlideFragment && ((ScreenSlideFragment) fragment).getPageNumber() == number)
                return fragment.getView();
        return null;
    }

    private static String tileName(View page, int position) {
        RecyclerView tiles = (RecyclerView) page.findViewById(R.id.rvAds);
        // The view holder exists only after the RecyclerView has laid out that position, otherwise
        // this throws.
        return ((TextView) tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.appName)).getText().toString();
    }

    @Test
    public void pagesOfSixWithNextAndPreviousAndTilesOpenTheStore() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs posted work so the pager and its RecyclerViews are laid out before the pages are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Two pages, with six tiles per page: tiles 0 to 5 are on the first page, and tile 6 comes
        // first on the second.
        assertEquals(2, StartActivity.noOfPages);

        View first = page(activity, 0);
        assertEquals(Utils.appNames[0], tileName(first, 0));
        assertEquals(Utils.appNames[5], tileName(first, 5));
        // The first page hides previous, and the last page hides next.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.previous).getVisibility());
        first.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // noOfPages and viewPager are static fields on StartActivity, so they are shared across
        // activity instances.
        assertEquals(1, StartActivity.viewPager.getCurrentItem());

        View second = page(activity, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.previous).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.next).getVisibility());
        assertEquals(Utils.appNames[6], tileName(second, 0));

        ((RecyclerView) second.findViewById(R.id.rvAds)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tile 0 of the second page, which is app 6, opens its store page through ACTION_VIEW.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.profile.stalkers_for_fbook", store.getDataString());
    }

    @Test
    public void pagesRestoredOnRecreationLetTheOldActivityGo() throws InterruptedException {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The weak reference lets the test see whether anything still holds the first instance.
        WeakReference<StartActivity> old = new WeakReference<>(controller.get());
        // recreate() destroys and rebuilds the activity, restoring its fragments from saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page(controller.get(), 1));
        // Up to 20 collections 50 ms apart, because System.gc is only a request and one pass may
        // leave the reference set.
        for (int i = 0; i < 20 && old.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        // A cleared reference shows that no restored page or static field still reaches the
        // destroyed activity.
        assertEquals(null, old.get());
    }

    @Test
    public void getlistShufflesTheWholeRange() {
        // Sorting a copy shows that every value from 1 to 50 appears exactly once.
        List<Integer> sorted = new ArrayList<>(Utils.getlist(1, 50));
        Collections.sort(sorted);
        List<Integer> range = new ArrayList<>();
        for (int i = 1; i <= 50; i++)
            range.add(i);
        assertEquals(range, sorted);
        // A fresh call, left unsorted, must differ from the ordered range, which a shuffle of 50
        // matches only by rare chance.
        assertNotEquals(range, Utils.getlist(1, 50));
        // A start above the end gives an empty list.
        assertTrue(Utils.getlist(3, 2).isEmpty());
    }

    @Test
    public void convertToUtfFormEncodesAndCopyStreamCopiesEveryChunk() {
        // Form encoding turns space into +, comma into %2C, é into its two UTF-8 bytes and & into
        // %26, and leaves dots, digits and letters alone.
        assertEquals("android+7.0%2CN+%C3%A9%26", Utils.ConvertToUtf("android 7.0,N é&"));

        // 3000 equal bytes; the copy must match byte for byte, so no chunk, including a short last
        // one, may be lost or repeated.
        byte[] data = new byte[3000];
        Arrays.fill(data, (byte) 7);
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        Utils.CopyStream(new ByteArrayInputStream(data), copy);
        assertArrayEquals(data, copy.toByteArray());
    }

    @Test
    public void getImageFindsTheDrawableByPath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The type/name path is resolved against the app's resources, and the found id is also
        // left in the static imageResource.
        assertNotNull(Utils.getImage(activity, "drawable/icon_one"));
        assertEquals(R.drawable.icon_one, Utils.imageResource);
    }

    @Test
    public void internetIsMobileOrWifiConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileDown = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        NetworkInfo wifiUp = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Robolectric's default connectivity reports a connected network.
        assertTrue(Utils.isInternetConnected(app));

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileDown);
        // With mobile down and no wifi info at all, the check returns false, so a null wifi entry
        // must be handled.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertFalse(Utils.isInternetConnected(app));

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiUp);
        // A connected wifi alone is enough.
        assertTrue(Utils.isInternetConnected(app));
    }
}
