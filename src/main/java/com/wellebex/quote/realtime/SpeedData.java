package com.wellebex.quote.realtime;

import com.wellebex.quote.util.data.binary.codec.ByteReader;

public class SpeedData {
    private float speedUp;
    private long ext2;
    private long ext3;

    public long getRes1() {
        return ext2;
    }

    public long getRes2() {
        return ext3;
    }

    public float getSpeedUp() {
        return speedUp;
    }

    /**
     * 12 bytes: a 4-byte float, then two 4-byte ints read into longs. getRes1 returns ext2 and
     * getRes2 returns ext3.
     */
    public SpeedData(byte[] buffer, int offset) throws Exception {
        speedUp = ByteReader.readFloat(buffer, offset);
        offset += 4;
        ext2 = ByteReader.readInt(buffer, offset);
        offset += 4;
        ext3 = ByteReader.readInt(buffer, offset);

    }

    /**
     * @return Returns the length.
     */
    public int getLength() {
        return 12;
    }

}
