/*
 * Static helpers that never throw for bad text: they answer false or 0 instead.
 */
package hk.lanberel.ketradepro.marketinfo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number checks and conversions for the amounts and codes the market-info screens handle.
 */
public class AmountCalculator {

    /**
     * True for a plain decimal number such as "700", "-3" or "12.50"; false for null, blanks,
     * letters and grouping separators.
     */
    public static boolean isNumeric(String text) {
        // Needs digits on both sides of a dot, so ".5" and "5." are false, while a leading + is
        // accepted.
        return text != null && text.matches("[-+]?\\d+(\\.\\d+)?");
    }

    /**
     * The whole part of a number ("00700" gives 700, "12.9" gives 12); 0 when the text is not a
     * number.
     */
    public static int toInt(String text) {
        try {
            // The cast truncates toward zero, so "-12.9" gives -12. Values beyond int range clamp
            // to Integer.MAX_VALUE or MIN_VALUE, and "NaN" gives 0.
            return (int) Double.parseDouble(text);
        } catch (RuntimeException e) {
            // Catches NumberFormatException and the NullPointerException of a null text alike, so
            // null also gives 0.
            return 0;
        }
    }

    /**
     * An amount such as price times quantity, rounded half up to cents, so binary error does not
     * show (3 x 0.1 gives 0.3, not 0.30000000000000004).
     */
    public static double calculateAmount(double amount) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 rounds up
        // to 2.68; building from the raw binary value would give 2.67.
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
