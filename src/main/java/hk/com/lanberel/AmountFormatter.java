/*
 * Parses number texts into BigDecimal with the commas stripped, and formats BigDecimals through
 * one US-locale DecimalFormat helper, so every method shares the same grouping and half-up
 * rounding. The String methods fall back to the input when parsing fails; the tick methods fall
 * back to an empty string.
 */
package hk.com.lanberel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number texts of the trading screens: amounts, prices and quantities with grouping commas,
 * rounded half up, and the parsing of such texts back (commas allowed). A String that is not a
 * number is returned as it is by the format methods, and reads as 0 in parseDouble/parseInt.
 */
public final class AmountFormatter {

    /** Most decimals kept by format(double) and format(String). */
    private static final int MAX_DECIMALS = 4;
    /**
     * Fixed decimal count of formatPrice.
     */
    private static final int PRICE_DECIMALS = 3;
    /**
     * Fixed decimal count of formatAmount(double).
     */
    private static final int AMOUNT_DECIMALS = 2;

    private AmountFormatter() {
    }

    /** Up to 4 decimals, trailing zeros dropped: 1500.0 gives "1,500", 10.100000000000001 gives "10.1". */
    public static String format(double value) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 0.1 is formatted
        // as 0.1, not as its binary expansion.
        return group(BigDecimal.valueOf(value), 0, MAX_DECIMALS);
    }

    /** As format(double), for a number text such as "1500.0". */
    public static String format(String value) {
        return format(value, MAX_DECIMALS);
    }

    /** Up to scale decimals, trailing zeros dropped: ("1234.50", 4) gives "1,234.5". */
    public static String format(String value, int scale) {
        BigDecimal number = toBigDecimal(value);
        // A null input is returned as null.
        return number == null ? value : group(number, 0, scale);
    }

    /** Exactly scale decimals: ("1234.5", 4) gives "1,234.5000". */
    public static String formatDecimal(String value, int scale) {
        BigDecimal number = toBigDecimal(value);
        return number == null ? value : group(number, scale, scale);
    }

    /** Exactly scale decimals, as formatDecimal: ("10000", 2) gives "10,000.00". */
    public static String formatScale(String value, int scale) {
        return formatDecimal(value, scale);
    }

    /** A money amount with exactly scale decimals: ("1.25E7", 2) gives "12,500,000.00". */
    public static String formatAmount(String value, int scale) {
        return formatDecimal(value, scale);
    }

    /** A money amount with 2 decimals: 10500 gives "10,500.00". */
    public static String formatAmount(double value) {
        return group(BigDecimal.valueOf(value), AMOUNT_DECIMALS, AMOUNT_DECIMALS);
    }

    /** A price with 3 decimals: 10.1 gives "10.100". */
    public static String formatPrice(double value) {
        return group(BigDecimal.valueOf(value), PRICE_DECIMALS, PRICE_DECIMALS);
    }

    /** The number in the text (commas allowed), 0 for null, blank or no number. */
    public static double parseDouble(String value) {
        BigDecimal number = toBigDecimal(value);
        return number == null ? 0 : number.doubleValue();
    }

    /** The whole part of parseDouble: "1,000" gives 1000. */
    public static int parseInt(String value) {
        // The cast truncates toward zero, so "-1.9" gives −1, and values beyond the int range
        // clamp to its limits.
        return (int) parseDouble(value);
    }

    /**
     * value plus ticks in exact decimals, keeping the larger count of decimals of the two:
     * ("10.00", "0.1") gives "10.10". "" when either is not a number.
     */
    public static String addTicks(String value, String ticks) {
        BigDecimal a = toBigDecimal(value);
        BigDecimal b = toBigDecimal(ticks);
        if (a == null || b == null) {
            return "";
        }
        // Example: "10.00" has scale 2 and "0.1" has scale 1, so 2 decimals are kept; a negative
        // scale, as from "1E3", counts as 0.
        int scale = Math.max(Math.max(a.scale(), b.scale()), 0);
        return group(a.add(b), scale, scale);
    }

    /** value minus ticks, as addTicks. */
    public static String subtractTicks(String value, String ticks) {
        BigDecimal b = toBigDecimal(ticks);
        // Negating the ticks and writing them back without an exponent lets addTicks parse them
        // again; a ticks text that is not a number gives "" before the value is read.
        return b == null ? "" : addTicks(value, b.negate().toPlainString());
    }

    private static BigDecimal toBigDecimal(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Commas are removed anywhere, so "1,2,3" reads as 123; exponents such as "1.25E7" are
            // accepted, and blank text throws and becomes null.
            return new BigDecimal(value.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String group(BigDecimal value, int minDecimals, int maxDecimals) {
        // A new format per call keeps callers on different threads apart, since DecimalFormat
        // holds state; Locale.US fixes the point and the comma whatever the device language.
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(minDecimals);
        format.setMaximumFractionDigits(maxDecimals);
        // Rounding applies to the exact BigDecimal: 2.345 at 2 decimals gives 2.35, and 1234.56789
        // at 4 gives 1,234.5679.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
