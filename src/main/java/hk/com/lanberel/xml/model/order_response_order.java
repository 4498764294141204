/*
 * Holds one order as public text fields that simple-xml fills, skipping elements it does not know.
 * Being Serializable with a fixed version id, the whole object can be written out and read back as
 * one unit. Only the product name gets logic: it is chosen by the app language through the base
 * class helper.
 */
package hk.com.lanberel.xml.model;

import java.io.Serializable;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * One order of the server's order enquiry (element "order"), read with simple-xml: each public
 * field is the element of the same name and stays null when absent. The order list rows and the
 * order input form are built from it.
 */
@Root(name = "order", strict = false)
@Default(value = DefaultType.FIELD, required = false)
public class order_response_order extends XMLApiResponseMessage implements Serializable {
    /**
     * Kept fixed so serialized copies stay readable after compatible changes such as added fields;
     * changing it makes earlier copies fail to load.
     */
    private static final long serialVersionUID = 1L;

    public String order_no;
    public String c_order_no;
    public String counter_id;
    public String bs_flag;
    public String exchange_code;
    public String product_code;
    public String product_name;
    public String product_name_big5;
    public String product_name_gb;
    /**
     * A second set of names; the language helper reads only product_name and its _big5 and _gb
     * forms, never these three.
     */
    public String eng_name;
    public String big5_name;
    public String gb_name;
    public String ps_code;
    public String contract_size;
    public String ccy;
    public String order_type;
    public String price;
    public String qty;
    public String exec_price;
    public String exec_qty;
    public String order_status;
    public String order_validity;
    public String order_expiry_date;
    public String hold_release_condition;
    public String t1_session;
    public String create_time;
    public String updated_time;

    public String getProductNameInCurrentLanguage() {
        return nameInCurrentLanguage(product_name, product_name_big5, product_name_gb);
    }
}
