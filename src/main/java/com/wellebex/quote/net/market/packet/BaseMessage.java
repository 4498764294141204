/*
 * Root of all quote messages. A request is built with a message type and function id. An answer is
 * filled by unpack, which by default calls the subclass's parseAnswer. errorInfo holds the failure
 * text that parsing may set.
 */
package com.wellebex.quote.net.market.packet;

import com.wellebex.quote.model.CodeInfo;

/**
 * Base of every quote message: its message type and function id, the code it is about
 * (requestInfo) and the error text of a failed unpack.
 */
public abstract class BaseMessage {
    /** The code of the request; set by setRequestInfo. */
    protected CodeInfo requestInfo;
    private int messageType;
    private int functionId;
    private String errorInfo;

    /** An answer message; its bytes are unpacked by unpack or parseAnswer. */
    protected BaseMessage(byte[] _byte) {
    }

    /** A request message of the given message type and function id. */
    protected BaseMessage(int messageType, int functionId) {
        this.messageType = messageType;
        this.functionId = functionId;
    }

    /** Turns the answer bytes into this message's data; false (with error info) on failure. */
    public abstract boolean parseAnswer(byte[] _byte);

    /** Unpacks an answer; by default parseAnswer. */
    public boolean unpack(byte[] _byte) {
        // A subclass can override unpack to add steps around parsing; here the result is just
        // parseAnswer's.
        return parseAnswer(_byte);
    }

    /** Sets the code the request is about. */
    public boolean setRequestInfo(CodeInfo _info) {
        // Always returns true in this base form.
        requestInfo = _info;
        return true;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /** The error of the last failed unpack, or null. */
    public String getErrorInfo() {
        return errorInfo;
    }
}
