/*
 * Only checks that the header's bytes are present; it keeps no fields.
 */
package com.wellebex.quote.model;

/**
 * The market part of a realtime packet, between its CodeInfo and its realtime record: 24 bytes, or
 * 36 in the wide form that protocol type 64 gives some markets. Its contents are not read
 * here.
 */
public class MarketHeader {

    /** Throws when fewer than 24 (36 if wide) bytes follow offset. */
    public MarketHeader(byte[] b, int offset, boolean wide) throws Exception {
        // For example, offset 20 in the wide form needs at least 56 bytes.
        if (b.length < offset + (wide ? 36 : 24)) {
            throw new Exception("Can't Constructs MarketHeader Object");
        }
    }
}
