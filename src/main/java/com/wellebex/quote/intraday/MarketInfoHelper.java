/*
 * Resolves per-code display settings for prices and trading sessions. The static lookups first
 * consult codeTypeMap, keyed by code type. When that map is absent or has no entry,
 * getDecimalPlaces falls back to fixed rules on the code type's bit groups and code prefixes, and
 * getTradingTimeRanges falls back to a default two-session day. getPriceFormat turns the decimal
 * count into a DecimalFormat, and the instance methods list the held securities markets and their
 * CRC values.
 */
package com.wellebex.quote.intraday;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.time.TradingTimeRange;
import com.wellebex.quote.net.market.packet.intraday.marketinfo.model.CharsetConfig;
import com.wellebex.quote.net.market.packet.intraday.marketinfo.model.MarketInfo;
import com.wellebex.quote.net.market.packet.intraday.marketinfo.model.SecuMarket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 支持的市场信息辅助管理，用于业务敏感的市场信息。
 * </pre>
 */
public class MarketInfoHelper extends QuoteBaseMessage {
  /** * 按品种类型保存的市场信息。 */
  private static Map<Integer, MarketInfo> codeTypeMap;
  /** * 单例对象。 */
  private static MarketInfoHelper instance;
  /** * 证券市场信息。 */
  private Map<Integer, SecuMarket> secuMarketMap;
  /** * 字符集信息。 */
  private CharsetConfig charsetConfig;
  public static final DecimalFormat INTEGER_FORMAT = new DecimalFormat(
      "#0");
  public static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat(
      "#0.0");
  public static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat(
      "#0.00");
  public static final DecimalFormat THREE_DECIMAL_FORMAT = new DecimalFormat(
      "#0.000");

  /**
   * <pre>
   * 不允许手工构造该对象。
   * </pre>
   */
  protected MarketInfoHelper() {
    super(null);
  }

  /**
   * <pre>
   * 返回单例对象。
   * </pre>
   */
  public static MarketInfoHelper getInstance() {
    return instance;
  }

  /**
   * <pre>
   * 获取某个品种的价格显示精度。
   * </pre>
   * 
   * @param codeInfo 请求的品种信息对象。
   */
  public static int getDecimalPlaces(CodeInfo codeInfo) {
    // A null code gets 2 places, the same as the final default.
    if (codeInfo == null) {
      return 2;
    }
    MarketInfo marketInfo = null;
    // 优先使用维护表中的市场信息
    if (codeTypeMap != null) {
      marketInfo = codeTypeMap.get(codeInfo
          .getCodeType());
    }
    if (marketInfo != null) {
      return marketInfo.getPriceDecimalPlaces();
    }
    int codeType = codeInfo.getCodeType();
    // 按品种类型的市场类别确定小数位数
    int sec = codeType & 0xf000;
    if (sec == 0x1000) {
      if (codeType == 0x1102) {
        return 3;
      }
      if (codeType == 0x1203) {
        return 3;
      }
      // For 0x1103, codes starting "20" or "42" give 3; any other code still goes on to the shared
      // prefix test below.
      if (codeType == 0x1103) {
        String code = codeInfo.getCode();
        if (code == null || code.length() < 4) {
          return 2;
        }
        if (code.charAt(0) == '2' && code.charAt(1) == '0'
            || code.charAt(0) == '4' && code.charAt(1) == '2') {
          return 3;
        }
      } else {
        // Other types in this group test the low byte: 0x04, 0x08 and 0x09 give 3, and 0x1202
        // gives 2 without reaching the prefix test.
        int section = codeType & 0x00FF;
        if (section == 0x0004) {
          return 3;
        }
        if (section == 0x0008) {
          return 3;
        }
        if (codeType == 0x1202) {
          return 2;
        }
        if (section == 0x0009) {
          return 3;
        }
      }
      String code = codeInfo.getCode();
      // Codes shorter than 4 characters give 2, which also keeps the charAt calls in range.
      if (code == null || code.length() < 4) {
        return 2;
      }
      // && binds tighter than ||, so each prefix pair, or the "500" triple, is one alternative;
      // for example, "150001" matches "15" and gives 3, while "600000" matches none and ends at 2.
      if (code.charAt(0) == '1' && code.charAt(1) == '8'
          || code.charAt(0) == '5' && code.charAt(1) == '0'
          && code.charAt(2) == '0' || code.charAt(0) == '5'
          && code.charAt(1) == '8' || code.charAt(0) == '0'
          && code.charAt(1) == '3' || code.charAt(0) == '1'
          && code.charAt(1) == '5' || code.charAt(0) == '4'
          && code.charAt(1) == '2') {
        return 3;
      }
    } else if (sec == 0x4000) {
      // Type 0x4205 skips these rules and ends at the default 2; 0x4504 gives 3, other 0x45xx
      // types and all 0x46xx types give 1, and the rest give 0.
      if (codeType != 0x4205) {
        if ((codeType & 0xff00) == 0x4500) {
          return codeType == 0x4504 ? 3 : 1;
        } else if ((codeType & 0xff00) == 0x4600) {
          return 1;
        }
        return 0;
      }
    } else if (sec == 0x8000) {
      return 4;
    } else if (sec == 0x2000) {
      return 3;
    } else if (sec == 0x7000) {
      int group = codeType & 0xff00;
      if (group == 0x7300 || group == 0x7200 || group == 0x7100
          || group == 0x7400) {
        return 1;
      }
      return 4;
    }
    return 2;
  }

  /**
   * <pre>
   * 根据品种信息获取价格显示格式。
   * </pre>
   */
  public static DecimalFormat getPriceFormat(CodeInfo codeInfo) {
    int decimal = getDecimalPlaces(codeInfo);
    DecimalFormat priceFormat = INTEGER_FORMAT;
    StringBuffer sb = null;
    // For 0 or fewer places the shared INTEGER_FORMAT is returned; otherwise a new pattern is
    // built, so 3 places gives "#0.000".
    if (decimal > 0) {
      sb = new StringBuffer();
      sb.append("#0.");
      for (int i = 0; i < decimal; i++) {
        sb.append("0");
      }
      priceFormat = new DecimalFormat(sb.toString());
    }
    return priceFormat;
  }

  /**
   * <pre>
   * 获取某个品种的交易时间段，维护表为空时返回 09:30 - 11:30、13:00 - 15:00。
   * </pre>
   * 
   * @param _codeType 品种类型。
   */
  public static List<TradingTimeRange> getTradingTimeRanges(int _codeType) {
    List<TradingTimeRange> result = new ArrayList<TradingTimeRange>();
    if (codeTypeMap == null) {
      // Values are minutes after midnight: 570 = 9 × 60 + 30 and 900 = 15 × 60.
      TradingTimeRange morning = new TradingTimeRange((short) 570, (short) 690);
      result.add(morning);
      TradingTimeRange afternoon = new TradingTimeRange((short) 780, (short) 900);
      result.add(afternoon);
      return result;
    }
    MarketInfo marketInfo = codeTypeMap.get(_codeType);
    // With a loaded table but no entry for the type, the result is an empty list, not the default
    // sessions.
    if (marketInfo != null) {
      result = marketInfo.getTradingTimeRanges();
    }
    return result;
  }

  /**
   * <pre>
   * 从信息维护表中获取某个品种类型的市场信息。
   * </pre>
   * 
   * @param _codeType 品种类型。
   */
  public static MarketInfo getMarketInfo(int _codeType) {
    if (codeTypeMap == null) {
      return null;
    }
    return codeTypeMap.get(_codeType);
  }

  /**
   * <pre>
   * 设置该句柄使用的标准字符集信息。
   * </pre>
   * 
   * @param _charset 字符集编号。
   */
  public void setCharset(short _charset) {
    if (charsetConfig == null) {
      return;
    }
  }

  /**
   * <pre>
   * 返回证券市场信息列表。
   * </pre>
   */
  public List<SecuMarket> getSecuMarketList() {
    // Returns null when no market map is held; otherwise returns a new list in the map's value
    // order.
    if (secuMarketMap == null) {
      return null;
    }
    List<SecuMarket> result = new ArrayList<SecuMarket>();
    Collection<SecuMarket> markets = secuMarketMap.values();
    if (markets == null) {
      return null;
    }
    Iterator<SecuMarket> it = markets.iterator();
    if (it == null) {
      return null;
    }
    while (it.hasNext()) {
      result.add(it.next());
    }
    return result;
  }

  /**
   * <pre>
   * 返回各证券市场的CRC列表。
   * </pre>
   */
  public List<Object> getMarketCRCList() {
    // Unlike getSecuMarketList, an absent map yields an empty list, never null; one CRC is added
    // per market, in the map's value order.
    List<Object> result = new ArrayList<Object>();
    if (secuMarketMap == null) {
      return result;
    }
    Collection<SecuMarket> markets = secuMarketMap.values();
    if (markets == null) {
      return result;
    }
    Iterator<SecuMarket> it = markets.iterator();
    if (it == null) {
      return result;
    }
    while (it.hasNext()) {
      result.add(it.next().getCrc());
    }
    return result;
  }
}
