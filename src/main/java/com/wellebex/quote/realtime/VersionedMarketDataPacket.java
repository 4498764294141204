package com.wellebex.quote.realtime;

import android.util.Log;
import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.MarketHeader;
import com.wellebex.quote.net.protocol.config.ProtocolConfig;
import com.wellebex.quote.util.data.binary.codec.ByteReader;

public final class VersionedMarketDataPacket extends MarketDataPacket {
    private short size;
    private short version;

    /**
     * 4 bytes of size and version, 8 of CodeInfo and a 128-byte realtime block, or the record's own
     * length when it is longer (a stock under protocol type 64 takes 160). That gives 24 + 4 + 8 +
     * 128 = 164, or 176 with a 36-byte header.
     */
    @Override
    public final int getLength() {
        return headerLength + 4 + CodeInfo.LENGTH + Math.max(128, getData().getLength());
    }

    public final short getSize() {
        return this.size;
    }

    public final short getVersion() {
        return this.version;
    }

    public VersionedMarketDataPacket() {
        super();
    }

    /**
     * size and version precede CodeInfo, so this layout has four more leading bytes than
     * MarketDataPacket's.
     */
    public VersionedMarketDataPacket(byte[] data, int offset) throws Exception {

        // size
        size = ByteReader.readShort(data, offset);
        offset += 2;

        // version
        version = ByteReader.readShort(data, offset);
        offset += 2;

        // Code
        CodeInfo codeinfo = new CodeInfo(data, offset);
        setCodeInfo(codeinfo);
        offset += CodeInfo.LENGTH;
        //处理市场数据
        MarketHeader header;
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            //部分市场的数据长度特殊
            int market = codeinfo.getCodeType() & 0xFF00;
            // This market list is wider than MarketDataPacket's, so the added market and code
            // type 4099 (a full type, not a market) get a 36-byte header only in this packet type.
            if (market == 4352 || market == 4608 || market == 4864 || market == 24832 || codeinfo.getCodeType() == 4099) {
                header = new MarketHeader(data, offset, true);
                offset += 36;
                headerLength = 36;
            } else {
                header = new MarketHeader(data, offset, false);
                offset += 24;
                headerLength = 24;
            }
        } else {
            //正常
            header = new MarketHeader(data, offset, false);
            offset += 24;
            headerLength = 24;
        }
        setOtherData(header);

        // Real Time Data
        RealTimeData realTimeData = RealTimeData.parseVersioned(codeinfo, data, offset);
        setRealTimeData(realTimeData);
        offset += realTimeData.getLength();
        if (getCodeInfo().getMarket() == 4096) { // 上证科创板
            try {
                atpRealtimeExtData = new StockRealTimeData(data, offset);
                atpRealtimeExtData.getLength();
            } catch (Exception e) {
                Log.e(this.toString(), "科创板盘后数据解析错误");
            }
        }
    }


   }
