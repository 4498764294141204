/*
 * Hands the bars to the base class; the period, step and limit are static, so every instance
 * shares them.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * parabolic stop and reverse (SAR), parameters (N, step %, limit %) = (10, 2, 20).
 * It holds the bars and its parameters; its values are not computed,
 * since no caller reads its values.
 */
public class SarIndicator extends IndicatorBase {
  /**
   * Step and limit are whole percents; setParam swaps in the caller's array as it is.
   */
  private static int[] params = { 10, 2, 20 };

  public SarIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParam(int[] p) {
    if (p != null) {
      params = p;
    }
  }
}
