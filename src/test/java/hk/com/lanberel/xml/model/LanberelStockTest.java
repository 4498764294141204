/*
 * Exercises the stock quote model's derived strings: price and change formatting, percent change
 * against a base price, market value, placeholders for missing data, the special-marker flags, and
 * equality. With code type 0x1101 the change is measured from the previous close. With 0x4501 it
 * is measured from the previous settlement, and prices show one decimal instead of two. Equality
 * depends only on the code info.
 */
package hk.com.lanberel.xml.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.quote.model.CodeInfo;

import org.junit.Test;

public class LanberelStockTest {

    @Test
    public void stockQuoteAgainstPreviousClose() {
        LanberelStock stock = new LanberelStock(new CodeInfo(0x1101, "600000"));
        // The stored name is trimmed when read back.
        stock.setStockName(" Bank ");
        stock.setPrevClosePrice(10.0f);
        stock.setPrevSettlementPrice(9.0f);
        // 10.5 against the 10.0 close gives a change of 0.50 and a percent of 0.5 / 10 = 5.00%.
        // The market value is 10.5 x 1,000,000 = 10,500,000.00, with grouping and two decimals.
        stock.setNewPrice(10.5f);
        stock.setCapitalizationTotal(1000000f);

        assertEquals("Bank", stock.getStockName());
        assertEquals("10.50", stock.getNewPriceStr());
        assertEquals("10.00", stock.getPrevPriceStr());
        assertEquals(10.0f, stock.getPrevClosePrice(), 0f);
        assertEquals("0.50", stock.getUpDownNum());
        assertEquals(0.5f, stock.getUpDownFloatNum(), 1e-6f);
        assertEquals("5.00%", stock.getAnyPersent());
        assertEquals("10,500,000.00", stock.getShizhiStr());
    }

    @Test
    public void futuresQuoteAgainstSettlement() {
        LanberelStock future = new LanberelStock(new CodeInfo(0x4501, "HSI"));
        // For this code type getPrevClosePrice returns the settlement price, so the close of 100
        // is ignored. The change is 210 - 200 = 10.0 and the percent 10 / 200 = 5.00%.
        future.setPrevClosePrice(100f);
        future.setPrevSettlementPrice(200f);
        future.setNewPrice(210f);

        assertEquals(200f, future.getPrevClosePrice(), 0f);
        assertEquals("210.0", future.getNewPriceStr());
        assertEquals("10.0", future.getUpDownNum());
        assertEquals(10f, future.getUpDownFloatNum(), 0f);
        assertEquals("5.00%", future.getAnyPersent());

        // no settlement price yet: 0.00%, and the percent follows once it arrives
        LanberelStock early = new LanberelStock(new CodeInfo(0x4501, "HSI"));
        early.setNewPrice(210f);
        // The percent is computed on each read rather than stored, so a settlement price set later
        // changes it.
        assertEquals("0.00%", early.getAnyPersent());
        early.setPrevSettlementPrice(200f);
        assertEquals("5.00%", early.getAnyPersent());
    }

    @Test
    public void missingValuesShowPlaceholders() {
        // An empty model has no code info: the code type reads -1, price and percent show --, and
        // the previous price is an empty string.
        LanberelStock empty = new LanberelStock();
        assertEquals("--", empty.getNewPriceStr());
        assertEquals("", empty.getPrevPriceStr());
        assertEquals(-1, empty.getCodeType());
        assertEquals("--", empty.getAnyPersent());

        LanberelStock noClose = new LanberelStock(new CodeInfo(0x1101, "600000"));
        noClose.setNewPrice(10f);
        // Without a previous close, the percent falls back to 0.00%, the float change to 0 and the
        // market value to --. A zero new price turns the change string into --.
        assertEquals("0.00%", noClose.getAnyPersent());
        assertEquals(0f, noClose.getUpDownFloatNum(), 0f);
        assertEquals("--", noClose.getShizhiStr());
        noClose.setNewPrice(0f);
        assertEquals("--", noClose.getUpDownNum());
    }

    @Test
    public void flagsAndEqualityByCode() {
        LanberelStock a = new LanberelStock(new CodeInfo(0x1101, "600000"));
        // Setting these three bits together turns on three flags and leaves isRisk and isSZ2HK
        // off.
        a.setSpecialMarker(0x10L | 4L | 0x100000L);
        assertTrue(a.isA2HK());
        assertTrue(a.isMarginMoney());
        assertTrue(a.isHK2SZ());
        assertFalse(a.isRisk());
        assertFalse(a.isSZ2HK());

        LanberelStock b = new LanberelStock(new CodeInfo(0x1101, "600000"));
        b.setNewPrice(99f);
        // Equality and hash follow the code info only. A different price still compares equal, a
        // different code type does not, and two empty models are equal with the fixed hash 527.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new LanberelStock(new CodeInfo(0x1201, "600000")));
        assertNotEquals(a, new LanberelStock());
        assertEquals(new LanberelStock(), new LanberelStock());
        assertEquals(527, new LanberelStock().hashCode());
    }
}
