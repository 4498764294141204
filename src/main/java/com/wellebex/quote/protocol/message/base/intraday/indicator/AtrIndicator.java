package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * Stand-in: average true range (ATR), parameter N = 14.
 * It holds the bars and its parameters; it computes nothing,
 * since no caller reads its values.
 */
public class AtrIndicator extends IndicatorBase {
  private static int[] params = { 14 };

  public AtrIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParam(int[] p) {
    if (p != null) {
      params = p;
    }
  }
}
