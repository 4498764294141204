/*
 * Holds one executed trade as display strings, copied once from a client_trades_enq_response_trade
 * or passed in directly, with getDisplaytag turning the side code into a localized buy or sell
 * label.
 */
package hk.com.lanberel.xml.model;

import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.resources.ResourceStrings;

public class CNTradeDetailModel {
    public String tag_name;
    public String product_name;
    public String product_code;
    public String create_time;
    public String price;
    public String qty;
    public String turnover;
    public String orderNumber;

    public CNTradeDetailModel() {

    }

    /**
     * turnover is computed once here by trade.calculateDeal() and stored, so later changes to
     * price or qty do not update it; product_name is fixed in the language current at
     * construction.
     */
    public CNTradeDetailModel(client_trades_enq_response_trade trade) {
        this.tag_name = trade.bs_flag;
        this.product_name = trade.getProductNameInCurrentLanguage();
        this.product_code = trade.product_code;
        this.create_time = trade.create_time;
        this.price = trade.price;
        this.qty = trade.qty;
        this.turnover = trade.calculateDeal();
        this.orderNumber = trade.order_no;
    }

    public CNTradeDetailModel(String tag_name, String product_name, String product_code, String create_time, String price,
                              String qty, String turnover, String orderNumber) {
        this.tag_name = tag_name;
        this.product_name = product_name;
        this.product_code = product_code;
        this.create_time = create_time;
        this.price = price;
        this.qty = qty;
        this.turnover = turnover;
        this.orderNumber = orderNumber;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * "B" and "S" map to the buy and sell labels, any other value returns " ", and a null tag_name
     * throws NullPointerException from the String switch.
     */
    public String getDisplaytag() {
        String displayTag = " ";
        switch (tag_name) {
            case "B":
                displayTag = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.label_buy);
                break;
            case "S":
                displayTag = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.label_sell);
                break;
        }
        return displayTag;
    }
}
