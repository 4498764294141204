/*
 * Keeps every exchange's order types in one flat list filled by simple-xml; getExchangeOrderType
 * then filters that list by exchange code.
 */
package hk.com.lanberel.xml.model;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The exchange master the server answers at login: the order types of each exchange, in the
 * order the order screen offers them.
 */
@Root(name = "message", strict = false)
public class exchange_master_response {
    /**
     * Inline and starting empty, so a message with no entries leaves this empty list in place
     * rather than null.
     */
    @ElementList(inline = true, entry = "exchange_order_type", required = false)
    public ArrayList<exchange_master_response_exchange_order_type> exchange_order_type = new ArrayList<exchange_master_response_exchange_order_type>();

    public ArrayList<exchange_master_response_exchange_order_type> getExchangeOrderType(String exchange_code) {
        ArrayList<exchange_master_response_exchange_order_type> types = new ArrayList<exchange_master_response_exchange_order_type>();
        for (exchange_master_response_exchange_order_type type : exchange_order_type) {
            // The comparison is called on each entry's exchange_code, so every entry needs that
            // element; a null argument matches no entry.
            if (type.exchange_code.equals(exchange_code))
                types.add(type);
        }
        // A new list on each call, kept in the master's order; an unknown code gives an empty
        // list.
        return types;
    }
}
