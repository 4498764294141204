/*
 * Decodes an 8-byte price-and-quantity pair, with price first and quantity second, each read as a
 * 4-byte value widened to long and with no bounds check of its own.
 */
package com.wellebex.quote.realtime;

import com.wellebex.quote.util.data.binary.codec.ByteReader;

public class PriceVolume {
    private long price;
    private long qty;

    /**
     * @return Returns the price.
     */
    public long getPrice() {
        return price;
    }

    public long getQty() {
        return qty;
    }

    public PriceVolume(byte[] buffer, int offset) throws Exception {
        price = ByteReader.readIntAsLong(buffer, offset);
        offset += 4;
        qty = ByteReader.readIntAsLong(buffer, offset);
    }

}
