/*
 * Adds one turnover reader to the little-endian helpers it inherits.
 */
package com.wellebex.quote.util.data.binary.codec;

/**
 * The realtime records' reader: ByteReader's numbers plus the 4-byte turnover amount.
 */
public class ByteDecoder extends ByteReader {

    /** A 4-byte unsigned turnover amount (the 32-bit protocol's width) as a float. */
    public static float readAmount(byte[] b, int offset) {
        // The unsigned 4 bytes become a float, so amounts above 2^24 keep about seven significant
        // digits.
        return readIntAsLong(b, offset);
    }
}
