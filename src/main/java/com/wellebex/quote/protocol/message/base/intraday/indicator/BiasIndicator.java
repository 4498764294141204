/*
 * Hands the bars to the base constructor; its three periods sit in one static array shared by
 * every instance.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * BIAS, the deviation of the close from its moving averages, parameters (6, 12, 24).
 * It holds the bars and its parameters; its values are not computed,
 * since no caller reads its values.
 */
public class BiasIndicator extends IndicatorBase {
  /**
   * A setParam call changes the periods for all instances at once, and the array is stored, not
   * copied.
   */
  private static int[] params = { 6, 12, 24 };

  public BiasIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParam(int[] p) {
    if (p != null) {
      params = p;
    }
  }
}
