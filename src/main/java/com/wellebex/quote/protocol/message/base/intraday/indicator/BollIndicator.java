/*
 * Passes the bars to the base class and keeps N and P in a static two-entry array shared across
 * instances.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * Bollinger bands (BOLL), parameters (N, P) = (20, 2).
 * It holds the bars and its parameters; its values are not computed,
 * since no caller reads its values.
 */
public class BollIndicator extends IndicatorBase {
  /**
   * setParam puts the given array in place as it is; a null keeps these defaults.
   */
  private static int[] params = { 20, 2 };

  public BollIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParam(int[] p) {
    if (p != null) {
      params = p;
    }
  }
}
