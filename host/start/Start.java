/*
 * The start: the host's part, not a test. Under Robolectric, as a device would, it launches the
 * program whose launcher activity is named by the system property "start" (SplashActivity or
 * StartScreen), with the apps server replacement as the HTTP proxy and the sign-in stand-in's
 * example account. It lets the main looper and background work run, and for each screen it
 * reaches prints the activity's name and the text of its visible views and of any dialog, saves a
 * PNG of it under target/screens/, and follows the activity that screen starts, for a few hops.
 * The profile-visitors program also gets its reminder service started, as the host would.
 * Run it with ./start NAME.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlazo.viewed_my_fbook_profile.MyService;

import example.apps.AppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppsServer.start(new File("stubs/apps-versions.txt"));
        System.setProperty("simplefb.account", "stubs/simplefb-account.txt");
        String name = System.getProperty("start", "SplashActivity");
        Application app = RuntimeEnvironment.getApplication();

        Intent intent = null;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0))
            if (info.activityInfo.name.endsWith("." + name))
                intent = new Intent(launcher).setClassName(app, info.activityInfo.name);
        if (intent == null)
            throw new IllegalArgumentException("no launcher activity " + name);

        if (name.equals("SplashActivity")) {
            Robolectric.buildService(MyService.class).create();
            for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
                System.out.println("== notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }

        new File("target/screens").mkdirs();
        for (int hop = 1; hop <= 4 && intent != null; hop++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Up to six seconds for the screen to do its work and start the next one.
            for (int waited = 0; waited < 6000 && shadowOf(app).peekNextStartedActivity() == null; waited += 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            String screen = hop + "-" + activity.getClass().getSimpleName();
            System.out.println("== screen " + screen);
            print(activity.getWindow().getDecorView());
            save(activity.getWindow().getDecorView(), screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
                save(dialog.getWindow().getDecorView(), screen + "-dialog");
            }
            if (ShadowToast.getTextOfLatestToast() != null)
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());

            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName()))) {
                System.out.println("== starts outside the app: " + intent);
                intent = null;
            }
        }
    }

    private static void print(View view) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("   " + ((TextView) view).getText().toString().replace("\n", " / "));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }

    private static void save(View view, String screen) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0)
            return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn twice, a second apart, so that the images' cross-fades have ended.
        view.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screens/" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: target/screens/" + screen + ".png)");
    }
}
