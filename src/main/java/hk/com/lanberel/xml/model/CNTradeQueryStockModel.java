/*
 * Holds one stock deposit or withdrawal row as strings and converts its operation and deal status
 * into localized text through the application's resources. Values are set by the constructor or
 * directly through the public fields, and the getters return them unchanged.
 */
package hk.com.lanberel.xml.model;

import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.resources.R;

public class CNTradeQueryStockModel {

    public String operation_act;
    public String product_name;
    public String product_code;
    public String deal_time;
    public String deal_amount;
    public String deal_status;

    public CNTradeQueryStockModel() {

    }

    public CNTradeQueryStockModel(String operationAct, String productName, String productCode, String dealTime, String dealAmount, String dealStatus) {
        operation_act = operationAct;
        product_name = productName;
        product_code = productCode;
        deal_time = dealTime;
        deal_amount = dealAmount;
        deal_status = dealStatus;
    }

    public String getOperation_act() {
        return operation_act;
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

    public String getDeal_status() {
        return deal_status;
    }

    /**
     * Returns "" for a null status; otherwise it upper-cases the status before matching, so "y"
     * and "Y" both give the deal_status_y string, while an unmatched code such as "p" is returned
     * as stored, not upper-cased.
     */
    public String getTranslatedDeal_Status() {
        if(deal_status == null){
            return "";
        }

        String convertedStatus;
        switch (deal_status.toUpperCase()) {
            case "Y":
                convertedStatus = ExtendedApplication.getInstance().getResources().getString(R.string.deal_status_y);
                break;

            case "N":
                convertedStatus = ExtendedApplication.getInstance().getResources().getString(R.string.deal_status_n);
                break;

            case "REJ":
                convertedStatus = ExtendedApplication.getInstance().getResources().getString(R.string.deal_status_rej);
                break;

            default:
                convertedStatus = this.deal_status;
        }
        return convertedStatus;
    }

    public String getDeal_amount() {
        return deal_amount;
    }

    /**
     * Matches operation_act exactly and case-sensitively, so "deposit" yields a single space;
     * unlike getTranslatedDeal_Status it has no null check, and a null operation_act makes the
     * switch throw NullPointerException.
     */
    public String getDisplayTag() {
        switch (operation_act) {
            case "Deposit":
                return ExtendedApplication.getInstance().getResources().getString(R.string.operation_deposit);

            case "Withdrawal":
                return ExtendedApplication.getInstance().getResources().getString(R.string.operation_withdrawal);

            default:
                return " ";
        }
    }
}
