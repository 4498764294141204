package hk.com.lanberel.quote;

/**
 * Quote field ids of price rules, beside the ones in QuoteProvider.
 */
public class PriceKeys {

    /** The name of the product's tick table (see MarketRules.getTickSizeForValue). */
    public static final int TICK_RULE = 9;
}
