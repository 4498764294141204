/*
 * Parses a historical minute-trend answer. After the DataHead, HisTrend reads three things in
 * order: the 10-byte trend head, a realtime record whose parser is picked by the head's private
 * key, and as many points as the trend head counts. All of these advance one offset. Both the
 * point size and the volume width query the protocol type during parsing, so it must stay the same
 * while an answer is parsed.
 */
package com.wellebex.quote.model.answer;

import com.wellebex.quote.model.AnswerData;
import com.wellebex.quote.model.DataHead;
import com.wellebex.quote.net.protocol.config.ProtocolConfig;
import com.wellebex.quote.realtime.RealTimeData;
import com.wellebex.quote.util.data.binary.codec.ByteReader;

import java.util.ArrayList;
import java.util.List;

/**
 * A stock's historical minute trend answer: DataHead, the trend head (date yyyymmdd and previous
 * close, 4 bytes each; point count, 2 bytes), the day's realtime record (its type chosen by the
 * head's code), then the points (price, 4 bytes; cumulative volume, 4 bytes or 8 under protocol
 * type 64). Throws when cut short.
 */
public class HistoricalTrendMessage extends AnswerData {
    private final HisTrend hisTrend;

    public HistoricalTrendMessage(byte[] b) throws Exception {
        super(b);
        hisTrend = new HisTrend(b, DataHead.LENGTH, getDataHead());
    }

    public HisTrend getHisTrend() {
        return hisTrend;
    }

    /** The trend the answer holds: its head, realtime data and points. */
    public static class HisTrend {
        private final HisTrendHead head;
        private final RealTimeData realData;
        private final List<HisTrendItem> items = new ArrayList<HisTrendItem>();

        HisTrend(byte[] b, int offset, DataHead dataHead) throws Exception {
            head = new HisTrendHead(b, offset);
            // The trend head is 4 bytes of date, 4 of previous close and 2 of count: 10 bytes.
            offset += 10;
            realData = RealTimeData.parse(dataHead.getPrivateKey(), b, offset);
            // The realtime record's length varies with its type, so the offset comes from the
            // parsed record.
            offset += realData.getLength();
            int length = HisTrendItem.length();
            // Checked before the loop. For example, 240 points of 8 bytes need 1920 bytes after
            // the record, or 2880 at 12 bytes each under protocol type 64.
            if (b.length < offset + head.getSize() * length) {
                throw new Exception("Can't Constructs HisTrend Object");
            }
            // Points keep their wire order.
            for (int i = 0; i < head.getSize(); i++) {
                items.add(new HisTrendItem(b, offset));
                offset += length;
            }
        }

        public HisTrendHead getHisTrendhead() {
            return head;
        }

        public RealTimeData getRealData() {
            return realData;
        }

        public List<HisTrendItem> getItems() {
            return items;
        }
    }

    /** The trend head: date, previous close and point count. */
    public static class HisTrendHead {
        private final int date;
        private final int preClose;
        private final int size;

        HisTrendHead(byte[] b, int offset) {
            date = ByteReader.readInt(b, offset);
            preClose = ByteReader.readInt(b, offset + 4);
            size = ByteReader.readShort(b, offset + 8);
        }

        /** The trading day as yyyymmdd. */
        public int getDate() {
            return date;
        }

        /** Previous close, an integer price scaled by the price unit. */
        public int getPreClose() {
            return preClose;
        }

        public int getSize() {
            return size;
        }
    }

    /** One minute: price (scaled by the price unit) and cumulative volume. */
    public static class HisTrendItem {
        private int newPrice;
        private final long total;

        HisTrendItem(byte[] b, int offset) {
            newPrice = ByteReader.readInt(b, offset);
            // Under type 64 the cumulative volume is 8 bytes; otherwise 4 bytes are read into a
            // long. This matches the sizes that length() gives.
            total = ProtocolConfig.getInstance().getProtocolType() == 64
                    ? ByteReader.readLong(b, offset + 4) : ByteReader.readIntAsLong(b, offset + 4);
        }

        static int length() {
            // Must agree with the constructor's widths: price 4 plus volume 8 or 4.
            return ProtocolConfig.getInstance().getProtocolType() == 64 ? 12 : 8;
        }

        public int getNewPrice() {
            return newPrice;
        }

        public void setNewPrice(int newPrice) {
            this.newPrice = newPrice;
        }

        public long getTotal() {
            return total;
        }
    }
}
