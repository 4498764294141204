/*
 * Decodes a 12-byte record that holds a float and two further 4-byte values, exposed read-only
 * through getters.
 */
package com.wellebex.quote.realtime;

import com.wellebex.quote.util.data.binary.codec.ByteReader;

public class SpeedData {
    private float speedUp;
    private long res1;
    private long res2;

    public long getRes1() {
        return res1;
    }

    public long getRes2() {
        return res2;
    }

    public float getSpeedUp() {
        return speedUp;
    }

    /**
     * 12 bytes: a 4-byte float, then two 4-byte ints read into longs.
     */
    public SpeedData(byte[] buffer, int offset) throws Exception {
        speedUp = ByteReader.readFloat(buffer, offset);
        offset += 4;
        res1 = ByteReader.readInt(buffer, offset);
        offset += 4;
        res2 = ByteReader.readInt(buffer, offset);

    }

    /**
     * @return Returns the length.
     */
    public int getLength() {
        // Hard-coded to match the constructor's 4 + 4 + 4 bytes; StockExtraData moves its offset
        // by this value.
        return 12;
    }

}
