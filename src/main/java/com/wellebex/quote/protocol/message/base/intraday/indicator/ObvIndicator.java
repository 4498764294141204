package com.wellebex.quote.protocol.message.base.intraday.indicator;

import com.wellebex.quote.model.data.StockCompDayData;

import java.util.List;

/**
 * Stand-in: on-balance volume (OBV).
 * It holds the bars; it computes nothing,
 * since no caller reads its values.
 */
public class ObvIndicator extends IndicatorBase {

  public ObvIndicator(List<StockCompDayData> klineData) {
    super(klineData);
  }
}
