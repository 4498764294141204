/*
 * Passes the bars to the base constructor; N and M are held in one static array used by every
 * instance.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * directional movement index (DMI), parameters (N, M) = (14, 6).
 * It holds the bars and its parameters; its values are not computed,
 * since no caller reads its values.
 */
public class DmiIndicator extends IndicatorBase {
  /**
   * setParam keeps the caller's array itself, so a later change to it reaches all instances.
   */
  private static int[] params = { 14, 6 };

  public DmiIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParam(int[] p) {
    if (p != null) {
      params = p;
    }
  }
}
