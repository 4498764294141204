/*
 * A flat record of four optional text fields; a missing element leaves its field null, and unknown
 * elements are skipped because strict is false.
 */
package hk.com.lanberel.xml.model;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * One fund the client holds, from the server's fund holding enquiry, read with simple-xml.
 */
@Root(name = "item", strict = false)
@Default(value = DefaultType.FIELD, required = false)
public class clientfundholding_enq_response_item {
    public String product_code;
    public String product_name;
    public String ccy;
    public String dividend_class;
}
