/*
 * Drives the order-entry model end to end: tick and lot stepping, quote updates, the key/value
 * rows for add, update, cancel and release, condition backup, and submission through
 * handleOrderRetrun to a local broker server. setUp fills the UserSession singleton with an HKEX
 * exchange master listing ELO and AO, an authorised client C001 and securities mode, all of which
 * the models built here read. tearDown clears the session and the static ExtendedApplication
 * switches, since both outlive a test and would carry into the next. Submission completes
 * asynchronously, so tests poll the server's counters with await.
 */
package hk.com.lanberel.xml.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import broker.BrokerStubServer;
import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.quote.QuoteProvider;
import hk.com.lanberel.quote.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderInputOrderModelTest {

    /** The stand-in broker server, on the port ServerConfig.baseUrl names (set by the pom). */
    private static BrokerStubServer stub;

    @Before
    public void setUp() throws Exception {
        // The server is created once and kept in a static field for the whole class. Its port is
        // the text after the last colon of ServerConfig.baseUrl (a base ending in :18080 gives
        // 18080). If the property is missing, the substring call throws NullPointerException.
        if (stub == null) {
            String base = System.getProperty("ServerConfig.baseUrl");
            stub = new BrokerStubServer(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));
        }
        UserSession session = UserSession.getInstance();
        exchange_master_response master = new exchange_master_response();
        for (String type : new String[] { "ELO", "AO" }) {
            exchange_master_response_exchange_order_type t = new exchange_master_response_exchange_order_type();
            t.exchange_code = "HKEX";
            t.ordertype = type;
            master.exchange_order_type.add(t);
        }
        // The session is the singleton the model code reads, so these settings must be in place
        // before any order is built.
        session.setExchangeMaster(master);
        client_auth_response auth = new client_auth_response();
        auth.user_auth = "Y";
        session.setClientAuthResponse(auth);
        session.setClientAccCode("C001");
        user_setting_response setting = new user_setting_response();
        setting.securities_mode = "Y";
        session.setUserSetting(setting);
    }

    @After
    public void tearDown() {
        ExtendedApplication.useProductTickRule = false;
        ExtendedApplication.futuresMode = false;
        ExtendedApplication.passwordOrderMode = false;
        UserSession.getInstance().clear();
    }

    /** A new order of the screen: product chosen, exchange reset from the exchange master. */
    private static OrderInputOrderModel order(String exchange, String product) {
        // Exchange and product are set before resetOrder, which keeps the product code while
        // clearing price and condition, as conditionBackupAndRestore shows. bs_flag is set
        // afterwards, so every order here is a buy.
        OrderInputOrderModel m = new OrderInputOrderModel();
        m.exchange_code = exchange;
        m.product_code = product;
        m.product_name = "chosen";
        m.resetOrder();
        m.bs_flag = "B";
        return m;
    }

    private static String keys(ArrayList<KeyValueInputListEntryModel> rows) {
        StringBuilder s = new StringBuilder();
        for (KeyValueInputListEntryModel r : rows)
            s.append(s.length() > 0 ? "," : "").append(r.key);
        return s.toString();
    }

    /**
     * Returns the nth match counting from 0, because trigger_price and hold_release_condition can
     * appear twice. nth is decremented only on a key match, and null means there are fewer
     * matches.
     */
    private static KeyValueInputListEntryModel row(ArrayList<KeyValueInputListEntryModel> rows, String key, int nth) {
        for (KeyValueInputListEntryModel r : rows)
            if (r.key.equals(key) && nth-- == 0)
                return r;
        return null;
    }

    /** What the confirm screen submits: each row's key with its submitted value. */
    private static HashMap<String, String> submit(ArrayList<KeyValueInputListEntryModel> rows) {
        // Later rows overwrite earlier ones with the same key, so for a doubled key only the last
        // row's submit value goes into the map.
        HashMap<String, String> map = new HashMap<String, String>();
        for (KeyValueInputListEntryModel r : rows)
            map.put(r.key, r.submitValue);
        return map;
    }

    /**
     * Polls up to 200 times every 25 ms, about five seconds in all, then asserts once more so that
     * a timeout fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
            Thread.sleep(25);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void stepsPriceTriggerAndQtyByTickBandAndLot() {
        OrderInputOrderModel m = order("HKEX", "00700");
        // HKEX: 0.01 up to 10, 0.02 from 10; a boundary steps up by the band above, down by the one below
        m.price = "9.99";
        // 9.99 + 0.01 reaches the 10 boundary; stepping up from there uses 0.02. Stepping down
        // from 10.02 goes to 10, then crosses with 0.01 to 9.99.
        m.updatePrice(OrderInputOrderModel.STEP_UP);
        assertEquals("10", m.price);
        m.updatePrice(OrderInputOrderModel.STEP_UP);
        assertEquals("10.02", m.price);
        m.updatePrice(OrderInputOrderModel.STEP_DOWN);
        m.updatePrice(OrderInputOrderModel.STEP_DOWN);
        assertEquals("9.99", m.price);
        m.price = "0.001";
        // Two steps down from 0.001 end at 0, never at a negative price.
        m.updatePrice(OrderInputOrderModel.STEP_DOWN);
        m.updatePrice(OrderInputOrderModel.STEP_DOWN);
        assertEquals("0", m.price);
        // off the grid: stepped, then snapped (20.03 + 0.05 = 20.08 -> 20.10)
        m.price = "20.03";
        // ROUNDONLY leaves the off-grid 20.03 where it is. The step up moves and snaps it, and
        // trailing zeros are dropped (20.10 is stored as "20.1").
        m.updatePrice(OrderInputOrderModel.STEP_ROUNDONLY);
        assertEquals("20.03", m.price);
        m.updatePrice(OrderInputOrderModel.STEP_UP);
        assertEquals("20.1", m.price);

        m.trigger_price = "20";
        // The trigger price follows the same bands. Down from the 20 boundary uses the lower 0.02
        // tick (19.98), and two ups go 19.98 -> 20 -> 20.05.
        m.updateTriggerPrice(OrderInputOrderModel.STEP_DOWN);
        assertEquals("19.98", m.trigger_price);
        m.updateTriggerPrice(OrderInputOrderModel.STEP_UP);
        m.updateTriggerPrice(OrderInputOrderModel.STEP_UP);
        assertEquals("20.05", m.trigger_price);
        m.updateTriggerPrice(OrderInputOrderModel.STEP_ROUNDONLY);
        assertEquals("20.05", m.trigger_price);

        m.lot_size = 100;
        m.qty = "250";
        // Quantity steps by the lot of 100 and lands on a lot multiple (250 up gives 400). Grouped
        // input such as 1,000 is parsed and the result keeps its separators, and 50 down bottoms
        // out at 0.
        m.updateQty(OrderInputOrderModel.STEP_UP);
        assertEquals("400", m.qty);
        m.qty = "1,000";
        m.updateQty(OrderInputOrderModel.STEP_UP);
        assertEquals("1,100", m.qty);
        m.updateQty(OrderInputOrderModel.STEP_ROUNDONLY);
        assertEquals("1,100", m.qty);
        m.qty = "50";
        m.updateQty(OrderInputOrderModel.STEP_DOWN);
        assertEquals("0", m.qty);

        // SHA: one 0.01 tick and a lot of 100 from resetExchange
        m = order("SHA", "600519");
        assertEquals(100, m.lot_size);
        m.price = "10";
        m.updatePrice(OrderInputOrderModel.STEP_UP);
        assertEquals("10.01", m.price);
    }

    @Test
    public void productTickRuleComesFromTheSnapshot() {
        ExtendedApplication.useProductTickRule = true;
        // 02800's snapshot names table B (0.02 from 20), where HKEX's own table steps 0.05
        OrderInputOrderModel m = order("HKEX", "02800");
        m.price = "20";
        m.updatePrice(OrderInputOrderModel.STEP_UP);
        // Under the snapshot's table, 20 + 0.02 = 20.02, and an up followed by a down returns to
        // 20.02, so the same table is used in both directions.
        assertEquals("20.02", m.price);
        m.updatePrice(OrderInputOrderModel.STEP_UP);
        m.updatePrice(OrderInputOrderModel.STEP_DOWN);
        assertEquals("20.02", m.price);
        // no snapshot for the product: the exchange table
        m = order("HKEX", "99999");
        m.price = "20";
        m.updatePrice(OrderInputOrderModel.STEP_UP);
        assertEquals("20.05", m.price);
    }

    @Test
    public void updateQuoteFillsBestBidAskLotAndTick() {
        OrderInputOrderModel m = order("HKEX", "00700");
        // The quote map is the QuoteProvider singleton's data for 00700. updateQuote returns true
        // when the quote has a price, and copies the price, name, best bid and ask, lot size and
        // tick size into the model.
        HashMap<Integer, String> quote = QuoteProvider.getInstance().getQuoteMap("HKEX", "00700");
        assertTrue(m.updateQuote(quote));
        assertEquals("380.20", m.price);
        assertEquals("SAMPLE HOLDINGS", m.product_name);
        assertEquals("380.00", m.bestBidPriceString);
        assertEquals("12000", m.bestBidVolumeString);
        assertEquals("380.20", m.bestAskPriceString);
        assertEquals("9000", m.bestAskVolumeString);
        assertEquals(100, m.lot_size);
        assertEquals("0.2", m.tick_size);
        // After upTick, the hit prices are read with three decimals, unlike the two-decimal best
        // prices.
        m.upTick();
        assertEquals("380.200", m.getHitBuy());
        assertEquals("380.000", m.getHitSell()); // from the best ask, as its pretty-format sibling

        // no price: nothing changes
        HashMap<Integer, String> empty = new HashMap<Integer, String>();
        // A quote with an empty price is refused as a whole: updateQuote returns false, and even
        // its different product code is not taken.
        empty.put(QuoteProvider.PRODUCT_CODE, "00005");
        empty.put(QuoteProvider.PRICE, "");
        assertFalse(m.updateQuote(empty));
        assertEquals("00700", m.product_code);
        assertEquals("380.00", m.bestBidPriceString);

        // a quote without bid/ask lists clears the previous best bid/ask
        quote.remove(QuoteProvider.BID_LIST);
        // An ask list with no usable entries blanks the best ask, just as the removed bid list
        // blanks the best bid.
        quote.put(QuoteProvider.ASK_LIST, "@@");
        assertTrue(m.updateQuote(quote));
        assertEquals("", m.bestBidPriceString);
        assertEquals("", m.bestAskVolumeString);
    }

    @Test
    public void keyValueRowsForAddUpdateAndCancel() {
        OrderInputOrderModel m = order("HKEX", "00700");
        // After resetOrder, this exchange starts with ELO, DAY and no condition.
        assertEquals("ELO", m.order_type);
        assertEquals("DAY", m.order_validity);
        assertFalse(m.isConditionEnabled());
        m.price = "380.2";
        m.qty = "1,000";
        // The arguments are condition code, trigger price and stop price; with SL both prices
        // appear as rows.
        m.saveConditionOrderSetting("SL", "379", "378");
        m.order_validity = "GTD";
        m.order_expiry_date = "20261231";
        m.hold_release_condition = "OPEN";
        m.t1_session = "Y";
        m.counter_id = "K1";

        // The add layout includes the estimated total: 380.2 x 1,000 = 380,200.00, shown with $
        // and submitted without it. trigger_price appears twice, first the condition trigger
        // (379), then a row showing Opening price.
        ArrayList<KeyValueInputListEntryModel> rows = m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_ADD);
        assertEquals("exchange_code,product_code,product_name,client_acc_code,qty,price,total_amount,"
                + "condition_code,trigger_price,stop_price,trigger_price,hold_release_condition,order_type,"
                + "order_validity,order_expiry_date,t1_session,bs_flag,order_action,counter_id", keys(rows));
        assertEquals("C001", row(rows, "client_acc_code", 0).value);
        assertEquals("$380,200.00", row(rows, "total_amount", 0).value);
        assertEquals("380,200.00", row(rows, "total_amount", 0).submitValue);
        assertEquals("Stop Limit", row(rows, "condition_code", 0).value);
        assertEquals("SL", row(rows, "condition_code", 0).submitValue);
        assertEquals("379", row(rows, "trigger_price", 0).value);
        assertEquals("Opening price", row(rows, "trigger_price", 1).value);
        assertEquals("Enhanced Limit", row(rows, "order_type", 0).value);
        assertEquals("ELO", row(rows, "order_type", 0).submitValue);
        assertEquals("Good till Date", row(rows, "order_validity", 0).value);
        assertEquals("20261231", row(rows, "order_expiry_date", 0).value);
        assertEquals("text", row(rows, "qty", 0).inputType);
        // order_action travels as a hidden row with submit value 0 for ADD. handleOrderRetrun
        // needs it: a map without it sends nothing (see ordersReachTheBrokerServer).
        assertEquals("hidden", row(rows, "order_action", 0).inputType);
        assertEquals("0", row(rows, "order_action", 0).submitValue);

        // update: the order number first, price and qty editable, no estimate; the hold trigger is
        // read-only when conditional orders may change only price and qty
        UserSession.getInstance().getUserSetting().conditional_order_update_price_and_qty_only = "Y";
        m.order_no = "1001";
        m.useHitTicksMode = true;
        // With useHitTicksMode on, the update submits order type PL even though the model still
        // holds ELO.
        rows = m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_UPDATE);
        assertEquals("order_no,exchange_code,product_code,product_name,client_acc_code,qty,price,"
                + "condition_code,trigger_price,stop_price,trigger_price,hold_release_condition,order_type,"
                + "order_validity,order_expiry_date,t1_session,bs_flag,order_action,counter_id", keys(rows));
        assertEquals("input", row(rows, "qty", 0).inputType);
        assertEquals("input", row(rows, "price", 0).inputType);
        assertEquals("text", row(rows, "trigger_price", 1).inputType);
        assertEquals("PL", row(rows, "order_type", 0).submitValue);

        // cancel of a held day order with no condition; validInput drops the condition prices
        m.useHitTicksMode = false;
        m.hold_release_condition = "HOLD";
        m.condition_code = "";
        m.order_validity = "DAY";
        m.t1_session = null;
        m.counter_id = null;
        m.c_order_no = "C9";
        // With an empty condition and DAY validity, validInput clears the trigger price and expiry
        // date, so values from the earlier layout don't reach the cancel rows.
        m.validInput();
        assertEquals("", m.trigger_price);
        assertEquals("", m.order_expiry_date);
        rows = m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_CANCEL);
        // The cancel layout drops the condition rows and the total, and adds a second
        // hold_release_condition row whose value is Y for a HOLD order, plus c_order_no at the
        // end.
        assertEquals("order_no,exchange_code,product_code,product_name,client_acc_code,qty,price,"
                + "hold_release_condition,order_type,order_validity,hold_release_condition,bs_flag,order_action,"
                + "c_order_no", keys(rows));
        assertEquals("Y", row(rows, "hold_release_condition", 1).value);
        assertEquals("text", row(rows, "price", 0).inputType);
    }

    @Test
    public void conditionBackupAndRestore() {
        OrderInputOrderModel m = order("HKEX", "00700");
        // backup copies the current condition so that restore can undo a later save. resetOrder
        // then clears condition and price but keeps the product.
        m.saveConditionOrderSetting("UT", "10", "");
        m.backupConditionOrderSetting();
        m.saveConditionOrderSetting("SL", "11", "12");
        m.restoreConditionOrderSetting();
        assertEquals("UT", m.condition_code);
        assertEquals("10", m.trigger_price);
        assertEquals("", m.stop_price);
        m.resetOrder();
        assertEquals("", m.condition_code);
        assertEquals("", m.price);
        assertEquals("00700", m.product_code);
    }

    @Test
    public void ordersReachTheBrokerServer() throws Exception {
        // The static server keeps its counters across tests, so expectations are relative to this
        // count. A new order number is 1001 plus the number of orders placed before it.
        int before = stub.orderServlet.getOrderCount();
        OrderInputOrderModel m = order("HKEX", "00700");
        m.order_type = "LO";
        m.price = "380.2";
        m.qty = "1,000";
        m.saveConditionOrderSetting("UT", "379", "");
        // submit builds the map the confirm screen would send; the server stores qty without
        // separators (1,000 -> 1000).
        OrderInputOrderModel.handleOrderRetrun(submit(m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_ADD)));
        await(() -> stub.orderServlet.getOrderCount() == before + 1);
        String no = String.valueOf(1001 + before);
        Map<String, String> held = stub.orderServlet.getOrder(no);
        assertEquals("B", held.get("bs_flag"));
        assertEquals("HKEX", held.get("exchange_code"));
        assertEquals("00700", held.get("product_code"));
        assertEquals("LO", held.get("order_type"));
        assertEquals("380.2", held.get("price"));
        assertEquals("1000", held.get("qty"));
        assertEquals("DAY", held.get("order_validity"));
        assertEquals("UT", held.get("condition_code"));
        assertEquals("379", held.get("trigger_price"));
        assertEquals("NEW", held.get("status"));

        m.order_no = no;
        // One step up from 380.2 on the 0.2 band gives 380.4, the price the await waits to see on
        // the server.
        m.updatePrice(OrderInputOrderModel.STEP_UP);
        m.qty = "2,000";
        OrderInputOrderModel.handleOrderRetrun(submit(m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_UPDATE)));
        await(() -> "380.4".equals(stub.orderServlet.getOrder(no).get("price")));
        assertEquals("2000", stub.orderServlet.getOrder(no).get("qty"));

        OrderInputOrderModel.handleOrderRetrun(submit(m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_RELEASE)));
        await(() -> "RELEASED".equals(stub.orderServlet.getOrder(no).get("status")));
        OrderInputOrderModel.handleOrderRetrun(submit(m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_CANCEL)));
        await(() -> "CAN".equals(stub.orderServlet.getOrder(no).get("status")));

        // no order_action, or a read-only one: nothing is sent (the next request is the only one)
        int requests = stub.orderServlet.getRequestCount();
        // Only the final RELEASE is sent; the map without order_action and the read-only rows are
        // ignored. await stops at the first new request, so the exact count and the unchanged
        // order count are checked afterwards.
        HashMap<String, String> map = submit(m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_ADD));
        map.remove("order_action");
        OrderInputOrderModel.handleOrderRetrun(map);
        OrderInputOrderModel.handleOrderRetrun(submit(m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_READONLY)));
        OrderInputOrderModel.handleOrderRetrun(submit(m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_RELEASE)));
        await(() -> stub.orderServlet.getRequestCount() > requests);
        assertEquals(requests + 1, stub.orderServlet.getRequestCount());
        assertEquals(before + 1, stub.orderServlet.getOrderCount());
    }

    @Test
    public void passwordAndFuturesModesSendCounterFields() throws Exception {
        // Both switches are static and cleared in tearDown. With them on, the rows gain a password
        // input and lose the exchange row, and the server receives HKF as the exchange, with login
        // and session ids from the session.
        ExtendedApplication.passwordOrderMode = true;
        ExtendedApplication.futuresMode = true;
        UserSession.getInstance().setLoginId("L1");
        UserSession.getInstance().setSessionId("S1");
        int before = stub.orderServlet.getOrderCount();
        OrderInputOrderModel m = order("HKEX", "HSIZ6");
        m.order_type = "LO";
        m.price = "25000";
        m.qty = "2";
        m.ccy = "HKD";
        m.counter_id = "K1";
        m.hold_release_condition = "HOLD";
        ArrayList<KeyValueInputListEntryModel> rows = m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_ADD);
        assertEquals("password", row(rows, "password", 0).inputType);
        assertNull(row(rows, "exchange_code", 0));
        HashMap<String, String> map = submit(rows);
        // The password is put into the map as a user would type it on the confirm screen.
        map.put("password", "secret");
        OrderInputOrderModel.handleOrderRetrun(map);
        await(() -> stub.orderServlet.getOrderCount() == before + 1);
        String no = String.valueOf(1001 + before);
        Map<String, String> held = stub.orderServlet.getOrder(no);
        assertEquals("HKF", held.get("exchange_code"));
        assertEquals("L1", held.get("login_id"));
        assertEquals("S1", held.get("session_id"));
        assertEquals("K1", held.get("counter_id"));
        assertEquals("HKD", held.get("ccy"));
        assertEquals("secret", held.get("password"));
        // In this mode the HOLD condition set on the model does not reach the server.
        assertNull(held.get("hold_release_condition"));

        m.order_no = no;
        m.c_order_no = "C9";
        // In this mode the cancel carries c_order_no to the server, which the assert reads back
        // from the held order.
        OrderInputOrderModel.handleOrderRetrun(submit(m.toKeyValueList(OrderInputOrderModel.ORDER_ACTION_CANCEL)));
        await(() -> "CAN".equals(stub.orderServlet.getOrder(no).get("status")));
        assertEquals("C9", stub.orderServlet.getOrder(no).get("c_order_no"));
    }
}
