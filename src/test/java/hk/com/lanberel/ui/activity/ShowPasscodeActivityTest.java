/*
 * Checks the screen that shows a time-based one-time passcode for the chosen client account. The
 * test computes its own HMAC-SHA1 code from the static passcode key joined with the account and
 * compares it to the displayed value. It accepts the time step from either before or after
 * opening, so crossing a step boundary cannot fail it. Robolectric's main looper is advanced to
 * drive the countdown text, the expiry message and the refresh button's enabled state. The static
 * key and the long-timeout flag are reset after each test.
 */
package hk.com.lanberel.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import hk.com.lanberel.ExtendedApplication;
import hk.lanberel.ketradepro.R;

@RunWith(RobolectricTestRunner.class)
public class ShowPasscodeActivityTest {
    private ShowPasscodeActivity screen;

    @Before
    public void setUp() {
        // The expected secret in the checks below is this key followed by the account C001.
        ExtendedApplication.passcodeKey = "K3y-";
    }

    @After
    public void tearDown() {
        ExtendedApplication.passcodeKey = "";
        ExtendedApplication.useLongTimeout = false;
    }

    /** RFC 6238 reference (HMAC-SHA1, 6 digits) for the secret key + account, at the given step. */
    private static String totp(String secret, long step) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        // The step counter is hashed as an 8-byte big-endian value, which is ByteBuffer's default
        // order.
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
        // The low four bits of the last of the 20 SHA1 bytes give the start of a 4-byte window.
        // Masking the sign bit and taking the remainder by 1000000 leaves at most six digits, and
        // the format pads them with zeros.
        int offset = hash[19] & 0xf;
        return String.format("%06d", (ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff) % 1000000);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the screen for account C001 and checks the passcode against both steps around it. */
    private void open(int period) throws Exception {
        // The step is epoch seconds divided by the period: at 95 seconds with a period of 30, the
        // step is 3.
        long before = System.currentTimeMillis() / 1000 / period;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShowPasscodeActivity.class)
                .putExtra("chosen_client_acc", "C001");
        screen = Robolectric.buildActivity(ShowPasscodeActivity.class, start).setup().get();
        assertPasscode(before, period);
    }

    private void assertPasscode(long before, int period) throws Exception {
        long after = System.currentTimeMillis() / 1000 / period;
        List<String> expected = Arrays.asList(totp("K3y-C001", before), totp("K3y-C001", after));
        // The displayed text doubles as the failure message, so a mismatch shows what the screen
        // printed.
        assertTrue(text(R.id.show_passcode_value), expected.contains(text(R.id.show_passcode_value)));
    }

    private void touchRefresh() {
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same point give the view a full touch; idling then
        // runs any work the touch posted.
        screen.findViewById(R.id.show_passcode_refresh).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        screen.findViewById(R.id.show_passcode_refresh).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passcodeCountsDownAndRefreshesOnceExpired() throws Exception {
        open(30);
        assertEquals("The passcode expires in 30 seconds", text(R.id.show_passcode_countdown));
        assertFalse(screen.findViewById(R.id.show_passcode_refresh).isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        touchRefresh();   // ignored while the passcode is still valid
        assertEquals("The passcode expires in 20 seconds", text(R.id.show_passcode_countdown));

        // 10 + 21 = 31 seconds passes the 30-second lifetime, so the screen shows expiry and
        // enables refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(screen.getString(R.string.passcode_expired), text(R.id.show_passcode_countdown));
        assertTrue(screen.findViewById(R.id.show_passcode_refresh).isEnabled());

        ((TextView) screen.findViewById(R.id.show_passcode_value)).setText("");
        // The value was blanked just above, so the check below cannot pass on text from before the
        // refresh. The step is taken before the tap in case time crosses a step boundary.
        long before = System.currentTimeMillis() / 1000 / 30;
        touchRefresh();
        assertPasscode(before, 30);
        assertEquals("The passcode expires in 30 seconds", text(R.id.show_passcode_countdown));
        assertFalse(screen.findViewById(R.id.show_passcode_refresh).isEnabled());
    }

    @Test
    public void longTimeoutGivesNinetySecondPasscodes() throws Exception {
        ExtendedApplication.useLongTimeout = true;
        open(90);
        assertEquals("The passcode expires in 90 seconds", text(R.id.show_passcode_countdown));
        // 89 seconds is one second short of the 90-second lifetime, so refresh stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(89));
        assertFalse(screen.findViewById(R.id.show_passcode_refresh).isEnabled());
    }
}
