/*
 * Holds one pushed order or trade update as public text fields; missing elements stay null and
 * unknown ones are skipped. The product name is picked by the app language through the base
 * helper.
 */
package hk.com.lanberel.xml.model;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * The server's notice that an order changed or traded (root "message"), read with simple-xml:
 * each public field is the element of the same name and stays null when absent.
 */
@Root(name = "message", strict = false)
@Default(value = DefaultType.FIELD, required = false)
public class order_trade_notification_response extends XMLApiResponseMessage {
    public String bs_flag;
    public String exchange_code;
    public String product_code;
    public String product_name;
    public String product_name_big5;
    public String product_name_gb;
    public String price;
    public String qty;
    public String exec_qty;
    public String order_status;
    public String updated_time;

    /**
     * Passes the three product_name fields in English, Big5, GB order, the order the helper
     * expects.
     */
    public String getProductNameInCurrentLanguage() {
        return nameInCurrentLanguage(product_name, product_name_big5, product_name_gb);
    }
}
