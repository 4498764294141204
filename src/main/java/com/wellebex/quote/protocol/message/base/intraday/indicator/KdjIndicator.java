/*
 * Computes K, D and J for every bar in one pass whenever the base class hands it bars; the getters
 * then read the arrays by bar index, giving 0 outside them.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * KDJ stochastic indicator, parameters (N, M1, M2) = (9, 3, 3): RSV = (C - LLV(L, N)) /
 * (HHV(H, N) - LLV(L, N)) * 100 over the bars available (fewer than N at the start),
 * K = SMA(RSV, M1, 1), D = SMA(K, M2, 1), both seeded with 50, J = 3K - 2D. A zero range gives
 * RSV 0, as formula engines divide.
 */
public class KdjIndicator extends IndicatorBase {
  private static int[] params = { 9, 3, 3 };
  private float[] k;
  private float[] d;
  private float[] j;

  public KdjIndicator(List<StockCompDayData> klineData) {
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
    // Needs at least three entries, and M1 and M2 must be positive, since they divide below.
    int n = params[0], m1 = params[1], m2 = params[2];
    k = new float[size];
    d = new float[size];
    j = new float[size];
    double lastK = 50, lastD = 50;
    for (int i = 0; i < size; i++) {
      int high = Integer.MIN_VALUE, low = Integer.MAX_VALUE;
      // The window holds the last N bars, clipped at bar 0: with N 9, bar 3 scans bars 0 to 3.
      for (int p = Math.max(0, i - n + 1); p <= i; p++) {
        high = Math.max(high, klineData.get(p).getMaxPrice());
        low = Math.min(low, klineData.get(p).getMinPrice());
      }
      // Close 105 with low 100 and high 110 gives RSV 50.
      double rsv = high == low ? 0
          : (klineData.get(i).getClosePrice() - low) * 100.0 / (high - low);
      // With M1 3, a K of 50 and RSV 80: (2 × 50 + 80) / 3 = 60.
      lastK = ((m1 - 1) * lastK + rsv) / m1;
      // With M2 3, that K gives D = (2 × 50 + 60) / 3 = 53.33, and J = 3 × 60 − 2 × 53.33 = 73.33.
      lastD = ((m2 - 1) * lastD + lastK) / m2;
      k[i] = (float) lastK;
      d[i] = (float) lastD;
      j[i] = (float) (3 * lastK - 2 * lastD);
    }
  }

  public float getK(int index) {
    return valueAt(k, index);
  }

  public float getD(int index) {
    return valueAt(d, index);
  }

  public float getJ(int index) {
    return valueAt(j, index);
  }
}
