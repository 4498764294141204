/*
 * Collects the parts of a request: the head, the reserved word, the size and the manual flag are
 * set, and bodies are appended.
 */
package com.wellebex.quote.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A request to the quote server: its DataHead, the reserved word (5/10-level flag or field count),
 * the item count and the attached bodies.
 */
public class RequestData {
    private DataHead dataHead;
    private boolean manual;
    private short reserved;
    /**
     * A short, so an item count must stay within 32767.
     */
    private short size;
    /**
     * Kept in insertion order and only ever added to.
     */
    private final List<RequestBody> bodies = new ArrayList<RequestBody>();

    public DataHead getDataHead() {
        return dataHead;
    }

    public void setDataHead(DataHead dataHead) {
        this.dataHead = dataHead;
    }

    /** True when the message fills the head itself rather than from a code. */
    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public void setSize(short size) {
        this.size = size;
    }

    public void addRequestBody(RequestBody body) {
        bodies.add(body);
    }
}
