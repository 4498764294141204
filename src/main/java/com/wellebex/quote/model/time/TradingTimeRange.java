/*
 * An immutable session whose start and end are stored as minute-of-day shorts; for example, 690 is
 * 11:30, since 11*60+30 = 690.
 */
package com.wellebex.quote.model.time;

/**
 * One trading session of a market: start and end in minutes since midnight (570 is 09:30).
 */
public class TradingTimeRange {
    private final short start;
    private final short end;

    public TradingTimeRange(short start, short end) {
        this.start = start;
        this.end = end;
    }

    public short getStart() {
        return start;
    }

    public short getEnd() {
        return end;
    }
}
