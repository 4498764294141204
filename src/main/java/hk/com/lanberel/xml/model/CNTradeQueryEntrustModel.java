/*
 * Holds one order row for a query list as plain strings and turns its coded buy/sell flag and
 * status into localized text. Rows are filled either from an order_response_order or field by
 * field, and the getters return the stored values unchanged. getDisplayTag reads tag_name, while
 * getDisplayStatus and getHSDisplayStatus each read entrust_status_2 against their own code table.
 * Each lookup fetches its text through the application's resources and falls back to a single
 * space for an unlisted code.
 */
package hk.com.lanberel.xml.model;

import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.resources.R;

public class CNTradeQueryEntrustModel {

    public String product_name;
    public String product_code;
    public String deal_time;
    public String entrust_price;
    public String avg_price;
    public String entrust_amount;
    public String deal_amount;
    /**
     * Set to an empty string by the order-based constructor; only the eleven-argument constructor
     * or a direct assignment gives it another value.
     */
    public String entrust_status_1;
    /**
     * The status code that both getDisplayStatus and getHSDisplayStatus switch on, so it must be
     * non-null before either of them is called.
     */
    public String entrust_status_2;
    public String order_number;
    /**
     * Buy/sell flag read by getDisplayTag; the order-based constructor copies it from bs_flag.
     */
    public String tag_name;


    public CNTradeQueryEntrustModel() {
    }

    /**
     * Copies the order's fields one to one, mapping create_time to deal_time, exec_price to
     * avg_price, qty and exec_qty to the entrust and deal amounts, and order_status to
     * entrust_status_2; only product_name comes from a method call rather than a field.
     */
    public CNTradeQueryEntrustModel(order_response_order order) {
        product_name = order.getProductNameInCurrentLanguage();
        product_code = order.product_code;
        deal_time = order.create_time;
        entrust_price = order.price;
        avg_price = order.exec_price;
        entrust_amount = order.qty;
        deal_amount = order.exec_qty;
        entrust_status_1 = "";
        entrust_status_2 = order.order_status;
        tag_name = order.bs_flag;
        order_number = order.order_no;
    }

    /**
     * Parameters follow the field order except that tagname comes before ordernumber, so callers
     * must pass the flag second to last and the order number last.
     */
    public CNTradeQueryEntrustModel(String productName, String productCode, String dealTime, String entrustPrice, String avgPrice, String entrustAmount, String dealAmount, String entrustStatus_1, String entrustStatus_2, String tagname, String ordernumber) {
        product_name = productName;
        product_code = productCode;
        deal_time = dealTime;
        entrust_price = entrustPrice;
        avg_price = avgPrice;
        entrust_amount = entrustAmount;
        deal_amount = dealAmount;
        entrust_status_1 = entrustStatus_1;
        entrust_status_2 = entrustStatus_2;
        tag_name = tagname;
        order_number = ordernumber;
    }

    public String getTag_name(){
        return tag_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public String getEntrust_price() {
        return entrust_price;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public String getEntrust_amount() {
        return entrust_amount;
    }

    public String getDeal_amount() {
        return deal_amount;
    }

    public String getEntrust_status_1() {
        return entrust_status_1;
    }

    public String getEntrust_status_2() {
        return entrust_status_2;
    }

    public String getOrder_number() {
        return order_number;
    }


    /**
     * Maps "B" and "S" to the buy and sell resource strings; matching uses String equality, so "b"
     * falls to the default, and a null tag_name makes the switch throw NullPointerException.
     */
    public String getDisplayTag() {
        switch (tag_name) {
            case "B":
                return ExtendedApplication.getInstance().getResources().getString(R.string.entrust_tag_buy);

            case "S":
                return ExtendedApplication.getInstance().getResources().getString(R.string.entrust_tag_sell);

            default:
                // A single space rather than an empty string is returned for an unlisted flag.
                return " ";
        }
    }

    /**
     * Resolves entrust_status_2 against the multi-letter code table, for example "CAN" returns the
     * entrust_status_can string; codes are matched exactly and case-sensitively, and a null status
     * makes the switch throw NullPointerException.
     */
    public String getDisplayStatus() {

        switch (entrust_status_2) {
            case "Q":
                return ExtendedApplication.getInstance().getResources().getString(R.string.entrust_status_q);
            case "PRO":
                return ExtendedApplication.getInstance().getResources().getString(R.string.entrust_status_pro);
            case "NEW":
                return ExtendedApplication.getInstance().getResources().getString(R.string.entrust_status_new);
            case "REJ":
                return ExtendedApplication.getInstance().getResources().getString(R.string.entrust_status_rej);
            case "PEX":
                return ExtendedApplication.getInstance().getResources().getString(R.string.entrust_status_pex);
            case "FEX":
                return ExtendedApplication.getInstance().getResources().getString(R.string.entrust_status_fex);
            case "CAN":
                return ExtendedApplication.getInstance().getResources().getString(R.string.entrust_status_can);
            case "WA":
                return ExtendedApplication.getInstance().getResources().getString(R.string.entrust_status_wa);
            default:
                return " ";

        }

    }

    /**
     * Uses a second code table for the same entrust_status_2 field, made of single letters and the
     * digits "0" to "9", so one code can resolve differently here than in getDisplayStatus: "C"
     * returns the hs_entrust_status_c string here but a single space there.
     */
    public String getHSDisplayStatus() {
        switch (entrust_status_2) {
            case "J":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_j);
            case "A":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_a);
            case "C":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_c);
            case "E":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_e);
            case "F":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_f);
            case "G":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_g);
            case "H":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_h);
            case "0":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_0);
            case "1":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_1);
            case "2":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_2);
            case "3":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_3);
            case "4":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_4);
            case "5":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_5);
            case "6":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_6);
            case "7":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_7);
            case "8":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_8);
            case "9":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_9);
            case "W":
                return ExtendedApplication.getInstance().getResources().getString(R.string.hs_entrust_status_w);
            // Anything outside this table, including multi-character codes such as "CAN", yields a
            // single space.
            default:
                return " ";
        }

    }
}
