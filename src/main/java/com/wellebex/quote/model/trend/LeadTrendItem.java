/*
 * Reads one lead-trend point at a given offset. The protocol type sets the volume width and
 * therefore the item size. The constructor and length() each read that type separately, so both
 * must see the same value.
 */
package com.wellebex.quote.model.trend;

import com.wellebex.quote.net.protocol.config.ProtocolConfig;
import com.wellebex.quote.util.data.binary.codec.ByteReader;

/**
 * One minute of a lead-index trend: price (integer, scaled by the price unit), cumulative volume
 * (4 bytes, 8 under protocol type 64), lead, rise and fall strength (2 bytes each), then 2 reserved
 * bytes: 16 bytes, or 20.
 */
public class LeadTrendItem {
    private int newPrice;
    private final long total;
    private final short nLead;
    private final short riseTrend;
    private final short fallTrend;

    public LeadTrendItem(byte[] b, int offset) {
        newPrice = ByteReader.readInt(b, offset);
        // offset is advanced locally so that the short fields follow whichever volume width was
        // read.
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            total = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            // readIntAsLong keeps the 4-byte volume in a long, like the 8-byte form.
            total = ByteReader.readIntAsLong(b, offset);
            offset += 4;
        }
        // The three shorts take 6 bytes. The 2 reserved bytes after them are not read but are
        // counted in length().
        nLead = ByteReader.readShort(b, offset);
        riseTrend = ByteReader.readShort(b, offset + 2);
        fallTrend = ByteReader.readShort(b, offset + 4);
    }

    /** Byte size of an item under the current protocol type. */
    public static int length() {
        return ProtocolConfig.getInstance().getProtocolType() == 64 ? 20 : 16;
    }

    public int getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(int newPrice) {
        this.newPrice = newPrice;
    }

    /** Cumulative volume up to this minute. */
    public long getTotal() {
        return total;
    }

    public short getNLead() {
        return nLead;
    }

    public short getRiseTrend() {
        return riseTrend;
    }

    public short getFallTrend() {
        return fallTrend;
    }
}
