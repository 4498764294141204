package com.wellebex.quote.intraday;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.answer.HistoricalTrendMessage;
import com.wellebex.quote.comm.protocol.util.TimeUtil;

public final class HistoricalTrendData
  extends TrendPacketBase
{
  protected HistoricalTrendData()
  {
    super(0, 0);
  }
  
  public final float getBottomDealAmount()
  {
    throw null;
  }
  
  @Override
  public final float getBottomDealAmountDuringPointedTimes()
  {
    throw null;
  }
  
  public final long getBuyCount()
  {
    throw null;
  }
  
  public final String getBuyCountStr()
  {
    throw null;
  }
  
  @Override
  public final float getCurrentAveragePrice()
  {
    try
    {
      throw null;
    }
    catch (Exception localException)
    {
      return 0.0F;
    }
  }
  
  @Override
  public final String getCurrentAveragePriceStr()
  {
    throw null;
  }
  
  @Override
  public final float getCurrentPrice()
  {
    throw null;
  }
  
  @Override
  public final String getCurrentPriceStr()
  {
    getOpenPrice();
    throw null;
  }
  
  @Override
  public final long getCurrentTotal()
  {
    if (index == 0) {
      throw null;
    }
    throw null;
  }
  
  @Override
  public final long getCurrentTotal2()
  {
    throw null;
  }
  
  @Override
  public final String getCurrentTotal2Str()
  {
    getOpenPrice();
    throw null;
  }
  
  @Override
  public final long getCurrentTotal3()
  {
    throw null;
  }
  
  @Override
  public final String getCurrentTotalStr()
  {
    getOpenPrice();
    throw null;
  }
  
  @Override
  public final int getDataSize()
  {
    throw null;
  }
  
  public final long getDate()
  {
    throw null;
  }
  
  public final float getDealAmount()
  {
    throw null;
  }
  
  public final String getDealAmountStr()
  {
    getOpenPrice();
    throw null;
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
    throw null;
  }
  
  @Override
  public final String getMaxPriceStr()
  {
    throw null;
  }
  
  @Override
  public final float getMinPrice()
  {
    throw null;
  }
  
  @Override
  public final String getMinPriceStr()
  {
    throw null;
  }
  
  public final float getPreClosedPrice()
  {
    throw null;
  }
  
  public final String getPreClosedPriceStr()
  {
    throw null;
  }
  
  public final long getSellCount()
  {
    throw null;
  }
  
  public final String getSellCountStr()
  {
    throw null;
  }
  
  public final float getTopDealAmount()
  {
    throw null;
  }
  
  @Override
  public final float getTopDealAmountDuringPointedTimes()
  {
    throw null;
  }
  
  public final void setDate(long paramLong)
  {
    throw null;
  }
  
  @Override
  public final void setReqCodeInfo(CodeInfo paramCodeInfo)
  {
    throw null;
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
      ((HistoricalTrendMessage)answerData).getHisTrend().getHisTrendhead();
      throw null;
    }
    catch (Exception localException)
    {
      setErrorInfo("普通股票历史分时报文解包失败！");
      localException.printStackTrace();
      return false;
    }
  }
}
