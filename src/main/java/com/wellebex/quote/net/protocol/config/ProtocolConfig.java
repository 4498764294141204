/*
 * One process-wide instance holds the protocol type, and readers call
 * getInstance().getProtocolType() on each use, so a setProtocolType call affects every later read.
 */
package com.wellebex.quote.net.protocol.config;

/**
 * The protocol settings shared by every quote message: the protocol type, 32 by default, or 64,
 * which widens volumes and amounts to 8 bytes and gives some markets a 36-byte header.
 */
public class ProtocolConfig {
    private static final ProtocolConfig INSTANCE = new ProtocolConfig();
    /**
     * volatile, so a change made on one thread is seen by readers on others; the setter checks no
     * value.
     */
    private volatile int protocolType = 32;

    public static ProtocolConfig getInstance() {
        return INSTANCE;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }
}
