package hk.com.lanberel.resources;

/**
 * Resource ids under the names the app uses; each constant is the id of its resource in R.
 */
public final class ResourceStrings {
    public static final class string {
        public static final int all_fund_houses = R.string.all_fund_houses;
        public static final int bond_ccy = R.string.bond_ccy;
        public static final int bond_create_time = R.string.bond_create_time;
        public static final int bond_create_user = R.string.bond_create_user;
        public static final int bond_input_channel = R.string.bond_input_channel;
        public static final int bond_issuer_name = R.string.bond_issuer_name;
        public static final int bond_name = R.string.bond_name;
        public static final int bond_order_amount = R.string.bond_order_amount;
        public static final int bond_order_no = R.string.bond_order_no;
        public static final int bond_product_code = R.string.bond_product_code;
        public static final int bond_qty = R.string.bond_qty;
        public static final int bond_trade_date = R.string.bond_trade_date;
        public static final int bond_trade_date_none = R.string.bond_trade_date_none;
        public static final int bond_trade_price_client = R.string.bond_trade_price_client;
        public static final int bond_updated_time = R.string.bond_updated_time;
        public static final int currency_label = R.string.currency_label;
        public static final int deal_status_n = R.string.deal_status_n;
        public static final int deal_status_rej = R.string.deal_status_rej;
        public static final int deal_status_y = R.string.deal_status_y;
        public static final int device_rooted = R.string.device_rooted;
        public static final int dividend_class_label = R.string.dividend_class_label;
        public static final int dividend_option_c = R.string.dividend_option_c;
        public static final int dividend_option_r = R.string.dividend_option_r;
        public static final int entrust_status_can = R.string.entrust_status_can;
        public static final int entrust_status_fex = R.string.entrust_status_fex;
        public static final int entrust_status_new = R.string.entrust_status_new;
        public static final int entrust_status_pex = R.string.entrust_status_pex;
        public static final int entrust_status_pro = R.string.entrust_status_pro;
        public static final int entrust_status_q = R.string.entrust_status_q;
        public static final int entrust_status_rej = R.string.entrust_status_rej;
        public static final int entrust_status_wa = R.string.entrust_status_wa;
        public static final int entrust_tag_buy = R.string.entrust_tag_buy;
        public static final int entrust_tag_sell = R.string.entrust_tag_sell;
        public static final int extra_note_label = R.string.extra_note_label;
        public static final int extra_note_text = R.string.extra_note_text;
        public static final int fund_code_label = R.string.fund_code_label;
        public static final int fund_house_label = R.string.fund_house_label;
        public static final int fund_name_label = R.string.fund_name_label;
        public static final int fund_risk_level_label = R.string.fund_risk_level_label;
        public static final int hs_entrust_status_0 = R.string.hs_entrust_status_0;
        public static final int hs_entrust_status_1 = R.string.hs_entrust_status_1;
        public static final int hs_entrust_status_2 = R.string.hs_entrust_status_2;
        public static final int hs_entrust_status_3 = R.string.hs_entrust_status_3;
        public static final int hs_entrust_status_4 = R.string.hs_entrust_status_4;
        public static final int hs_entrust_status_5 = R.string.hs_entrust_status_5;
        public static final int hs_entrust_status_6 = R.string.hs_entrust_status_6;
        public static final int hs_entrust_status_7 = R.string.hs_entrust_status_7;
        public static final int hs_entrust_status_8 = R.string.hs_entrust_status_8;
        public static final int hs_entrust_status_9 = R.string.hs_entrust_status_9;
        public static final int hs_entrust_status_a = R.string.hs_entrust_status_a;
        public static final int hs_entrust_status_c = R.string.hs_entrust_status_c;
        public static final int hs_entrust_status_e = R.string.hs_entrust_status_e;
        public static final int hs_entrust_status_f = R.string.hs_entrust_status_f;
        public static final int hs_entrust_status_g = R.string.hs_entrust_status_g;
        public static final int hs_entrust_status_h = R.string.hs_entrust_status_h;
        public static final int hs_entrust_status_j = R.string.hs_entrust_status_j;
        public static final int hs_entrust_status_w = R.string.hs_entrust_status_w;
        public static final int min_initial_subscription_amount_label = R.string.min_initial_subscription_amount_label;
        public static final int min_subscription_amount_label = R.string.min_subscription_amount_label;
        public static final int network_unavailable = R.string.network_unavailable;
        public static final int operation_deposit = R.string.operation_deposit;
        public static final int operation_withdrawal = R.string.operation_withdrawal;
        public static final int order_amount_label = R.string.order_amount_label;
        public static final int order_type_label = R.string.order_type_label;
        public static final int passcode_countdown = R.string.passcode_countdown;
        public static final int passcode_expired = R.string.passcode_expired;
        public static final int passcode_not_match = R.string.passcode_not_match;
        public static final int permission_denied = R.string.permission_denied;
        public static final int permission_dialog_exit = R.string.permission_dialog_exit;
        public static final int permission_dialog_negative = R.string.permission_dialog_negative;
        public static final int permission_dialog_positive = R.string.permission_dialog_positive;
        public static final int permission_exit_confirm = R.string.permission_exit_confirm;
        public static final int permission_open_settings = R.string.permission_open_settings;
        public static final int quantity_label = R.string.quantity_label;
        public static final int redemption_fee_label = R.string.redemption_fee_label;
        public static final int subscription_fee_alt_label = R.string.subscription_fee_alt_label;
        public static final int subscription_fee_label = R.string.subscription_fee_label;
        public static final int switch_fund_buy_header = R.string.switch_fund_buy_header;
        public static final int switch_fund_sell_header = R.string.switch_fund_sell_header;
        public static final int switch_order_type = R.string.switch_order_type;
    }

    public static final class layout {
        public static final int activity_setup_passcode_re = R.layout.activity_setup_passcode_re;
        public static final int activity_show_passcode = R.layout.activity_show_passcode;
        public static final int activity_splash = R.layout.activity_splash;
        public static final int activity_before_login_main = R.layout.activity_before_login_main;
        public static final int activity_setup_passcode_registration = R.layout.activity_setup_passcode_registration;
    }

    public static final class id {
        public static final int setup_passcode_re_confirm = R.id.setup_passcode_re_confirm;
        public static final int setup_passcode_re_input = R.id.setup_passcode_re_input;
        public static final int show_passcode_countdown = R.id.show_passcode_countdown;
        public static final int show_passcode_refresh = R.id.show_passcode_refresh;
        public static final int show_passcode_title = R.id.show_passcode_title;
        public static final int show_passcode_value = R.id.show_passcode_value;
        public static final int splash_info_text = R.id.splash_info_text;
    }

    public static final class Messages {
        public static final int cash_deposit = R.string.cash_deposit;
        public static final int cash_status_no = R.string.cash_status_no;
        public static final int cash_status_rejected = R.string.cash_status_rejected;
        public static final int cash_status_yes = R.string.cash_status_yes;
        public static final int cash_withdraw = R.string.cash_withdraw;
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
        public static final int label_buy = R.string.label_buy;
        public static final int label_sell = R.string.label_sell;
        public static final int status_can = R.string.status_can;
        public static final int status_fex = R.string.status_fex;
        public static final int status_new = R.string.status_new;
        public static final int status_pex = R.string.status_pex;
        public static final int status_pro = R.string.status_pro;
        public static final int status_q = R.string.status_q;
        public static final int status_rej = R.string.status_rej;
        public static final int status_wa = R.string.status_wa;
    }

    public static final class Labels {
        public static final int BROKER_NAME = R.string.label_broker_name;
        public static final int CREATE_BY = R.string.label_create_by;
        public static final int CREATE_DATE = R.string.label_create_date;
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
        public static final int WB_LABEL = R.string.label_wb_label;
        public static final int WS_LABEL = R.string.label_ws_label;
    }
}
