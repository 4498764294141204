/*
 * Static helpers for quote values: code-type group tests by the high nibble, float-to-double
 * widening through decimal text, a zero test with a small tolerance, and a fresh two-decimal
 * format.
 */
package com.wellebex.b.d;

import java.text.DecimalFormat;

/**
 * Quote helpers for the snapshot: which code types are priced against a settlement price,
 * float-safe price arithmetic, the zero-price test and the percentage format.
 */
public class QuoteUtils {

    /** Futures code-type group (high nibble of the code type). */
    private static final int FUTURES_GROUP = 0x4000;

    /** Options code-type group (high nibble of the code type). */
    private static final int OPTIONS_GROUP = 0x6000;

    /** A name as shown: "" for null. */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** True for a futures code type, which is priced against the previous settlement price. */
    public static boolean isFutures(int codeType) {
        // Masks the top four bits: for example, 0x4105 & 0xF000 is 0x4000, a futures type, while
        // 0x6105 gives the options group.
        return (codeType & 0xF000) == FUTURES_GROUP;
    }

    /** True for an options code type, which is priced against the previous settlement price. */
    public static boolean isOption(int codeType) {
        return (codeType & 0xF000) == OPTIONS_GROUP;
    }

    /** A float price widened to double by its decimal text, so 10.1f gives 10.1 and not 10.100000381. */
    public static double toDecimalDouble(double price) {
        return Double.parseDouble(Float.toString((float) price));
    }

    /** True when the price counts as zero (no value). */
    public static boolean isZero(float price) {
        // The tolerance of 0.000001 treats tiny float residues such as 1e-7 as zero.
        return Math.abs(price) < 0.000001f;
    }

    public static DecimalFormat getPersentDecimalFormat() {
        // Builds a new instance on every call, so no two callers share one; this matters because
        // DecimalFormat is not thread-safe. 3 formats as 3.00 and 0.5 as 0.50.
        return new DecimalFormat("#0.00");
    }
}
