package com.wellebex.quote.net.market.packet.intraday.marketinfo.model;

import com.wellebex.quote.model.time.TradingTimeRange;

import java.util.List;

/**
 * The server's settings for one code type: price decimal places and trading sessions.
 */
public class MarketInfo {
    private final int priceDecimalPlaces;
    private final List<TradingTimeRange> tradingTimeRanges;

    public MarketInfo(int priceDecimalPlaces, List<TradingTimeRange> tradingTimeRanges) {
        this.priceDecimalPlaces = priceDecimalPlaces;
        this.tradingTimeRanges = tradingTimeRanges;
    }

    public int getPriceDecimalPlaces() {
        return priceDecimalPlaces;
    }

    public List<TradingTimeRange> getTradingTimeRanges() {
        return tradingTimeRanges;
    }
}
