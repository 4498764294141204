/*
 * Maps an XML "message" reply describing one bond trade into string fields and turns them into an
 * ordered list of labelled rows for a form. Simple XML binds elements to fields by name, ignoring
 * unknown elements and leaving absent ones null. toKeyValueList adds one row per non-empty field
 * in a fixed order, switching the quantity and price rows to editable input when the order action
 * is "1". It ends with hidden rows that carry the buy/sell flag, the order action and the product
 * id.
 */
package hk.com.lanberel.xml.model;

import hk.com.lanberel.AmountFormatter;
import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.resources.R;

import java.util.ArrayList;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * strict = false lets replies with extra elements parse, and required = false lets any field be
 * absent.
 */
@Root(name = "message", strict = false)
@Default(value = DefaultType.FIELD, required = false)
public class bondtradedetails_enq_response extends XMLApiResponseMessage {
    public String order_no;
    public String trade_date;
    public String bond_issuer_name;
    public String name;
    public String product_code;
    public String ccy;
    public String bs_flag;
    public String trade_amt_client;
    public String qty;
    public String trade_price_client;
    public String product_id;
    public String create_user;
    public String create_time;
    public String updated_user;
    public String updated_time;
    public String input_channel;
    public String orderStatus;

    public bondtradedetails_enq_response() { }

    /**
     * Each row is built from a key, a row kind ("text", "input" or "hidden"), a value, a localized
     * label and the value again; a null or empty field adds no row, so a reply with every field
     * empty plus an empty order_action returns an empty list.
     */
    public ArrayList<KeyValueInputListEntryModel> toKeyValueList(String order_action) {
        ArrayList<KeyValueInputListEntryModel> k_list = new ArrayList();

        if (this.order_no != null && this.order_no.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("order_no", "text", this.order_no, ExtendedApplication.getInstance().getString(R.string.bond_order_no), this.order_no));
        }

        if (this.trade_date != null && this.trade_date.length() > 0) {
            // A date containing "1/1/0001" is replaced in both value slots by the
            // bond_trade_date_none text; the row key is spelt "trade_Date".
            if (this.trade_date.contains("1/1/0001")) {
                k_list.add(KeyValueInputListEntryModel.newInstance("trade_Date", "text", ExtendedApplication.getInstance().getString(R.string.bond_trade_date_none), ExtendedApplication.getInstance().getString(R.string.bond_trade_date), ExtendedApplication.getInstance().getString(R.string.bond_trade_date_none)));
            } else {
                k_list.add(KeyValueInputListEntryModel.newInstance("trade_Date", "text", this.trade_date, ExtendedApplication.getInstance().getString(R.string.bond_trade_date), this.trade_date));
            }
        }

        if (this.bond_issuer_name != null && this.bond_issuer_name.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("bond_issuer_name", "text", this.bond_issuer_name, ExtendedApplication.getInstance().getString(R.string.bond_issuer_name), this.bond_issuer_name));
        }

        if (this.name != null && this.name.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("name", "text", this.name, ExtendedApplication.getInstance().getString(R.string.bond_name), this.name));
        }

        if (this.product_code != null && this.product_code.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("product_code", "text", this.product_code, ExtendedApplication.getInstance().getString(R.string.bond_product_code), this.product_code));
        }

        if (this.ccy != null && this.ccy.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("ccy", "text", this.ccy, ExtendedApplication.getInstance().getString(R.string.bond_ccy), this.ccy));
        }

        // Amount, quantity and price rows appear only for a flag of exactly "B" or "S"; any other
        // non-empty flag still gets the hidden flag row further down.
        if (this.bs_flag != null && this.bs_flag.length() > 0 && (this.bs_flag.equals("B") || this.bs_flag.equals("S"))) {
            if (this.trade_amt_client != null && this.trade_amt_client.length() > 0) {
                // The amount is passed through AmountFormatter.format with 4 and prefixed with "$"
                // in both value slots.
                k_list.add(KeyValueInputListEntryModel.newInstance("order_amount", "text", "$" + AmountFormatter.format(this.trade_amt_client, 4), ExtendedApplication.getInstance().getString(R.string.bond_order_amount), "$" + AmountFormatter.format(this.trade_amt_client, 4)));
            }

            if (this.qty != null && this.qty.length() > 0) {
                // order_action must be non-null here, since equals is called on it; for "1" the
                // raw qty becomes an editable input row, otherwise a formatted read-only text row.
                if (order_action.equals("1")) {
                    k_list.add(KeyValueInputListEntryModel.newInstance("qty", "input", this.qty, ExtendedApplication.getInstance().getString(R.string.bond_qty), this.qty));
                } else {
                    k_list.add(KeyValueInputListEntryModel.newInstance("qty", "text", AmountFormatter.format(this.qty, 4), ExtendedApplication.getInstance().getString(R.string.bond_qty), AmountFormatter.format(this.qty, 4)));
                }
            }

            if (this.trade_price_client != null && this.trade_price_client.length() > 0) {
                // Price is never formatted: the same raw string is used whether the row is an
                // input (order_action "1") or text.
                if (order_action.equals("1")) {
                    k_list.add(KeyValueInputListEntryModel.newInstance("trade_price_client", "input", this.trade_price_client, ExtendedApplication.getInstance().getString(R.string.bond_trade_price_client), this.trade_price_client));
                } else {
                    k_list.add(KeyValueInputListEntryModel.newInstance("trade_price_client", "text", this.trade_price_client, ExtendedApplication.getInstance().getString(R.string.bond_trade_price_client), this.trade_price_client));
                }
            }
        }

        if (this.create_user != null && this.create_user.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("create_user", "text", this.create_user, ExtendedApplication.getInstance().getString(R.string.bond_create_user), this.create_user));
        }

        if (this.create_time != null && this.create_time.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("create_time", "text", this.create_time, ExtendedApplication.getInstance().getString(R.string.bond_create_time), this.create_time));
        }

        if (this.updated_time != null && this.updated_time.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("updated_time", "text", this.updated_time, ExtendedApplication.getInstance().getString(R.string.bond_updated_time), this.updated_time));
        }

        if (this.input_channel != null && this.input_channel.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("input_channel", "text", this.input_channel, ExtendedApplication.getInstance().getString(R.string.bond_input_channel), this.input_channel));
        }

        // Hidden rows have an empty label and are appended after every visible row.
        if (this.bs_flag != null && this.bs_flag.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("bs_flag_hidden", "hidden", this.bs_flag, "", this.bs_flag));
        }

        if (order_action != null && order_action.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("order_action_hidden", "hidden", order_action, "", order_action));
        }

        if (product_id != null && product_id.length() > 0) {
            k_list.add(KeyValueInputListEntryModel.newInstance("product_id_hidden", "hidden", product_id, "", product_id));
        }

        return k_list;
    }
}
