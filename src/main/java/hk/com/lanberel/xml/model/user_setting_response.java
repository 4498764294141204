/*
 * Two text flags from the server, each turned into a boolean by its own getter; unknown elements
 * are skipped.
 */
package hk.com.lanberel.xml.model;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * The user's settings as the server answers them; "Y" switches a setting on.
 */
@Root(name = "message", strict = false)
@Default(value = DefaultType.FIELD, required = false)
public class user_setting_response {
    /** Securities (not futures) trading: the order screen shows the estimated amount. */
    public String securities_mode;
    /** A conditional order may change only its price and quantity. */
    public String conditional_order_update_price_and_qty_only;

    public boolean isSecuritiesMode() {
        // Only the exact "Y" switches on; "y", "N", null or an absent element all mean off.
        return "Y".equals(securities_mode);
    }

    public boolean isConditionalOrderUpdatePriceAndQtyOnly() {
        return "Y".equals(conditional_order_update_price_and_qty_only);
    }
}
