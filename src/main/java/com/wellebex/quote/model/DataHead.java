/*
 * Holds a message head's type and private key. The byte constructor reads the type from the first
 * two bytes as unsigned and reads the key from offset 4, skipping the two reserved bytes.
 */
package com.wellebex.quote.model;

import com.wellebex.quote.util.data.binary.codec.ByteReader;

/**
 * The head of a request or answer, 12 bytes on the wire: the type (function or template id,
 * 2 bytes), 2 reserved bytes, then the private key, the CodeInfo the message is about.
 */
public class DataHead {
    /** Wire size in bytes; an answer's own data starts here. */
    public static final int LENGTH = 4 + CodeInfo.LENGTH;

    private int type;
    private CodeInfo privateKey;

    /**
     * Leaves type 0 and a null key until the setters fill them.
     */
    public DataHead() {
    }

    public DataHead(byte[] b, int offset) {
        type = ByteReader.readShort(b, offset) & 0xFFFF;
        privateKey = new CodeInfo(b, offset + 4);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CodeInfo getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(CodeInfo privateKey) {
        this.privateKey = privateKey;
    }
}
