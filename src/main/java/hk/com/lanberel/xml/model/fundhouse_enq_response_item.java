package hk.com.lanberel.xml.model;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * One fund house of the server's fund house enquiry, read with simple-xml.
 */
@Root(name = "item", strict = false)
@Default(value = DefaultType.FIELD, required = false)
public class fundhouse_enq_response_item {
    public String fund_house_id;
    public String fund_house_name;
}
