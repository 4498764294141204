/*
 * Decodes a stock's realtime quote with five bid and five ask levels into fields inherited from
 * RealTimeData, and derives an order imbalance ratio from the level quantities. The constructor
 * reads one fixed order: open, max and min price, latest price, volume, turnover, then price and
 * quantity for bid levels 1 to 5 and ask levels 1 to 5, then hand and nationDebtRatio. Prices are
 * always 4 bytes. Volume, turnover and each level quantity take 8 bytes under protocol type 64 and
 * 4 bytes otherwise.
 */
package com.wellebex.quote.realtime;

import com.wellebex.quote.net.protocol.config.ProtocolConfig;
import com.wellebex.quote.util.data.binary.codec.ByteDecoder;
import com.wellebex.quote.util.data.binary.codec.ByteReader;

public class StockOrderRealTimeData extends RealTimeData {

    @Override
    public int getLength() {
        // Width of the layout the constructor reads. Four prices take 16 bytes, volume and
        // turnover 8, ten 4 + 4 level pairs 80, and hand and ratio 8, giving 112. Under protocol
        // type 64, volume and turnover take 16 and each pair 12, giving 16 + 16 + 120 + 8 = 160.
        // Callers advance by this, so the protocol setting must not change between decoding and
        // this call.
        if (ProtocolConfig.getInstance().getProtocolType() == 64){
            return 160;

        }else{
            return 112;
        }
    }

    /**
     * Returns (bid quantity − ask quantity) / (bid + ask) over all five levels; for non-negative
     * quantities it lies between −1 and 1. For example, bids 300 and asks 100 give 200 / 400 =
     * 0.5. A zero total returns 0 instead of dividing.
     */
    public float getWeibi() {
        long buy = buyCount1 + buyCount2 + buyCount3 + buyCount4 + buyCount5;
        long sell = sellCount1 + sellCount2 + sellCount3 + sellCount4 + sellCount5;
        long totol = buy + sell;
        if (totol != 0) {
            // The cast to float comes before the division so the fraction survives; plain long
            // division would turn 200 / 400 into 0.
            return (float) (buy - sell) / totol;
        } else {
            return 0.0f;
        }
    }

    public StockOrderRealTimeData(byte[] b, int offset) throws Exception {
        // Checks for 112 bytes from offset and throws a checked Exception otherwise.
        if (b.length < offset + 112) {
            throw new Exception("Can't Constructs StockRealTimeData Object");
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
            totalAmount = ByteDecoder.readAmount(b, offset);
            offset += 4;
        }
        // Each level is a 4-byte price followed by its quantity, whose width follows the protocol
        // type as volume's does.
        buyPrice1 = ByteDecoder.readInt(b, offset);
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            buyCount1 = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            buyCount1 = ByteDecoder.readInt(b, offset);
            offset += 4;
        }
        buyPrice2 = ByteDecoder.readInt(b, offset);
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            buyCount2 = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            buyCount2 = ByteDecoder.readInt(b, offset);
            offset += 4;
        }
        buyPrice3 = ByteDecoder.readInt(b, offset);
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            buyCount3 = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            buyCount3 = ByteDecoder.readInt(b, offset);
            offset += 4;
        }
        buyPrice4 = ByteDecoder.readInt(b, offset);
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            buyCount4 = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            buyCount4 = ByteDecoder.readInt(b, offset);
            offset += 4;
        }
        buyPrice5 = ByteDecoder.readInt(b, offset);
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            buyCount5 = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            buyCount5 = ByteDecoder.readInt(b, offset);
            offset += 4;
        }
        sellPrice1 = ByteDecoder.readInt(b, offset);
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            sellCount1 = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            sellCount1 = ByteDecoder.readInt(b, offset);
            offset += 4;
        }
        sellPrice2 = ByteDecoder.readInt(b, offset);
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            sellCount2 = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            sellCount2 = ByteDecoder.readInt(b, offset);
            offset += 4;
        }
        sellPrice3 = ByteDecoder.readInt(b, offset);
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            sellCount3 = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            sellCount3 = ByteDecoder.readInt(b, offset);
            offset += 4;
        }
        sellPrice4 = ByteDecoder.readInt(b, offset);
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            sellCount4 = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            sellCount4 = ByteDecoder.readInt(b, offset);
            offset += 4;
        }
        sellPrice5 = ByteDecoder.readInt(b, offset);
        offset += 4;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            sellCount5 = ByteReader.readLong(b, offset);
            offset += 8;
        } else {
            sellCount5 = ByteDecoder.readInt(b, offset);
            offset += 4;
        }
        hand = ByteDecoder.readInt(b, offset);
        offset += 4;
        nationDebtRatio = ByteDecoder.readInt(b, offset);
    }



}
