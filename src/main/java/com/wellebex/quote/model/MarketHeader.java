package com.wellebex.quote.model;

import com.wellebex.quote.util.data.binary.codec.ByteReader;

/**
 * The market part of a realtime packet, between its CodeInfo and its realtime record: 24 bytes
 * (pre-close price, 4 bytes, then 20 bytes of market data not read here), or 36 in the wide form
 * that protocol type 64 gives some markets.
 */
public class MarketHeader {
    private final int preClose;

    /** Throws when fewer than 24 (36 if wide) bytes follow offset. */
    public MarketHeader(byte[] b, int offset, boolean wide) throws Exception {
        if (b.length < offset + (wide ? 36 : 24)) {
            throw new Exception("Can't Constructs MarketHeader Object");
        }
        preClose = ByteReader.readInt(b, offset);
    }

    /** The previous close, an integer price like the realtime record's. */
    public int getPreClose() {
        return preClose;
    }
}
