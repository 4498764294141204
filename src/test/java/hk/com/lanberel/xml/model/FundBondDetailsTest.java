/*
 * Checks how the fund and bond trade-detail responses, read from XML by Simple's Persister, become
 * ordered key/value rows for the detail screen. Each test parses a body, calls toKeyValueList or
 * toKeyValueListPCHK with an action code, and compares the row keys in order along with chosen
 * values, formats and input types. The keys and row helpers reduce a row list to a comma string or
 * a single lookup. Per the assertions, action "1" turns the quantity or amount rows into inputs
 * holding raw values, while "0" and "3" give formatted text.
 */
package hk.com.lanberel.xml.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class FundBondDetailsTest {

    /**
     * Each body is wrapped in a message root and gets one extra unmapped element, so every parse
     * also checks that the response classes accept unknown elements; a strict Simple read would
     * throw on them.
     */
    private static <T> T parse(Class<T> type, String body) throws Exception {
        return new Persister().read(type, "<message>" + body + "<not_mapped>x</not_mapped></message>");
    }

    /**
     * Joins the keys in list order, so a single comparison checks which rows exist and in what
     * order; a duplicated key would appear twice.
     */
    private static String keys(List<KeyValueInputListEntryModel> rows) {
        List<String> keys = new ArrayList<String>();
        for (KeyValueInputListEntryModel row : rows) {
            keys.add(row.key);
        }
        return String.join(",", keys);
    }

    /**
     * Returns the first row with the key, or null when there is none, which is how the tests
     * assert that a row is left out. A row with a null key would make equals throw
     * NullPointerException.
     */
    private static KeyValueInputListEntryModel row(List<KeyValueInputListEntryModel> rows, String key) {
        for (KeyValueInputListEntryModel row : rows) {
            if (row.key.equals(key)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Fund fields common to every case. They carry no bs_flag, dividend_class, amount or qty, so
     * each test appends its own side-specific elements.
     */
    private static final String FUND = "<order_no>F1</order_no><trade_Date>2024-03-01</trade_Date>"
            + "<broker_name>ABC</broker_name><fund_name>Growth</fund_name><product_code>GF1</product_code>"
            + "<order_ccy>HKD</order_ccy><fee_rate>1.5%</fee_rate><fee_amount>185.18</fee_amount>"
            + "<price>10.12345</price><product_id>77</product_id><create_date>2024-02-28</create_date>";

    @Test
    public void fundBuyAndSellRows() throws Exception {
        fundtradedetails_enq_response buy = parse(fundtradedetails_enq_response.class,
                FUND + "<bs_flag>B</bs_flag><dividend_class>R</dividend_class><order_amount>12345.6</order_amount>");
        // The buy body has no qty element, so the field stays null after parsing.
        assertNull(buy.qty);
        ArrayList<KeyValueInputListEntryModel> rows = buy.toKeyValueList("3");
        // For a buy, dividend_class sits between fund_name and product_code and order_amount
        // follows order_ccy. The hidden rows come last, ending with the action code, and
        // product_id appears only as a hidden row.
        assertEquals("order_no,trade_Date,broker_name,fund_name,dividend_class,product_code,order_ccy,order_amount,"
                + "fee_rate,fee_amount,price,create_date,order_no_hidden,bs_flag_hidden,dividend_class_hidden,"
                + "product_id_hidden,order_action_hidden", keys(rows));
        // Action "3" formats the amount as money with grouping and four decimals (12345.6 ->
        // $12,345.6000) and rounds the price to four places (10.12345 -> $10.1235).
        assertEquals("$12,345.6000", row(rows, "order_amount").value);
        assertEquals("text", row(rows, "order_amount").inputType);
        assertEquals("$10.1235", row(rows, "price").value);
        // The dividend row displays a label, while its submit value keeps the raw code R.
        assertEquals("Reinvest dividends", row(rows, "dividend_class").value);
        assertEquals("R", row(rows, "dividend_class").submitValue);
        assertEquals("3", row(rows, "order_action_hidden").value);

        // Action "1" makes the amount an input that holds the parsed text unformatted.
        KeyValueInputListEntryModel amount = row(buy.toKeyValueList("1"), "order_amount");
        assertEquals("input", amount.inputType);
        assertEquals("12345.6", amount.value);

        fundtradedetails_enq_response sell = parse(fundtradedetails_enq_response.class,
                FUND + "<bs_flag>S</bs_flag><dividend_class>N</dividend_class><qty>1000.5</qty>");
        rows = sell.toKeyValueList("3");
        // On a sell, the visible dividend row is dropped but its code still travels in the hidden
        // row. qty replaces order_amount and is formatted without a currency sign (1000.5 ->
        // 1,000.5000).
        assertNull(row(rows, "dividend_class"));
        assertEquals("N", row(rows, "dividend_class_hidden").value);
        assertEquals("1,000.5000", row(rows, "qty").value);
        assertNull(row(rows, "order_amount"));
        assertEquals("input", row(sell.toKeyValueList("1"), "qty").inputType);
    }

    @Test
    public void fundSwitchRowsAndPchkLayout() throws Exception {
        fundtradedetails_enq_response sw = parse(fundtradedetails_enq_response.class,
                "<order_no>W1</order_no><trade_Date>2024-03-01</trade_Date><bs_flag>W</bs_flag>"
                + "<switchout_fund_name>Out</switchout_fund_name><switchout_dividend_class>C</switchout_dividend_class>"
                + "<switchout_qty>50</switchout_qty><switchout_price>2.5</switchout_price>"
                + "<switchin_fund_name>In</switchin_fund_name><switchin_percentage>100</switchin_percentage>"
                + "<switchin_price>3</switchin_price><switchin_order_no>W2</switchin_order_no>");
        // A switch (bs_flag W) lays out two groups, each headed by a bs_flag_ws or bs_flag_wb row,
        // and adds the switch-in order number as a hidden row.
        ArrayList<KeyValueInputListEntryModel> rows = sw.toKeyValueList("0");
        assertEquals("order_no,trade_Date,bs_flag_ws,switchout_fund_name,switchout_dividend_class,switchout_qty,"
                + "switchout_price,bs_flag_wb,switchin_fund_name,switchin_percentage,switchin_price,order_no_hidden,"
                + "bs_flag_hidden,switchin_order_no_hidden,order_action_hidden", keys(rows));
        assertEquals("Cash dividend", row(rows, "switchout_dividend_class").value);
        // The switch-out quantity gets four decimals even at action "0" (50 -> 50.0000).
        assertEquals("50.0000", row(rows, "switchout_qty").value);
        assertEquals("input", row(sw.toKeyValueList("1"), "switchout_qty").inputType);

        // PCHK: trade date, prices and fee amounts only when printing ("3")
        assertEquals("order_no,bs_flag_ws,switchout_fund_name,switchout_dividend_class,switchout_qty,bs_flag_wb,"
                + "switchin_fund_name,switchin_percentage,order_no_hidden,bs_flag_hidden,switchin_order_no_hidden,"
                + "order_action_hidden", keys(sw.toKeyValueListPCHK("0")));
        rows = sw.toKeyValueListPCHK("3");
        assertEquals("$2.5000", row(rows, "switchout_price").value);
        assertEquals("$3.0000", row(rows, "switchin_price").value);
        assertEquals("2024-03-01", row(rows, "trade_Date").value);

        // The PCHK buy layout at action "1" puts product_code before fund_name and leaves out
        // trade date, price, fee amount and create date.
        fundtradedetails_enq_response buy = parse(fundtradedetails_enq_response.class,
                FUND + "<bs_flag>B</bs_flag><order_amount>500</order_amount>");
        assertEquals("order_no,broker_name,product_code,fund_name,order_ccy,order_amount,fee_rate,order_no_hidden,"
                + "bs_flag_hidden,product_id_hidden,order_action_hidden", keys(buy.toKeyValueListPCHK("1")));
    }

    @Test
    public void bondRows() throws Exception {
        // This exact trade date is shown as None, while a real date passes through unchanged
        // (2024-05-06 below).
        String body = "<order_no>B1</order_no><trade_date>1/1/0001 0:00</trade_date><name>Bond A</name>"
                + "<ccy>USD</ccy><trade_amt_client>1234.5</trade_amt_client><qty>1000</qty>"
                + "<trade_price_client>99.875</trade_price_client><product_id>9</product_id>";
        bondtradedetails_enq_response bond = parse(bondtradedetails_enq_response.class, body + "<bs_flag>B</bs_flag>");
        // Bond rows rename trade_date to trade_Date and trade_amt_client to order_amount. Their
        // hidden rows run bs_flag, action, product_id, an order that differs from the fund layout.
        ArrayList<KeyValueInputListEntryModel> rows = bond.toKeyValueList("0");
        assertEquals("order_no,trade_Date,name,ccy,order_amount,qty,trade_price_client,bs_flag_hidden,"
                + "order_action_hidden,product_id_hidden", keys(rows));
        assertEquals("None", row(rows, "trade_Date").value);
        // Bond amounts and quantities keep their own decimals instead of padding to four places
        // (1234.5 -> $1,234.5, 1000 -> 1,000).
        assertEquals("$1,234.5", row(rows, "order_amount").value);
        assertEquals("1,000", row(rows, "qty").value);
        assertEquals("text", row(rows, "trade_price_client").inputType);

        // Action "1" turns both qty and the client price into inputs holding raw values.
        rows = bond.toKeyValueList("1");
        assertEquals("input", row(rows, "qty").inputType);
        assertEquals("1000", row(rows, "qty").value);
        assertEquals("input", row(rows, "trade_price_client").inputType);

        // An unknown side X drops the amount row but keeps the flag in its hidden row. For bonds,
        // the PCHK layout yields the same keys as the normal one.
        bond = parse(bondtradedetails_enq_response.class,
                body.replace("1/1/0001 0:00", "2024-05-06") + "<bs_flag>X</bs_flag>");
        rows = bond.toKeyValueList("0");
        assertEquals("2024-05-06", row(rows, "trade_Date").value);
        assertNull(row(rows, "order_amount"));
        assertEquals("X", row(rows, "bs_flag_hidden").value);
        assertEquals(keys(bond.toKeyValueList("0")), keys(bond.toKeyValueListPCHK("0")));
    }
}
