/*
 * Wraps a time-based passcode generator: init reads the timeout switch into a shared period, and
 * format hashes the current period counter with the key plus the account id into six digits.
 */
package hk.com.lanberel;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's second-factor authenticator.
 */
public class LanberelAuthenticator {

    /**
     * Time-based one-time passcodes (RFC 6238, HMAC-SHA1, 6 digits). The secret is the app's
     * passcode key followed by the account id, so each account gets its own codes. A code lasts
     * one period: 30 s, or 90 s with ExtendedApplication.useLongTimeout, as the screen counts down.
     */
    public static class PasscodeFormatter {

        /**
         * Static and 30 until init runs; a later change to the switch takes effect only after init
         * is called again.
         */
        private static long periodSeconds = 30;

        /**
         * Takes the period from the current switches; call it before format.
         */
        public static void init() {
            periodSeconds = ExtendedApplication.useLongTimeout ? 90 : 30;
        }

        /**
         * The six-digit passcode of the current period. The context is not needed for the code
         * itself.
         */
        public static String format(Context context, String key, String accountId) {
            // Integer division: 95 s after the epoch with a 30 s period gives counter 3.
            long counter = System.currentTimeMillis() / 1000 / periodSeconds;
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec((key + accountId).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                // ByteBuffer writes the counter as 8 big-endian bytes.
                byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
                // The low 4 bits of the last byte pick an offset from 0 to 15, so the 4 bytes read
                // from it stay inside the 20-byte SHA-1 hash.
                int offset = hash[hash.length - 1] & 0x0f;
                // Clearing the top bit makes the value non-negative before the modulo.
                int binary = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff;
                // The code is padded with zeros to six digits, so 4321 gives "004321"; Locale.ROOT
                // keeps the digits ASCII.
                return String.format(java.util.Locale.ROOT, "%06d", binary % 1000000);
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
