/*
 * Holds one quote snapshot's prices, volumes and five bid and ask levels in protected fields that
 * the subclasses fill. The static parse methods pick the subclass from the code type and read from
 * the given offset, and the getters expose the top level and the day's figures.
 */
package com.wellebex.quote.realtime;

import com.wellebex.quote.model.CodeInfo;

/**
 * A realtime quote record: prices are integers scaled by the price unit (1000), volumes in shares.
 * The subclasses read their own layout; parse and parseVersioned pick the subclass by code type.
 */
public abstract class RealTimeData {
    protected int open;
    protected int maxPrice;
    protected int minPrice;
    protected int newPrice;
    /**
     * long rather than int, so volume counts can pass 2^31 − 1.
     */
    protected long total;
    protected float totalAmount;
    /**
     * Five levels per side; this class has getters only for level 1.
     */
    protected int buyPrice1, buyPrice2, buyPrice3, buyPrice4, buyPrice5;
    protected long buyCount1, buyCount2, buyCount3, buyCount4, buyCount5;
    protected int sellPrice1, sellPrice2, sellPrice3, sellPrice4, sellPrice5;
    protected long sellCount1, sellCount2, sellCount3, sellCount4, sellCount5;
    protected int hand;
    protected int nationDebtRatio;

    /** Byte size of the record on the wire. */
    public abstract int getLength();

    /**
     * Reads the record at offset: an index (kind 0, the low byte of the code type) as
     * IndexRealTimeData, any other kind as StockOrderRealTimeData.
     */
    public static RealTimeData parse(CodeInfo codeInfo, byte[] b, int offset) throws Exception {
        // Example: code type 0x1100 has low byte 0 and is read as an index, while 0x1101 is read
        // as a stock.
        if ((codeInfo.getCodeType() & 0x00FF) == 0) {
            return new IndexRealTimeData(b, offset);
        }
        return new StockOrderRealTimeData(b, offset);
    }

    /**
     * As parse: a versioned packet holds the same record, at the start of its realtime block
     * (VersionedMarketDataPacket.getLength counts the block).
     */
    public static RealTimeData parseVersioned(CodeInfo codeInfo, byte[] b, int offset) throws Exception {
        // No bytes are skipped here, so the offset must already point at the realtime block.
        return parse(codeInfo, b, offset);
    }

    public int getOpen() {
        return open;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getNewPrice() {
        return newPrice;
    }

    public long getTotal() {
        return total;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public int getBuyPrice1() {
        return buyPrice1;
    }

    public long getBuyCount1() {
        return buyCount1;
    }

    public int getSellPrice1() {
        return sellPrice1;
    }

    public long getSellCount1() {
        return sellCount1;
    }

    /** Shares per hand (lot). */
    public int getHand() {
        return hand;
    }

    public int getNationDebtratio() {
        return nationDebtRatio;
    }
}
