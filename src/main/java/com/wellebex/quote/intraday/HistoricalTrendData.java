package com.wellebex.quote.intraday;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.answer.HistoricalTrendMessage;
import com.wellebex.quote.model.answer.HistoricalTrendMessage.HisTrend;
import com.wellebex.quote.model.answer.HistoricalTrendMessage.HisTrendHead;
import com.wellebex.quote.model.answer.HistoricalTrendMessage.HisTrendItem;
import com.wellebex.quote.net.market.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The historical minute trend of one stock on one day: the points of the answer (zero prices
 * filled, average prices worked out as LeadIndexMinuteReply does), the day's realtime data and the
 * previous close. unpack reads the answer.
 */
public final class HistoricalTrendData
  extends TrendPacketBase
{
  /** Points of the trend. */
  private List<HisTrendItem> items = new ArrayList<HisTrendItem>();
  /** Average price at each point. */
  private List<Float> averagePrices = new ArrayList<Float>();
  /** The trading day, yyyymmdd. */
  private long date;
  /** Previous close, scaled by priceUnit. */
  private int preClose;

  protected HistoricalTrendData()
  {
    super(0, 0);
  }
  
  public final float getBottomDealAmount()
  {
    // Smallest minute volume, in hands, over the points up to the current index.
    float bottom = 0f;
    for (int i = 0; i <= index && i < getDataSize(); i++) {
      long volume = minuteVolume(i);
      if (i == 0 || volume < bottom) {
        bottom = volume;
      }
    }
    return bottom / getPerHandAmount();
  }
  
  @Override
  public final float getBottomDealAmountDuringPointedTimes()
  {
    // As LeadIndexMinuteReply: the smallest cumulative total over all points, in hands.
    float bottomVolume = 0f;
    for (int i = 0; i < getDataSize(); i++) {
      float curVolume = items.get(i).getTotal();
      if (i == 0 || bottomVolume > curVolume) {
        bottomVolume = curVolume;
      }
    }
    return bottomVolume / getPerHandAmount();
  }
  
  public final long getBuyCount()
  {
    return realData == null ? 0L : realData.getBuyCount1();
  }
  
  public final String getBuyCountStr()
  {
    return "" + getBuyCount();
  }
  
  @Override
  public final float getCurrentAveragePrice()
  {
    try
    {
      // Already divided by priceUnit; an index outside the points gives 0.
      return averagePrices.get(index);
    }
    catch (Exception e)
    {
      return 0.0F;
    }
  }
  
  @Override
  public final String getCurrentAveragePriceStr()
  {
    return priceFormat.format(getCurrentAveragePrice());
  }
  
  @Override
  public final float getCurrentPrice()
  {
    if (index < 0 || index >= getDataSize()) {
      return 0f;
    }
    return items.get(index).getNewPrice() / priceUnit;
  }
  
  @Override
  public final String getCurrentPriceStr()
  {
    if (TimeUtil.isNotTraded(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1())) {
      return "--";
    }
    return priceFormat.format(getCurrentPrice());
  }
  
  @Override
  public final long getCurrentTotal()
  {
    if (index < 0 || index >= getDataSize()) {
      return 0L;
    }
    return minuteVolume(index);
  }

  /** The volume traded in point i's minute; the first point's cumulative total is its own. */
  private long minuteVolume(int i)
  {
    return i == 0 ? items.get(0).getTotal() : items.get(i).getTotal() - items.get(i - 1).getTotal();
  }
  
  @Override
  public final long getCurrentTotal2()
  {
    return getCurrentTotal() / getPerHandAmount();
  }
  
  @Override
  public final String getCurrentTotal2Str()
  {
    if (TimeUtil.isNotTraded(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1())) {
      return "--";
    }
    return "" + getCurrentTotal2();
  }
  
  @Override
  public final long getCurrentTotal3()
  {
    if (index < 0 || index >= getDataSize()) {
      return 0L;
    }
    return items.get(index).getTotal();
  }
  
  @Override
  public final String getCurrentTotalStr()
  {
    if (TimeUtil.isNotTraded(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1())) {
      return "--";
    }
    return "" + getCurrentTotal();
  }
  
  @Override
  public final int getDataSize()
  {
    return items == null ? 0 : items.size();
  }
  
  public final long getDate()
  {
    return date;
  }
  
  public final float getDealAmount()
  {
    // The day's volume in hands.
    return realData == null ? 0f : (float) realData.getTotal() / getPerHandAmount();
  }
  
  public final String getDealAmountStr()
  {
    if (TimeUtil.isNotTraded(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1())) {
      return "--";
    }
    return "" + (long) getDealAmount();
  }
  
  // timeRanges holds start/end pairs; the current index is mapped onto the matching range.
  @Override
  public final String getFocusTime()
  {
    // With no ranges loaded the placeholder "00:00" is returned instead of failing.
    if (timeRanges == null) {
      return "00:00";
    }
    // Elements are read as (start, end) pairs. An odd trailing element is ignored, and an empty
    // array falls through to "00:00".
    int pairs = timeRanges.length / 2;
    int first = 0;
    int k = 0;
    while (k < pairs)
    {
      // first is the index where pair k begins, i.e. the summed widths of all earlier pairs.
      int start = timeRanges[(k * 2)];
      int end = timeRanges[(k * 2 + 1)];
      // Both ends are inclusive. Example with pairs {100,220},{300,420}: index 120 gives 220 and
      // index 130 gives 300 + 10 = 310. The value 300 itself is never produced, because index 120
      // already matches the first pair.
      if ((first <= this.index) && (this.index <= first + (end - start))) {
        return TimeUtil.formatTime(start + (this.index - first));
      }
      first += end - start;
      k += 1;
    }
    // Negative indexes, and indexes past the last pair, also give "00:00".
    return "00:00";
  }
  
  @Override
  public final float getMaxPrice()
  {
    // Highest point price, or the deal high when that is higher.
    float topPrice = 0f;
    for (int i = 0; i < getDataSize(); i++) {
      float price = items.get(i).getNewPrice();
      if (i == 0 || price > topPrice) {
        topPrice = price;
      }
    }
    float dealHigh = getMaxDealPrice() * priceUnit;
    return (dealHigh > topPrice ? dealHigh : topPrice) / priceUnit;
  }
  
  @Override
  public final String getMaxPriceStr()
  {
    return priceFormat.format(getMaxPrice());
  }
  
  @Override
  public final float getMinPrice()
  {
    // Lowest point price, or the deal low when that is lower.
    float bottomPrice = 0f;
    for (int i = 0; i < getDataSize(); i++) {
      float price = items.get(i).getNewPrice();
      if (i == 0 || price < bottomPrice) {
        bottomPrice = price;
      }
    }
    float dealLow = getMinDealPrice() * priceUnit;
    return (dealLow < bottomPrice ? dealLow : bottomPrice) / priceUnit;
  }
  
  @Override
  public final String getMinPriceStr()
  {
    return priceFormat.format(getMinPrice());
  }
  
  public final float getPreClosedPrice()
  {
    return preClose / priceUnit;
  }
  
  public final String getPreClosedPriceStr()
  {
    return priceFormat.format(getPreClosedPrice());
  }
  
  public final long getSellCount()
  {
    return realData == null ? 0L : realData.getSellCount1();
  }
  
  public final String getSellCountStr()
  {
    return "" + getSellCount();
  }
  
  public final float getTopDealAmount()
  {
    // Largest minute volume, in hands, over the points up to the current index.
    float top = 0f;
    for (int i = 0; i <= index && i < getDataSize(); i++) {
      long volume = minuteVolume(i);
      if (volume > top) {
        top = volume;
      }
    }
    return top / getPerHandAmount();
  }
  
  @Override
  public final float getTopDealAmountDuringPointedTimes()
  {
    // As LeadIndexMinuteReply: the largest minute volume over all points, in hands.
    float topVolume = 0f;
    for (int i = 0; i < getDataSize(); i++) {
      float curVolume = minuteVolume(i);
      if (topVolume < curVolume) {
        topVolume = curVolume;
      }
    }
    return topVolume / getPerHandAmount();
  }
  
  public final void setDate(long date)
  {
    this.date = date;
  }
  
  @Override
  public final void setReqCodeInfo(CodeInfo _codeInfo)
  {
    // As LeadIndexMinuteReply.setRequestInfo, and the code goes into the request head. A null
    // code changes nothing.
    if (_codeInfo == null) {
      return;
    }
    requestInfo = _codeInfo;
    setCodeType(_codeInfo.getCodeType());
    priceFormat = MarketInfoHelper.getPriceFormat(_codeInfo);
    applyRequestKey(_codeInfo);
    validateRequestInfo(_codeInfo);
  }
  
  @Override
  public final boolean setCodeInfo(CodeInfo _codeInfo)
  {
    // A null code returns false and leaves codeInfo, request type and price format as they were.
    if (_codeInfo != null)
    {
      codeInfo = _codeInfo;
      // Request type and price format are both derived from the new code, so they stay in step
      // with it.
      setRequestType(_codeInfo.getCodeType());
      priceFormat = MarketInfoHelper.getPriceFormat(_codeInfo);
      return true;
    }
    return false;
  }
  
  @Override
  public final boolean unpack(byte[] _byte)
  {
    try
    {
      answerData = new HistoricalTrendMessage(_byte);
      HisTrend hisTrend = ((HistoricalTrendMessage)answerData).getHisTrend();
      HisTrendHead head = hisTrend.getHisTrendhead();
      applyAnswerKey();
      date = head.getDate();
      preClose = head.getPreClose();
      realData = hisTrend.getRealData();
      items = hisTrend.getItems();
      // As LeadIndexMinuteReply.parseAnswer: zero prices filled from the open (first point) or the
      // point before, and the running average of price times minute volume.
      averagePrices = new ArrayList<Float>();
      float turnover = 0f;
      long allTotal = 0;
      long curTotal = 0;
      for (int i = 0; i < items.size(); i++) {
        HisTrendItem item = items.get(i);
        HisTrendItem previous = i == 0 ? null : items.get(i - 1);
        float current = item.getNewPrice();
        if (current == 0f) {
          current = previous == null ? getOpenPrice() * priceUnit : previous.getNewPrice();
          item.setNewPrice((int) current);
        }
        // A zero cumulative total keeps the previous minute's volume.
        if (item.getTotal() != 0 || previous == null) {
          curTotal = previous == null ? item.getTotal() : item.getTotal() - previous.getTotal();
        }
        allTotal += curTotal;
        turnover += current * curTotal / priceUnit;
        float allAvg = allTotal == 0 ? 0f : turnover / allTotal;
        averagePrices.add(allAvg == 0 ? current / priceUnit : allAvg);
      }
      return true;
    }
    catch (Exception e)
    {
      setErrorInfo("普通股票历史分时报文解包失败！");
      e.printStackTrace();
      return false;
    }
  }
}
