/*
 * Stores the bars through the base constructor and keeps N and M in a static array shared by all
 * instances.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * triple exponential average (TRIX), parameters (N, M) = (12, 9).
 * It holds the bars and its parameters; its values are not computed,
 * since no caller reads its values.
 */
public class TrixIndicator extends IndicatorBase {
  /**
   * Changed only through setParamValue, which stores the given array itself; a null leaves these
   * values.
   */
  private static int[] params = { 12, 9 };

  public TrixIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParamValue(int[] p) {
    if (p != null) {
      params = p;
    }
  }
}
