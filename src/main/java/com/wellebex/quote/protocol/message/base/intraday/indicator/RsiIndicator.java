/*
 * Keeps one row of RSI values per period, each filled by a pass over the close-to-close changes;
 * getRsi finds the row by its period value.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * RSI for each period N of its parameters (6, 12, 24): RSI = SMA(MAX(C - LC, 0), N, 1) /
 * SMA(ABS(C - LC), N, 1) * 100, where LC is the previous close and each SMA is seeded with the
 * first change (bar 1). Bar 0 has no change and gives 0, as does a zero divisor.
 */
public class RsiIndicator extends IndicatorBase {
  private static int[] params = { 6, 12, 24 };
  private int[] periods;
  private float[][] rsi;

  public RsiIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParam(int[] p) {
    if (p != null) {
      params = p;
    }
  }

  @Override
  protected void compute() {
    int size = klineData.size();
    // Kept per instance, so getRsi searches the periods these rows were computed with even after
    // setParam swaps the shared array.
    periods = params;
    rsi = new float[periods.length][size];
    for (int r = 0; r < periods.length; r++) {
      int n = periods[r];
      double up = 0, all = 0;
      for (int i = 1; i < size; i++) {
        int change = klineData.get(i).getClosePrice() - klineData.get(i - 1).getClosePrice();
        if (i == 1) {
          up = Math.max(change, 0);
          all = Math.abs(change);
        } else {
          // With N 6, up at 10 and a change of +4: (5 × 10 + 4) / 6 = 9.
          up = ((n - 1) * up + Math.max(change, 0)) / n;
          all = ((n - 1) * all + Math.abs(change)) / n;
        }
        rsi[r][i] = all == 0 ? 0 : (float) (up * 100 / all);
      }
    }
  }

  /** The RSI of the given period at index, or 0 when the period is not among the parameters. */
  public float getRsi(int period, int index) {
    // Null when the constructor got no bars, since compute never ran.
    if (periods == null) {
      return 0.0f;
    }
    // With duplicate periods, the first matching row wins.
    for (int r = 0; r < periods.length; r++) {
      if (periods[r] == period) {
        return valueAt(rsi[r], index);
      }
    }
    return 0.0f;
  }
}
