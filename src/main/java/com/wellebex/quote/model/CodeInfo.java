/*
 * Reads and holds an 8-byte security key. Both constructors keep the code type as an unsigned
 * 16-bit value. Equality and hashing use the type and the code together, so a CodeInfo can serve
 * as a map key.
 */
package com.wellebex.quote.model;

import com.wellebex.quote.util.data.binary.codec.ByteReader;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A security's key in the quote protocol, 8 bytes on the wire: the code type as a 2-byte short
 * (market in the high byte, kind in the low byte), then the code as 6 bytes of text padded with
 * NULs or spaces.
 */
public class CodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /** Wire size in bytes. */
    public static final int LENGTH = 8;

    private final int codeType;
    private final String code;

    public CodeInfo(int codeType, String code) {
        // Masking keeps the low 16 bits, so -1 becomes 0xFFFF; this matches what the byte
        // constructor reads.
        this.codeType = codeType & 0xFFFF;
        this.code = code;
    }

    public CodeInfo(byte[] b, int offset) {
        codeType = ByteReader.readShort(b, offset) & 0xFFFF;
        // NULs become spaces and trim removes the padding, so a padded code compares equal to the
        // same code built from text.
        code = new String(b, offset + 2, 6, StandardCharsets.US_ASCII).replace('\0', ' ').trim();
    }

    public int getCodeType() {
        return codeType;
    }

    public String getCode() {
        return code;
    }

    /** The market: the high byte of the code type, e.g. 0x1100 for type 0x1101. */
    public int getMarket() {
        return codeType & 0xFF00;
    }

    /** Same code type and code. */
    public boolean equalsCode(CodeInfo other) {
        return other != null && codeType == other.codeType
                && (code == null ? other.code == null : code.equals(other.code));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CodeInfo && equalsCode((CodeInfo) o);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same type and code always give the same hash.
        return 31 * codeType + (code == null ? 0 : code.hashCode());
    }
}
