/*
 * Holds the state of a realtime answer for subclasses: the parsed packet list, the packet chosen
 * for the requested code, and that packet's realtime data, market header and STAR-market
 * extension. The price format starts as the shared two-decimal format.
 */
package com.wellebex.quote.intraday;

import com.wellebex.quote.model.MarketHeader;
import com.wellebex.quote.realtime.MarketDataPacket;
import com.wellebex.quote.realtime.RealTimeData;
import com.wellebex.quote.realtime.StockRealTimeData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A realtime answer: the parsed packets and the one selected for the requested code, with its
 * realtime data, market header, STAR-market extension and price format.
 */
public abstract class RealtimeReply extends QuoteBaseMessage {
  /** Packets of the last parsed answer. */
  protected List<MarketDataPacket> packets;
  /** The packet selected by setRequestInfo. */
  protected MarketDataPacket currentPacket;
  protected RealTimeData realData;
  protected MarketHeader otherData;
  protected StockRealTimeData atpRealtimeExtData;
  protected DecimalFormat priceFormat = MarketInfoHelper.TWO_DECIMAL_FORMAT;

  /**
   * The function id and type go straight to the base message.
   */
  protected RealtimeReply(int functionId, int type) {
    super(functionId, type);
  }

  /** The selected packet, or null. */
  public MarketDataPacket getCurrentPacket() {
    return currentPacket;
  }
}
