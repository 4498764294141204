/*
 * Parses a lead-index trend answer: the count, then the realtime record, then the items. One
 * running offset is used throughout, and the length is checked before any item is read.
 */
package com.wellebex.quote.model.trend;

import com.wellebex.quote.model.AnswerData;
import com.wellebex.quote.model.DataHead;
import com.wellebex.quote.realtime.RealTimeData;
import com.wellebex.quote.util.data.binary.codec.ByteReader;

import java.util.ArrayList;
import java.util.List;

/**
 * A lead-index minute trend answer: DataHead, the item count (2 bytes), the index's realtime
 * record (its type chosen by the head's code), then the LeadTrendItems. Throws when cut short.
 */
public class LeadTrendData extends AnswerData {
    private final RealTimeData realData;
    private final List<LeadTrendItem> datas = new ArrayList<LeadTrendItem>();

    public LeadTrendData(byte[] b) throws Exception {
        super(b);
        int offset = DataHead.LENGTH;
        int count = ByteReader.readShort(b, offset);
        offset += 2;
        realData = RealTimeData.parse(getDataHead().getPrivateKey(), b, offset);
        // The record's length depends on its type, so the items start where the parsed record says
        // it ends.
        offset += realData.getLength();
        // Item size follows the protocol type. For example, 240 items need 3840 bytes after the
        // record, or 4800 under type 64.
        if (b.length < offset + count * LeadTrendItem.length()) {
            throw new Exception("Can't Constructs LeadTrendData Object");
        }
        for (int i = 0; i < count; i++) {
            datas.add(new LeadTrendItem(b, offset));
            offset += LeadTrendItem.length();
        }
    }

    public RealTimeData getRealData() {
        return realData;
    }

    public List<LeadTrendItem> getDatas() {
        return datas;
    }
}
