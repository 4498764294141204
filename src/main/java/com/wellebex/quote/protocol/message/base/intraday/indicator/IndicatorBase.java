/*
 * Each subclass constructor calls this constructor, which stores the bars and runs compute;
 * setKlineData repeats both for each new list. valueAt is the shared bounds check that the
 * subclass getters read through.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * Base of the K-line technical indicators: holds the bars and recomputes on every setKlineData.
 * Subclasses keep their results in fields without initializers, since compute runs from this
 * constructor.
 */
public abstract class IndicatorBase {
  protected List<StockCompDayData> klineData;

  protected IndicatorBase(List<StockCompDayData> klineData) {
    setKlineData(klineData);
  }

  public void setKlineData(List<StockCompDayData> klineData) {
    this.klineData = klineData;
    // A null list is kept but not computed, so result arrays stay null and getters give 0; an
    // empty list computes arrays of length 0.
    if (klineData != null) {
      compute();
    }
  }

  /** Computes the values from klineData; indicators whose values nothing reads compute nothing. */
  protected void compute() {
  }

  /** The value at index, or 0 when there is none. */
  static float valueAt(float[] values, int index) {
    // Guards null arrays and out-of-range indexes alike, so getK(-1) and a getter on an instance
    // built with null bars both return 0.
    if (values == null || index < 0 || index >= values.length) {
      return 0.0f;
    }
    return values[index];
  }
}
