/*
 * Stores the bars via the base constructor; the three periods are static and shared, while the
 * price unit is set per instance.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * DMA, the difference of two moving averages, parameters (10, 50, 10).
 * It holds the bars and its parameters; its values are not computed,
 * since no caller reads its values.
 */
public class DmaIndicator extends IndicatorBase {
  /**
   * Replaced whole by setParam; the array is kept, not copied.
   */
  private static int[] params = { 10, 50, 10 };
  /**
   * Defaults to 1000, the scale of the realtime prices; setPriceUint accepts any value without a
   * check.
   */
  private float priceUnit = 1000f;

  public DmaIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParam(int[] p) {
    if (p != null) {
      params = p;
    }
  }

  /** The price unit of the bars. */
  public void setPriceUint(float priceUnit) {
    this.priceUnit = priceUnit;
  }
}
