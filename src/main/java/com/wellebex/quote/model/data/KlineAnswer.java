/*
 * Parses a K-line answer into StockCompDayData bars in wire order. Each bar's fields are read at
 * fixed offsets, and the big flag sets the width of money and volume.
 */
package com.wellebex.quote.model.data;

import com.wellebex.quote.model.AnswerData;
import com.wellebex.quote.model.DataHead;
import com.wellebex.quote.util.data.binary.codec.ByteReader;

import java.util.ArrayList;
import java.util.List;

/**
 * A K-line answer: after its DataHead a 4-byte bar count, then the bars, oldest first. A bar is
 * date (4 bytes, unsigned), open, high, low and close (4 bytes each), money and volume (4 bytes
 * each, unsigned; 8 bytes each in the wide record that big selects), national-debt ratio
 * (4 bytes). Numbers are little-endian. Too few bytes for the count throw.
 */
public class KlineAnswer extends AnswerData {
  private final List<StockCompDayData> data = new ArrayList<StockCompDayData>();

  public KlineAnswer(byte[] b, boolean big) {
    super(b);
    int count = ByteReader.readInt(b, DataHead.LENGTH);
    int offset = DataHead.LENGTH + 4;
    for (int i = 0; i < count; i++) {
      // The date is read unsigned into a long, so large values stay positive.
      long date = ByteReader.readIntAsLong(b, offset);
      int open = ByteReader.readInt(b, offset + 4);
      int high = ByteReader.readInt(b, offset + 8);
      int low = ByteReader.readInt(b, offset + 12);
      int close = ByteReader.readInt(b, offset + 16);
      // These 20 bytes are the date plus the four prices.
      offset += 20;
      long money, total;
      // A bar is therefore 40 bytes when big and 32 otherwise. For example, 10 bars need 12 + 4 +
      // 320 = 336 bytes without big.
      if (big) {
        money = ByteReader.readLong(b, offset);
        total = ByteReader.readLong(b, offset + 8);
        offset += 16;
      } else {
        money = ByteReader.readIntAsLong(b, offset);
        total = ByteReader.readIntAsLong(b, offset + 4);
        offset += 8;
      }
      int ratio = ByteReader.readInt(b, offset);
      offset += 4;
      // The argument order is date, open, high, low, close, money, total, ratio, with money before
      // volume as on the wire.
      data.add(new StockCompDayData(date, open, high, low, close, money, total, ratio));
    }
  }

  /** The bars, oldest first. */
  public List<StockCompDayData> getData() {
    return data;
  }
}
