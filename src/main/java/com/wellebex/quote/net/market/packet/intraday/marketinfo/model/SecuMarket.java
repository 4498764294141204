/*
 * Holds one market's code-table CRC; the getter returns the int as stored.
 */
package com.wellebex.quote.net.market.packet.intraday.marketinfo.model;

/**
 * One securities market of the server's market list, with the CRC of its code table.
 */
public class SecuMarket {
    private int crc;

    public int getCrc() {
        return crc;
    }
}
