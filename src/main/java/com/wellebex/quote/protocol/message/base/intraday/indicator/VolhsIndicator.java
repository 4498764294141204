/*
 * Passes the bars to the base constructor; both moving-average periods sit in one static array
 * that every instance shares.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * volume with its moving averages (VOLHS), parameters (5, 10).
 * It holds the bars and its parameters; its values are not computed,
 * since no caller reads its values.
 */
public class VolhsIndicator extends IndicatorBase {
  /**
   * setParam keeps the caller's array, not a copy, for all instances.
   */
  private static int[] params = { 5, 10 };

  public VolhsIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParam(int[] p) {
    if (p != null) {
      params = p;
    }
  }
}
