/*
 * Counts up-closes in a sliding window for each bar from N on, then averages the last M PSY
 * values; the getters read both arrays by index, giving 0 outside them.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * Psychological line, parameters (N, M) = (12, 6): PSY = COUNT(C > LC, N) / N * 100 over the N
 * changes ending at the bar (so from bar N on; earlier bars give 0), PSYMA = MA(PSY, M) once M
 * values of PSY exist (0 before).
 */
public class PsyIndicator extends IndicatorBase {
  private static int[] params = { 12, 6 };
  private float[] psy;
  private float[] psyMa;

  public PsyIndicator(List<StockCompDayData> klineData) {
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
    int n = params[0], m = params[1];
    psy = new float[size];
    psyMa = new float[size];
    // Starting at N keeps p − 1 at 0 or more in the first window: with N 12, bar 12 compares bars
    // 1 to 12 with their predecessors.
    for (int i = n; i < size; i++) {
      int ups = 0;
      for (int p = i - n + 1; p <= i; p++) {
        if (klineData.get(p).getClosePrice() > klineData.get(p - 1).getClosePrice()) {
          ups++;
        }
      }
      // 7 ups in 12 changes give 58.33.
      psy[i] = ups * 100f / n;
      // First true at i = N + M − 1, bar 17 by default, so the mean covers only filled PSY values.
      if (i - m + 1 >= n) {
        float sum = 0;
        for (int p = i - m + 1; p <= i; p++) {
          sum += psy[p];
        }
        psyMa[i] = sum / m;
      }
    }
  }

  public float getPsy(int index) {
    return valueAt(psy, index);
  }

  public float getPsyMa(int index) {
    return valueAt(psyMa, index);
  }
}
