package com.wellebex.quote.net.market.packet.intraday.marketinfo.model;

/**
 * The character-set settings of the market info; MarketInfoHelper only checks that they exist.
 */
public class CharsetConfig {
}
