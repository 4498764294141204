/*
 * Static little-endian readers built on one another: readInt underlies the unsigned, 8-byte and
 * float reads.
 */
package com.wellebex.quote.util.data.binary.codec;

/**
 * Reads the quote protocol's little-endian numbers out of a byte array. A read past the end of the
 * array throws ArrayIndexOutOfBoundsException.
 */
public class ByteReader {

    /** 2 bytes, signed. */
    public static short readShort(byte[] b, int offset) {
        // The high byte is not masked, so its sign carries: bytes FF FF give −1.
        return (short) ((b[offset] & 0xff) | (b[offset + 1] << 8));
    }

    /** 4 bytes, signed. */
    public static int readInt(byte[] b, int offset) {
        return (b[offset] & 0xff) | (b[offset + 1] & 0xff) << 8 | (b[offset + 2] & 0xff) << 16
                | b[offset + 3] << 24;
    }

    /** 4 bytes, unsigned, widened to long. */
    public static long readIntAsLong(byte[] b, int offset) {
        // The mask drops sign extension, so −1 becomes 4294967295.
        return readInt(b, offset) & 0xFFFFFFFFL;
    }

    /** 8 bytes, signed. */
    public static long readLong(byte[] b, int offset) {
        // The low half is read unsigned so its sign bits cannot overwrite the high half.
        return readIntAsLong(b, offset) | (long) readInt(b, offset + 4) << 32;
    }

    /** 4-byte IEEE 754 float. */
    public static float readFloat(byte[] b, int offset) {
        return Float.intBitsToFloat(readInt(b, offset));
    }
}
