/*
 * Runs the splash screen under Robolectric through its gates: network availability, root
 * detection, a logged-in shortcut to a requested route, a timed permission request and the
 * handling of a denial. Static switches on ExtendedApplication and the UserSession singleton are
 * set before each test and restored after it. Every test therefore starts with the network and
 * root checks on, the permission flow enabled and no logged-in user. Dialogs are read through the
 * latest alert dialog, and the main looper is idled or advanced so that posted callbacks and
 * delays run.
 */
package hk.com.lanberel.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.quote.UserSession;
import hk.lanberel.ketradepro.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        ExtendedApplication.checkNetwork = true;
        ExtendedApplication.checkRoot = true;
        ExtendedApplication.usePermissionFlow = true;
        // Clearing the session singleton keeps a login from one test from sending another test's
        // splash to its route.
        UserSession.getInstance().clear();
    }

    @After
    public void tearDown() {
        ExtendedApplication.checkRoot = true;
        UserSession.getInstance().clear();
    }

    private static void click(int button) {
        // Clicking may post work, so the looper is idled before the caller checks the outcome.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This fails unless the latest dialog is showing with the expected message. It returns the
     * positive button's label so callers can check it.
     */
    private static String alertText(int id) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(id), shadowOf(alert).getMessage().toString());
        return alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString();
    }

    @Test
    public void noNetworkAndRootedDeviceStopAtTheirAlerts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so the second half of the test can restore it.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> offline = Robolectric.buildActivity(SplashActivity.class).setup();
        alertText(R.string.network_unavailable);
        // The splash info view is missing, which shows that start-up stopped at the alert.
        assertNull(offline.get().findViewById(R.id.splash_info_text));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(offline.get().isFinishing());
        // The first activity is driven through pause, stop and destroy so it is gone before the
        // second one is built.
        offline.pause().stop().destroy();

        shadowOf(cm).setActiveNetworkInfo(network);
        // With test-keys as the build tags, the screen shows the rooted-device alert.
        ShadowBuild.setTags("test-keys");
        SplashActivity rooted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        alertText(R.string.device_rooted);
        // Even after five seconds no screen follows, so the rooted alert holds start-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(rooted).getNextStartedActivity());
    }

    @Test
    public void loggedInUserIsSentToRouteTo() {
        // With the root check off, the test reaches the steps after it.
        ExtendedApplication.checkRoot = false;
        UserSession.getInstance().setLoggedIn(true);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("routeTo", ShowPasscodeActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ShowPasscodeActivity.class.getName(), next.getComponent().getClassName());
        // The route is started with exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
        assertTrue(splash.isFinishing());

        // a screen outside the routes is not started: the splash goes on as usual
        start.putExtra("routeTo", SetupPasscodeRegistrationActivity.class);
        splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertNotNull(splash.findViewById(R.id.splash_info_text));
    }

    @Test
    public void permissionFlowAfterThreeSecondsReachesBeforeLogin() {
        ExtendedApplication.checkRoot = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Robolectric", ((TextView) splash.findViewById(R.id.splash_info_text)).getText().toString());
        ShadowActivity shadow = shadowOf(splash);
        // 2900 ms is before the three-second mark and 3100 ms is after it, so the permission
        // request fires between the two advances.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Request code 10 must match the code later passed to onRequestPermissionsResult.
        assertEquals(10, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)));
        // The permission request also shows up as a started activity with this action, and it must
        // be taken off the queue before the next started screen can be read.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());

        // Here a single granted result is enough to go on to BeforeLoginMainActivity and finish
        // the splash.
        splash.onRequestPermissionsResult(10, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(BeforeLoginMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionAsksAgainOrExits() {
        ExtendedApplication.checkRoot = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = {Manifest.permission.READ_MEDIA_IMAGES};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // "Allow" when the system no longer asks: a toast and the app's settings page
        splash.onRequestPermissionsResult(10, asked, denied);
        assertEquals("Allow", alertText(R.string.permission_denied));
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(splash.getString(R.string.permission_open_settings), ShadowToast.getTextOfLatestToast());
        // The app's settings page is opened through the application-details settings action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());

        // "Cancel" leads to the exit confirmation, whose "Exit" closes the app
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fresh screen's denial opens a new dialog, so the clicks below act on it and not on the
        // earlier one.
        splash.onRequestPermissionsResult(10, asked, denied);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Exit", alertText(R.string.permission_exit_confirm));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }
}
