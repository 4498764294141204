/*
 * Exercises KlineIndicator end to end. Bytes shaped like a K-line answer are built with LeWriter
 * and fed to parseAnswer with a requested period and code. The computed bars, moving averages,
 * indicators and price or volume ranges are then read back through setIndex and the range getters.
 * Prices are integers in thousandths, so a close of 10000 reads back as 10.0. The After hook sets
 * period 16 on a fresh instance and puts PSY back to {12, 6}, so settings from one test do not
 * carry into the next.
 */
package hk.com.lanberel.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.quote.LeWriter;
import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.data.StockCompDayData;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class KlineIndicatorTest {
  /**
   * This is the float tolerance for indicator checks; the MACD and EXPMA checks use tighter ones.
   */
  private static final float E = 1e-4f;

  /** A K-line answer: head (type, reserved, code), count, bars {date, o, h, l, c, money, vol}. */
  private static byte[] answer(boolean big, long[]... bars) {
    // The count written after the head equals the number of bar records that follow it.
    LeWriter w = new LeWriter().head(1026, 0x1101, "600000").i(bars.length);
    for (long[] r : bars) {
      w.i((int) r[0]).i((int) r[1]).i((int) r[2]).i((int) r[3]).i((int) r[4]);
      // As the wide-record test below relies on, money and volume take 8 bytes when big is true
      // and 4 otherwise; the trailing zero int ends each record.
      w.n(big, r[5]).n(big, r[6]).i(0);
    }
    return w.bytes();
  }

  private static long[] bar(long date, long o, long h, long l, long c, long volume) {
    // Money is always volume times 100, so expected money totals follow from volumes: merged
    // volumes 10 + 20 give money 3000.
    return new long[] { date, o, h, l, c, volume * 100, volume };
  }

  private static KlineIndicator parsed(int period, byte[] data) {
    KlineIndicator k = new KlineIndicator();
    k.setReqPeriod((short) period);
    k.setReqCodeInfo(new CodeInfo(0x1101, "600000"));
    // The test fails at once if the bytes do not parse, so later checks never run on an empty
    // indicator.
    assertTrue(k.parseAnswer(data));
    return k;
  }

  @After
  public void resetStatics() {
    new KlineIndicator().setReqPeriod((short) 16);
    KlineIndicator.setParam_PSY(new int[] { 12, 6 });
  }

  @Test
  @SuppressWarnings("unchecked")
  public void dailyBarsGiveFilledPricesAveragesIndicatorsAndRanges() throws Exception {
    // A PSY window of 3 with an average over 2 lets both values settle within six bars.
    KlineIndicator.setParam_PSY(new int[] { 3, 2 });
    KlineIndicator k = parsed(16, answer(false,
        bar(20240102, 9800, 10200, 9700, 10000, 100),
        bar(20240103, 0, 11200, 0, 11000, 200),
        bar(20240104, 11000, 11100, 10400, 10500, 300),
        bar(20240105, 10500, 11600, 10500, 11500, 400),
        bar(20240108, 11500, 12200, 11400, 12000, 500),
        bar(20240109, 12000, 12600, 11800, 12500, 600)));
    assertEquals(6, k.getDataSize());

    k.setIndex(1); // open and low were 0: both take the close
    assertEquals(20240103L, k.getDate());
    assertEquals(11.0f, k.getOpenPrice(), E);
    assertEquals(11.2f, k.getMaxPrice(), E);
    assertEquals(11.0f, k.getMinPrice(), E);
    // KDJ(9,3,3): RSV0 = 60, K0 = 160/3, D0 = 460/9; RSV1 = (11000-9700)/1500*100 = 260/3
    assertEquals(580 / 9f, k.getKData(), E);
    assertEquals(500 / 9f, k.getDData(), E);
    assertEquals(740 / 9f, k.getJData(), E);
    // MACD(12,26,9): DIFF1 = 1000*(2/13 - 2/27) = 28000/351, DEA1 = DIFF1/5, MACD = 1.6*DIFF1
    assertEquals(28000 / 351f / 1000, k.getDIFF(), 1e-6f);
    assertEquals(5600 / 351f / 1000, k.getDea(), 1e-6f);
    assertEquals(44800 / 351f / 1000, k.getMACD(), 1e-6f);

    k.setIndex(2); // RSI6: up 1000 then 0, abs 1000 then 500: (5000/6)/(5500/6)
    assertEquals(1000 / 11f, k.getRSI6(), E);

    k.setIndex(4);
    // The closes for bars 0 to 4 are 10, 11, 10.5, 11.5 and 12, so MA5 = 55/5 = 11.0. Volume MA5 =
    // 1500/5 = 300, and MA10 stays 0 because there are fewer than ten bars.
    assertEquals(11.0f, k.getMaValue(5), E);
    assertEquals(300f, k.getMAVOL5(), E);
    assertEquals(0f, k.getMAVOL10(), E);
    k.setIndex(5);
    assertEquals(11.5f, k.getMaValue(5), E);
    assertEquals(0f, k.getMaValue(10), E);
    assertEquals(400f, k.getMAVOL5(), E);
    // The close rises from 12.0 to 12.5, a change of 0.5. The percent is 500/120, about 4.1667,
    // which is the raw step of 500 over 12000, times 100.
    assertEquals(0.5f, k.getUpDown(), E);
    assertEquals(500 / 120.0, k.getUpDownPercent(), 1e-9);
    // PSY(3,2): rises at bars 1,3,4,5, fall at 2: PSY4 = 66.67, PSY5 = 100
    assertEquals(100f, k.getPSY(), E);
    // PSYMA averages the last two PSY values: (200/3 + 100) / 2 = 250/3.
    assertEquals(250 / 3f, k.getPSYMA(), E);
    // EXPMA5 (weight 1/3): 10, 31/3, 93.5/9, 290.5/27, 905/81, 2822.5/243
    Field f = KlineIndicator.class.getDeclaredField("expmaValues");
    f.setAccessible(true);
    assertEquals(2822.5 / 243, ((Map<Integer, List<Double>>) f.get(k)).get(5).get(5), 1e-5);

    // Across all six bars, the highest high is 12.6 at bar 5 and the lowest low is 9.7 at bar 0;
    // volumes run from 100 to 600.
    assertEquals(12.6, k.getTopPriceDuringPointedDays(), 1e-6);
    assertEquals(5, k.getTopPriceIndex());
    assertEquals(9.7, k.getBottomPriceDuringPointedDays(), 1e-6);
    assertEquals(0, k.getButtonPriceIndex());
    assertEquals(600f, k.getTopDealAmountDuringPointedDays(), E);
    assertEquals(100f, k.getBottomDealAmountDuringPointedDays(), E);
  }

  @Test
  public void periodsMergeWholeWindowsIncludingTheLast() {
    // 49 asks for 48 and folds 2: bars 0-1 and 2-3; bar 4 starts a window that is not whole
    KlineIndicator k = parsed(49, answer(false,
        bar(1, 100, 150, 90, 120, 10), bar(2, 120, 170, 110, 130, 20),
        bar(3, 130, 140, 80, 100, 30), bar(4, 100, 120, 95, 110, 40),
        bar(5, 110, 115, 105, 112, 50)));
    List<StockCompDayData> bars = k.getmStockCompDayDataExList();
    assertEquals(2, bars.size());
    StockCompDayData first = bars.get(0);
    assertEquals(1, first.getDate());
    // The merged bar keeps the first date and open, the highest high, the lowest low and the last
    // close, and it sums volume and money.
    assertEquals(100, first.getOpenPrice());
    assertEquals(170, first.getMaxPrice());
    assertEquals(90, first.getMinPrice());
    assertEquals(130, first.getClosePrice());
    assertEquals(30, first.getTotal());
    assertEquals(3000, first.getMoney());
    assertEquals(110, bars.get(1).getClosePrice());
    // The second window sums 30 + 40 = 70 and closes at bar 3's 110.
    assertEquals(70, bars.get(1).getTotal());

    // 193 folds 3: a window that ends on the last bar is kept, and fewer bars than the span
    // still give one bar
    k = parsed(193, answer(false, bar(1, 100, 150, 90, 120, 10), bar(2, 120, 170, 110, 130, 20),
        bar(3, 130, 140, 80, 100, 30)));
    // Three bars fill one window of 3 and give a single bar with volume 10 + 20 + 30 = 60.
    assertEquals(1, k.getDataSize());
    assertEquals(60, k.getTotalDealAmount());
    k = parsed(193, answer(false, bar(1, 100, 150, 90, 120, 10), bar(2, 120, 170, 110, 130, 20)));
    assertEquals(1, k.getDataSize());
    // The two bars still merge into one bar, and its close of 130 reads as 0.13.
    assertEquals(0.13f, k.getClosePrice(), E);
    // An answer with zero bars still parses but yields no data.
    assertEquals(0, parsed(193, answer(false)).getDataSize());

    // An unlisted code keeps the span; the wide record carries 8-byte money and volume
    k.setReqPeriod((short) 999);
    // The big tag makes the parser read the wide record layout that answer(true, ...) writes.
    k.setBigTag(true);
    assertTrue(k.parseAnswer(answer(true, bar(1, 100, 150, 90, 120, 3_000_000_000L),
        bar(2, 120, 170, 110, 130, 3_000_000_000L))));
    assertEquals(6_000_000_000L, k.getTotalDealAmount());
    // The money total is volume times 100, so 6e9 * 100 = 6e11; both totals go past the int range
    // and need longs.
    assertEquals(600_000_000_000L, k.getTotalDealAmountOfMoney());

    byte[] cut = answer(false, bar(1, 100, 150, 90, 120, 10), bar(2, 120, 170, 110, 130, 20));
    k.setBigTag(false);
    // Dropping the last four bytes cuts the final record short, so parsing fails and the error
    // text is set.
    assertFalse(k.parseAnswer(java.util.Arrays.copyOf(cut, cut.length - 4)));
    assertEquals("K线报文解包失败！", k.getErrorInfo());
  }

  @Test
  public void rangesCoverMovingAveragesAndClampBounds() {
    // closes 10 x5, 30, 5: MA5 is 10 at bar 4, 14 at bar 5, 13 at bar 6; MA10 and MA30 stay 0
    KlineIndicator k = parsed(16, answer(false, bar(1, 10000, 10000, 10000, 10000, 5),
        bar(2, 10000, 10000, 10000, 10000, 7), bar(3, 10000, 10000, 10000, 10000, 2),
        bar(4, 10000, 10000, 10000, 10000, 9), bar(5, 10000, 10000, 10000, 10000, 4),
        bar(6, 30000, 30000, 30000, 30000, 3), bar(7, 5000, 5000, 5000, 5000, 8)));
    assertEquals(14.0, k.minPriceInRange(5, 5), 1e-6); // the MA lies below the bar
    assertEquals(13.0, k.maxPriceInRange(6, 6), 1e-6); // the MA lies above the bar
    assertEquals(5.0, k.minPriceInRange(6, 6), 1e-6); // zero MAs are skipped
    assertEquals(30.0, k.maxPriceInRange(-3, 99), 1e-6); // bounds widen to all bars
    assertEquals(5.0, k.minPriceInRange(-3, 99), 1e-6);
    assertEquals(5, k.getTopPriceIndex());
    assertEquals(6, k.getButtonPriceIndex());
    // MA ranges: the minimum starts after the warm-up zeros; an end past the data gives 0
    assertEquals(10f, k.minMaInRange(5, 0, 6), E);
    assertEquals(14f, k.maxMaInRange(5, 0, 6), E);
    assertEquals(0f, k.maxMaInRange(5, 0, 7), E);
    // volume ranges skip or clamp out-of-range indexes
    assertEquals(9f, k.maxTotalInRange(-5, 99), E);
    assertEquals(2f, k.minTotalInRange(-5, 99), E);
    assertEquals(8f, k.minTotalInRange(99, 99), E);

    k.setIndex(99); // clamped to the last bar
    assertEquals(5.0f, k.getClosePrice(), E);
    // The previous close is bar 5's 30, which shows the clamp landed on bar 6.
    assertEquals(30.0f, k.getPreClosePrice(), E);
    k.setIndex(-1); // clamped to the first bar, which has no change
    assertEquals("--", k.getUpDownStr());
    assertEquals(0f, k.getUpDown(), E);
  }
}
