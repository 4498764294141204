/*
 * Has no parameters; the inherited constructor stores the bars and calls the base compute hook,
 * which this class leaves empty.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * accumulation swing index (ASI).
 * It holds the bars; its values are not computed,
 * since no caller reads its values.
 */
public class AsiIndicator extends IndicatorBase {

  public AsiIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }
}
