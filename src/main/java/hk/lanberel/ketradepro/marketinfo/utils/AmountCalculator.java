package hk.lanberel.ketradepro.marketinfo.utils;

/**
 * Number checks and conversions for the amounts and codes the market-info screens handle.
 */
public class AmountCalculator {

    /**
     * True for a plain decimal number such as "700", "-3" or "12.50"; false for null, blanks,
     * letters and grouping separators.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[-+]?\\d+(\\.\\d+)?");
    }

    /**
     * The whole part of a number ("00700" gives 700, "12.9" gives 12); 0 when the text is not a
     * number.
     */
    public static int toInt(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
