/*
 * Robolectric tests of the launch flow. SplashActivity checks the app version listed by a local
 * HTTP server, then starts LoginActivity or NavigationActivityold, shows an update prompt, or
 * shows an offline dialog; LoginActivity either skips sign-in or completes it. Each test first
 * sets the server listing or the network state, then builds the activity, then polls the main
 * looper for the next started intent. An account property is set before every test, and any server
 * in the field is stopped after it so its port is released.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import example.apps.AppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch through the apps server replacement, and login through the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The test application: its shadow records activities started from any context, and the
     * network helpers rewrite its connectivity service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void signInExampleAccount() {
        // Set before any activity is built, so the login code finds a signed-in account.
        System.setProperty("simplefb.account", "stubs/simplefb-account.txt");
    }

    @After
    public void stopServer() {
        // Null when a test never started a server; stop(0) closes it with no delay.
        if (server != null)
            server.stop(0);
    }

    /** The apps server replacement, listing this app at the given version. */
    private void serverListing(String version) throws Exception {
        // A fresh temp file on each call, holding one key=value line; for example, version 3.02
        // writes com.evlazo_viewed_me_on_fbook=3.02.
        File versions = File.createTempFile("versions", ".txt");
        Files.write(versions.toPath(), ("com.evlazo_viewed_me_on_fbook=" + version + "\n").getBytes(StandardCharsets.UTF_8));
        // Kept in the field so the @After hook stops it.
        server = AppsServer.start(versions);
    }

    /** Creates SplashActivity with a short splash wait. */
    private SplashActivity splash() {
        return splashController().get();
    }

    private ActivityController<SplashActivity> splashController() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Set on the activity before setup() runs onCreate, so the 200 ms wait is already in place
        // when the splash starts counting.
        controller.get()._splashTime = 200;
        return controller.setup();
    }

    /** The next activity started within five seconds, letting the network and main looper run. */
    private Intent nextStarted() throws InterruptedException {
        // Up to 100 rounds of 50 ms. The real sleep lets background network threads progress, and
        // idleFor advances the paused main looper's clock so delayed posts such as the 200 ms
        // splash wait can run.
        for (int waited = 0; waited < 5000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Removes the intent from the app-wide queue, so a second call sees only later starts.
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null)
                return intent;
        }
        // Null once 5000 ms pass with no start; the tests use this to assert that nothing else was
        // launched.
        return null;
    }

    private void offline() {
        network(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
    }

    private void network(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Overwrites both mobile and wifi so that no network type stays connected.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
    }

    @Test
    public void sameVersionGoesOnToLogin() throws Exception {
        // A listing the splash treats as the current version, so it goes straight on to login.
        serverListing("3.01");
        splash();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void otherVersionShowsUpdatePromptWhoseYesOpensTheStore() throws Exception {
        serverListing("3.02");
        SplashActivity activity = splash();
        // Polls until the prompt appears or 5 s pass; idle() runs posted main-looper work while
        // the sleep gives the version request time to finish.
        for (int waited = 0; waited < 5000 && ShadowAlertDialog.getLatestAlertDialog() == null; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("3.02"));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.evlazo_viewed_me_on_fbook", store.getDataString());
        // After the store intent nothing else starts; nextStarted waits the full 5 s and returns
        // null.
        assertEquals(null, nextStarted());
    }

    @Test
    public void unparsableAnswerOpensNavigationAndNetworkErrorGoesOnToLogin() throws Exception {
        // Port 0 picks a free port. Every path answers 200 with an HTML body the version check
        // cannot parse.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html>down for maintenance</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Routes plain HTTP through this server as a proxy, so the version request gets the HTML
        // reply whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        splash();
        // An unparsable reply goes on to NavigationActivityold, and the next check confirms it is
        // started only once.
        assertEquals(NavigationActivityold.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(null, nextStarted());

        int closedPort;
        // Binds and then closes a socket to obtain a port with nothing listening, so the proxied
        // request fails with a connection error.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        splash();
        // A network error goes on to LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineDialogClosesOrOpensSettingsWhenceOnlineGoesOnToLogin() throws Exception {
        offline();
        SplashActivity activity = splash();
        // With no network, setup alone already shows the offline dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_close).performClick();
        assertTrue(activity.isFinishing());

        // A second splash, kept as a controller so its lifecycle can be driven again after the
        // network comes back.
        ActivityController<SplashActivity> controller = splashController();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_settings).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        // Opening settings leaves the splash running so it can retry when the user returns.
        assertFalse(controller.get().isFinishing());
        serverListing("3.01");
        network(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        // Pause then resume reruns the check, now with the network connected and the server
        // listing the current version.
        controller.pause().resume();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void flagIsSetOnce23HoursHavePassedSinceTheFirstRun() {
        offline();
        SharePreference preference = new SharePreference(app);
        // Seconds, the unit that setTime stores and getTime returns.
        long now = System.currentTimeMillis() / 1000;
        // A first run 22 hours ago leaves the flag unset.
        preference.setTime(now - 22 * 3600);
        splash();
        assertFalse(preference.isTime24());

        // At 23 hours the flag is set, and the stored first-run time stays unchanged.
        preference.setTime(now - 23 * 3600);
        splash();
        assertTrue(preference.isTime24());
        assertEquals(now - 23 * 3600, preference.getTime());
    }

    @Test
    public void storedUserIdSkipsLogin() {
        // With a stored user id, LoginActivity starts NavigationActivityold and finishes
        // immediately.
        new SharePreference(app).setmStringUserId("100001");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(NavigationActivityold.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginTapOfflineShowsNoConnectivity() {
        offline();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Offline, the tap shows this alert and starts nothing.
        activity.findViewById(R.id.login_button).performClick();
        assertEquals("No connectivity kindly check your internet connection",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginStoresTheAccountAndOpensNavigation() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Online by default, so the tap signs in with the account file and saves the id, name,
        // email and a non-empty token.
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(NavigationActivityold.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("100001", new SharePreference(app).getmStringUserId());
        // The account fields are saved in the profile_visitors preferences.
        android.content.SharedPreferences saved = app.getSharedPreferences("profile_visitors", Context.MODE_PRIVATE);
        assertEquals("Alex Example", saved.getString("userName", null));
        assertEquals("alex@example.com", saved.getString("userEmail", null));
        assertFalse(saved.getString("facebookToken", "").isEmpty());
    }
}
