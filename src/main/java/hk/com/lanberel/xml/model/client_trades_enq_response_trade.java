/*
 * Holds one trade as public text fields and derives two display values from them: the product name
 * for the app language, through the base class helper, and the deal amount. Numbers stay strings
 * until calculateDeal parses price and qty with AmountFormatter and formats their product.
 */
package hk.com.lanberel.xml.model;

import hk.com.lanberel.AmountFormatter;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * One executed trade of the client's trade enquiry (element "trade"), read with simple-xml: each
 * public field is the element of the same name and stays null when absent.
 */
@Root(name = "trade", strict = false)
@Default(value = DefaultType.FIELD, required = false)
public class client_trades_enq_response_trade extends XMLApiResponseMessage {
    public String order_no;
    public String bs_flag;
    public String product_code;
    public String product_name;
    public String product_name_big5;
    public String product_name_gb;
    public String price;
    public String qty;
    public String create_time;

    public String getProductNameInCurrentLanguage() {
        return nameInCurrentLanguage(product_name, product_name_big5, product_name_gb);
    }

    /**
     * The turnover, price × qty, as an amount with 2 decimals: "10.5" × "1,000" gives
     * "10,500.00".
     */
    public String calculateDeal() {
        // Both strings are parsed here on every call; nothing is cached, so changing price or qty
        // changes the next result.
        return AmountFormatter.formatAmount(AmountFormatter.parseDouble(price) * AmountFormatter.parseDouble(qty));
    }
}
