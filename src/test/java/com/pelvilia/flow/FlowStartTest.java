/*
 * Robolectric tests of the flow game's start screen, store and rate prompt. StartScreen goes
 * straight into GameActivity at the saved last level. It picks the 8x8 pack, or 7x7 once the
 * 24-hour flag in the profile app's SharePreference is set, and its buttons open the game, packs,
 * store and help. Store purchases go through IabHelper, which the tests mark as bought beforehand.
 * The rate dialog depends on a launch count and a first-launch time kept in the APPRATER
 * preferences.
 */
package com.pelvilia.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlazo.viewed_my_fbook_profile.SharePreference;
import com.evlazo.viewed_my_fbook_profile.util.IabHelper;
import com.evlazo_viewed_me_on_fbook.R;
import com.pelvilia.flow.utils.PrefClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlowStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private StartScreen launch() {
        // setup() runs onCreate, which is where the direct play and the rate check happen.
        return Robolectric.buildActivity(StartScreen.class).setup().get();
    }

    private Intent started(Activity activity, Class<?> expected) {
        // Removes the next started intent from that activity's queue, then checks its target
        // class.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void directPlayTakes8x8Or7x7WithThe24HourFlagAtTheLastLevel() {
        // GameSaver is a shared instance, so StartScreen reads this level.
        GameSaver.sharedInstance(app).lastLevelSlected = 2;
        StartScreen start = launch();
        Intent play = started(start, GameActivity.class);
        assertEquals("8x8", play.getStringExtra("pack"));
        assertEquals(2, play.getIntExtra("pid", -1));
        // Direct play finishes the start screen.
        assertTrue(start.isFinishing());

        new SharePreference(app).setTime24(true);
        play = started(launch(), GameActivity.class);
        assertEquals("7x7", play.getStringExtra("pack"));
        assertEquals(2, play.getIntExtra("pid", -1));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        StartScreen start = launch();
        // Consumes the direct-play intent so the button taps' intents come next.
        started(start, GameActivity.class);
        // Changed after the launch; the start button uses the values in place when it is tapped.
        GameSaver.sharedInstance(app).lastPackSelected = "8x8";
        GameSaver.sharedInstance(app).lastLevelSlected = 1;

        start.findViewById(R.id.bstart).performClick();
        Intent play = started(start, GameActivity.class);
        assertEquals("8x8", play.getStringExtra("pack"));
        assertEquals(1, play.getIntExtra("pid", -1));
        start.findViewById(R.id.bpack).performClick();
        started(start, PackActivity.class);
        start.findViewById(R.id.bstore).performClick();
        started(start, Store.class);
        start.findViewById(R.id.bhelp).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started(start, HelpActivity.class)).setup().get();
        // Help's content is a single text view.
        TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("How to play"));
    }

    @Test
    public void unpaidPurchaseShowsErrorAndChangesNothing() {
        Store store = Robolectric.buildActivity(Store.class).setup().get();
        store.findViewById(R.id.bpremium).performClick();
        // Without a marked purchase, the store shows an error toast, leaves ISPREMIUM and the hint
        // count unchanged, and stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error in purchasing"));
        assertFalse(store.getSharedPreferences("SETTINGS", 0).getBoolean("ISPREMIUM", false));
        assertEquals(0, PrefClass.getHint());
        assertFalse(store.isFinishing());
    }

    @Test
    public void purchasesMarkedBoughtSavePremiumOrAddHints() {
        // Marks the product id from resources as bought before the store is built.
        IabHelper.markBoughtForTest(app.getString(R.string.purchase_premium));
        Store store = Robolectric.buildActivity(Store.class).setup().get();
        store.findViewById(R.id.bpremium).performClick();
        assertTrue(app.getSharedPreferences("SETTINGS", 0).getBoolean("ISPREMIUM", false));
        assertTrue(store.isFinishing());

        IabHelper.markBoughtForTest(app.getString(R.string.purchase_hint2));
        store = Robolectric.buildActivity(Store.class).setup().get();
        store.findViewById(R.id.bhint2).performClick();
        // Hints are added only after posted work runs; starting from 0, the total equals hint_2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getResources().getInteger(R.integer.hint_2), PrefClass.getHint());
        assertEquals("Hints added.", ShadowToast.getTextOfLatestToast());
        assertTrue(store.isFinishing());
    }

    @Test
    public void rateDialogOnlyPastLaunchesAndDaysUntilNoThanks() {
        SharedPreferences rater = app.getSharedPreferences("APPRATER", 0);
        // Seven launches alone don't bring up the prompt.
        for (int i = 0; i < 7; i++) {
            launch(); // launches enough, days not
        }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        threeDaysAgo(rater);
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // After no thanks, later launches show nothing more, so the shown count stays at 1.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Clearing resets the count and the first-launch time; one launch followed by backdating
        // leaves too few launches.
        rater.edit().clear().commit();
        launch();
        threeDaysAgo(rater);
        launch(); // days enough, launches not
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    private static void threeDaysAgo(SharedPreferences rater) {
        // Moves the first launch back 72 hours, which as a long is 259200000 ms.
        rater.edit().putLong("FIRSTLAUNCH", rater.getLong("FIRSTLAUNCH", 0) - 3 * 24 * 3600 * 1000L).commit();
    }
}
