/*
 * Holds one code type's settings behind getters; the class has no setters, and the list is
 * returned as the field holds it, so callers share that one list.
 */
package com.wellebex.quote.net.market.packet.intraday.marketinfo.model;

import com.wellebex.quote.model.time.TradingTimeRange;

import java.util.List;

/**
 * The server's settings for one code type: price decimal places and trading sessions.
 */
public class MarketInfo {
    private int priceDecimalPlaces;
    private List<TradingTimeRange> tradingTimeRanges;

    public int getPriceDecimalPlaces() {
        return priceDecimalPlaces;
    }

    public List<TradingTimeRange> getTradingTimeRanges() {
        return tradingTimeRanges;
    }
}
