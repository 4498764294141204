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
    catch (Exception localException)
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
    int j = timeRanges.length / 2;
    int m = 0;
    int k = 0;
    while (k < j)
    {
      // m is the first index that belongs to pair k, i.e. the summed widths of all earlier pairs.
      int n = timeRanges[(k * 2)];
      int i = timeRanges[(k * 2 + 1)];
      // Both ends are inclusive. Example with pairs {100,220},{300,420}: index 120 gives 220 and
      // index 130 gives 300 + 10 = 310. The value 300 itself is never produced, because index 120
      // already matches the first pair.
      if ((m <= this.index) && (this.index <= m + (i - n))) {
        return TimeUtil.formatTime(n + (this.index - m));
      }
      m += i - n;
      k += 1;
    }
    // Negative indexes, and indexes past the last pair, also give "00:00".
    return "00:00";
  }
  
  @Override
  public final float getMaxPrice()
  {
    // Highest point price, or the deal high when that is higher.
    float mp = 0f;
    for (int i = 0; i < getDataSize(); i++) {
      float np = items.get(i).getNewPrice();
      if (i == 0 || np > mp) {
        mp = np;
      }
    }
    float midPrice = getMaxDealPrice() * priceUnit;
    return (midPrice > mp ? midPrice : mp) / priceUnit;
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
    float mp = 0f;
    for (int i = 0; i < getDataSize(); i++) {
      float np = items.get(i).getNewPrice();
      if (i == 0 || np < mp) {
        mp = np;
      }
    }
    float midPrice = getMinDealPrice() * priceUnit;
    return (midPrice < mp ? midPrice : mp) / priceUnit;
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
    float finalVolume = 0f;
    for (int i = 0; i < getDataSize(); i++) {
      float curVolume = minuteVolume(i);
      if (finalVolume < curVolume) {
        finalVolume = curVolume;
      }
    }
    return finalVolume / getPerHandAmount();
  }
  
  public final void setDate(long paramLong)
  {
    date = paramLong;
  }
  
  @Override
  public final void setReqCodeInfo(CodeInfo paramCodeInfo)
  {
    // As LeadIndexMinuteReply.setRequestInfo, and the code goes into the request head. A null
    // code changes nothing.
    if (paramCodeInfo == null) {
      return;
    }
    requestInfo = paramCodeInfo;
    setCodeType(paramCodeInfo.getCodeType());
    priceFormat = MarketInfoHelper.getPriceFormat(paramCodeInfo);
    applyRequestKey(paramCodeInfo);
    validateRequestInfo(paramCodeInfo);
  }
  
  @Override
  public final boolean setCodeInfo(CodeInfo paramCodeInfo)
  {
    // A null code returns false and leaves codeInfo, request type and price format as they were.
    if (paramCodeInfo != null)
    {
      codeInfo = paramCodeInfo;
      // Request type and price format are both derived from the new code, so they stay in step
      // with it.
      setRequestType(paramCodeInfo.getCodeType());
      priceFormat = MarketInfoHelper.getPriceFormat(paramCodeInfo);
      return true;
    }
    return false;
  }
  
  @Override
  public final boolean unpack(byte[] paramArrayOfByte)
  {
    try
    {
      answerData = new HistoricalTrendMessage(paramArrayOfByte);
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
        HisTrendItem ps = i == 0 ? null : items.get(i - 1);
        float current = item.getNewPrice();
        if (current == 0f) {
          current = ps == null ? getOpenPrice() * priceUnit : ps.getNewPrice();
          item.setNewPrice((int) current);
        }
        // A zero cumulative total keeps the previous minute's volume.
        if (item.getTotal() != 0 || ps == null) {
          curTotal = ps == null ? item.getTotal() : item.getTotal() - ps.getTotal();
        }
        allTotal += curTotal;
        turnover += current * curTotal / priceUnit;
        float allAvg = allTotal == 0 ? 0f : turnover / allTotal;
        averagePrices.add(allAvg == 0 ? current / priceUnit : allAvg);
      }
      return true;
    }
    catch (Exception localException)
    {
      setErrorInfo("普通股票历史分时报文解包失败！");
      localException.printStackTrace();
      return false;
    }
  }
}
