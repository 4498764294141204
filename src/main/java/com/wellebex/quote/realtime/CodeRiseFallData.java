/*
 * Decodes a fixed 32-byte record: three 8-byte code strings followed by two 4-byte values widened
 * to long, all read-only except the fall value.
 */
package com.wellebex.quote.realtime;

import com.wellebex.quote.util.data.binary.codec.ByteReader;

/**
 * 三个 8 字节代码（上涨、下跌、分类），之后是 4 字节的涨幅和跌幅
 */
public class CodeRiseFallData {
    private String riseCode;
    private String fallCode;
    private String classifiedCode;
    private long rise;
    private long fall;

    public String getClassifiedCode() {
        return classifiedCode;
    }

    public long getFall() {
        return fall;
    }

    public String getFallCode() {
        return fallCode;
    }

    public long getRise() {
        return rise;
    }

    public String getRiseCode() {
        return riseCode;
    }

    public void setFall(int fall) {
        this.fall = fall;
    }

    /**
     * Reads from offset with no length check of its own, and the strings are built with the
     * platform default charset; getLength must stay equal to 8 + 8 + 8 + 4 + 4 = 32 if this layout
     * changes.
     */
    public CodeRiseFallData(byte[] buffer, int offset) throws Exception {
        riseCode = new String(buffer, offset, 8);
        offset += 8;
        fallCode = new String(buffer, offset, 8);
        offset += 8;
        classifiedCode = new String(buffer, offset, 8);
        offset += 8;
        rise = ByteReader.readIntAsLong(buffer, offset);
        offset += 4;
        fall = ByteReader.readIntAsLong(buffer, offset);
    }

    public int getLength() {
        return 32;
    }
}
