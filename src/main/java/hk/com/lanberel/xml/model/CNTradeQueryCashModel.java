/*
 * Holds one cash deposit or withdrawal record as strings and turns its type and status codes into
 * localized text when they are read.
 */
package hk.com.lanberel.xml.model;

import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.resources.ResourceStrings;

public class CNTradeQueryCashModel {
    public String operation_act;
    public String method;
    public String deal_time;
    public String deal_status;
    public String deal_amount;

    public CNTradeQueryCashModel() {

    }

    /**
     * Parameter order is act, time, method, amount, status, which differs from the field
     * declaration order, so positional callers must follow it.
     */
    public CNTradeQueryCashModel(String operation_act,
                                 String deal_time,
                                 String method,
                                 String deal_amount,
                                 String deal_status) {
       this.operation_act = operation_act;
       this.deal_time = deal_time;
       this.method = method;
       this.deal_amount = deal_amount;
       this.deal_status = deal_status;
    }

    public String getOperation_act() {
        return operation_act;
    }

    public String getMethod() {
        return method;
    }

    public String getDeal_time() {
        return deal_time;
    }

    /**
     * Returns localized text, not the stored code: "Y" and "N" get their own strings, while "Rej"
     * and every other value, such as "REJ" or "", get the rejected text. A null deal_status throws
     * NullPointerException from the switch.
     */
    public String getDeal_status() {
        String dealStatus = " ";
        switch (deal_status) {
            case "Y":
                dealStatus = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.cash_status_yes);
                break;
            case "N":
                dealStatus = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.cash_status_no);
                break;
            case "Rej":
                dealStatus = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.cash_status_rejected);
                break;
            default:
                dealStatus = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.cash_status_rejected);
        }
        return dealStatus;
    }

    public String getDeal_amount() {
        return deal_amount;
    }

    /**
     * Only the exact strings "Deposit" and "Withdraw" get a label; anything else returns " ".
     */
    public String getDisplayTag() {
        String displayTag = " ";
        switch (operation_act) {
            case "Deposit":
                displayTag = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.cash_deposit);
                break;
            case "Withdraw":
                displayTag = ExtendedApplication.getAppContext().getResources().getString(ResourceStrings.Messages.cash_withdraw);
                break;
        }
        return displayTag;
    }
}
