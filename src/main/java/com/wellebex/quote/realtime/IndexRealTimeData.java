/*
 * Decodes an index's realtime quote from a byte buffer into the fields it inherits from
 * RealTimeData plus index-only counts and trends. The constructor walks the buffer in one fixed
 * order, moving a local offset forward by each field's width. Volume and turnover take 8 bytes
 * each when ProtocolConfig reports type 64 and 4 bytes otherwise. getLength reads the same
 * setting, so that setting must not change between decoding a record and asking for its length.
 */
package com.wellebex.quote.realtime;

import com.wellebex.quote.net.protocol.config.ProtocolConfig;
import com.wellebex.quote.util.data.binary.codec.ByteDecoder;
import com.wellebex.quote.util.data.binary.codec.ByteReader;

/**
 * 指数实时行情
 * 
 */
public class IndexRealTimeData extends RealTimeData {

    /**
     * 涨家数
     */
    private short  riseCount;        //上涨家数
    /**
     * 跌家数
     */
    private short  fallCount;        //下跌家数
    /**
     * 最新总量
     */
    private int    totalStock;       //最新总量
    /**
     * 指数图标
     */
    private short  type;             //指数图标
    /**
     * 领先指标
     */
    private short  lead;             //领先指标
    /**
     *  涨势
     */
    private short  riseTrend;        //涨势
    /**
     * 跌势
     */
    private short   fallTrend;        //跌势
    /**
     * 板块涨跌分布
     */
    private short[] sectorTrends = new short[5]; //板块涨跌分布
    private short   totalStock2;              //家数2
    private int    adl;

    /**
     * Read only to keep the offset in step before hand; no getter exposes them.
     */
    private int[] reservedCounts = new int[3]; //保留字段


    public int getAdl() {
        return adl;
    }

    public short getFallCount() {
        return fallCount;
    }

    public short getFallTrend() {
        return fallTrend;
    }

    public short getLead() {
        return lead;
    }

    @Override
    public int getLength() {
        // Sum of the widths the constructor reads: 80 bytes with 4-byte volume and turnover, or 88
        // under protocol type 64, where both grow to 8.
        if (ProtocolConfig.getInstance().getProtocolType() == 64){
            return 88;
        }else{
            return 80;
        }
    }

    public short getRiseCount() {
        return riseCount;
    }

    public short getRiseTrend() {
        return riseTrend;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public short getTotalStock2() {
        return totalStock2;
    }

    public short getType() {
        return type;
    }


    public IndexRealTimeData(byte[] b, int offset) throws Exception {

        // Checks for 80 bytes from offset and throws a checked Exception if they are not there.
        if (b.length < offset + 80) {
            throw new Exception("Can't Constructs HSIndexRealTimeData Object");
        }

        open = ByteDecoder.readInt(b, offset);
        offset += 4;
        maxPrice = ByteDecoder.readInt(b, offset);
        offset += 4;
        minPrice = ByteDecoder.readInt(b, offset);
        offset += 4;
        newPrice = ByteDecoder.readInt(b, offset);
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            total = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            total = ByteReader.readIntAsLong(b, offset);
            offset += 4;
        }
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            totalAmount = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            // The 4-byte turnover is decoded by ByteDecoder.readAmount rather than by a plain int
            // read.
            totalAmount = ByteDecoder.readAmount(b, offset);
            offset += 4;
        }
        riseCount = ByteDecoder.readShort(b, offset);
        offset += 2;
        fallCount = ByteDecoder.readShort(b, offset);
        offset += 2;
        totalStock = ByteDecoder.readInt(b, offset);
        offset += 4;
        // These two inherited fields sit between the total count and the index icon in this
        // layout.
        buyCount1 = ByteDecoder.readInt(b, offset);
        offset += 4;
        sellCount1 = ByteDecoder.readInt(b, offset);
        offset += 4;
        type = ByteDecoder.readShort(b, offset);
        offset += 2;
        lead = ByteDecoder.readShort(b, offset);
        offset += 2;
        riseTrend = ByteDecoder.readShort(b, offset);
        offset += 2;
        fallTrend = ByteDecoder.readShort(b, offset);
        offset += 2;
        // Five shorts, 10 bytes, fill sectorTrends in order.
        for (int i = 0; i < 5; i++) {
            sectorTrends[i] = ByteDecoder.readShort(b, offset);
            offset += 2;
        }
        totalStock2 = ByteDecoder.readShort(b, offset);
        offset += 2;
        adl = ByteDecoder.readInt(b, offset);
        offset += 4;
        for (int i = 0; i < 3; i++) {
            reservedCounts[i] = ByteDecoder.readInt(b, offset);
            offset += 4;
        }
        // Last 4 bytes of the record: hand starts at offset + 76 in the 80-byte layout, or offset
        // + 84 under protocol type 64.
        hand = ByteDecoder.readInt(b, offset);
    }

}
