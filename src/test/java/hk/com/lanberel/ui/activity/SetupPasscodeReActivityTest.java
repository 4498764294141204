/*
 * Drives the passcode confirmation screen under Robolectric. The screen starts with a first
 * passcode in its intent, a second entry is typed, and the confirm button is clicked. The tests
 * then inspect which activity starts next, the result code, the latest toast and whether the
 * screen is finishing. A match passes the first passcode on to the registration screen with
 * action-bar flags, and a mismatch only shows a toast. The global fingerprint-setup flag makes a
 * match finish with RESULT_OK instead, and a fingerprint broadcast also leads to registration.
 */
package hk.com.lanberel.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.ui.fragment.ActionBarFragment;
import hk.lanberel.ketradepro.R;

@RunWith(RobolectricTestRunner.class)
public class SetupPasscodeReActivityTest {

    @After
    public void tearDown() {
        // The flag is static on the application class, so it must go back to false; otherwise a
        // later match would finish instead of moving on.
        ExtendedApplication.useFingerprintSetup = false;
    }

    private static SetupPasscodeReActivity confirm(String entered) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SetupPasscodeReActivity.class)
                .putExtra("setup_passcode_input_passcode", "246810");
        SetupPasscodeReActivity screen = Robolectric.buildActivity(SetupPasscodeReActivity.class, start).setup().get();
        // Passing null skips typing and clicking, which leaves the screen waiting for the
        // broadcast test.
        if (entered != null) {
            ((EditText) screen.findViewById(R.id.setup_passcode_re_input)).setText(entered);
            screen.findViewById(R.id.setup_passcode_re_confirm).performClick();
        }
        return screen;
    }

    private static void assertRegistrationNext(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetupPasscodeRegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The next screen must receive the first passcode under the same extra key the screen was
        // started with.
        assertEquals("246810", next.getStringExtra("setup_passcode_input_passcode"));
        assertTrue(next.getBooleanExtra(ActionBarFragment.EXTRA_SHOW_BACK, false));
        assertTrue(next.getBooleanExtra(ActionBarFragment.EXTRA_SHOW_TITLE, false));
        assertFalse(next.getBooleanExtra(ActionBarFragment.EXTRA_SHOW_MENU, true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void matchingPasscodeGoesOnToRegistration() {
        assertRegistrationNext(confirm("246810"));
    }

    @Test
    public void mismatchShowsToastAndStays() {
        SetupPasscodeReActivity screen = confirm("246811");
        assertEquals(screen.getString(R.string.passcode_not_match), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void fingerprintSetupFinishesInstead() {
        ExtendedApplication.useFingerprintSetup = true;
        SetupPasscodeReActivity screen = confirm("246810");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fingerprintBroadcastGoesOnToRegistration() {
        SetupPasscodeReActivity screen = confirm(null);
        screen.sendBroadcast(new Intent("receive_fingerprint").setPackage(screen.getPackageName()));
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // next started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertRegistrationNext(screen);
    }
}
