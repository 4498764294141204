/*
 * Decodes one market data entry laid out as a code block, a market header and a realtime record,
 * and for one market an extension record after them. The constructor reads these in order, moving
 * a local offset, and stores the header width in headerLength so that getLength can add the same
 * widths later. The no-arg constructor and setters let a packet be built piece by piece instead.
 */
package com.wellebex.quote.realtime;

import android.util.Log;
import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.MarketHeader;
import com.wellebex.quote.net.protocol.config.ProtocolConfig;

public class MarketDataPacket {
    public MarketDataPacket() {
    }

    /**
     * Code
     */
    private CodeInfo codeInfo;
    /**
     * Other Data
     */
    private MarketHeader otherData;

    /**
     * Real Time Data
     */
    private RealTimeData realTimeData;

    //科创板实时行情扩展数据
    protected StockRealTimeData atpRealtimeExtData;

    /**
     * Protected so subclass constructors can set it; it stays 0 until a header is read.
     */
    protected int headerLength = 0;

    public StockRealTimeData getAtpRealtimeExtData() {
        return atpRealtimeExtData;
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public RealTimeData getData() {
        return realTimeData;
    }

    /**
     * headerLength is 24 or 36 once parsed. The ATP extension block is
     * counted when the packet holds one. realTimeData must be set, so a packet from the no-arg
     * constructor needs one before this is called.
     */
    public int getLength() {
        return (headerLength + CodeInfo.LENGTH + realTimeData.getLength()
                + (atpRealtimeExtData != null ? atpRealtimeExtData.getLength() : 0));
    }

    public MarketHeader getOtherData() {
        return otherData;
    }

    public void setCodeInfo(CodeInfo codeinfo) {
        codeInfo = codeinfo;
    }

    public void setOtherData(MarketHeader header) {
        otherData = header;
    }

    public void setRealTimeData(RealTimeData data) {
        realTimeData = data;
    }

    public MarketDataPacket(byte[] b, int offset) throws Exception {
        // Set CodeInfo
        codeInfo = new CodeInfo(b, offset);
        offset += CodeInfo.LENGTH;
        //处理市场数据
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
            //部分市场的数据长度特殊
            if (codeInfo != null) {
                // The mask keeps the high byte of the code type, e.g. 0x1234 gives 0x1200; 4352,
                // 4608 and 4864 are 0x1100, 0x1200 and 0x1300, which get the 36-byte header.
                int market = codeInfo.getCodeType() & 0xFF00;
                if (market == 4352 || market == 4608 || market == 4864) {
                    otherData = new MarketHeader(b, offset, true);
                    offset += 36;
                    headerLength = 36;
                } else {
                    otherData = new MarketHeader(b, offset, false);
                    offset += 24;
                    headerLength = 24;
                }
            }
        } else {
            //正常
            otherData = new MarketHeader(b, offset, false);
            offset += 24;
            headerLength = 24;
        }

        // Real Time Data
        realTimeData = RealTimeData.parse(codeInfo, b, offset);
        offset += realTimeData.getLength();
        if (getCodeInfo().getMarket() == 4096) { // 上证科创板
            // A failed extension parse is only logged: atpRealtimeExtData stays null, so getLength
            // leaves it out and the packet is still built.
            try {
                atpRealtimeExtData = new StockRealTimeData(b, offset);
                atpRealtimeExtData.getLength();
            } catch (Exception e) {
                Log.e(this.toString(), "科创板盘后数据解析错误");
            }

        }
    }

}
