/*
 * Decodes a 20-byte record made of two 4-byte values followed by a nested 12-byte SpeedData, read
 * in that order.
 */
package com.wellebex.quote.realtime;

import com.wellebex.quote.util.data.binary.codec.ByteReader;

public class StockExtraData {
    private long stopFlag;        // 停牌标志
    private long ext1;
    private SpeedData speed;

    public long getExt1() {
        return ext1;
    }

    public SpeedData getSpeed() {
        return speed;
    }

    public long getStopFlag() {
        return stopFlag;
    }

    public StockExtraData(byte[] buffer, int offset) throws Exception {
        // ext1 comes before stopFlag in the buffer, the reverse of the field declarations.
        ext1 = ByteReader.readInt(buffer, offset);
        offset += 4;
        stopFlag = ByteReader.readInt(buffer, offset);
        offset += 4;

        speed = new SpeedData(buffer, offset);
        offset += speed.getLength();

    }

    /**
     * @return Returns the length.
     */
    public int getLength() {
        // Fixed at 4 + 4 + 12, so it must change if SpeedData.getLength does.
        return 20;
    }
}
