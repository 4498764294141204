/*
 * A flat text record of one buyable fund: house, code, name, currency, dividend class, risk level
 * and the two minimum amounts. Each field is null when its element is absent.
 */
package hk.com.lanberel.xml.model;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * One fund offered to buy, from the server's fund enquiry, read with simple-xml.
 */
@Root(name = "item", strict = false)
@Default(value = DefaultType.FIELD, required = false)
public class fund_enq_response_item {
    public String fund_house_id;
    public String product_code;
    public String product_name;
    public String ccy;
    public String dividend_class;
    public String fund_inv_risk_level;
    public String min_sub_amount;
    public String min_sub_initamount;
}
