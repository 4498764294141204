/*
 * Walks an ex-rights answer only to count codes and check its length. For each code it skips the
 * CodeInfo, reads the record count, and skips that many 20-byte records.
 */
package com.wellebex.quote.net.market.packet.intraday.exrights.model;

import com.wellebex.quote.model.AnswerData;
import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.DataHead;
import com.wellebex.quote.util.data.binary.codec.ByteReader;

/**
 * A simplified ex-rights answer: DataHead, the code count (2 bytes), then per code its CodeInfo,
 * its record count (2 bytes) and 20-byte records (date, then bonus shares, rights shares, rights
 * price and cash dividend as floats), which only get counted here. Throws when cut short.
 */
public class ExRightsData extends AnswerData {
    private static final int RECORD = 20;
    private final int size;

    public ExRightsData(byte[] b) throws Exception {
        super(b);
        int offset = DataHead.LENGTH;
        // Masked to unsigned, so counts up to 65535 are read.
        size = ByteReader.readShort(b, offset) & 0xFFFF;
        offset += 2;
        for (int i = 0; i < size; i++) {
            offset += CodeInfo.LENGTH;
            offset += 2 + RECORD * (ByteReader.readShort(b, offset) & 0xFFFF);
        }
        // For example, 2 codes with 3 and 1 records need 12 + 2 + 2*(8+2) + 4*20 = 114 bytes.
        if (offset > b.length) {
            throw new Exception("Can't Constructs ExRightsData Object");
        }
    }

    /** Number of codes. */
    public int getSize() {
        return size;
    }
}
