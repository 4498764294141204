/*
 * Pairs an exchange code with one order type. Either field stays null when its element is absent,
 * and entries are grouped only by getExchangeOrderType's filter.
 */
package hk.com.lanberel.xml.model;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * One order type an exchange takes, an entry of the exchange master.
 */
@Root(name = "exchange_order_type", strict = false)
@Default(value = DefaultType.FIELD, required = false)
public class exchange_master_response_exchange_order_type {
    public String exchange_code;
    public String ordertype;
}
