/*
 * Feeds hand-built push answers to MultiStockReply. It checks how the reply splits them into
 * packets, picks one packet by code, and reads each record type under protocol settings 32 and 64.
 * It also checks what the reply keeps when a packet is cut short.
 */
package com.wellebex.quote.intraday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.quote.LeWriter;
import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.net.protocol.config.ProtocolConfig;
import com.wellebex.quote.realtime.IndexRealTimeData;
import com.wellebex.quote.realtime.StockOrderRealTimeData;
import com.wellebex.quote.realtime.StockRealTimeData;

import org.junit.After;
import org.junit.Test;

public class MultiStockReplyTest {
    private static final CodeInfo STOCK = new CodeInfo(0x1101, "600000");
    private static final CodeInfo INDEX = new CodeInfo(0x1100, "000001");
    private static final CodeInfo STAR = new CodeInfo(0x1001, "688001");

    @After
    public void resetProtocol() {
        // ProtocolConfig is a shared singleton; setting 32 after every test keeps one test's 64
        // from reaching the others.
        ProtocolConfig.getInstance().setProtocolType(32);
    }

    /** Push answer head: type, reserved, packet count at offset 4. */
    private static LeWriter push(int count) {
        return new LeWriter().s(0x0A01).s(0).s(count);
    }

    @Test
    public void parsesPacketsAndSelectsOneByCode() {
        LeWriter w = push(3);
        // Each packet holds a code, a 4-byte value, 20 zero bytes, then a narrow 112-byte realtime
        // record.
        w.code(0x1101, "600000").i(10000).zeros(20).stock(false, 10100, 10300, 9900, 10200, 50000, 10190, 10210, 100);
        // This packet is followed by an extension whose 74 counts its own 4-byte lead, 4 + 70
        // bytes. The ATP values asserted below, 5000 and 2.5f, are read from it, with each float
        // written as its int bits.
        w.code(0x1001, "688001").i(50000).zeros(20).stock(false, 50100, 51000, 49000, 50500, 800, 50400, 50600, 200);
        // STAR-market (4096) extension of 74 bytes after the realtime record; a packet follows it
        w.s(1).s(74).code(0x1001, "688001").s(900).s(5).i(50500).zeros(4)
                .i(Float.floatToIntBits(1.5f)).i(5000).i(Float.floatToIntBits(2.5f)).zeros(36).s(0);
        // The index packet ends the answer with an 80-byte narrow record.
        w.code(0x1100, "000001").i(3000000).zeros(20).index(false, 3010000, 3050000, 2990000, 3020000, 900000, 100);
        MultiStockReply reply = new MultiStockReply();

        assertTrue(reply.parseAnswer(w.bytes()));
        assertEquals(3, reply.getDataSize());
        // After parsing, the answer info holds the code of the last packet read, the index.
        assertEquals(INDEX, reply.getAnsInfo());

        assertTrue(reply.setRequestInfo(INDEX));
        IndexRealTimeData index = (IndexRealTimeData) reply.getCurrentPacket().getData();
        assertEquals(3020000, index.getNewPrice());
        assertEquals(12, index.getRiseCount());
        assertEquals(100, index.getHand());

        assertTrue(reply.setRequestInfo(STOCK));
        StockOrderRealTimeData stock = (StockOrderRealTimeData) reply.getCurrentPacket().getData();
        assertEquals(10200, stock.getNewPrice());
        assertEquals(10210, stock.getSellPrice1());
        // 510000 is 50000 × 10200 / 1000, as LeWriter wrote it; the weibi below is (bids − asks) /
        // (bids + asks).
        assertEquals(510000f, stock.getTotalAmount(), 0f);
        // bids 1500, asks 150
        assertEquals(1350f / 1650f, stock.getWeibi(), 1e-6);

        assertTrue(reply.setRequestInfo(STAR));
        StockRealTimeData atp = reply.getCurrentPacket().getAtpRealtimeExtData();
        assertEquals(STAR, atp.getCodeInfo());
        assertEquals(5000, atp.getATPTotal());
        assertEquals(2.5f, atp.getATPMoney(), 0f);

        // The type matches but the code differs, so no packet is selected.
        assertFalse(reply.setRequestInfo(new CodeInfo(0x1101, "600001")));
    }

    @Test
    public void parsesVersionedPacketsUnderProtocol64() {
        ProtocolConfig.getInstance().setProtocolType(64);
        // Each lead value counts its whole packet: 208 = 4 lead + 8 code + 36 header + 160 record,
        // and 164 = 4 + 8 + 24 + 88 index + 40 padding.
        LeWriter w = push(2);
        // market 0x1100: 36-byte header; a 160-byte stock record fills more than the 128 block
        // bid count 3,000,000,000 and ask count 1,000,000,000: their sum passes 2^31
        w.s(208).s(1).code(0x1101, "600000").i(10000).zeros(32).i(10100).i(10300).i(9900).i(10200)
                .l(5000000000L).l(0).i(10190).l(3000000000L).zeros(48).i(10210).l(1000000000L).zeros(48).i(100).i(0);
        // market 0x2100: 24-byte header; the 88-byte index record is padded to 128
        w.s(164).s(1).code(0x2100, "HSI").i(17000000).zeros(20)
                .index(true, 17010000, 17100000, 16900000, 17050000, 7000000000L, 1).zeros(40);
        MultiStockReply reply = new MultiStockReply();

        assertTrue(reply.parseAnswer(w.bytes()));
        assertEquals(2, reply.getDataSize());
        assertTrue(reply.setRequestInfo(STOCK));
        StockOrderRealTimeData stock = (StockOrderRealTimeData) reply.getCurrentPacket().getData();
        assertEquals(5000000000L, stock.getTotal());
        // (3e9 − 1e9) / 4e9 = 0.5. These volumes fit only as longs, and an int sum would wrap.
        assertEquals(0.5f, stock.getWeibi(), 1e-6);
        assertTrue(reply.setRequestInfo(new CodeInfo(0x2100, "HSI")));
        assertEquals(17050000, reply.getCurrentPacket().getData().getNewPrice());
        assertEquals(1, reply.getCurrentPacket().getData().getHand());
    }

    @Test
    public void truncatedPacketFailsWithErrorInfo() {
        LeWriter w = push(2);
        w.code(0x1101, "600000").i(10000).zeros(20).stock(false, 10100, 10300, 9900, 10200, 50000, 10190, 10210, 100);
        // The index packet stops after one int of its record, so parsing fails partway through.
        w.code(0x1100, "000001").i(3000000).zeros(20).i(3010000);
        MultiStockReply reply = new MultiStockReply();

        assertFalse(reply.parseAnswer(w.bytes()));
        assertEquals("主推数据解析失败！", reply.getErrorInfo());
        // the packet parsed before the bad one stays
        assertEquals(1, reply.getDataSize());
    }
}
