/*
 * Holds the settings for technical-indicator requests and exposes getters for one point's prices,
 * volumes and indicator series. Period settings are static and so shared by every instance. The
 * moving-average, ATR and EXPMA periods live in fields here, and each other indicator's setter
 * hands its array to that indicator class. setReqPeriod turns a request period code into the
 * static reqPeriodType. Several index-based getters return zero when index is negative.
 */
package com.wellebex.quote.intraday;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.data.StockCompDayData;
import com.wellebex.quote.protocol.message.base.intraday.indicator.AsiIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.AtrIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.BbiIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.BiasIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.BollIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.CciIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.DmaIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.DmiIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.KdjIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.MacdIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.ObvIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.PsyIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.RsiIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.SarIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.TrixIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.VolhsIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.VrIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.WrIndicator;

import java.util.List;

public final class TechIndicatorRequest
  extends QuoteBaseMessage
{
  /**
   * Static and starting at 1, so the last setReqPeriod call on any instance sets it for all of
   * them.
   */
  private static int reqPeriodType = 1;
  /**
   * Default moving-average periods. setParam_MA replaces the whole array, and nothing here checks
   * its length or values.
   */
  private static int[] maPeriods = { 5, 10, 30 };
  /**
   * One ATR period by default, replaced whole by setParam_ATR.
   */
  private static int[] atrPeriods = { 26 };
  /**
   * Default EXPMA periods, replaced whole by setParam_EXPMA.
   */
  private static int[] expmaPeriods = {
    5,
    10,
    30
  };
  
  protected TechIndicatorRequest()
  {
    // Passes null to QuoteBaseMessage's constructor. The constructor is protected and the class is
    // final, so only code in this package can create one.
    super(null);
  }
  
  public final AtrIndicator getATRData()
  {
    throw null;
  }
  
  public final long getAptMoney()
  {
    // Like getAptTotal, getDate, getMaxPrice, getMinPrice, getOpenPrice and the other guarded
    // getters, a negative index returns zero without reading any data.
    if (this.index >= 0) {
      throw null;
    }
    return 0L;
  }
  
  public final long getAptTotal()
  {
    if (this.index >= 0) {
      throw null;
    }
    return 0L;
  }
  
  public final AsiIndicator getAsiData()
  {
    throw null;
  }
  
  public final BbiIndicator getBbiData()
  {
    throw null;
  }
  
  public final BiasIndicator getBiasData()
  {
    throw null;
  }
  
  public final BollIndicator getBollData()
  {
    throw null;
  }
  
  public final float getBottomDealAmountDuringPointedDays()
  {
    throw null;
  }
  
  public final double getBottomPriceDuringPointedDays()
  {
    throw null;
  }
  
  public final int getButtonPriceIndex()
  {
    throw null;
  }
  
  public final CciIndicator getCciData()
  {
    throw null;
  }
  
  public final float getClosePrice()
  {
    throw null;
  }
  
  public final String getClosePriceStr()
  {
    throw null;
  }
  
  @Deprecated
  public final CodeInfo getCodeInfo()
  {
    throw null;
  }
  
  @Deprecated
  public final float getDData()
  {
    throw null;
  }
  
  @Override
  public final int getDataSize()
  {
    throw null;
  }
  
  public final long getDate()
  {
    if (this.index >= 0) {
      throw null;
    }
    return 0L;
  }
  
  @Deprecated
  public final float getDea()
  {
    throw null;
  }
  
  public final DmaIndicator getDmaData()
  {
    throw null;
  }
  
  public final DmiIndicator getDmiData()
  {
    throw null;
  }
  
  @Deprecated
  public final float getDIFF()
  {
    throw null;
  }
  
  @Deprecated
  public final float getJData()
  {
    throw null;
  }
  
  @Deprecated
  public final float getKData()
  {
    throw null;
  }
  
  public final KdjIndicator getKdjData()
  {
    throw null;
  }
  
  @Deprecated
  public final float getMA10()
  {
    throw null;
  }
  
  @Deprecated
  public final String getMA10Str()
  {
    throw null;
  }
  
  @Deprecated
  public final float getMA20()
  {
    throw null;
  }
  
  @Deprecated
  public final String getMA20Str()
  {
    throw null;
  }
  
  @Deprecated
  public final float getMA30()
  {
    throw null;
  }
  
  @Deprecated
  public final String getMA30Str()
  {
    throw null;
  }
  
  @Deprecated
  public final float getMA5()
  {
    throw null;
  }
  
  @Deprecated
  public final String getMA5Str()
  {
    throw null;
  }
  
  @Deprecated
  public final float getMA60()
  {
    throw null;
  }
  
  @Deprecated
  public final String getMA60Str()
  {
    throw null;
  }
  
  @Deprecated
  public final float getMACD()
  {
    throw null;
  }
  
  public final float getMAVOL10()
  {
    throw null;
  }
  
  public final String getMAVOL10Str()
  {
    throw null;
  }
  
  public final float getMAVOL5()
  {
    throw null;
  }
  
  public final String getMAVOL5Str()
  {
    throw null;
  }
  
  public final MacdIndicator getMacdData()
  {
    throw null;
  }
  
  public final float getMaxPrice()
  {
    if (this.index >= 0) {
      throw null;
    }
    return 0.0F;
  }
  
  public final String getMaxPriceStr()
  {
    throw null;
  }
  
  public final float getMinPrice()
  {
    if (this.index >= 0) {
      throw null;
    }
    return 0.0F;
  }
  
  public final String getMinPriceStr()
  {
    throw null;
  }
  
  public final int getNationalDebtsRatio()
  {
    if (this.index >= 0) {
      throw null;
    }
    return 0;
  }
  
  public final String getNationalDebtsRatioStr()
  {
    new StringBuilder();
    throw null;
  }
  
  public final ObvIndicator getObvData()
  {
    throw null;
  }
  
  public final float getOpenPrice()
  {
    if (this.index >= 0) {
      throw null;
    }
    return 0.0F;
  }
  
  public final String getOpenPriceStr()
  {
    throw null;
  }
  
  public final float getPreClosePrice()
  {
    throw null;
  }
  
  public final String getPreClosePriceStr()
  {
    throw null;
  }
  
  @Deprecated
  public final float getPSY()
  {
    throw null;
  }
  
  @Deprecated
  public final float getPSYMA()
  {
    throw null;
  }
  
  public final PsyIndicator getPsyData()
  {
    throw null;
  }
  
  @Deprecated
  public final float getRSI12()
  {
    throw null;
  }
  
  @Deprecated
  public final float getRSI24()
  {
    throw null;
  }
  
  @Deprecated
  public final float getRSI6()
  {
    throw null;
  }
  
  public final RsiIndicator getRsiData()
  {
    throw null;
  }
  
  public final SarIndicator getSarData()
  {
    throw null;
  }
  
  public final float getTopDealAmountDuringPointedDays()
  {
    throw null;
  }
  
  public final double getTopPriceDuringPointedDays()
  {
    throw null;
  }
  
  public final int getTopPriceIndex()
  {
    throw null;
  }
  
  public final long getTotalDealAmount()
  {
    if (this.index >= 0) {
      throw null;
    }
    return 0L;
  }
  
  public final long getTotalDealAmountOfMoney()
  {
    if (this.index >= 0) {
      throw null;
    }
    return 0L;
  }
  
  public final String getTotalDealAmountOfMoneyStr()
  {
    new StringBuilder();
    throw null;
  }
  
  public final String getTotalDealAmountStr()
  {
    new StringBuilder();
    throw null;
  }
  
  public final TrixIndicator getTrixData()
  {
    throw null;
  }
  
  public final float getUpDown()
  {
    if (this.index >= 0) {
      throw null;
    }
    return 0.0F;
  }
  
  public final double getUpDownPercent()
  {
    if (this.index >= 0) {
      throw null;
    }
    return 0.0D;
  }
  
  /**
   * Unlike the numeric getters, this checks for index 0 rather than a negative index. Index 0
   * gives "--" and a negative index does not.
   */
  public final String getUpDownPercentStr()
  {
    if (this.index != 0) {
      throw null;
    }
    return "--";
  }
  
  /**
   * Uses the same index-0 check as getUpDownPercentStr: index 0 gives "--", while a negative index
   * takes the other branch.
   */
  public final String getUpDownStr()
  {
    if (this.index != 0) {
      throw null;
    }
    return "--";
  }
  
  public final VolhsIndicator getVolhsData()
  {
    throw null;
  }
  
  public final VrIndicator getVrData()
  {
    throw null;
  }
  
  public final WrIndicator getWrData()
  {
    throw null;
  }
  
  public final List<StockCompDayData> getmStockCompDayDataExList()
  {
    throw null;
  }
  
  @Deprecated
  public final void setAnsCodeInfo(CodeInfo paramCodeInfo)
  {
    throw null;
  }
  
  public final void setBigTag(boolean paramBoolean)
  {
    throw null;
  }
  
  /**
   * Null keeps the current periods. Otherwise the caller's array is stored as is, so later changes
   * the caller makes to that array also change the ATR periods used.
   */
  public static void setParam_ATR(int[] paramArrayOfInt)
  {
    if (paramArrayOfInt == null) {
      return;
    }
    atrPeriods = paramArrayOfInt;
  }
  
  /**
   * Forwards to BbiIndicator.setParamValue with no null check here, so handling of null is left to
   * that class.
   */
  public static void setParam_BBI(int[] paramArrayOfInt)
  {
    BbiIndicator.setParamValue(paramArrayOfInt);
  }
  
  /**
   * Like the other forwarding setters, this calls a static method on the indicator class, so the
   * setting belongs to the class, not to this instance.
   */
  public static void setParam_BIAS(int[] paramArrayOfInt)
  {
    BiasIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_BOLL(int[] paramArrayOfInt)
  {
    BollIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_CCI(int[] paramArrayOfInt)
  {
    CciIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_DMA(int[] paramArrayOfInt)
  {
    DmaIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_DMI(int[] paramArrayOfInt)
  {
    DmiIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_EXPMA(int[] paramArrayOfInt)
  {
    if (paramArrayOfInt == null) {
      return;
    }
    // Stores the caller's array by reference, as setParam_ATR does; null is ignored.
    expmaPeriods = paramArrayOfInt;
  }
  
  public static void setParam_KDJ(int[] paramArrayOfInt)
  {
    KdjIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_MA(int[] paramArrayOfInt)
  {
    if (paramArrayOfInt == null) {
      return;
    }
    // Stores the caller's array by reference, as setParam_ATR does; null is ignored.
    maPeriods = paramArrayOfInt;
  }
  
  public static void setParam_MACD(int[] paramArrayOfInt)
  {
    MacdIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_PSY(int[] paramArrayOfInt)
  {
    PsyIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_RSI(int[] paramArrayOfInt)
  {
    RsiIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_SAR(int[] paramArrayOfInt)
  {
    SarIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_TRIX(int[] paramArrayOfInt)
  {
    // Like BBI, TRIX goes through setParamValue rather than setParam.
    TrixIndicator.setParamValue(paramArrayOfInt);
  }
  
  public static void setParam_VOLHS(int[] paramArrayOfInt)
  {
    VolhsIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_VR(int[] paramArrayOfInt)
  {
    VrIndicator.setParam(paramArrayOfInt);
  }
  
  public static void setParam_WR(int[] paramArrayOfInt)
  {
    WrIndicator.setParam(paramArrayOfInt);
  }
  
  public final void setReqBeginPosition(int paramInt)
  {
    throw null;
  }
  
  public final void setReqCodeInfo(CodeInfo paramCodeInfo)
  {
    throw null;
  }
  
  public final void setReqDay(short paramShort)
  {
    throw null;
  }
  
  /**
   * Maps the period code to reqPeriodType: 112 and 49 give 2, 113 and 193 give 3, 114 gives 4, and
   * the other listed codes give 1. A code that is not listed leaves reqPeriodType as it was.
   * Because the field is static, the value holds for every instance.
   */
  public final void setReqPeriod(short paramShort)
  {
    switch (paramShort)
    {
    case 48: 
      reqPeriodType = 1;
      throw null;
    case 16: 
      reqPeriodType = 1;
      throw null;
    case 80: 
      reqPeriodType = 1;
      throw null;
    case 96: 
      reqPeriodType = 1;
      throw null;
    case 112: 
      reqPeriodType = 2;
      throw null;
    case 113: 
      reqPeriodType = 3;
      throw null;
    case 114: 
      reqPeriodType = 4;
      throw null;
    case 128: 
      reqPeriodType = 1;
      throw null;
    case 144: 
      reqPeriodType = 1;
      throw null;
    case 208: 
      reqPeriodType = 1;
      throw null;
    case 224: 
      reqPeriodType = 1;
      throw null;
    case 64: 
      reqPeriodType = 1;
      throw null;
    case 49: 
      reqPeriodType = 2;
      throw null;
    case 192: 
      reqPeriodType = 1;
      throw null;
    case 193: 
      reqPeriodType = 3;
      throw null;
    }
  }
  
  @Override
  public final boolean unpack(byte[] paramArrayOfByte)
  {
    throw null;
  }
}
