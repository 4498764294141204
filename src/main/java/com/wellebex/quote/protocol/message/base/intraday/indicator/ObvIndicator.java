/*
 * Has no parameters; the constructor passes the bars to the base class, whose compute hook is left
 * empty here.
 */
package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * on-balance volume (OBV).
 * It holds the bars; its values are not computed,
 * since no caller reads its values.
 */
public class ObvIndicator extends IndicatorBase {

  public ObvIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }
}
