/*
 * Static helpers for quote replies: one decides from four prices whether a zero price means no
 * trade, the other renders minutes as a clock time.
 */
package com.wellebex.quote.net.market.util;

/**
 * Time and trading-state helpers of the quote replies.
 */
public class TimeUtil {

    /**
     * True when a zero current price is no trade price: there is no open yet, or neither a bid nor
     * an ask (suspended). Replies then show "--".
     */
    public static boolean isNotTraded(float open, float current, float buy1, float sell1) {
        return current == 0f && (open == 0f || (buy1 == 0f && sell1 == 0f));
    }

    /** Minutes since midnight as HH:mm, e.g. 570 gives "09:30". */
    public static String formatTime(int minutes) {
        // Hours do not wrap at 24, so 1500 gives "25:00".
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
