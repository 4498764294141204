/*
 * Checks how market data packets and real-time records size themselves under the 32- and 64-bit
 * protocol settings held in the shared ProtocolConfig singleton. A helper builds little-endian
 * packet bytes with LeWriter, with two leading shorts for the versioned form, and the tests parse
 * them back and compare fields and lengths. The protocol type is global state, so tests switch it
 * before building bytes and the After hook always puts it back to 32.
 */
package com.wellebex.quote.realtime;

import static org.junit.Assert.assertEquals;

import com.wellebex.quote.LeWriter;
import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.net.protocol.config.ProtocolConfig;

import org.junit.After;
import org.junit.Test;

public class PacketRulesTest {

    @After
    public void resetProtocol() {
        // Without this reset, a test that switched to 64 would change the layout that every later
        // test parses.
        ProtocolConfig.getInstance().setProtocolType(32);
    }

    private static MarketDataPacket packet(boolean versioned, int codeType, int header) throws Exception {
        // The record width follows the global protocol setting, so a test must set the protocol
        // before calling this helper.
        boolean wide = ProtocolConfig.getInstance().getProtocolType() == 64;
        LeWriter w = new LeWriter();
        if (versioned) {
            w.s(0).s(1);
        }
        // the tail pads the 128-byte block and holds market 0x1000's 74-byte extension
        w.code(codeType, "600000").i(9990).zeros(header - 4)
                .stock(wide, 10100, 10300, 9900, 10200, 50000, 10190, 10210, 100).zeros(74);
        byte[] b = w.bytes();
        return versioned ? new VersionedMarketDataPacket(b, 0) : new MarketDataPacket(b, 0);
    }

    @Test
    public void headerSizeFollowsMarketAndProtocol() throws Exception {
        // {protocol, versioned, code type, header bytes}
        int[][] cases = {
            {32, 0, 0x1101, 24}, {32, 1, 0x1101, 24},
            {64, 0, 0x1101, 36}, {64, 0, 0x1201, 36}, {64, 0, 0x1301, 36}, {64, 0, 0x6101, 24}, {64, 0, 0x1401, 24},
            {64, 1, 0x1101, 36}, {64, 1, 0x6101, 36}, {64, 1, 0x1401, 24}, {64, 1, 0x1003, 36},
        };
        for (int[] c : cases) {
            ProtocolConfig.getInstance().setProtocolType(c[0]);
            MarketDataPacket p = packet(c[1] == 1, c[2], c[3]);
            String name = java.util.Arrays.toString(c);
            assertEquals(name, 10200, p.getData().getNewPrice());
            assertEquals(name, 100, p.getData().getHand());
            int record = c[0] == 64 ? 160 : 112;
            // Case {64, 1, 0x1101, 36}: the record is 160, so 4 + 8 + 36 + max(128, 160) = 208;
            // case {32, 0, 0x1101, 24} gives 8 + 24 + 112 = 144. A versioned packet never counts
            // its record block as less than 128 bytes.
            int expected = c[1] == 1 ? 4 + 8 + c[3] + Math.max(128, record) : 8 + c[3] + record;
            assertEquals(name, expected, p.getLength());
        }
    }

    @Test
    public void protocol64WidensVolumesAndAmounts() throws Exception {
        CodeInfo stock = new CodeInfo(0x1101, "600000");
        CodeInfo index = new CodeInfo(0x1100, "000001");
        byte[] narrowStock = new LeWriter().stock(false, 1, 2, 3, 4, 3000000000L, 5, 6, 100).bytes();
        byte[] narrowIndex = new LeWriter().index(false, 1, 2, 3, 4, 3000000000L, 100).bytes();
        assertEquals(3000000000L, RealTimeData.parse(stock, narrowStock, 0).getTotal());
        assertEquals(112, RealTimeData.parse(stock, narrowStock, 0).getLength());
        assertEquals(80, RealTimeData.parse(index, narrowIndex, 0).getLength());

        // From here on, parsing reads the wide layout; the After hook undoes this for later tests.
        ProtocolConfig.getInstance().setProtocolType(64);
        RealTimeData s = RealTimeData.parse(stock, new LeWriter().stock(true, 1, 2, 3, 4, 6000000000L, 5, 6, 100).bytes(), 0);
        assertEquals(160, s.getLength());
        assertEquals(6000000000L, s.getTotal());
        assertEquals(24000000f, s.getTotalAmount(), 0f);
        // The cast also checks that a stock code parses to the StockOrderRealTimeData subtype
        // under the wide protocol.
        assertEquals(500, ((StockOrderRealTimeData) s).buyCount5);
        assertEquals(10, s.getSellCount1());
        assertEquals(100, s.getHand());
        RealTimeData i = RealTimeData.parse(index, new LeWriter().index(true, 1, 2, 3, 4, 6000000000L, 100).bytes(), 0);
        assertEquals(88, i.getLength());
        assertEquals(3, ((IndexRealTimeData) i).getLead());
        assertEquals(100, i.getHand());
    }
}
