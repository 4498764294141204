/*
 * Builds lead-index, history, field-tag and ex-rights answers with LeWriter and checks how each
 * reply unpacks them. It covers zero prices and totals filled from earlier points, volume-weighted
 * averages, per-minute volumes and their extremes, index clamping, and focus times across the
 * lunch break. It also covers row selection by code and tag, and the error text of a cut answer.
 * The last two tests check MarketInfoHelper's decimal places, price formats and default trading
 * ranges by code type.
 */
package com.wellebex.quote.intraday;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellebex.quote.LeWriter;
import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.time.TradingTimeRange;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TrendRepliesTest {
    private static final CodeInfo STOCK = new CodeInfo(0x1101, "600000");
    private static final CodeInfo INDEX = new CodeInfo(0x1100, "000001");

    /** Lead-index answer: count, index record, items (price, cumulative total, lead, rise, fall). */
    private static byte[] leadAnswer(int open, int[][] items) {
        // A 12-byte head, a count, then an 80-byte narrow index record whose high 10800 and low
        // 10400 become the max and min prices; each item takes 16 bytes.
        LeWriter w = new LeWriter().head(1794, 0x1100, "000001").s(items.length)
                .index(false, open, 10800, 10400, 10700, 300, 100);
        for (int[] it : items) {
            w.i(it[0]).i(it[1]).s(it[2]).s(it[3]).s(it[4]).s(0);
        }
        return w.bytes();
    }

    /** History answer: date, previous close, count, stock record, items (price, cumulative total). */
    private static byte[] historyAnswer(int[][] items) {
        // A head, two ints, a count, then a 112-byte narrow record whose low 9900 gives the 9.90
        // minimum; each item takes 8 bytes.
        LeWriter w = new LeWriter().head(0x0301, 0x1101, "600000").i(20240105).i(10000).s(items.length)
                .stock(false, 10100, 10300, 9900, 10300, 6000, 10290, 10310, 100);
        for (int[] it : items) {
            w.i(it[0]).i(it[1]);
        }
        return w.bytes();
    }

    @Test
    public void leadIndexMinuteReplyAveragesAndExtremes() {
        LeadIndexMinuteReply reply = new LeadIndexMinuteReply();
        assertTrue(reply.setRequestInfo(INDEX));
        // a zero price is filled from the open, then from the point before; a zero total keeps the
        // previous minute's volume (200)
        assertTrue(reply.parseAnswer(leadAnswer(10500, new int[][] {
            {0, 100, 5, 1, 2}, {10700, 300, -3, 4, 6}, {0, 0, 2, 0, 0}})));
        assertEquals(3, reply.getDataSize());

        // Prices are stored in thousandths: 10500 reads as 10.5, and 10700 prints as "10.70".
        reply.setIndex(0);
        assertEquals(10.5f, reply.getCurrentPrice(), 1e-6);
        assertEquals(10.5f, reply.getCurrentAveragePrice(), 1e-6);
        reply.setIndex(1);
        // The average is volume-weighted: (10.5 × 100 + 10.7 × 200) / 300 = 3190 / 300.
        assertEquals(3190f / 300, reply.getCurrentAveragePrice(), 1e-5);
        // 200 is this minute's own volume, 300 − 100. The "2" string is that volume divided by
        // 100, and Total3 is the cumulative 300.
        assertEquals(200, reply.getCurrentTotal());
        assertEquals("2", reply.getCurrentTotal2Str());
        assertEquals(300, reply.getCurrentTotal3());
        assertEquals("10.70", reply.getCurrentPriceStr());
        // The rise value comes from the item's fourth column, 4; the focus time is 09:30 plus the
        // index in minutes.
        assertEquals(4, reply.getCurrentRiseTrend());
        assertEquals("09:31", reply.getFocusTime());
        reply.setIndex(2);
        assertEquals(10.7f, reply.getCurrentPrice(), 1e-6);
        // The third minute counts the kept volume 200 at the filled price 10.7: (3190 + 2140) /
        // 500.
        assertEquals(5330f / 500, reply.getCurrentAveragePrice(), 1e-5);

        assertEquals(2f, reply.getTopDealAmountDuringPointedTimes(), 0f);
        assertEquals(0f, reply.getBottomDealAmountDuringPointedTimes(), 0f);
        // The lead extremes scan the items' lead column of 5, −3 and 2; the price extremes come
        // from the record's high and low, not from the items.
        assertEquals(5, reply.getTopNLead());
        assertEquals(-3, reply.getBottomNLead());
        assertEquals(10.8f, reply.getMaxPrice(), 1e-6);
        assertEquals(10.4f, reply.getMinPrice(), 1e-6);
    }

    @Test
    public void setIndexClampsIntoTheData() {
        LeadIndexMinuteReply reply = new LeadIndexMinuteReply();
        reply.setRequestInfo(INDEX);
        // Before any answer arrives, an index past the end still reports the first minute.
        reply.setIndex(5);
        assertEquals("09:30", reply.getFocusTime());
        reply.parseAnswer(leadAnswer(10500, new int[][] {{10500, 100, 0, 0, 0}, {10600, 200, 0, 0, 0}, {10700, 300, 0, 0, 0}}));
        // An index past the end clamps to the last item, 2, and a negative index clamps to 0.
        reply.setIndex(9);
        assertEquals("09:32", reply.getFocusTime());
        assertEquals(10.7f, reply.getCurrentPrice(), 1e-6);
        reply.setIndex(-2);
        assertEquals(10.5f, reply.getCurrentPrice(), 1e-6);
    }

    @Test
    public void noTradeShowsDashes() {
        LeadIndexMinuteReply reply = new LeadIndexMinuteReply();
        reply.setRequestInfo(INDEX);
        // Open, item price and item total are all zero, so the fill rules find no price and both
        // strings show dashes.
        assertTrue(reply.parseAnswer(leadAnswer(0, new int[][] {{0, 0, 0, 0, 0}})));
        assertEquals("--", reply.getCurrentPriceStr());
        assertEquals("--", reply.getCurrentTotalStr());
    }

    @Test
    public void historicalTrendDataUnpacksAndAnswers() {
        HistoricalTrendData data = new HistoricalTrendData();
        // The middle point's zero price is filled from the point before it, 10100.
        assertTrue(data.unpack(historyAnswer(new int[][] {{10100, 1000}, {0, 3000}, {10300, 6000}})));
        data.setReqCodeInfo(STOCK);
        assertEquals(STOCK, data.getAnsInfo());
        assertEquals(20240105, data.getDate());
        assertEquals("10.00", data.getPreClosedPriceStr());
        // The record's total of 6000, divided by 100.
        assertEquals(60f, data.getDealAmount(), 0f);
        assertEquals("100", data.getBuyCountStr());

        data.setIndex(1);
        assertEquals(10.1f, data.getCurrentPrice(), 1e-6);
        // 2000 = 3000 − 1000, the second minute's own volume. It prints as 20 once divided by 100,
        // and the average stays 10.1 because both minutes trade at that price.
        assertEquals(2000, data.getCurrentTotal());
        assertEquals("20", data.getCurrentTotal2Str());
        assertEquals(10.1f, data.getCurrentAveragePrice(), 1e-5);
        // At index 1 the top and bottom are 20 and 10, the per-minute volumes so far in hundreds.
        assertEquals(20f, data.getTopDealAmount(), 0f);
        assertEquals(10f, data.getBottomDealAmount(), 0f);
        data.setIndex(2);
        // (10.1 × 3000 + 10.3 × 3000) / 6000 = 10.2.
        assertEquals("10.20", data.getCurrentAveragePriceStr());
        assertEquals("09:32", data.getFocusTime());
        // At index 2 the third minute's 30 becomes the top, while the bottom stays 10.
        assertEquals(30f, data.getTopDealAmountDuringPointedTimes(), 0f);
        assertEquals(10f, data.getBottomDealAmountDuringPointedTimes(), 0f);
        assertEquals("10.30", data.getMaxPriceStr());
        assertEquals("9.90", data.getMinPriceStr());
    }

    @Test
    public void historicalFocusTimeSkipsTheLunchBreakAndBadAnswersFail() {
        int[][] items = new int[125][];
        // 125 minutes at one price, with the cumulative total rising 10 each minute.
        for (int i = 0; i < items.length; i++) {
            items[i] = new int[] {10000, 10 * (i + 1)};
        }
        HistoricalTrendData data = new HistoricalTrendData();
        assertTrue(data.unpack(historyAnswer(items)));
        data.setReqCodeInfo(STOCK);
        data.setIndex(120);
        // Index 120 is 09:30 plus 120 minutes; the next point jumps to 13:01, skipping the break.
        assertEquals("11:30", data.getFocusTime());
        data.setIndex(121);
        assertEquals("13:01", data.getFocusTime());

        byte[] whole = historyAnswer(new int[][] {{10100, 1000}});
        // Dropping the last byte makes unpack fail, even on an object that had unpacked cleanly
        // before, and sets the expected error text.
        assertFalse(data.unpack(Arrays.copyOf(whole, whole.length - 1)));
        assertEquals("普通股票历史分时报文解包失败！", data.getErrorInfo());
    }

    @Test
    public void historicalTrendResponseSelectsRowsByCodeAndTag() {
        // After the head come two 2-byte values, both 2 here, then one byte per tag; each row is a
        // code followed by one int per tag.
        LeWriter w = new LeWriter().head(1039, 0x1101, "600000").s(2).s(2);
        // Little-endian, so the low byte 1 comes first and 7 second, the order getFieldTagList
        // returns.
        w.s(1 | 7 << 8); // tags 1 and 7
        w.code(0x1101, "600000").i(10500).i(300);
        w.code(0x1201, "000002").i(9800).i(120);
        HistoricalTrendResponse response = new HistoricalTrendResponse(w.bytes());

        assertEquals(2, response.getDataSize());
        assertArrayEquals(new byte[] {1, 7}, response.getFieldTagList());
        // No row is selected yet, so even a tag that is present reads null.
        assertNull(response.getValueByTag((byte) 7));
        assertTrue(response.selectItemByCode(new CodeInfo(0x1201, "000002")));
        assertEquals(120, response.getValueByTag((byte) 7));
        // Tag 9 is not in the list, so it reads null even with a row selected.
        assertNull(response.getValueByTag((byte) 9));
        assertFalse(response.selectItemByCode(new CodeInfo(0x1201, "000003")));
        // A failed selection keeps the previous row.
        assertEquals("000002", response.getCurrentStockCodeInfo().getCode());
        response.setIndex(0);
        assertEquals(10500, response.getValueByTag((byte) 1));
        response.setIndex(2);
        // At index 2, past the two rows, the code reported is 600000.
        assertEquals(STOCK, response.getCurrentStockCodeInfo());

        // a request carries its field count in the head's reserved word
        HistoricalTrendResponse request = new HistoricalTrendResponse();
        request.setFieldTagList(new byte[] {1, 7, 9});
        assertEquals(3, request.getReqFiveTenGearType());
    }

    @Test
    public void exRightsReplyCountsCodes() {
        LeWriter w = new LeWriter().head(0x0D01, 0x1101, "600000").s(2);
        // Each row holds a code, a count of 20-byte records, then those records: 1 and 2 of them
        // here.
        w.code(0x1101, "600000").s(1).zeros(20);
        w.code(0x1201, "000002").s(2).zeros(40);
        ExRightsReply reply = new ExRightsReply();
        assertTrue(reply.parseAnswer(w.bytes()));
        // The size counts codes, not records: 2, not 3.
        assertEquals(2, reply.getSize());

        byte[] cut = Arrays.copyOf(w.bytes(), w.size() - 1);
        // One byte short in the last record makes parsing fail, with the reply's own error text.
        assertFalse(reply.parseAnswer(cut));
        assertEquals("简化除权数据报文解包失败！", reply.getErrorInfo());
    }

    @Test
    public void marketInfoDecimalPlacesByCodeType() {
        // Null gives 2. The same code 600000 gives 2 under 0x1103 and 3 under 0x1104, and under
        // 0x1103 the code itself decides, with 204001 and 031001 at 3.
        Object[][] cases = {
            {null, 2}, {new CodeInfo(0x1101, "510050"), 2}, {new CodeInfo(0x1101, "500001"), 3},
            {new CodeInfo(0x1101, "60"), 2},
            {new CodeInfo(0x1102, "900901"), 3}, {new CodeInfo(0x1203, "200002"), 3},
            {new CodeInfo(0x1103, "204001"), 3}, {new CodeInfo(0x1103, "600000"), 2}, {new CodeInfo(0x1103, "031001"), 3},
            {new CodeInfo(0x1104, "600000"), 3}, {new CodeInfo(0x1202, "000002"), 2},
            {new CodeInfo(0x4101, "CU"), 0}, {new CodeInfo(0x4205, "IF"), 2}, {new CodeInfo(0x4501, "A"), 1},
            {new CodeInfo(0x4504, "B"), 3}, {new CodeInfo(0x4601, "C"), 1}, {new CodeInfo(0x8100, "EUR"), 4},
            {new CodeInfo(0x2101, "00700"), 3}, {new CodeInfo(0x7301, "X"), 1}, {new CodeInfo(0x7501, "Y"), 4},
            {new CodeInfo(0x5101, "Z"), 2},
        };
        for (Object[] c : cases) {
            String name = c[0] == null ? "null" : ((CodeInfo) c[0]).getCode();
            // assertEquals compares objects here, so the returned int is boxed to Integer and must
            // equal the table's Integer; the message names the failing case by its code.
            assertEquals(name, c[1], MarketInfoHelper.getDecimalPlaces((CodeInfo) c[0]));
        }
    }

    @Test
    public void marketInfoPriceFormatAndDefaultRanges() {
        // Three decimals, as getDecimalPlaces gives for this code, so 1.5 prints as "1.500".
        assertEquals("1.500", MarketInfoHelper.getPriceFormat(new CodeInfo(0x1102, "900901")).format(1.5));
        // Zero decimals return the shared INTEGER_FORMAT instance itself, not a new format.
        assertSame(MarketInfoHelper.INTEGER_FORMAT, MarketInfoHelper.getPriceFormat(new CodeInfo(0x4101, "CU")));
        List<TradingTimeRange> ranges = MarketInfoHelper.getTradingTimeRanges(0x1101);
        assertEquals(2, ranges.size());
        // Read as minutes of the day, 570–690 and 780–900 are 09:30–11:30 and 13:00–15:00, the
        // sessions the focus-time tests step through.
        assertEquals(570, ranges.get(0).getStart());
        assertEquals(690, ranges.get(0).getEnd());
        assertEquals(780, ranges.get(1).getStart());
        assertEquals(900, ranges.get(1).getEnd());
    }
}
