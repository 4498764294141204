/*
 * Parses a multi-stock trend answer into a tag array and one TrendItem per stock. The constructor
 * checks the total length against the declared counts before reading anything. It then copies the
 * tags and walks each stock's CodeInfo and 4-byte values, advancing a single running offset.
 * Callers find a field's position with getIndexByTag and then read that position from each item
 * with getValue.
 */
package com.wellebex.quote.comm.protocol.packet.intraday.trend;

import com.wellebex.quote.model.AnswerData;
import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.DataHead;
import com.wellebex.quote.util.data.binary.codec.ByteReader;

import java.util.ArrayList;
import java.util.List;

/**
 * A multi-stock trend answer by field tags: DataHead, stock count and field count (2 bytes each),
 * one tag byte per field, then per stock its CodeInfo and one 4-byte value per field, in tag order.
 * Throws when cut short.
 */
public class TrendPacket extends AnswerData {
    private final byte[] fieldTags;
    private final List<TrendItem> beanList = new ArrayList<TrendItem>();

    public TrendPacket(byte[] b) throws Exception {
        super(b);
        int offset = DataHead.LENGTH;
        int stocks = ByteReader.readShort(b, offset);
        int fields = ByteReader.readShort(b, offset + 2);
        offset += 4;
        // Bytes needed after the counts are the tags plus, per stock, an 8-byte CodeInfo and 4
        // bytes per field. For example, 2 stocks with 3 fields need 3 + 2*(8+12) = 43 bytes past
        // offset. Negative counts are rejected here.
        if (stocks < 0 || fields < 0 || b.length < offset + fields + stocks * (CodeInfo.LENGTH + 4 * fields)) {
            throw new Exception("Can't Constructs TrendPacket Object");
        }
        fieldTags = new byte[fields];
        System.arraycopy(b, offset, fieldTags, 0, fields);
        offset += fields;
        for (int i = 0; i < stocks; i++) {
            TrendItem item = new TrendItem(new CodeInfo(b, offset), new Object[fields]);
            offset += CodeInfo.LENGTH;
            for (int j = 0; j < fields; j++) {
                // Each value is autoboxed as an Integer into the Object array.
                item.values[j] = ByteReader.readInt(b, offset);
                offset += 4;
            }
            beanList.add(item);
        }
    }

    /** Position of the tag among the fields, or -1. */
    public int getIndexByTag(byte tag) {
        // A linear scan that returns the first match, so a repeated tag resolves to its earliest
        // position.
        for (int i = 0; i < fieldTags.length; i++) {
            if (fieldTags[i] == tag) {
                return i;
            }
        }
        return -1;
    }

    public byte[] getFieldTagArray() {
        // Returns the internal array itself, so a caller's changes to it show in later
        // getIndexByTag lookups.
        return fieldTags;
    }

    public List<TrendItem> getBeanList() {
        return beanList;
    }

    /** Number of stocks. */
    public int getSize() {
        return beanList.size();
    }

    /** One stock's row: its code and a value per field. */
    public static class TrendItem {
        private final CodeInfo codeInfo;
        private final Object[] values;

        TrendItem(CodeInfo codeInfo, Object[] values) {
            this.codeInfo = codeInfo;
            this.values = values;
        }

        public CodeInfo getCodeInfo() {
            return codeInfo;
        }

        /** The value of the field at this position. */
        public Object getValue(int index) {
            // Throws ArrayIndexOutOfBoundsException for the -1 that getIndexByTag gives for an
            // unknown tag, and for any position past the field count.
            return values[index];
        }

        public boolean matches(CodeInfo other) {
            return codeInfo.equalsCode(other);
        }
    }
}
