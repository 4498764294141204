/*
 * Binds an XML message describing one fund order into public string fields, then flattens those
 * fields into ordered lists of KeyValueInputListEntryModel rows for the caller to render. Both
 * list builders follow the same path: general order rows, then a buy/sell block or a switch block
 * chosen by bs_flag, then hidden rows that carry identifiers and the inputType back.
 * toKeyValueListPCHK reorders some rows, drops a few, and shows fees, prices, trade date and
 * timestamps only when inputType is "3". Neither builder changes the parsed fields, so both can be
 * called in any order and repeatedly.
 */
package hk.com.lanberel.xml.model;

import hk.com.lanberel.AmountFormatter;
import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.resources.ResourceStrings;

import java.util.ArrayList;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

@Root(name = "message", strict = false)
@Default(value = DefaultType.FIELD, required = false)
public class fundtradedetails_enq_response extends XMLApiResponseMessage {
    // <message>
        public String order_no;
        /**
         * Element names are matched against the field name as written, so the capital D is part of
         * the binding; renaming the field changes which XML element fills it.
         */
        public String trade_Date;
        public String broker_id;
        public String broker_name;
        public String fund_name;
        public String product_id;
        /**
         * The builders give a localized row only for the codes "R" and "C". Any non-empty code,
         * "N" included, is still forwarded unchanged as dividend_class_hidden.
         */
        public String dividend_class;
        public String product_code;
        public String order_ccy;
        /**
         * Selects the layout. "B" and "S" take the trade block and "W" takes the switch block. Any
         * other value gets neither block, but is still forwarded as bs_flag_hidden.
         */
        public String bs_flag;
        /**
         * Listed only for "B" orders, while qty is listed only for "S" orders. Either one becomes
         * an "input" row when inputType is "1".
         */
        public String order_amount;
        public String qty;
        public String fee_rate;
        public String fee_amount;
        public String price;
        public String price_date;
        public String create_by;
        public String create_date;
        public String updated_by;
        public String updated_time;
        /**
         * Fields prefixed switchout_ and switchin_ describe the two legs of a "W" order and are
         * read for visible rows only inside the switch block. The product ids, the order numbers
         * and the switch-in dividend class also feed hidden rows, whatever bs_flag holds.
         */
        public String switchout_broker_id;
        public String switchout_broker_name;
        public String switchout_fund_name;
        public String switchout_product_id;
        public String switchout_product_code;
        public String switchout_dividend_class;
        public String switchout_qty;
        public String switchout_sell_fee_rate;
        public String switchout_fee_amount;
        public String switchout_price;
        public String switchout_product_ccy;
        public String switchin_broker_id;
        public String switchin_broker_name;
        public String switchin_fund_name;
        public String switchin_product_id;
        public String switchin_product_code;
        public String switchin_dividend_class;
        public String switchin_product_dividend_class;
        public String switchin_product_ccy;
        public String switchin_switch_fee_rate;
        public String switchin_buy_fee_rate;
        public String switchin_fee_amount;
        public String switchin_price;
        /**
         * Passed through as received, with no AmountFormatter call, unlike the prices and fee
         * amounts of the same leg.
         */
        public String switchin_percentage;
        /**
         * Neither builder shows this as a visible row; it appears only as
         * switchin_order_no_hidden, and switchout_order_no is handled the same way.
         */
        public String switchin_order_no;
        public String switchout_order_no;

        public String is_unamended;
        public String product_dividend_class;
        public String order_statua;
        public String channel;
        public String settlement_date;

    /**
     * Builds the full detail list. Rows come in this order: order number, trade date, broker,
     * fund, dividend class, product code, currency, the B/S trade block, creator, creation date,
     * update time, the W switch block, then the hidden rows. inputType "1" turns the amount or
     * quantity row into an "input" row holding the raw string; any other value gives formatted
     * "text" rows. inputType must be non-null whenever a B amount, an S quantity or a W switch-out
     * quantity is present, because equals is called on it there.
     */
    @Override
    public ArrayList<KeyValueInputListEntryModel> toKeyValueList(String inputType) {
        // A new list is built on each call, so the list one call returns is separate from the
        // lists returned by later calls.
        ArrayList<KeyValueInputListEntryModel> res = new ArrayList<KeyValueInputListEntryModel>();

        // Holds the row just built. Every branch assigns it immediately before the matching add,
        // so a branch that builds nothing, such as dividend code "N", also adds nothing.
        KeyValueInputListEntryModel cur;


        // Most rows pass the field value as both the third and fifth argument. An empty string
        // counts as missing, so "" produces no row rather than a blank one.
        if (this.order_no != null && this.order_no.length() > 0){
            // The label is fetched through ExtendedApplication.getInstance() on every call rather
            // than cached, so the application instance must exist before this method runs.
            cur = KeyValueInputListEntryModel.newInstance("order_no", "text", this.order_no, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.ORDER_NO), this.order_no);
            res.add(cur);

        }

        // The trade date is copied exactly as received; nothing here parses or reformats dates.
        if (this.trade_Date != null && this.trade_Date.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("trade_Date", "text", this.trade_Date, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.TRADE_DATE), this.trade_Date);
            res.add(cur);

        }

        // Only the broker name becomes a row; broker_id is not listed by either builder.
        if (this.broker_name != null && this.broker_name.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("broker_name", "text", this.broker_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.BROKER_NAME), this.broker_name);
            res.add(cur);
        }

        if (this.fund_name != null && this.fund_name.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("fund_name", "text", this.fund_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.FUND_NAME), this.fund_name);
            res.add(cur);
        }

        // Dividend rows use the arguments differently from plain rows. The third argument holds
        // the localized label for the code, the fourth a description label, and the fifth keeps
        // the raw code. Example: "C" gives DIVIDEND_C text with the code "C" at the end. "N", or
        // any code other than R and C, adds no row.
        if (this.dividend_class != null && this.dividend_class.length() > 0){
            if(this.dividend_class.equals("R")){
                cur = KeyValueInputListEntryModel.newInstance("dividend_class", "text",
                        ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_R),
                        ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_R_DESC),
                        this.dividend_class);
                res.add(cur);
            }else if(this.dividend_class.equals("C")){
                cur = KeyValueInputListEntryModel.newInstance("dividend_class", "text",
                        ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_C),
                        ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_R_DESC),
                        this.dividend_class);
                res.add(cur);
            }else if(this.dividend_class.equals("N")) {
                //no show
            }

        }

        // In this builder the product code follows the dividend row; toKeyValueListPCHK puts it
        // before the fund name.
        if (this.product_code != null && this.product_code.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("product_code", "text", this.product_code, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.PRODUCT_CODE), this.product_code);
            res.add(cur);

        }

        // The currency code is shown as received, and amounts below get a "$" prefix whatever this
        // value is.
        if (this.order_ccy != null && this.order_ccy.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("order_ccy", "text", this.order_ccy, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.ORDER_CCY), this.order_ccy);
            res.add(cur);

        }


        // A null bs_flag fails the null test first, before equals is reached, so a missing flag
        // skips the block instead of throwing.
        if (this.bs_flag != null && this.bs_flag.length() > 0  && (this.bs_flag.equals("B") || this.bs_flag.equals("S"))){

            // Buy orders show the cash amount and sell orders the quantity. Exactly one of the two
            // can appear, never both.
            if (this.bs_flag.equals("B")){
                if(this.order_amount != null && this.order_amount.length() > 0){
                    // Mode "1" yields an "input" row with the unformatted string; every other mode
                    // yields a "text" row. A null inputType throws here.
                    if(inputType.equals("1")){
                        cur = KeyValueInputListEntryModel.newInstance("order_amount", "input", this.order_amount, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.ORDER_AMOUNT), this.order_amount);

                    }else{
                        // Example: order_amount "2500" outside mode "1" yields a text row whose
                        // value is "$" followed by AmountFormatter.formatDecimal("2500", 4). The
                        // same string is built twice, once for each value argument.
                        cur = KeyValueInputListEntryModel.newInstance("order_amount", "text", "$" + AmountFormatter.formatDecimal(this.order_amount, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.ORDER_AMOUNT), "$" + AmountFormatter.formatDecimal(this.order_amount, 4));
                    }

                    // One add serves both branches above, since each branch leaves its row in cur.
                    res.add(cur);
                }
            }else{
                if (this.qty != null && this.qty.length() > 0){
                    if(inputType.equals("1")){
                        cur = KeyValueInputListEntryModel.newInstance("qty", "input", this.qty, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.QTY), this.qty);
                    }else{
                        // Quantity goes through the same formatDecimal call with 4, but without
                        // the "$" prefix that order_amount gets.
                        cur = KeyValueInputListEntryModel.newInstance("qty", "text", AmountFormatter.formatDecimal(this.qty, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.QTY), AmountFormatter.formatDecimal(this.qty, 4));
                    }
                    res.add(cur);
                }


            }

            // These rows sit inside the B/S condition, so fee rate, fee amount, price and price
            // date are never listed for a "W" order, even if the reply carries them.
            if (this.fee_rate != null && this.fee_rate.length() > 0){
                // The fee rate is listed as received, with no formatting and no "$" prefix.
                cur = KeyValueInputListEntryModel.newInstance("fee_rate", "text", this.fee_rate, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.FEE_RATE), this.fee_rate);
                res.add(cur);
            }

            if (this.fee_amount != null && this.fee_amount.length() > 0){
                // The fee amount is formatted like order_amount: "$" plus formatDecimal with 4.
                cur = KeyValueInputListEntryModel.newInstance("fee_amount", "text", "$" + AmountFormatter.formatDecimal(this.fee_amount, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.FEE_AMOUNT), "$" + AmountFormatter.formatDecimal(this.fee_amount, 4));
                res.add(cur);
            }

            // The price uses the same "$" and formatDecimal treatment, so money values in this
            // block look alike.
            if (this.price != null && this.price.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("price", "text", "$" + AmountFormatter.formatDecimal(this.price, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.PRICE), "$" + AmountFormatter.formatDecimal(this.price, 4));
                res.add(cur);
            }

            // Only this builder lists the price date; toKeyValueListPCHK omits it in every mode.
            if (this.price_date != null && this.price_date.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("price_date", "text", this.price_date, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.PRICE_DATE), this.price_date);
                res.add(cur);
            }
        }

        // The creator is listed here but not in toKeyValueListPCHK, and updated_by is listed by
        // neither builder.
        if (this.create_by != null && this.create_by.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("create_by", "text", this.create_by, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.CREATE_BY), this.create_by);
            res.add(cur);
        }

        // In this builder the creation date and update time sit between the trade block and the
        // switch block, and they are listed in every mode.
        if (this.create_date != null && this.create_date.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("create_date", "text", this.create_date, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.CREATE_DATE), this.create_date);
            res.add(cur);
        }


        // The update time appears even when create_date is missing; each timestamp row is checked
        // on its own.
        if (this.updated_time != null && this.updated_time.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("updated_time", "text", this.updated_time, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.UPDATED_TIME), this.updated_time);
            res.add(cur);
        }

        //--------  start of WS -------------
        if (this.bs_flag != null && this.bs_flag.length() > 0  && this.bs_flag.equals("W")){

            // A separator row with null value arguments heads the switch-out leg. It is added as
            // soon as bs_flag is "W", so it appears even when every switch-out field is empty.
            cur = KeyValueInputListEntryModel.newInstance("bs_flag_ws", "text", null, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.WS_LABEL), null);
            res.add(cur);

            // Switch-out rows follow this order: broker, fund, currency, dividend class, product
            // code, quantity, price, sell fee rate, fee amount.
            if (this.switchout_broker_name != null && this.switchout_broker_name.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchout_broker_name", "text", this.switchout_broker_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_BROKER_NAME), this.switchout_broker_name);
                res.add(cur);
            }

            if (this.switchout_fund_name != null && this.switchout_fund_name.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchout_fund_name", "text", this.switchout_fund_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_FUND_NAME), this.switchout_fund_name);
                res.add(cur);
            }

            if (this.switchout_product_ccy != null && this.switchout_product_ccy.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchout_product_ccy", "text", this.switchout_product_ccy, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_PRODUCT_CCY), this.switchout_product_ccy);
                res.add(cur);
            }


            // Same R/C mapping as the order's dividend class, but with the SWITCHOUT_DIVIDEND_DESC
            // label; "N" and other codes add nothing.
            if (this.switchout_dividend_class != null && this.switchout_dividend_class.length() > 0){
                if(this.switchout_dividend_class.equals("R")){
                    cur = KeyValueInputListEntryModel.newInstance("switchout_dividend_class", "text",
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_R),
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_DIVIDEND_DESC),
                            this.switchout_dividend_class);
                    res.add(cur);
                }else if(this.switchout_dividend_class.equals("C")){
                    cur = KeyValueInputListEntryModel.newInstance("switchout_dividend_class", "text",
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_C),
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_DIVIDEND_DESC),
                            this.switchout_dividend_class);
                    res.add(cur);
                }else if(this.switchout_dividend_class.equals("N")) {
                    //no show
                }

            }

            if (this.switchout_product_code != null && this.switchout_product_code.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchout_product_code", "text", this.switchout_product_code, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_PRODUCT_CODE), this.switchout_product_code);
                res.add(cur);

            }

            // The switch-out quantity is the only switch row that can become an "input" row.
            if (this.switchout_qty != null && this.switchout_qty.length() > 0){
                // A null inputType throws here, as in the trade block.
                if (inputType.equals("1")) {
                    cur = KeyValueInputListEntryModel.newInstance("switchout_qty", "input", this.switchout_qty, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_QTY), this.switchout_qty);
                }else{
                    cur = KeyValueInputListEntryModel.newInstance("switchout_qty", "text", AmountFormatter.formatDecimal(this.switchout_qty, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_QTY), AmountFormatter.formatDecimal(this.switchout_qty, 4));
                }

                res.add(cur);
            }

            if (this.switchout_price != null && this.switchout_price.length() > 0){
                // The switch-out price gets "$" and formatDecimal with 4, like the order price.
                cur = KeyValueInputListEntryModel.newInstance("switchout_price", "text", "$" + AmountFormatter.formatDecimal(this.switchout_price, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_PRICE), "$" + AmountFormatter.formatDecimal(this.switchout_price, 4));
                res.add(cur);
            }

            // The sell fee rate is listed as received, with no formatting.
            if (this.switchout_sell_fee_rate != null && this.switchout_sell_fee_rate.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchout_sell_fee_rate", "text", this.switchout_sell_fee_rate, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_SELL_FEE_RATE), this.switchout_sell_fee_rate);
                res.add(cur);
            }

            // The switch-out fee amount is formatted with "$" and 4, like fee_amount.
            if (this.switchout_fee_amount != null && this.switchout_fee_amount.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchout_fee_amount", "text", "$" + AmountFormatter.formatDecimal(this.switchout_fee_amount, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_FEE_AMOUNT), "$" + AmountFormatter.formatDecimal(this.switchout_fee_amount, 4));
                res.add(cur);
            }

            // A second separator starts the switch-in leg. Like the first one, it is added
            // whichever switch-in fields are present.
            cur = KeyValueInputListEntryModel.newInstance("bs_flag_wb", "text", null, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.WB_LABEL), null);
            res.add(cur);

            // Switch-in rows follow this order: broker, fund, currency, dividend class, product
            // code, percentage, price, buy fee rate, switch fee rate, fee amount.
            if (this.switchin_broker_name != null && this.switchin_broker_name.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_broker_name", "text", this.switchin_broker_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_BROKER_NAME), this.switchin_broker_name);
                res.add(cur);
            }

            if (this.switchin_fund_name != null && this.switchin_fund_name.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_fund_name", "text", this.switchin_fund_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_FUND_NAME), this.switchin_fund_name);
                res.add(cur);
            }

            if (this.switchin_product_ccy != null && this.switchin_product_ccy.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_product_ccy", "text", this.switchin_product_ccy, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_PRODUCT_CCY), this.switchin_product_ccy);
                res.add(cur);
            }

            // Uses SWITCHIN_DIVIDEND_DESC as the description label. The raw code also goes to
            // switchin_dividend_class_hidden further down.
            if (this.switchin_dividend_class != null && this.switchin_dividend_class.length() > 0){
                if(this.switchin_dividend_class.equals("R")){
                    cur = KeyValueInputListEntryModel.newInstance("switchin_dividend_class", "text",
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_R),
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_DIVIDEND_DESC),
                            this.switchin_dividend_class);
                    res.add(cur);
                }else if(this.switchin_dividend_class.equals("C")){
                    cur = KeyValueInputListEntryModel.newInstance("switchin_dividend_class", "text",
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_C),
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_DIVIDEND_DESC),
                            this.switchin_dividend_class);
                    res.add(cur);
                }else if(this.switchin_dividend_class.equals("N")){
                    //no show
                }
            }

            if (this.switchin_product_code != null && this.switchin_product_code.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_product_code", "text", this.switchin_product_code, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_PRODUCT_CODE), this.switchin_product_code);
                res.add(cur);

            }

            // The percentage is shown as received, with no "%" or "$" added.
            if (this.switchin_percentage != null && this.switchin_percentage.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_percentage", "text", this.switchin_percentage, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_PERCENTAGE), this.switchin_percentage);
                res.add(cur);
            }

            // The switch-in price is formatted with "$" and 4, like the switch-out price.
            if (this.switchin_price != null && this.switchin_price.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_price", "text", "$" + AmountFormatter.formatDecimal(this.switchin_price, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_PRICE), "$" + AmountFormatter.formatDecimal(this.switchin_price, 4));
                res.add(cur);

            }

            // This builder lists both the buy fee rate and the switch fee rate of the incoming
            // leg; toKeyValueListPCHK lists only the buy fee rate.
            if (this.switchin_buy_fee_rate != null && this.switchin_buy_fee_rate.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_buy_fee_rate", "text", this.switchin_buy_fee_rate, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_BUY_FEE_RATE), this.switchin_buy_fee_rate);
                res.add(cur);
            }

            if (this.switchin_switch_fee_rate != null && this.switchin_switch_fee_rate.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_switch_fee_rate", "text", this.switchin_switch_fee_rate, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_SWITCH_FEE_RATE), this.switchin_switch_fee_rate);
                res.add(cur);
            }

            // The switch-in fee amount is the last visible row for a "W" order in this builder.
            if (this.switchin_fee_amount != null && this.switchin_fee_amount.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_fee_amount", "text", "$" + AmountFormatter.formatDecimal(this.switchin_fee_amount, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_FEE_AMOUNT), "$" + AmountFormatter.formatDecimal(this.switchin_fee_amount, 4));
                res.add(cur);
            }

        }
        //--------  end of WS -------------


        //--hidden fields
        if (this.order_no != null && this.order_no.length() > 0){
            // Hidden rows have type "hidden", an empty label and a key ending in _hidden. They
            // come after all visible rows, so the identifiers always sit at the end of the list.
            cur = KeyValueInputListEntryModel.newInstance("order_no_hidden", "hidden", this.order_no, "",this.order_no);
            res.add(cur);

        }

        // bs_flag is forwarded for any non-empty value, including codes other than B, S and W that
        // produced no visible block.
        if (this.bs_flag != null && this.bs_flag.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("bs_flag_hidden", "hidden", this.bs_flag, "",this.bs_flag);
            res.add(cur);
        }

        // The raw code is forwarded here even for "N", which had no visible row.
        if (this.dividend_class != null && this.dividend_class.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("dividend_class_hidden", "hidden", this.dividend_class, "",this.dividend_class);
            res.add(cur);
        }

        // product_id never gets a visible row; this hidden row is its only appearance.
        if (this.product_id != null && this.product_id.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("product_id_hidden", "hidden", this.product_id, "",this.product_id);
            res.add(cur);
        }


        // The switch product ids are forwarded whatever bs_flag holds, so a non-"W" reply that
        // carries them still produces these rows.
        if (this.switchout_product_id != null && this.switchout_product_id.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("switchout_product_id_hidden", "hidden", this.switchout_product_id, "",this.switchout_product_id);
            res.add(cur);

        }

        if (this.switchin_product_id != null && this.switchin_product_id.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("switchin_product_id_hidden", "hidden", this.switchin_product_id, "",this.switchin_product_id);
            res.add(cur);

        }

        // Forwarded only as a hidden row; an empty value adds nothing.
        if (this.switchin_order_no != null && this.switchin_order_no.length() > 0){
            new StringBuilder("this.switchin_order_no : ").append(this.switchin_order_no);
            cur = KeyValueInputListEntryModel.newInstance("switchin_order_no_hidden", "hidden", this.switchin_order_no, "",this.switchin_order_no);
            res.add(cur);

        }

        if (this.switchout_order_no != null && this.switchout_order_no.length() > 0){
            new StringBuilder("this.switchout_order_no : ").append(this.switchout_order_no);
            cur = KeyValueInputListEntryModel.newInstance("switchout_order_no_hidden", "hidden", this.switchout_order_no, "",this.switchout_order_no);
            res.add(cur);

        }

        // Only the switch-in dividend class gets a hidden row; switchout_dividend_class has none.
        if (this.switchin_dividend_class != null && this.switchin_dividend_class.length() > 0){
            new StringBuilder("this.switchin_dividend_class : ").append(this.switchin_dividend_class);
            cur = KeyValueInputListEntryModel.newInstance("switchin_dividend_class_hidden", "hidden", this.switchin_dividend_class, "",this.switchin_dividend_class);
            res.add(cur);

        }

        // Unlike the equals calls above, this step checks inputType for null and echoes the mode
        // back. Example: inputType "1" ends the list with an order_action_hidden row holding "1".
        if (inputType != null && inputType.length() > 0) {
            cur = KeyValueInputListEntryModel.newInstance("order_action_hidden", "hidden", inputType, "", inputType);
            res.add(cur);
        }

        // If every field is null and inputType is empty, the list comes back empty rather than
        // null.
        return res;
    }


    /**
     * Builds the PCHK variant. It follows toKeyValueList but reorders the broker, product code and
     * fund rows, omits price date, creator and the switch fee rate, and moves the timestamps after
     * the switch block. Trade date, fee amounts, prices and timestamps appear only when inputType
     * is "3". The hidden rows are the same as in toKeyValueList, and the same non-null rule for
     * inputType holds when an amount or quantity is present.
     */
    @Override
    public ArrayList<KeyValueInputListEntryModel> toKeyValueListPCHK(String inputType) {
        ArrayList<KeyValueInputListEntryModel> res = new ArrayList<KeyValueInputListEntryModel>();

        KeyValueInputListEntryModel cur;

        // "3" is the only value that sets isShow. The comparison is made on the constant, so a
        // null inputType leaves isShow false instead of throwing.
        String INPUT_TYPE_PRINT = "3";
        boolean isShow = false;
        if(INPUT_TYPE_PRINT.equals(inputType)){
            isShow = true;
        }


        if (this.order_no != null && this.order_no.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("order_no", "text", this.order_no, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.ORDER_NO), this.order_no);
            res.add(cur);

        }

        // Example: inputType "2" leaves out the trade date, while "3" lists it right after the
        // order number.
        if(isShow) {
            if (this.trade_Date != null && this.trade_Date.length() > 0) {
                cur = KeyValueInputListEntryModel.newInstance("trade_Date", "text", this.trade_Date, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.TRADE_DATE), this.trade_Date);
                res.add(cur);

            }
        }

        if (this.broker_name != null && this.broker_name.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("broker_name", "text", this.broker_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.BROKER_NAME), this.broker_name);
            res.add(cur);
        }

        // In this builder the product code comes before the fund name, between broker and fund.
        if (this.product_code != null && this.product_code.length() > 0) {
            cur = KeyValueInputListEntryModel.newInstance("product_code", "text", this.product_code, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.PRODUCT_CODE), this.product_code);
            res.add(cur);
        }

        if (this.fund_name != null && this.fund_name.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("fund_name", "text", this.fund_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.FUND_NAME), this.fund_name);
            res.add(cur);
        }

        // The same R/C mapping and description labels as in toKeyValueList; "N" adds no row.
        if (this.dividend_class != null && this.dividend_class.length() > 0){
            if(this.dividend_class.equals("R")){
                cur = KeyValueInputListEntryModel.newInstance("dividend_class", "text",
                        ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_R),
                        ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_R_DESC),
                        this.dividend_class);
                res.add(cur);
            }else if(this.dividend_class.equals("C")){
                cur = KeyValueInputListEntryModel.newInstance("dividend_class", "text",
                        ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_C),
                        ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_R_DESC),
                        this.dividend_class);
                res.add(cur);
            }else if(this.dividend_class.equals("N")) {
                //no show
            }

        }

        if (this.order_ccy != null && this.order_ccy.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("order_ccy", "text", this.order_ccy, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.ORDER_CCY), this.order_ccy);
            res.add(cur);

        }


        // A null bs_flag again fails the null test before any equals call, so the block is
        // skipped.
        if (this.bs_flag != null && this.bs_flag.length() > 0  && (this.bs_flag.equals("B") || this.bs_flag.equals("S"))){

            if (this.bs_flag.equals("B")){
                if(this.order_amount != null && this.order_amount.length() > 0){
                    // Mode "1" still yields an editable "input" row here; a null inputType throws.
                    if(inputType.equals("1")){
                        cur = KeyValueInputListEntryModel.newInstance("order_amount", "input", this.order_amount, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.ORDER_AMOUNT), this.order_amount);

                    }else{
                        cur = KeyValueInputListEntryModel.newInstance("order_amount", "text", "$" + AmountFormatter.formatDecimal(this.order_amount, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.ORDER_AMOUNT), "$" + AmountFormatter.formatDecimal(this.order_amount, 4));
                    }

                    res.add(cur);
                }
            }else{
                if (this.qty != null && this.qty.length() > 0){
                    if(inputType.equals("1")){
                        cur = KeyValueInputListEntryModel.newInstance("qty", "input", this.qty, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.QTY), this.qty);
                    }else{
                        cur = KeyValueInputListEntryModel.newInstance("qty", "text", AmountFormatter.formatDecimal(this.qty, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.QTY), AmountFormatter.formatDecimal(this.qty, 4));
                    }
                    res.add(cur);
                }


            }

            // The fee rate is the only trade-block row, besides amount or quantity, that appears
            // in every mode.
            if (this.fee_rate != null && this.fee_rate.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("fee_rate", "text", this.fee_rate, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.FEE_RATE), this.fee_rate);
                res.add(cur);
            }

            // Example: for a "B" order with inputType "2", fee amount and price are dropped. With
            // "3", both follow the fee rate.
            if(isShow) {
                if (this.fee_amount != null && this.fee_amount.length() > 0) {
                    cur = KeyValueInputListEntryModel.newInstance("fee_amount", "text", "$" + AmountFormatter.formatDecimal(this.fee_amount, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.FEE_AMOUNT), "$" + AmountFormatter.formatDecimal(this.fee_amount, 4));
                    res.add(cur);
                }
            }

            // The price date is never listed in this builder, so the price is the last trade-block
            // row even in mode "3".
            if(isShow) {
                if (this.price != null && this.price.length() > 0) {
                    cur = KeyValueInputListEntryModel.newInstance("price", "text", "$" + AmountFormatter.formatDecimal(this.price, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.PRICE), "$" + AmountFormatter.formatDecimal(this.price, 4));
                    res.add(cur);
                }
            }

        }


        //--------  start of WS -------------
        if (this.bs_flag != null && this.bs_flag.length() > 0  && this.bs_flag.equals("W")){

            // The same separator as in toKeyValueList, added as soon as bs_flag is "W".
            cur = KeyValueInputListEntryModel.newInstance("bs_flag_ws", "text", null, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.WS_LABEL), null);
            res.add(cur);

            // Switch-out rows follow this order: broker, product code, fund, dividend class,
            // currency, quantity, sell fee rate, then fee amount and price in mode "3".
            if (this.switchout_broker_name != null && this.switchout_broker_name.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchout_broker_name", "text", this.switchout_broker_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_BROKER_NAME), this.switchout_broker_name);
                res.add(cur);
            }

            if (this.switchout_product_code != null && this.switchout_product_code.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchout_product_code", "text", this.switchout_product_code, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_PRODUCT_CODE), this.switchout_product_code);
                res.add(cur);
            }

            if (this.switchout_fund_name != null && this.switchout_fund_name.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchout_fund_name", "text", this.switchout_fund_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_FUND_NAME), this.switchout_fund_name);
                res.add(cur);
            }

            if (this.switchout_dividend_class != null && this.switchout_dividend_class.length() > 0){
                if(this.switchout_dividend_class.equals("R")){
                    cur = KeyValueInputListEntryModel.newInstance("switchout_dividend_class", "text",
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_R),
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_DIVIDEND_DESC),
                            this.switchout_dividend_class);
                    res.add(cur);
                }else if(this.switchout_dividend_class.equals("C")){
                    cur = KeyValueInputListEntryModel.newInstance("switchout_dividend_class", "text",
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_C),
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_DIVIDEND_DESC),
                            this.switchout_dividend_class);
                    res.add(cur);
                }else if(this.switchout_dividend_class.equals("N")) {
                    //no show
                }

            }

            if (this.switchout_product_ccy != null && this.switchout_product_ccy.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchout_product_ccy", "text", this.switchout_product_ccy, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_PRODUCT_CCY), this.switchout_product_ccy);
                res.add(cur);
            }


            // The switch-out quantity follows the same "1"-to-input rule and the same non-null
            // requirement for inputType.
            if (this.switchout_qty != null && this.switchout_qty.length() > 0){
                if (inputType.equals("1")) {
                    cur = KeyValueInputListEntryModel.newInstance("switchout_qty", "input", this.switchout_qty, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_QTY), this.switchout_qty);
                }else{
                    cur = KeyValueInputListEntryModel.newInstance("switchout_qty", "text", AmountFormatter.formatDecimal(this.switchout_qty, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_QTY), AmountFormatter.formatDecimal(this.switchout_qty, 4));
                }

                res.add(cur);
            }


            if (this.switchout_sell_fee_rate != null && this.switchout_sell_fee_rate.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchout_sell_fee_rate", "text", this.switchout_sell_fee_rate, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_SELL_FEE_RATE), this.switchout_sell_fee_rate);
                res.add(cur);
            }


            // In mode "3" the fee amount and then the price come after the sell fee rate, so the
            // price moves to the end of the leg, unlike toKeyValueList.
            if(isShow) {
                if (this.switchout_fee_amount != null && this.switchout_fee_amount.length() > 0) {
                    cur = KeyValueInputListEntryModel.newInstance("switchout_fee_amount", "text", "$" + AmountFormatter.formatDecimal(this.switchout_fee_amount, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_FEE_AMOUNT), "$" + AmountFormatter.formatDecimal(this.switchout_fee_amount, 4));
                    res.add(cur);
                }
            }


            if(isShow) {
                if (this.switchout_price != null && this.switchout_price.length() > 0) {
                    cur = KeyValueInputListEntryModel.newInstance("switchout_price", "text", "$" + AmountFormatter.formatDecimal(this.switchout_price, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHOUT_PRICE), "$" + AmountFormatter.formatDecimal(this.switchout_price, 4));
                    res.add(cur);
                }
            }

            // The switch-in separator, added unconditionally inside the "W" block.
            cur = KeyValueInputListEntryModel.newInstance("bs_flag_wb", "text", null, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.WB_LABEL), null);
            res.add(cur);

            // Switch-in rows follow this order: broker, product code, fund, dividend class,
            // currency, percentage, buy fee rate, then fee amount and price in mode "3".
            if (this.switchin_broker_name != null && this.switchin_broker_name.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_broker_name", "text", this.switchin_broker_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_BROKER_NAME), this.switchin_broker_name);
                res.add(cur);
            }

            if (this.switchin_product_code != null && this.switchin_product_code.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_product_code", "text", this.switchin_product_code, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_PRODUCT_CODE), this.switchin_product_code);
                res.add(cur);
            }

            if (this.switchin_fund_name != null && this.switchin_fund_name.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_fund_name", "text", this.switchin_fund_name, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_FUND_NAME), this.switchin_fund_name);
                res.add(cur);
            }

            if (this.switchin_dividend_class != null && this.switchin_dividend_class.length() > 0){
                if(this.switchin_dividend_class.equals("R")){
                    cur = KeyValueInputListEntryModel.newInstance("switchin_dividend_class", "text",
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_R),
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_DIVIDEND_DESC),
                            this.switchin_dividend_class);
                    res.add(cur);
                }else if(this.switchin_dividend_class.equals("C")){
                    cur = KeyValueInputListEntryModel.newInstance("switchin_dividend_class", "text",
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.DIVIDEND_C),
                            ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_DIVIDEND_DESC),
                            this.switchin_dividend_class);
                    res.add(cur);
                }else if(this.switchin_dividend_class.equals("N")){
                    //no show
                }
            }

            if (this.switchin_product_ccy != null && this.switchin_product_ccy.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_product_ccy", "text", this.switchin_product_ccy, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_PRODUCT_CCY), this.switchin_product_ccy);
                res.add(cur);
            }

            if (this.switchin_percentage != null && this.switchin_percentage.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_percentage", "text", this.switchin_percentage, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_PERCENTAGE), this.switchin_percentage);
                res.add(cur);
            }


            // Only the buy fee rate is listed for the switch-in leg; this builder never reads
            // switchin_switch_fee_rate.
            if (this.switchin_buy_fee_rate != null && this.switchin_buy_fee_rate.length() > 0){
                cur = KeyValueInputListEntryModel.newInstance("switchin_buy_fee_rate", "text", this.switchin_buy_fee_rate, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_BUY_FEE_RATE), this.switchin_buy_fee_rate);
                res.add(cur);
            }


            // The fee amount and the following price appear only when isShow is set, as on the
            // switch-out leg.
            if(isShow) {
                if (this.switchin_fee_amount != null && this.switchin_fee_amount.length() > 0) {
                    cur = KeyValueInputListEntryModel.newInstance("switchin_fee_amount", "text", "$" + AmountFormatter.formatDecimal(this.switchin_fee_amount, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_FEE_AMOUNT), "$" + AmountFormatter.formatDecimal(this.switchin_fee_amount, 4));
                    res.add(cur);
                }
            }


            if(isShow) {
                if (this.switchin_price != null && this.switchin_price.length() > 0) {
                    cur = KeyValueInputListEntryModel.newInstance("switchin_price", "text", "$" + AmountFormatter.formatDecimal(this.switchin_price, 4), ExtendedApplication.getInstance().getString(ResourceStrings.Labels.SWITCHIN_PRICE), "$" + AmountFormatter.formatDecimal(this.switchin_price, 4));
                    res.add(cur);

                }
            }

        }
        //--------  end of WS -------------


        if(isShow) {
            // In mode "3" the creation date and update time come after the whole switch block. For
            // a "W" order they follow the switch-in rows, instead of preceding the switch-out
            // separator as in toKeyValueList.
            if (this.create_date != null && this.create_date.length() > 0) {
                cur = KeyValueInputListEntryModel.newInstance("create_date", "text", this.create_date, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.CREATE_DATE), this.create_date);
                res.add(cur);
            }


            if (this.updated_time != null && this.updated_time.length() > 0) {
                cur = KeyValueInputListEntryModel.newInstance("updated_time", "text", this.updated_time, ExtendedApplication.getInstance().getString(ResourceStrings.Labels.UPDATED_TIME), this.updated_time);
                res.add(cur);
            }
        }

        //--hidden fields
        if (this.order_no != null && this.order_no.length() > 0){
            // The hidden rows match toKeyValueList in content and order, so both builders end with
            // the same identifiers whatever the mode.
            cur = KeyValueInputListEntryModel.newInstance("order_no_hidden", "hidden", this.order_no, "",this.order_no);
            res.add(cur);

        }

        if (this.bs_flag != null && this.bs_flag.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("bs_flag_hidden", "hidden", this.bs_flag, "",this.bs_flag);
            res.add(cur);
        }

        if (this.dividend_class != null && this.dividend_class.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("dividend_class_hidden", "hidden", this.dividend_class, "",this.dividend_class);
            res.add(cur);
        }

        if (this.product_id != null && this.product_id.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("product_id_hidden", "hidden", this.product_id, "",this.product_id);
            res.add(cur);
        }


        if (this.switchout_product_id != null && this.switchout_product_id.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("switchout_product_id_hidden", "hidden", this.switchout_product_id, "",this.switchout_product_id);
            res.add(cur);

        }

        if (this.switchin_product_id != null && this.switchin_product_id.length() > 0){
            cur = KeyValueInputListEntryModel.newInstance("switchin_product_id_hidden", "hidden", this.switchin_product_id, "",this.switchin_product_id);
            res.add(cur);

        }

        if (this.switchin_order_no != null && this.switchin_order_no.length() > 0){
            new StringBuilder("this.switchin_order_no : ").append(this.switchin_order_no);
            cur = KeyValueInputListEntryModel.newInstance("switchin_order_no_hidden", "hidden", this.switchin_order_no, "",this.switchin_order_no);
            res.add(cur);

        }

        if (this.switchout_order_no != null && this.switchout_order_no.length() > 0){
            new StringBuilder("this.switchout_order_no : ").append(this.switchout_order_no);
            cur = KeyValueInputListEntryModel.newInstance("switchout_order_no_hidden", "hidden", this.switchout_order_no, "",this.switchout_order_no);
            res.add(cur);

        }

        if (this.switchin_dividend_class != null && this.switchin_dividend_class.length() > 0){
            new StringBuilder("this.switchin_dividend_class : ").append(this.switchin_dividend_class);
            cur = KeyValueInputListEntryModel.newInstance("switchin_dividend_class_hidden", "hidden", this.switchin_dividend_class, "",this.switchin_dividend_class);
            res.add(cur);

        }

        // In print mode this row holds "3", the same value that set isShow above.
        if (inputType != null && inputType.length() > 0) {
            cur = KeyValueInputListEntryModel.newInstance("order_action_hidden", "hidden", inputType, "", inputType);
            res.add(cur);
        }

        // A fresh list is returned on each call, as in toKeyValueList.
        return res;
    }

}
