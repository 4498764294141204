/*
 * Handles replies that carry quotes for several codes, such as pushed updates. parseAnswer splits
 * the bytes into a list of market data packets, and getDataSize counts them. setRequestInfo must
 * be called afterwards to pick the packet matching a given code and to load its real-time, other
 * and extended data for the inherited getters.
 */
package com.wellebex.quote.intraday;

import com.wellebex.quote.model.AnswerData;
import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.realtime.MarketDataPacket;
import com.wellebex.quote.realtime.VersionedMarketDataPacket;
import com.wellebex.quote.net.protocol.config.ProtocolConfig;
import com.wellebex.quote.util.data.binary.codec.ByteReader;

import java.util.ArrayList;

/**
 * <pre>
 * 多品种请求反馈，包括主推等功能。
 * </pre>
 */
public class MultiStockReply extends RealtimeReply {

  /**
   * <pre>
   * 构造多品种请求反馈。
   * </pre>
   */
  protected MultiStockReply() {
    super(0, 0);
  }

  /**
   * <pre>
   * 设置请求信息，完善协议中此部分信息。
   * 在应答解包后调用，从已解析的数据包中选出该品种对应的数据。
   * </pre>
   * 
   * @param _info 当前品种的信息。
   */
  @Override
  public final boolean setRequestInfo(CodeInfo _info) {
    requestInfo = _info;
    // requestInfo is stored even when no packet matches; the result is then false, as it also is
    // when nothing has been parsed yet.
    if (_info != null && packets != null) {
      for (MarketDataPacket p : packets) {
        if (p.getCodeInfo().equalsCode(_info)) {
          currentPacket = p;
          realData = p.getData();
          otherData = currentPacket.getOtherData();
          atpRealtimeExtData = currentPacket.getAtpRealtimeExtData();
          priceFormat = MarketInfoHelper.getPriceFormat(_info);
          validateRequestInfo(_info);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * <pre>
   * 将应答数据自节数组转化为公共基类应答对象。
   * </pre>
   */
  @Override
  public final boolean parseAnswer(byte[] _byte) {
    if (_byte == null) {
      return false;
    }
    answerData = new AnswerData((byte) 0);
    short count = ByteReader.readShort(_byte, 4);
    // A zero or negative count yields an empty packet list and a true result.
    if (count <= 0) {
      count = 0;
    }
    // 数量位于偏移4处，占2个字节，数据从偏移6开始。
    int offset = 6;
    packets = new ArrayList<MarketDataPacket>(count);
    for (int i = 0; i < count; i++) {
      MarketDataPacket packet = null;
      try {
        // Protocol type 64 selects the versioned packet layout.
        if (ProtocolConfig.getInstance().getProtocolType() == 64) {
          packet = new VersionedMarketDataPacket(_byte, offset);
        } else {
          packet = new MarketDataPacket(_byte, offset);
        }
        answerData.getDataHead().setPrivateKey(packet.getCodeInfo());
        // Packets sit back to back, so each one's length moves offset on to the next. On a failure
        // the method returns false, and packets holds only the ones already parsed.
        offset += packet.getLength();
        packets.add(packet);
      } catch (Exception e) {
        setErrorInfo("主推数据解析失败！");
        return false;
      }
    }
    return true;
  }

  /**
   * <pre>
   * 获取应答报文，内部数据对象。
   * </pre>
   */
  @Override
  public Object getAnsDataObj() {
    return packets;
  }

  /**
   * <pre>
   * 主推包数量。
   * </pre>
   */
  @Override
  public int getDataSize() {
    if (packets == null) {
      return 0;
    }
    return packets.size();
  }
}
