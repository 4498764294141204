/*
 * Builds byte arrays for quote protocol tests. Every method appends to one internal buffer and
 * returns this, so calls chain in wire order, and bytes() copies out the result.
 */
package com.wellebex.quote;

import java.io.ByteArrayOutputStream;

/** Test helper: writes the quote protocol's little-endian bytes. */
public final class LeWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public LeWriter s(int v) {
        // write(int) keeps only the low 8 bits, so this emits the low byte, then the next one:
        // 0x0A01 becomes 01 0A.
        out.write(v);
        out.write(v >> 8);
        return this;
    }

    public LeWriter i(int v) {
        // Two shorts, low half first, so an int takes 4 bytes and a long takes 8.
        return s(v).s(v >> 16);
    }

    public LeWriter l(long v) {
        return i((int) v).i((int) (v >> 32));
    }

    /** 4 bytes, or 8 when wide (protocol type 64). */
    public LeWriter n(boolean wide, long v) {
        return wide ? l(v) : i((int) v);
    }

    public LeWriter zeros(int count) {
        for (int k = 0; k < count; k++) {
            out.write(0);
        }
        return this;
    }

    /** CodeInfo: type, then the code in 6 NUL-padded bytes. */
    public LeWriter code(int type, String code) {
        s(type);
        // getBytes uses the platform charset; a code over 6 bytes gets no padding, since zeros()
        // writes nothing for a negative count.
        byte[] b = code.getBytes();
        out.write(b, 0, b.length);
        return zeros(6 - b.length);
    }

    /** DataHead: type, 2 reserved bytes, private key. */
    public LeWriter head(int type, int codeType, String code) {
        return s(type).s(0).code(codeType, code);
    }

    /** StockOrderRealTimeData; bid level k is bid1 - 10k with 100(k+1) shares, ask level k ask1 + 10k with 10(k+1). */
    public LeWriter stock(boolean wide, int open, int high, int low, int now, long total, int bid1, int ask1, int hand) {
        // Narrow, this writes 112 bytes and wide 160. The amount is total × now / 1000 in long
        // arithmetic, so total 50000 at 10200 gives 510000.
        i(open).i(high).i(low).i(now).n(wide, total).n(wide, total * now / 1000);
        for (int k = 0; k < 5; k++) {
            i(bid1 - 10 * k).n(wide, 100 * (k + 1));
        }
        for (int k = 0; k < 5; k++) {
            i(ask1 + 10 * k).n(wide, 10 * (k + 1));
        }
        return i(hand).i(0);
    }

    /** IndexRealTimeData with 12 rising and 7 falling stocks, lead 3. */
    public LeWriter index(boolean wide, int open, int high, int low, int now, long total, int hand) {
        // The record is 80 bytes narrow and 88 wide; 19 equals 12 plus 7.
        i(open).i(high).i(low).i(now).n(wide, total).n(wide, total * 10);
        s(12).s(7).i(19).i(0).i(0).s(0).s(3).s(0).s(0).zeros(10).s(0).i(0).zeros(12);
        return i(hand);
    }

    public int size() {
        return out.size();
    }

    public byte[] bytes() {
        return out.toByteArray();
    }
}
