/*
 * Handles a trend message both ways. The no-argument constructor builds a request whose
 * TrendRequest carries the stock list and field tags. The byte constructor parses an answer into a
 * TrendPacket at once. Reading an answer takes two steps: pick one TrendItem by code or by
 * position, then fetch its fields by tag, which the packet maps to a column index. Until an answer
 * is parsed and an item is picked, the readers return null or 0.
 */
package com.wellebex.quote.intraday;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.comm.protocol.packet.intraday.trend.TrendPacket;
import com.wellebex.quote.comm.protocol.packet.intraday.trend.TrendPacket.TrendItem;
import com.wellebex.quote.comm.protocol.packet.intraday.trend.TrendRequest;

import java.util.ArrayList;
import java.util.Iterator;

public final class HistoricalTrendResponse
  extends QuoteBaseMessage
{
  private TrendPacket trendPacket;
  /**
   * The item that getValueByTag and getCurrentStockCodeInfo read. Only selectItemByCode or
   * setIndex set it, and it is kept when a lookup finds nothing.
   */
  private TrendItem selectedItem;
  /**
   * Only the no-argument constructor creates it, so the request setters do nothing on an instance
   * built from bytes.
   */
  private TrendRequest trendRequest;
  
  public HistoricalTrendResponse(byte[] _byte)
  {
    super(_byte);
    setFunctionId(1039);
    // Parsing here makes an instance built from bytes ready to read. A failure only prints the
    // trace and leaves trendPacket null.
    unpack(_byte);
  }

  public HistoricalTrendResponse()
  {
    super(1039, 1039);
    trendRequest = new TrendRequest();
    attachRequestData(trendRequest);
  }
  
  public final Object getValueByTag(byte tag)
  {
    if ((trendPacket == null) || (selectedItem == null)) {
      return null;
    }
    // The packet turns the tag into a column index, and a negative index is answered with null.
    int index = trendPacket.getIndexByTag(tag);
    if (index < 0) {
      return null;
    }
    return selectedItem.getValue(index);
  }
  
  public final boolean selectItemByCode(CodeInfo codeInfo)
  {
    boolean found = false;
    if ((trendPacket != null) && (codeInfo != null))
    {
      Iterator<TrendItem> it = trendPacket.getBeanList().iterator();
      while (it.hasNext())
      {
        TrendItem item = it.next();
        // The first matching item wins. If nothing matches, the earlier selection stays and false
        // is returned.
        found = item.matches(codeInfo);
        if (found)
        {
          selectedItem = item;
          break;
        }
      }
    }
    return found;
  }
  
  @Override
  public final boolean unpack(byte[] _byte)
  {
    boolean parsed = false;
    try
    {
      // If the TrendPacket constructor throws, neither field is assigned, so the previous packet
      // stays in place and false comes back.
      answerData = (this.trendPacket = new TrendPacket(_byte));
      applyAnswerKey();
      parsed = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return parsed;
  }
  
  public final byte[] getFieldTagList()
  {
    if (trendPacket == null) {
      return null;
    }
    return trendPacket.getFieldTagArray();
  }
  
  public final CodeInfo getCurrentStockCodeInfo()
  {
    if (selectedItem == null) {
      return null;
    }
    return selectedItem.getCodeInfo();
  }
  
  @Override
  public final int getDataSize()
  {
    if (trendPacket == null) {
      return 0;
    }
    return trendPacket.getSize();
  }

  public final void setReqStockList(ArrayList<CodeInfo> codeInfoList)
  {
    if ((trendRequest != null) && (codeInfoList != null))
    {
      trendRequest.setCodeInfoList(codeInfoList);
      // The size in requestData is read back from trendRequest after the list is set, so it
      // follows the stock count.
      requestData.setSize((short) trendRequest.getRequestStockSize());
    }
  }

  public final void setFieldTagList(byte[] fieldTags)
  {
    if ((trendRequest != null) && (fieldTags != null))
    {
      trendRequest.setFieldList(fieldTags);
      // The field count is carried in requestData's reserved slot.
      requestData.setReserved((short) trendRequest.getRequestFieldSize());
    }
  }
  
  @Override
  public final void setIndex(int index)
  {
    if ((trendPacket == null) || (index < 0)) {
      return;
    }
    int i = 0;
    // Walks the list up to position index. An index at or past the list size leaves the selection
    // unchanged.
    while (i < trendPacket.getBeanList().size())
    {
      if (i == index)
      {
        selectedItem = trendPacket.getBeanList().get(i);
        return;
      }
      i += 1;
    }
  }
}
