/*
 * Gives each string resource the app shows a named int constant, grouped into messages and labels.
 * Code passes these ids to Android calls that take a string resource id, such as
 * ExtendedActivity's showAlert and showToast. Each constant copies its R.string id when the class
 * is initialized, and the classes hold no other state.
 */
package hk.com.lanberel.resources;

/**
 * String ids grouped as the app uses them, messages and labels; each constant is the id of its
 * string in R.
 */
public final class ResourceStrings {
    /**
     * Messages keep each resource's own lower-case name as the constant name.
     */
    public static final class Messages {
        /**
         * Ids for cash deposit and withdrawal and for the yes, no and rejected cash statuses.
         */
        public static final int cash_deposit = R.string.cash_deposit;
        public static final int cash_status_no = R.string.cash_status_no;
        public static final int cash_status_rejected = R.string.cash_status_rejected;
        public static final int cash_status_yes = R.string.cash_status_yes;
        public static final int cash_withdraw = R.string.cash_withdraw;
        /**
         * One hs_status id per suffix: the digits 0 to 9, then the letters a, c, e, f, g, h, j and
         * w. Nothing in this class maps a status value to its id, so a new status needs a string
         * resource, a constant here and the code that picks it.
         */
        public static final int hs_status_0 = R.string.hs_status_0;
        public static final int hs_status_1 = R.string.hs_status_1;
        public static final int hs_status_2 = R.string.hs_status_2;
        public static final int hs_status_3 = R.string.hs_status_3;
        public static final int hs_status_4 = R.string.hs_status_4;
        public static final int hs_status_5 = R.string.hs_status_5;
        public static final int hs_status_6 = R.string.hs_status_6;
        public static final int hs_status_7 = R.string.hs_status_7;
        public static final int hs_status_8 = R.string.hs_status_8;
        public static final int hs_status_9 = R.string.hs_status_9;
        public static final int hs_status_a = R.string.hs_status_a;
        public static final int hs_status_c = R.string.hs_status_c;
        public static final int hs_status_e = R.string.hs_status_e;
        public static final int hs_status_f = R.string.hs_status_f;
        public static final int hs_status_g = R.string.hs_status_g;
        public static final int hs_status_h = R.string.hs_status_h;
        public static final int hs_status_j = R.string.hs_status_j;
        public static final int hs_status_w = R.string.hs_status_w;
        /**
         * The buy and sell labels sit with the messages rather than in Labels.
         */
        public static final int label_buy = R.string.label_buy;
        public static final int label_sell = R.string.label_sell;
        /**
         * The status_ ids carry short suffixes such as can, new and rej; as with hs_status,
         * nothing in this class chooses among them.
         */
        public static final int status_can = R.string.status_can;
        public static final int status_fex = R.string.status_fex;
        public static final int status_new = R.string.status_new;
        public static final int status_pex = R.string.status_pex;
        public static final int status_pro = R.string.status_pro;
        public static final int status_q = R.string.status_q;
        public static final int status_rej = R.string.status_rej;
        public static final int status_wa = R.string.status_wa;
    }

    /**
     * Labels use upper-case names for resources named label_ followed by the same words in lower
     * case, e.g. ORDER_NO for label_order_no.
     */
    public static final class Labels {
        public static final int BROKER_NAME = R.string.label_broker_name;
        public static final int CREATE_BY = R.string.label_create_by;
        public static final int CREATE_DATE = R.string.label_create_date;
        /**
         * DIVIDEND_C and DIVIDEND_R are separate ids, and DIVIDEND_R_DESC is a further one for R.
         */
        public static final int DIVIDEND_C = R.string.label_dividend_c;
        public static final int DIVIDEND_R = R.string.label_dividend_r;
        public static final int DIVIDEND_R_DESC = R.string.label_dividend_r_desc;
        public static final int FEE_AMOUNT = R.string.label_fee_amount;
        public static final int FEE_RATE = R.string.label_fee_rate;
        public static final int FUND_NAME = R.string.label_fund_name;
        public static final int ORDER_AMOUNT = R.string.label_order_amount;
        public static final int ORDER_CCY = R.string.label_order_ccy;
        public static final int ORDER_NO = R.string.label_order_no;
        public static final int PRICE = R.string.label_price;
        public static final int PRICE_DATE = R.string.label_price_date;
        public static final int PRODUCT_CODE = R.string.label_product_code;
        public static final int QTY = R.string.label_qty;
        /**
         * The SWITCHIN_ and SWITCHOUT_ groups mirror each other for the two sides of a switch.
         * Only the in side has a percentage and buy and switch fee rates; only the out side has a
         * quantity and a sell fee rate.
         */
        public static final int SWITCHIN_BROKER_NAME = R.string.label_switchin_broker_name;
        public static final int SWITCHIN_BUY_FEE_RATE = R.string.label_switchin_buy_fee_rate;
        public static final int SWITCHIN_DIVIDEND_DESC = R.string.label_switchin_dividend_desc;
        public static final int SWITCHIN_FEE_AMOUNT = R.string.label_switchin_fee_amount;
        public static final int SWITCHIN_FUND_NAME = R.string.label_switchin_fund_name;
        public static final int SWITCHIN_PERCENTAGE = R.string.label_switchin_percentage;
        public static final int SWITCHIN_PRICE = R.string.label_switchin_price;
        public static final int SWITCHIN_PRODUCT_CCY = R.string.label_switchin_product_ccy;
        public static final int SWITCHIN_PRODUCT_CODE = R.string.label_switchin_product_code;
        public static final int SWITCHIN_SWITCH_FEE_RATE = R.string.label_switchin_switch_fee_rate;
        public static final int SWITCHOUT_BROKER_NAME = R.string.label_switchout_broker_name;
        public static final int SWITCHOUT_DIVIDEND_DESC = R.string.label_switchout_dividend_desc;
        public static final int SWITCHOUT_FEE_AMOUNT = R.string.label_switchout_fee_amount;
        public static final int SWITCHOUT_FUND_NAME = R.string.label_switchout_fund_name;
        public static final int SWITCHOUT_PRICE = R.string.label_switchout_price;
        public static final int SWITCHOUT_PRODUCT_CCY = R.string.label_switchout_product_ccy;
        public static final int SWITCHOUT_PRODUCT_CODE = R.string.label_switchout_product_code;
        public static final int SWITCHOUT_QTY = R.string.label_switchout_qty;
        public static final int SWITCHOUT_SELL_FEE_RATE = R.string.label_switchout_sell_fee_rate;
        public static final int TRADE_DATE = R.string.label_trade_date;
        public static final int UPDATED_TIME = R.string.label_updated_time;
        /**
         * WB_LABEL and WS_LABEL keep their names as given; each is still just the id of its label_
         * resource.
         */
        public static final int WB_LABEL = R.string.label_wb_label;
        public static final int WS_LABEL = R.string.label_ws_label;
    }
}
