/*
 * Gives the bars to the base constructor and keeps its single period in a static array common to
 * all instances.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * commodity channel index (CCI), parameter N = 14.
 * It holds the bars and its parameters; its values are not computed,
 * since no caller reads its values.
 */
public class CciIndicator extends IndicatorBase {
  /**
   * Swapped by reference in setParam, so later edits to the caller's array show here.
   */
  private static int[] params = { 14 };

  public CciIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParam(int[] p) {
    if (p != null) {
      params = p;
    }
  }
}
