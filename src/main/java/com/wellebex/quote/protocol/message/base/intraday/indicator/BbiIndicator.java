/*
 * Stores the bars through the base constructor and keeps four periods in a static array that all
 * instances share.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * bull and bear index (BBI), parameters (3, 6, 12, 24).
 * It holds the bars and its parameters; its values are not computed,
 * since no caller reads its values.
 */
public class BbiIndicator extends IndicatorBase {
  /**
   * Replaced only through setParamValue, which keeps the caller's array itself rather than a copy.
   */
  private static int[] params = { 3, 6, 12, 24 };

  public BbiIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParamValue(int[] p) {
    if (p != null) {
      params = p;
    }
  }
}
