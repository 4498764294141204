/*
 * Checks the trade-screen row models built from order, notification and trade responses. The tests
 * cover how side flags and status codes become display texts, which response field feeds each
 * column, and how product names follow the app language. A row carries two status texts, one per
 * status scheme. A code known to only one scheme gives a single space in the other, and an unknown
 * side flag also gives a space.
 */
package hk.com.lanberel.xml.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradeRowModelsTest {

    /**
     * The values are chosen so that each getter can be traced to one field: qty 1000 against
     * exec_qty 200, create_time 09:30 against updated_time 10:01, and price 300.2 against
     * exec_price 300.1.
     */
    private static order_response_order order(String bs, String status) {
        order_response_order o = new order_response_order();
        o.bs_flag = bs;
        o.exchange_code = "HKEX";
        o.product_code = "00700";
        o.product_name = "SAMPLE HOLDINGS";
        o.product_name_big5 = "環球控股";
        o.product_name_gb = "环球控股";
        o.price = "300.2";
        o.qty = "1000";
        o.exec_price = "300.1";
        o.exec_qty = "200";
        o.order_status = status;
        o.order_no = "N1";
        o.create_time = "09:30";
        o.updated_time = "10:01";
        return o;
    }

    @Test
    public void cancelOrderRowsFromOrderAndNotification() {
        CNTradeCancelOrderModel row = new CNTradeCancelOrderModel(order("B", "FEX"));
        assertEquals("Buy", row.getDisplaytag());
        assertEquals("Fully Executed", row.getDisplayStatus());
        assertEquals(" ", row.getHSDisplayStatus());
        // On the cancel row, the deal time is updated_time, the operation amount is the ordered
        // qty and the deal amount is exec_qty.
        assertEquals("10:01", row.getDeal_time());
        assertEquals("1000", row.getOperation_amount());
        assertEquals("200", row.getDeal_amount());
        // this build's package is not the one that shows the name: the exchange stands there
        assertEquals("HKEX", row.getProduct_name());
        assertEquals("SAMPLE HOLDINGS", row.product_name);

        order_trade_notification_response n = new order_trade_notification_response();
        n.bs_flag = "S";
        n.exchange_code = "SZA";
        n.product_code = "000001";
        n.product_name = "SAMPLE BANK";
        n.updated_time = "11:00";
        n.price = "12.5";
        n.qty = "300";
        n.exec_qty = "300";
        n.order_status = "8";
        // A notification builds the same row type. Status "8" is known only to the HS scheme.
        row = new CNTradeCancelOrderModel(n);
        assertEquals("Sell", row.getDisplaytag());
        assertEquals("Filled", row.getHSDisplayStatus());
        assertEquals(" ", row.getDisplayStatus());
        assertEquals("12.5", row.getOperation_price());
        assertEquals("SAMPLE BANK", row.product_name);

        // The getters read the fields on every call, so changing a field after construction
        // changes the text; unknown values give " ".
        row.operation_act = "X";
        row.deal_status = "ZZ";
        assertEquals(" ", row.getDisplaytag());
        assertEquals(" ", row.getHSDisplayStatus());
    }

    @Test
    public void productNameFollowsAppLanguage() {
        order_response_order o = order("B", "NEW");
        // setQualifiers switches the locale mid-test. zh-rTW picks product_name_big5, and zh-rCN
        // picks product_name_gb. A null localized name falls back to product_name, and English
        // always uses product_name.
        RuntimeEnvironment.setQualifiers("zh-rTW");
        assertEquals("環球控股", new CNTradeCancelOrderModel(o).product_name);
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("环球控股", new CNTradeQueryEntrustModel(o).product_name);
        o.product_name_gb = null;
        assertEquals("SAMPLE HOLDINGS", o.getProductNameInCurrentLanguage());
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertEquals("SAMPLE HOLDINGS", order("B", "NEW").getProductNameInCurrentLanguage());
    }

    @Test
    public void tradeDetailRowComputesTurnover() {
        client_trades_enq_response_trade t = new client_trades_enq_response_trade();
        t.bs_flag = "B";
        t.product_code = "00005";
        t.product_name = "SAMPLE CO";
        t.price = "10.5";
        // The quantity may carry a thousands separator: "1,000" times 10.5 gives the turnover
        // "10,500.00". calculateDeal also prints two decimals, so 0.1 times 3 gives "0.30".
        t.qty = "1,000";
        t.order_no = "T9";
        CNTradeDetailModel row = new CNTradeDetailModel(t);
        assertEquals("10,500.00", row.getTurnover());
        assertEquals("T9", row.getOrderNumber());
        assertEquals("Buy", row.getDisplaytag());
        t.price = "0.1";
        t.qty = "3";
        assertEquals("0.30", t.calculateDeal());
    }

    @Test
    public void cashEntrustAndStockRowTexts() {
        // The first argument is the tag, the third the method and the last the status. Status "Y"
        // reads Completed, and any other code reads Rejected. Tags must match exactly, so
        // lower-case "deposit" gives " ".
        CNTradeQueryCashModel cash = new CNTradeQueryCashModel("Deposit", "2024-01-02", "FPS", "1000", "Y");
        assertEquals("Deposit", cash.getDisplayTag());
        assertEquals("Completed", cash.getDeal_status());
        assertEquals("FPS", cash.getMethod());
        cash.deal_status = "??";
        assertEquals("Rejected", cash.getDeal_status());
        cash.operation_act = "deposit";
        assertEquals(" ", cash.getDisplayTag());

        // Unlike the cancel row, the entrust row's deal time is create_time and its average price
        // is exec_price. CAN is a display-scheme code. Setting entrust_status_2 to "6" moves the
        // row to the HS scheme as Cancelled and blanks the other text.
        CNTradeQueryEntrustModel entrust = new CNTradeQueryEntrustModel(order("S", "CAN"));
        assertEquals("Sell", entrust.getDisplayTag());
        assertEquals("Cancelled", entrust.getDisplayStatus());
        assertEquals(" ", entrust.getHSDisplayStatus());
        assertEquals("", entrust.getEntrust_status_1());
        assertEquals("09:30", entrust.getDeal_time());
        assertEquals("300.1", entrust.getAvg_price());
        entrust.entrust_status_2 = "6";
        assertEquals("Cancelled", entrust.getHSDisplayStatus());
        assertEquals(" ", entrust.getDisplayStatus());

        // Status "rej" reads Rejected, other codes pass through unchanged and null gives an empty
        // text. "Withdraw" is not the tag "Withdrawal", so it gives " ".
        CNTradeQueryStockModel stock = new CNTradeQueryStockModel("Withdrawal", "SAMPLE CO", "00005", "d", "100", "rej");
        assertEquals("Withdrawal", stock.getDisplayTag());
        assertEquals("Rejected", stock.getTranslatedDeal_Status());
        stock.deal_status = "p";
        assertEquals("p", stock.getTranslatedDeal_Status());
        stock.deal_status = null;
        assertEquals("", stock.getTranslatedDeal_Status());
        stock.operation_act = "Withdraw";
        assertEquals(" ", stock.getDisplayTag());
    }
}
