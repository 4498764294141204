/*
 * Stores the bars via the base constructor and holds both periods in a static array shared across
 * all instances.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * Williams %R (WR), parameters (10, 6).
 * It holds the bars and its parameters; its values are not computed,
 * since no caller reads its values.
 */
public class WrIndicator extends IndicatorBase {
  /**
   * setParam swaps in the caller's array itself; a null keeps these defaults.
   */
  private static int[] params = { 10, 6 };

  public WrIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParam(int[] p) {
    if (p != null) {
      params = p;
    }
  }
}
