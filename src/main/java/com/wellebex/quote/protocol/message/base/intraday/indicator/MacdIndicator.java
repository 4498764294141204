/*
 * Runs one pass over the closes when handed bars, keeping both EMAs and DEA as running doubles and
 * storing DIFF, DEA and MACD per bar as floats; the getters read them by index, with 0 outside.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * MACD, parameters (SHORT, LONG, M) = (12, 26, 9): DIFF = EMA(C, SHORT) - EMA(C, LONG),
 * DEA = EMA(DIFF, M), MACD = 2 * (DIFF - DEA). Each EMA has weight 2/(n+1) and is seeded with its
 * first value. Values are in raw price units; callers divide by the price unit.
 */
public class MacdIndicator extends IndicatorBase {
  private static int[] params = { 12, 26, 9 };
  private float[] diff;
  private float[] dea;
  private float[] macd;
  private float priceUnit = 1000f;

  public MacdIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }

  /** A null array is ignored. */
  public static void setParam(int[] p) {
    if (p != null) {
      params = p;
    }
  }

  /** The price unit of the bars (the divisor callers apply to the values). */
  public void setPriceUint(float priceUnit) {
    this.priceUnit = priceUnit;
  }

  @Override
  protected void compute() {
    int size = klineData.size();
    // Default weights: 2/13 ≈ 0.154, 2/27 ≈ 0.074 and 2/10 = 0.2.
    double ws = 2.0 / (params[0] + 1), wl = 2.0 / (params[1] + 1), wm = 2.0 / (params[2] + 1);
    diff = new float[size];
    dea = new float[size];
    macd = new float[size];
    double emaShort = 0, emaLong = 0, lastDea = 0;
    for (int i = 0; i < size; i++) {
      double close = klineData.get(i).getClosePrice();
      // Seeding both EMAs with the first close makes DIFF, DEA and MACD 0 on bar 0.
      if (i == 0) {
        emaShort = close;
        emaLong = close;
      } else {
        // Example: an EMA of 10000 and a close of 10130 give 10000 + 130 × 2/13 = 10020.
        emaShort = emaShort * (1 - ws) + close * ws;
        emaLong = emaLong * (1 - wl) + close * wl;
      }
      double lastDiff = emaShort - emaLong;
      // DEA is seeded with the first DIFF, which is 0, and then smoothed with weight wm.
      lastDea = i == 0 ? lastDiff : lastDea * (1 - wm) + lastDiff * wm;
      diff[i] = (float) lastDiff;
      dea[i] = (float) lastDea;
      macd[i] = (float) (2 * (lastDiff - lastDea));
    }
  }

  public float getDiff(int index) {
    return valueAt(diff, index);
  }

  public float getDea(int index) {
    return valueAt(dea, index);
  }

  public float getMacd(int index) {
    return valueAt(macd, index);
  }
}
