/*
 * Keeps an answer's parsed DataHead alongside its raw bytes. The byte constructor parses the head
 * at offset 0. The type constructor builds an empty head for an answer that has no bytes.
 */
package com.wellebex.quote.model;

/**
 * An answer from the quote server: its DataHead (the first DataHead.LENGTH bytes) and the raw
 * bytes. Subclasses read their own data from offset DataHead.LENGTH.
 */
public class AnswerData {
    private final DataHead dataHead;
    private final byte[] stream;

    /** Reads the head; throws when the bytes are null or shorter than a head. */
    public AnswerData(byte[] b) {
        dataHead = new DataHead(b, 0);
        stream = b;
    }

    /** A placeholder answer of the given type with an empty head and no bytes. */
    public AnswerData(byte type) {
        dataHead = new DataHead();
        dataHead.setType(type);
        // getStream gives null for an answer built this way.
        stream = null;
    }

    public DataHead getDataHead() {
        return dataHead;
    }

    /** The answer's bytes as received. */
    public byte[] getStream() {
        return stream;
    }
}
