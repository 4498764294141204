/*
 * Shared state and getters for minute-trend replies. setCodeType flattens the trading sessions
 * into timeRanges, which getFocusTime then walks to turn the inherited point index into a clock
 * time. setCodeInfo sets the code and its price format. The price getters divide the realtime
 * integers by the inherited priceUnit and give 0 while realData is null, and subclasses supply the
 * point-based getters.
 */
package com.wellebex.quote.intraday;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.time.TradingTimeRange;
import com.wellebex.quote.net.market.util.TimeUtil;
import com.wellebex.quote.realtime.RealTimeData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Base of the minute-trend replies: the realtime data of the answer (open, best bid/ask, deal
 * high/low, hand size), the trading sessions of the code type as start/end pairs in timeRanges,
 * and the getters each trend reply answers from its points.
 */
public abstract class TrendPacketBase extends QuoteBaseMessage {
  /** Realtime data of the answer; null until parsed. */
  protected RealTimeData realData;
  /** The answer's code. */
  protected CodeInfo codeInfo;
  /**
   * Stays at two decimals until setCodeInfo replaces it with the code's own format.
   */
  protected DecimalFormat priceFormat = MarketInfoHelper.TWO_DECIMAL_FORMAT;
  /** Trading sessions in minutes since midnight: start0, end0, start1, end1 ... */
  protected int[] timeRanges;

  protected TrendPacketBase(int functionId, int type) {
    super(functionId, type);
  }

  /** Loads the trading sessions of the code type into timeRanges. */
  protected void setCodeType(int codeType) {
    List<TradingTimeRange> ranges = MarketInfoHelper.getTradingTimeRanges(codeType);
    // Each session takes two slots, with the start at the even position and the end at the odd
    // one. For example, sessions 570-690 and 780-900 give {570, 690, 780, 900}.
    timeRanges = new int[ranges.size() * 2];
    for (int i = 0; i < ranges.size(); i++) {
      timeRanges[i * 2] = ranges.get(i).getStart();
      timeRanges[i * 2 + 1] = ranges.get(i).getEnd();
    }
  }

  /** Sets the answer's code and its price format; false for null. */
  public boolean setCodeInfo(CodeInfo _codeInfo) {
    if (_codeInfo == null) {
      return false;
    }
    codeInfo = _codeInfo;
    // Replaces the default format only when the code is non-null, so a rejected null leaves the
    // earlier code and format in place.
    priceFormat = MarketInfoHelper.getPriceFormat(_codeInfo);
    return true;
  }

  /** Sets the requested code, on the message and in the request head. */
  public void setReqCodeInfo(CodeInfo _codeInfo) {
    setRequestInfo(_codeInfo);
    // Both steps are needed to keep the message's code and the request head's key the same.
    applyRequestKey(_codeInfo);
  }

  /** The time (HH:mm) of the current index, counted through the trading sessions. */
  public String getFocusTime() {
    // Until setCodeType has run, every index reads 00:00.
    if (timeRanges == null) {
      return "00:00";
    }
    int first = 0;
    // first counts the points in the earlier sessions, and a session covers first to
    // first+(end-start) inclusive. With {570, 690, 780, 900}, index 30 gives 600 (10:00), and
    // index 120 gives 690, the first session's end. Index 130 falls in the second session at
    // 780+10 = 790 (13:10).
    for (int k = 0; k < timeRanges.length / 2; k++) {
      int start = timeRanges[k * 2];
      int end = timeRanges[k * 2 + 1];
      if (first <= index && index <= first + (end - start)) {
        return TimeUtil.formatTime(start + (index - first));
      }
      first += end - start;
    }
    // Reached when the index is past the last session.
    return "00:00";
  }

  /** Open price of the day. */
  public float getOpenPrice() {
    return realData == null ? 0f : realData.getOpen() / priceUnit;
  }

  public float getBuyPrice1() {
    return realData == null ? 0f : realData.getBuyPrice1() / priceUnit;
  }

  public float getSellPrice1() {
    return realData == null ? 0f : realData.getSellPrice1() / priceUnit;
  }

  /** Highest deal price of the day. */
  public float getMaxDealPrice() {
    return realData == null ? 0f : realData.getMaxPrice() / priceUnit;
  }

  /** Lowest deal price of the day. */
  public float getMinDealPrice() {
    return realData == null ? 0f : realData.getMinPrice() / priceUnit;
  }

  /** Shares per hand from the realtime data; 100 when it gives none. */
  public int getPerHandAmount() {
    // A missing record, or a hand of 0 or less, gives the default of 100.
    return realData == null || realData.getHand() <= 0 ? 100 : realData.getHand();
  }

  /**
   * The getters below are implemented by each subclass from its own trend points.
   */
  public abstract float getTopDealAmountDuringPointedTimes();

  public abstract float getBottomDealAmountDuringPointedTimes();

  public abstract float getCurrentAveragePrice();

  public abstract String getCurrentAveragePriceStr();

  public abstract float getCurrentPrice();

  public abstract String getCurrentPriceStr();

  public abstract long getCurrentTotal();

  public abstract long getCurrentTotal2();

  public abstract String getCurrentTotal2Str();

  public abstract long getCurrentTotal3();

  public abstract String getCurrentTotalStr();

  public abstract float getMaxPrice();

  public abstract String getMaxPriceStr();

  public abstract float getMinPrice();

  public abstract String getMinPriceStr();
}
