/*
 * Runs AppSession and AppUtils under Robolectric, checking the session's two message handlers, the
 * XML and JSON resource loaders and the caches built from them, the AES round trip, and the screen
 * width helper. Each test starts from a freshly reset session singleton whose main activity comes
 * from Robolectric.
 */
package com.gartador.stocktrader.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    @Before
    public void setUp() {
        // Resetting first keeps state from reaching one test from another; getInstance then builds
        // the new session that receives the activity.
        AppSession.resetInstance();
        AppSession.getInstance().setMainActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void handlersRunTheirRunnablesOnWorkerAndMainThreads() throws Exception {
        String[] threads = new String[2];
        CountDownLatch done = new CountDownLatch(1);
        // The Runnable travels as the message's obj, not as its callback, so the handler itself
        // must run msg.obj.
        AppSession.getHandlerWorker().sendMessage(Message.obtain(null, 0,
                (Runnable) () -> { threads[0] = Thread.currentThread().getName(); done.countDown(); }));
        // The worker runs on its own thread, so the test waits on the latch, which also makes the
        // write to threads[0] visible here.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("Handler Worker", threads[0]);
        assertSame(AppSession.getHandlerWorker(), AppSession.getHandlerWorker());

        AppSession.getHandlerUI().sendMessage(Message.obtain(null, 0,
                (Runnable) () -> threads[1] = Thread.currentThread().getName()));
        // The UI message runs only when the test idles the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread().getName(), threads[1]);
    }

    @Test
    public void loadersReadTheAppResources() throws Exception {
        Map<String, String> fids = AppUtils.loadXmlMap("fidmap");
        Map<String, String> expected = new HashMap<>();
        String[] names = {"price", "exchange_code", "product_code", "product_name", "lot_size", "tick_size"};
        for (int i = 0; i < names.length; i++) {
            expected.put(String.valueOf(i + 1), names[i]);
        }
        assertEquals(expected, fids);
        assertEquals("Order submitted", AppUtils.loadXmlMap("messages").get("order_added"));
        JSONObject summary = AppUtils.loadJsonResource("marketsummary");
        assertEquals("HKEX", summary.getJSONArray("markets").getJSONObject(0).getString("code"));

        AppSession session = AppSession.getInstance();
        // loadCaches must load what the loaders return: the fid map equals the one built above,
        // and the message and market caches hold 4 entries and 3 markets.
        session.loadCaches();
        assertEquals(expected, field(session, "fidMap"));
        assertEquals(4, ((Map<?, ?>) field(session, "messages")).size());
        assertEquals(3, ((JSONObject) field(session, "marketSummary")).getJSONArray("markets").length());
    }

    @Test
    public void aesRoundTripsWithEachKeyLength() {
        String text = "order 00700 x 1000 @ 512.50";
        // Keys of 16, 24 and 32 characters, the three AES key sizes when each character is one
        // byte.
        for (String key : new String[] {"0123456789abcdef", "0123456789abcdef01234567", "0123456789abcdef0123456789abcdef"}) {
            String sealed = AppUtils.encrypt(text, key);
            // hex of the 12-byte IV, the text and the 16-byte GCM tag
            assertEquals(2 * (12 + text.length() + 16), sealed.length());
            // Two seals of the same text differ, so each call must draw a fresh IV.
            assertNotEquals(sealed, AppUtils.encrypt(text, key));
            assertEquals(text, AppUtils.decrypt(sealed, key));
        }
        String sealed = AppUtils.encrypt(text, "0123456789abcdef");
        // A wrong key and a cut text both end in NullPointerException; 40 hex characters are only
        // 20 bytes, fewer than the 12-byte IV plus the 16-byte tag.
        assertThrows(NullPointerException.class, () -> AppUtils.decrypt(sealed, "fedcba9876543210"));
        assertThrows(NullPointerException.class, () -> AppUtils.decrypt(sealed.substring(0, 40), "0123456789abcdef"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenWidthIsInDp() {
        // 360dp at xxhdpi is 1080 pixels, so a result of 360 shows the width comes back in dp.
        assertEquals(Integer.valueOf(360), AppUtils.getInstance().getScreenWidth());
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, so the session's
        // private caches must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
