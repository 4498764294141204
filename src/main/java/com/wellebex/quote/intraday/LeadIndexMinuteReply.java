/*
 * Decodes and queries the intraday trend reply for the lead index. parseAnswer turns the bytes
 * into LeadTrendData and takes its real-time data and per-minute items. It fills zero prices
 * forward and builds one running average price per item. The current-position getters then read
 * items and averagePrices at the inherited index cursor, which setIndex sets. Item prices are
 * integers scaled by priceUnit and totals are cumulative, so the getters divide by priceUnit and
 * subtract adjacent totals to get per-minute volume. The volume and NLead range getters return 0
 * when there are no items.
 */
package com.wellebex.quote.intraday;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.trend.LeadTrendData;
import com.wellebex.quote.model.trend.LeadTrendItem;
import com.wellebex.quote.net.protocol.config.ProtocolConfig;
import com.wellebex.quote.net.market.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 本类封装了领先指数分时功能的应答报文的各属性信息。
 * </pre>
 */
public final class LeadIndexMinuteReply extends TrendPacketBase {

  /** * 分时明细数据。 */
  private List<LeadTrendItem> items = new ArrayList<LeadTrendItem>();
  /** * 各分时点的均价。 */
  protected List<Float> averagePrices = new ArrayList<Float>();

  /**
   * <pre>
   * 构造领先指数分时功能应答报文，缺省是对应标准协议。
   * </pre>
   */
  public LeadIndexMinuteReply() {
    // The function id and the reply template type both default to 1794; under protocol type 64
    // both become 5890.
    super(1794, 1794);
    if (ProtocolConfig.getInstance().getProtocolType() == 64) {
      setFunctionId(5890);
      setRequestType(5890);
    }
  }

  /**
   * <pre>
   * 设置请求信息，完善协议中此部分信息。
   * </pre>
   */
  @Override
  public final boolean setRequestInfo(CodeInfo _codeInfo) {
    if (_codeInfo == null) {
      return false;
    }
    requestInfo = _codeInfo;
    setCodeType(_codeInfo.getCodeType());// 按品种类型设置相关信息
    // The display format follows the decimal places MarketInfoHelper resolves for this code, and
    // the string getters use it after this call.
    priceFormat = MarketInfoHelper.getPriceFormat(_codeInfo);
    validateRequestInfo(_codeInfo);
    return true;
  }

  /**
   * <pre>
   * 将应答数据自节数组转化为公共基类应答对象。
   * </pre>
   */
  @Override
  public final boolean parseAnswer(byte[] _byte) {
    try {
      answerData = new LeadTrendData(_byte);
      applyAnswerKey();
      realData = ((LeadTrendData) answerData).getRealData();
      items = ((LeadTrendData) answerData).getDatas();
      // The list is rebuilt on every parse, so averages from an earlier reply never mix in, and it
      // ends with exactly one entry per item.
      averagePrices = new ArrayList<Float>();
      // turnover is the running sum of display price times volume and allTotal is the
      // running volume.
      float turnover = 0f;
      long allTotal = 0;
      long curTotal = 0;
      float current = 0f;
      for (int i = 0; i < getDataSize(); i++) {
        LeadTrendItem item = items.get(i);
        LeadTrendItem previous = null;
        if (i == 0) {
          previous = null;
        } else {
          previous = items.get(i - 1);
        }
        // Totals are cumulative, so a minute's own volume is the difference from the previous
        // item; the first item uses its total as it is.
        long minuteTotal = previous == null ? item.getTotal() : item.getTotal() - previous.getTotal();
        long total = item.getTotal();
        current = item.getNewPrice();
        // A zero price is filled from the previous item, which was already filled in the step
        // before, so a run of zeros carries the last real price forward. The first item falls back
        // to the open price times priceUnit. The filled value is written back into items.
        if (current == 0f) {
          if (i == 0) {
            current = getOpenPrice() * priceUnit;
          } else {
            current = items.get(i - 1).getNewPrice();
          }
          LeadTrendItem filledItem = items.get(i);
          filledItem.setNewPrice((int) current);
          items.set(i, filledItem);
        }
        // 累计成交量为0时沿用上一个分时的成交量
        if (total != 0 || previous == null) {
          curTotal = minuteTotal;
        }
        // Example with priceUnit 1000 and items (price, total) of (10500, 100), (10600, 250), (0,
        // 0): the minute volumes are 100, 150 and, for the empty third minute, the reused 150.
        // turnover grows 1050, 2640, 4230 and allTotal 100, 250, 400, so the averages are 10.5,
        // 10.56 and 10.575.
        allTotal += curTotal;
        turnover += current * curTotal / priceUnit;
        // With no volume yet the average is just the current price, which also avoids dividing by
        // zero.
        if (allTotal == 0) {
          averagePrices.add(current / priceUnit);
        } else {
          float allAvg = turnover / allTotal;
          // A zero average from zero turnover also falls back to the current price.
          if (allAvg == 0) {
            allAvg = current / priceUnit;
          }
          averagePrices.add(allAvg);
        }
      }
    } catch (Exception e) {
      setErrorInfo("领先指数分时报文解包失败！");
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * <pre>
   * 根据每分钟的明细数据，取分时成交量中最大的（以手为单位）。
   * </pre>
   */
  @Override
  public final float getTopDealAmountDuringPointedTimes() {
    float result = 0f;
    int lastIndex = getDataSize() - 1;
    if (items != null && items.size() > 0) {
      // lastIndex is clamped into the list's range before the scan.
      if (lastIndex < 0 || lastIndex >= items.size()) {
        lastIndex = items.size() - 1;
      }
      LeadTrendItem item = null;
      LeadTrendItem previous = null;
      float topVolume = 0f;
      float curVolume = 0f;
      for (int i = 0; i <= lastIndex; i++) {
        // 获取当前成交量和前一个的成交量
        if (i == 0) {
          previous = null;
        } else {
          previous = items.get(i - 1);
        }
        item = items.get(i);
        // Per-minute volume is again the difference of cumulative totals, so the maximum is taken
        // over single minutes and then converted to lots by getPerHandAmount.
        curVolume = item instanceof LeadTrendItem ? (previous == null ? item.getTotal() : item
            .getTotal()
            - previous.getTotal()) : 0f;
        if (topVolume < curVolume) {
          topVolume = curVolume;
        }
      }
      result = topVolume / getPerHandAmount();
    }
    return result;
  }

  /**
   * <pre>
   * 根据每分钟的明细数据，取累计成交量中最小的（以手为单位）。
   * </pre>
   */
  @Override
  public final float getBottomDealAmountDuringPointedTimes() {
    float result = 0f;
    int lastIndex = getDataSize() - 1;
    if (items != null && items.size() > 0) {
      if (lastIndex < 0 || lastIndex >= items.size()) {
        lastIndex = items.size() - 1;
      }
      LeadTrendItem item = null;
      float bottomVolume = 0f;
      float curVolume = 0f;
      for (int i = 0; i <= lastIndex; i++) {
        // 获取当前的累计成交量
        item = items.get(i);
        // Here the raw cumulative total is compared, seeded by the first item, so when totals rise
        // the result is the first minute's total in lots.
        curVolume = item instanceof LeadTrendItem ? item.getTotal() : 0f;
        if (i == 0) {
          bottomVolume = curVolume;
        }
        if (bottomVolume > curVolume) {
          bottomVolume = curVolume;
        }
      }
      result = bottomVolume / getPerHandAmount();
    }
    return result;
  }

  /**
   * <pre>
   * 根据每分钟的明细数据，取增仓最大的。
   * </pre>
   */
  public final short getTopNLead() {
    int lastIndex = getDataSize() - 1;
    // Because the scan starts at 0, the result is never below 0: if every item's NLead is
    // negative, 0 is returned.
    short topNLead = 0;
    if (items != null && items.size() > 0) {
      if (lastIndex < 0 || lastIndex >= items.size()) {
        lastIndex = items.size() - 1;
      }
      LeadTrendItem item = null;
      short curNLead = 0;
      for (int i = 0; i <= lastIndex; i++) {
        item = items.get(i);
        curNLead = item.getNLead();
        if (curNLead > topNLead) {
          topNLead = curNLead;
        }
      }
    }
    return topNLead;
  }

  /**
   * <pre>
   * 根据每分钟的明细数据，取增仓最小的。
   * </pre>
   */
  public final short getBottomNLead() {
    int lastIndex = getDataSize() - 1;
    short bottomNLead = 0;
    if (items != null && items.size() > 0) {
      if (lastIndex < 0 || lastIndex >= items.size()) {
        lastIndex = items.size() - 1;
      }
      LeadTrendItem item = null;
      short curNLead = 0;
      for (int i = 0; i <= lastIndex; i++) {
        item = items.get(i);
        if (i == 0) {
          // Seeded by the first item, so unlike getTopNLead this can report a negative minimum.
          bottomNLead = item.getNLead();
        }
        curNLead = item.getNLead();
        if (curNLead < bottomNLead) {
          bottomNLead = curNLead;
        }
      }
    }
    return bottomNLead;
  }

  /**
   * <pre>
   * 根据分时数据，获取当前位置的分时均价。
   * </pre>
   */
  @Override
  public final float getCurrentAveragePrice() {
    if (averagePrices != null && averagePrices.size() > 0) {
      // averagePrices is only filled by parseAnswer, so the result is 0 before a parse or when
      // index falls outside the list.
      if (index >= 0 && index < averagePrices.size()) {
        return averagePrices.get(index);
      } else {
        return 0f;
      }
    }
    return 0f;
  }

  /**
   * <pre>
   * 返回分时均价，字符串形式，带格式控制。
   * </pre>
   */
  @Override
  public final String getCurrentAveragePriceStr() {
    return priceFormat.format(getCurrentAveragePrice());
  }

  /**
   * <pre>
   * 根据分时数据，获取当前位置的跌力度。
   * </pre>
   */
  public final short getCurrentFallTrend() {
    if (items != null && items.size() > 0) {
      if (index >= 0 && index < items.size()) {
        LeadTrendItem item = items.get(index);
        return item instanceof LeadTrendItem ? item.getFallTrend() : 0;
      } else {
        return 0;
      }
    }
    return 0;
  }

  /**
   * <pre>
   * 根据分时数据，获取当前位置的增仓。
   * </pre>
   */
  public final short getCurrentNLead() {
    if (items != null && items.size() > 0) {
      if (index >= 0 && index < items.size()) {
        LeadTrendItem item = items.get(index);
        return item instanceof LeadTrendItem ? item.getNLead() : 0;
      } else {
        return 0;
      }
    }
    return 0;
  }

  /**
   * <pre>
   * 根据分时数据，获取当前位置的现价。
   * </pre>
   */
  @Override
  public final float getCurrentPrice() {
    if (items != null && items.size() > 0) {
      if (index >= 0 && index < items.size()) {
        LeadTrendItem item = items.get(index);
        return item instanceof LeadTrendItem ? item.getNewPrice() / priceUnit : 0f;
      } else {
        return 0f;
      }
    }
    return 0f;
  }

  /**
   * <pre>
   * 根据分时数据，获取当前位置的现价，字符串形式，带格式控制。
   * </pre>
   */
  @Override
  public final String getCurrentPriceStr() {
    // When TimeUtil judges the code untraded from the open, current, bid 1 and ask 1 prices, the
    // text is "--" instead of a number.
    if (TimeUtil.isNotTraded(getOpenPrice(), getCurrentPrice(),
        getBuyPrice1(), getSellPrice1())) {
      return "--";
    }
    return priceFormat.format(getCurrentPrice());
  }

  /**
   * <pre>
   * 根据分时数据，获取当前位置的涨力度。
   * </pre>
   */
  public final short getCurrentRiseTrend() {
    if (items != null && items.size() > 0) {
      if (index >= 0 && index < items.size()) {
        LeadTrendItem item = items.get(index);
        return item instanceof LeadTrendItem ? item.getRiseTrend() : 0;
      } else {
        return 0;
      }
    }
    return 0;
  }

  /**
   * <pre>
   * 根据分时数据，获取当前位置的分时成交量。
   * </pre>
   */
  @Override
  public final long getCurrentTotal() {
    if (items != null && items.size() > 0) {
      if (index >= 0 && index < items.size()
          && items.get(index) instanceof LeadTrendItem) {
        // The first item has no predecessor, so its cumulative total is its minute volume.
        if (index == 0) {
          return items.get(index).getTotal();
        }
        return items.get(index).getTotal()
            - items.get(index - 1).getTotal();
      } else {
        return 0;
      }
    }
    return 0;
  }

  /**
   * <pre>
   * 根据分时数据，获取当前位置的分时成交量，以手为单位。
   * </pre>
   */
  @Override
  public final long getCurrentTotal2() {
    // Integer division truncates to whole lots; for example, 250 units at 100 per lot gives 2.
    return getCurrentTotal() / getPerHandAmount();
  }

  /**
   * <pre>
   * 根据分时数据，获取当前位置的分时成交量，以手为单位，字符串形式。
   * </pre>
   */
  @Override
  public final String getCurrentTotal2Str() {
    if (TimeUtil.isNotTraded(getOpenPrice(), getCurrentPrice(),
        getBuyPrice1(), getSellPrice1())) {
      return "--";
    }
    return "" + getCurrentTotal2();
  }

  /**
   * <pre>
   * 根据分时数据，获取当前位置的累计成交量。
   * </pre>
   */
  @Override
  public final long getCurrentTotal3() {
    if (items != null && items.size() > 0) {
      if (index >= 0 && index < items.size()
          && items.get(index) != null) {
        // Unlike getCurrentTotal, this returns the cumulative total, not the difference from the
        // previous minute.
        return items.get(index).getTotal();
      } else {
        return 0;
      }
    }
    return 0;
  }

  /**
   * <pre>
   * 根据分时数据，获取当前位置的分时成交量，字符串形式。
   * </pre>
   */
  @Override
  public final String getCurrentTotalStr() {
    if (TimeUtil.isNotTraded(getOpenPrice(), getCurrentPrice(),
        getBuyPrice1(), getSellPrice1())) {
      return "--";
    }
    return "" + getCurrentTotal();
  }

  /**
   * <pre>
   * 获取分时数据的条数。
   * </pre>
   */
  @Override
  public final int getDataSize() {
    if (items == null) {
      return 0;
    }
    return items.size();
  }

  /**
   * <pre>
   * 获取分时的最大价格，与成交最高价比较取较大者。
   * </pre>
   */
  @Override
  public final float getMaxPrice() {
    if (items == null) {
      return 0f;
    }
    // topPrice is seeded by the first item. With no items it stays 0 before being compared with the
    // deal high.
    float topPrice = 0f;
    for (int i = 0; i < getDataSize(); i++) {
      LeadTrendItem item = items.get(i);
      float price = item.getNewPrice();
      if (i == 0 || price > topPrice) {
        topPrice = price;
      }
    }
    // 成交最高价比分时中的最大值大时，用成交最高价。
    float dealHigh = getMaxDealPrice() * priceUnit;
    // Both sides are in scaled units because the deal high was multiplied by priceUnit, so the
    // larger one is divided back once; for example, an item high of 10600 and a deal high of 10.7
    // give 10700 / 1000 = 10.7.
    return (dealHigh > topPrice ? dealHigh : topPrice) / priceUnit;
  }

  /**
   * <pre>
   * 返回最高价，字符串形式，带格式控制。
   * </pre>
   */
  @Override
  public final String getMaxPriceStr() {
    return priceFormat.format(getMaxPrice());
  }

  /**
   * <pre>
   * 获取分时的最小价格，与成交最低价比较取较小者。
   * </pre>
   */
  @Override
  public final float getMinPrice() {
    if (items == null) {
      return 0f;
    }
    // With no items, bottomPrice stays 0 and the result is 0 unless the deal low is negative;
    // otherwise the first item seeds it.
    float bottomPrice = 0f;
    for (int i = 0; i < getDataSize(); i++) {
      LeadTrendItem item = items.get(i);
      float price = item.getNewPrice();
      if (i == 0 || price < bottomPrice) {
        bottomPrice = price;
      }
    }
    // 成交最低价比分时中的最小值小时，用成交最低价。
    float dealLow = getMinDealPrice() * priceUnit;
    return (dealLow < bottomPrice ? dealLow : bottomPrice) / priceUnit;
  }

  /**
   * <pre>
   * 返回最低价，字符串形式，带格式控制。
   * </pre>
   */
  @Override
  public final String getMinPriceStr() {
    return priceFormat.format(getMinPrice());
  }
}
