/*
 * Holds one order row for display, filled from an order_trade_notification_response, from an
 * order_response_order, or from nine raw strings. Both updateData overloads and setAll overwrite
 * all nine public fields, so the latest call wins and the same object can take a newer message
 * about the order. The display getters turn stored codes into text: getDisplaytag and the two
 * status getters look up localized strings through the application context, and getProduct_name
 * chooses between two stored fields by the running package name.
 */
package hk.com.lanberel.xml.model;

import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.resources.ResourceStrings;

/**
 * Fields are public and can be written directly as well as through the constructors and update
 * methods; the plain getters return them unchanged.
 */
public class CNTradeCancelOrderModel {
    /**
     * Side code; getDisplaytag understands "B" and "S".
     */
    public String operation_act;
    public String product_name;
    public String product_code;
    public String deal_time;
    public String operation_price;
    public String operation_amount;
    public String deal_amount;
    /**
     * Holds either a word code such as "NEW" or a one-character code such as "0" or "A";
     * getDisplayStatus reads the first set and getHSDisplayStatus the second, so the caller must
     * use the getter that matches where the data came from.
     */
    public String deal_status;
    /**
     * Returned by getProduct_name in place of product_name for every package but one.
     */
    public String exchange_code;

    /**
     * Leaves every field null; the display getters switch on operation_act and deal_status, and a
     * Java switch on a null String throws NullPointerException, so set those fields before calling
     * them.
     */
    public CNTradeCancelOrderModel() {

    }

    public CNTradeCancelOrderModel(order_trade_notification_response order) {
        updateData(order);
    }

    public CNTradeCancelOrderModel(order_response_order order) {
        updateData(order);
    }

    /**
     * Parameter order differs from field order: exchange_code comes second, and operation_amount
     * comes before operation_price, matching setAll, so positional callers must follow this order.
     */
    public CNTradeCancelOrderModel(String operation_act, String exchange_code, String product_name, String product_code,
                                   String deal_time, String operation_amount, String operation_price,
                                   String deal_amount, String deal_status) {
        this.setAll(operation_act, exchange_code, product_name, product_code, deal_time,
                operation_amount, operation_price, deal_amount, deal_status);
    }

    public String getOperation_act() {
        return operation_act;
    }

    /**
     * Only the build whose package name is "hk.com.lanberel.igbsc.trade" shows the localized product
     * name. Every other package shows exchange_code in this slot.
     */
    public String getProduct_name() {
        String packageName = ExtendedApplication.getInstance().getPackageName();
        if (packageName.equals("hk.com.lanberel.igbsc.trade")) {
            return product_name;
        }
        return exchange_code;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public String getOperation_price() {
        return operation_price;
    }

    public String getOperation_amount() {
        return operation_amount;
    }

    public String getDeal_status() {
        return deal_status;
    }

    public String getDeal_amount() {
        return deal_amount;
    }

    /**
     * Exact, case-sensitive match: "B" gives the buy label, "S" the sell label, and any other
     * value returns the single space set first; a null operation_act throws NullPointerException
     * from the switch.
     */
    public String getDisplaytag() {
        String displayTag = " ";
        switch (operation_act) {
            case "B":
                displayTag = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.label_buy);
                break;
            case "S":
                displayTag = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.label_sell);
                break;
        }
        return displayTag;
    }

    /**
     * 获取状态的显示文字
     */
    public String getDisplayStatus() {
        // Codes not listed here, including lowercase forms, fall through and return the single
        // space " ".
        String retStr = " ";
        switch (deal_status) {
            case "NEW":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.status_new);
                break;
            case "FEX":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.status_fex);
                break;
            case "CAN":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.status_can);
                break;
            case "PRO":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.status_pro);
                break;
            case "WA":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.status_wa);
                break;
            case "REJ":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.status_rej);
                break;
            case "PEX":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.status_pex);
                break;
            case "Q":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.status_q);
                break;
        }
        return retStr;
    }

    /**
     * 获取状态代码的显示文字
     */
    public String getHSDisplayStatus() {
        // Matches single-character codes only; for example "A" maps to hs_status_a, while "a" or
        // "NEW" matches no case and returns " ".
        String retStr = " ";
        switch (deal_status) {
            case "0":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_0);
                break;
            case "1":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_1);
                break;
            case "2":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_2);
                break;
            case "3":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_3);
                break;
            case "4":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_4);
                break;
            case "5":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_5);
                break;
            case "6":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_6);
                break;
            case "7":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_7);
                break;
            case "8":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_8);
                break;
            case "9":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_9);
                break;
            case "A":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_a);
                break;
            case "C":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_c);
                break;
            case "E":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_e);
                break;
            case "F":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_f);
                break;
            case "G":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_g);
                break;
            case "H":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_h);
                break;
            case "J":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_j);
                break;
            case "W":
                retStr = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.hs_status_w);
                break;
        }
        return retStr;
    }

    /**
     * Copies the product name already resolved for the current language, so the stored name does
     * not follow a later language change until updateData runs again. Mapping: bs_flag to
     * operation_act, updated_time to deal_time, qty to operation_amount, exec_qty to deal_amount.
     */
    public void updateData(order_trade_notification_response notification) {
        this.operation_act = notification.bs_flag;
        this.exchange_code = notification.exchange_code;
        this.product_name = notification.getProductNameInCurrentLanguage();
        this.product_code = notification.product_code;
        this.deal_time = notification.updated_time;
        this.operation_price = notification.price;
        this.operation_amount = notification.qty;
        this.deal_amount = notification.exec_qty;
        this.deal_status = notification.order_status;
    }

    /**
     * Same field-for-field mapping as the notification overload; keep the two in step when a field
     * is added.
     */
    public void updateData(order_response_order order) {
        this.operation_act = order.bs_flag;
        this.exchange_code = order.exchange_code;
        this.product_name = order.getProductNameInCurrentLanguage();
        this.product_code = order.product_code;
        this.deal_time = order.updated_time;
        this.operation_price = order.price;
        this.operation_amount = order.qty;
        this.deal_amount = order.exec_qty;
        this.deal_status = order.order_status;
    }

    /**
     * Plain assignment of all nine fields with no checks; nulls are stored as given.
     */
    public void setAll(String operation_act, String exchange_code, String product_name, String product_code, String deal_time,
                       String operation_amount, String operation_price, String deal_amount, String deal_status) {
        this.operation_act = operation_act;
        this.exchange_code = exchange_code;
        this.product_name = product_name;
        this.product_code = product_code;
        this.deal_time = deal_time;
        this.operation_price = operation_price;
        this.operation_amount = operation_amount;
        this.deal_amount = deal_amount;
        this.deal_status = deal_status;
    }
}
