/*
 * Checks switch_fund_model against a small fixed catalogue: two fund houses, three funds and one
 * holding parsed from XML. The same catalogue is also copied into the UserSession singleton. Every
 * test starts from the state built in setUp, where initUIData runs before the web lists are
 * loaded. tearDown clears the session and resets the static ExtendedApplication flags, because
 * both outlive a test and would leak into the next one. The tests cover the house filter and
 * pickers, the dividend choices per fund, validation with the risk-level lookup, and the key/value
 * rows built for a switch order.
 */
package hk.com.lanberel.xml.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.quote.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class SwitchFundModelTest {
    private Context context;
    private switch_fund_model model;

    /**
     * Every catalogue fund is named "Fund " plus its code, is in HKD and has a minimum
     * subscription of 10000, so expectations such as "Fund A1" and "HKD 10,000.00" trace back
     * here.
     */
    private static fund_enq_response_item fund(String house, String code, String dividend, String risk) {
        fund_enq_response_item f = new fund_enq_response_item();
        f.fund_house_id = house;
        f.product_code = code;
        f.product_name = "Fund " + code;
        f.ccy = "HKD";
        f.dividend_class = dividend;
        f.fund_inv_risk_level = risk;
        f.min_sub_amount = "10000";
        return f;
    }

    private static fundhouse_enq_response_item house(String id, String name) {
        fundhouse_enq_response_item h = new fundhouse_enq_response_item();
        h.fund_house_id = id;
        h.fund_house_name = name;
        return h;
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        model = new switch_fund_model(context);
        model.initUIData();
        List<fundhouse_enq_response_item> houses = Arrays.asList(house("H1", "Alpha"), house("H2", "Beta"));
        // House H1 holds A1 and A2, and house H2 holds B1. The dividend classes A, C and N and the
        // risk levels 7, 2 and 0 feed the dividend and risk tests below.
        List<fund_enq_response_item> funds = Arrays.asList(fund("H1", "A1", "A", "7"), fund("H1", "A2", "C", "2"),
                fund("H2", "B1", "N", "0"));
        model.setFundHouseListFromWeb(houses);
        model.setFundModelListFromWeb(funds);
        // The holding carries only a product code, a name and a currency, with no house and no
        // dividend. Its house must therefore come from the catalogue fund with the same code (B1,
        // in H2), and its dividend is expected to be empty.
        model.setFundListFromWeb(new Persister().read(clientfundholding_enq_response.class,
                "<message><item><product_code>B1</product_code><product_name>Held B1</product_name>"
                + "<ccy>USD</ccy></item></message>"));
        // UserSession is a process-wide singleton, so it is filled here and cleared in tearDown to
        // keep the tests apart.
        UserSession.getInstance().getFundList().addAll(funds);
        UserSession.getInstance().getFundHouseList().addAll(houses);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clear();
        // These static flags change the layout that toKeyValueList builds, so any test that sets
        // them relies on this reset.
        ExtendedApplication.usePCHKOrderLayout = false;
        ExtendedApplication.showFundRiskLevel = false;
        ExtendedApplication.showMinSubscriptionAmount = false;
    }

    @Test
    public void listsFromResponsesAndHouseFilter() throws Exception {
        // With no filter set, the lists hold every house name, the held fund by its holding name
        // and all three catalogue codes for buying.
        assertEquals(Arrays.asList("Alpha", "Beta"), model.getFundHouseNameArray());
        assertEquals(Arrays.asList("Held B1"), model.getFundNameArray());
        assertEquals("", model.fundList.get(0).fundDividend);
        assertEquals(Arrays.asList("A1", "A2", "B1"), model.getFundCodeArrayForBuy());

        model.selectedFundHouseID = model.getSelectedFundHouseID("Alpha");
        assertEquals("H1", model.selectedFundHouseID);
        // Setting selectedFundHouseID alone does not filter; the buy list keeps all 3 codes until
        // isSelectByHouse is true.
        assertEquals(3, model.getFundCodeArrayForBuy().size());
        model.isSelectByHouse = true;
        assertEquals(Arrays.asList("A1", "A2"), model.getFundCodeArrayForBuy());
        assertEquals(Arrays.asList("Fund A1", "Fund A2"), model.getFundNameArrayForBuy());
        // Index 1 of the filtered list [A1, A2] gives A2, and -1 gives an empty code.
        assertEquals("A2", model.getSelectedFundCodefromCodeForBuy(1));
        assertEquals("", model.getSelectedFundCodefromCodeForBuy(-1)); // nothing picked
        model.selectedFundHouseID = "H2"; // the holding B1 takes its house from the catalogue
        assertEquals(Arrays.asList("Held B1"), model.getFundNameArray());
        // The localized "all fund houses" label maps to an empty ID, and a name that is not in the
        // list maps to "Error".
        assertEquals("", model.getSelectedFundHouseID(context.getString(hk.com.lanberel.resources.R.string.all_fund_houses)));
        assertEquals("Error", model.getSelectedFundHouseID("Gamma"));

        // A null house list gives an empty name list, and an empty holding message gives an empty
        // fundList, rather than a failure.
        model.setFundHouseListFromWeb(null);
        assertTrue(model.getFundHouseNameArray().isEmpty());
        model.setFundListFromWeb(new Persister().read(clientfundholding_enq_response.class, "<message/>"));
        assertTrue(model.fundList.isEmpty());
    }

    @Test
    public void dividendOptionsByFundType() {
        // A1 (class A) defaults to code R, and setSelecteeDividend(1) picks C as the second
        // choice. A2 (class C) allows only C. B1 (class N) gets no dividend, so both its name and
        // its code are empty. getDividendArray maps dividendType to its localized name.
        String r = context.getString(hk.com.lanberel.resources.R.string.dividend_option_r);
        String c = context.getString(hk.com.lanberel.resources.R.string.dividend_option_c);
        model.selectedFundCodeOnBuy = "A1";
        assertEquals(r, model.setUpDividendValue());
        assertEquals("R", model.selectedDividend);
        model.setSelecteeDividend(1);
        assertEquals("C", model.selectedDividend);
        assertEquals(c, model.selectedDividendName);

        model.selectedFundCodeOnBuy = "A2";
        assertEquals(c, model.setUpDividendValue());
        assertEquals(Arrays.asList("C"), model.getDividendTypeArray());
        model.selectedFundCodeOnBuy = "B1";
        assertEquals("", model.setUpDividendValue());
        assertEquals("", model.selectedDividend);
        model.dividendType = "R";
        assertEquals(Arrays.asList(r), model.getDividendArray());
    }

    @Test
    public void validationAndRiskLevelClamping() {
        // isValideData is false on a fresh model. It becomes true once the sell code, the buy
        // code, the house and a positive quantity are set, and turns false again for quantity 0 or
        // house "Error".
        assertFalse(model.isValideData());
        model.selectedFundCodeOnSell = "B1";
        model.selectedFundCodeOnBuy = "A1";
        // The house is taken from the buy fund, so A1 gives H1.
        model.updateSelectedFundHouseID();
        assertEquals("H1", model.selectedFundHouseID);
        model.inputtedQty = 10;
        assertTrue(model.isValideData());
        model.inputtedQty = 0;
        assertFalse(model.isValideData());
        model.inputtedQty = 10;
        model.selectedFundHouseID = "Error";
        assertFalse(model.isValideData());

        model.selectedFundHouseID = "H1";
        // Risk is looked up by house: H1 (funds at 7 and 2) gives "High", and H2 (its only fund at
        // 0) gives "Low". An empty level gives "Undefined", and a house with no funds gives
        // "Error". fundModelList keeps catalogue order, so index 2 is B1.
        assertEquals("High", model.getSelectedFundriskLevelFromHouseID());
        model.selectedFundHouseID = "H2";
        assertEquals("Low", model.getSelectedFundriskLevelFromHouseID());
        model.fundModelList.get(2).fundInvRiskLevel = "";
        assertEquals("Undefined", model.getSelectedFundriskLevelFromHouseID());
        model.selectedFundHouseID = "H9";
        assertEquals("Error", model.getSelectedFundriskLevelFromHouseID());
    }

    /**
     * Joins the row keys with commas, so one assertion checks a whole layout.
     */
    private static String keys(List<KeyValueInputListEntryModel> rows) {
        List<String> keys = new ArrayList<String>();
        for (KeyValueInputListEntryModel row : rows) {
            keys.add(row.key);
        }
        return String.join(",", keys);
    }

    @Test
    public void keyValueLayouts() {
        // With both display flags on, the default layout has a sell block, then a buy block with
        // risk, amount, minimums, dividend and fee, then the spacer rows.
        model.selectedFundCodeOnSell = "B1";
        model.selectedFundCodeOnBuy = "A1";
        model.selectedFundHouseID = "H1";
        model.inputtedQty = 1500;
        ExtendedApplication.showFundRiskLevel = true;
        ExtendedApplication.showMinSubscriptionAmount = true;
        ArrayList<KeyValueInputListEntryModel> rows = model.toKeyValueList("0", "5000", "R", "1%", "", null);
        assertEquals("dummy sell,fund_house,fund_code,fund_name,qty,dummy buy,fund_house,fund_risk_lv,fund_code,"
                + "fund_name,order_amount,min_sub_amt,min_initial_sub_amt,dividend_class,subscription_free,"
                + "dummy buy,spacer0,spacer1", keys(rows));
        // The sell house comes from the held fund B1 (house H2, "Beta"), not from
        // selectedFundHouseID H1.
        assertEquals("Beta", rows.get(1).value);
        assertEquals("Held B1", rows.get(3).value);
        // Quantity 1500 is shown grouped as "1,500" but submitted as the double text "1500.0". The
        // amount 5000 is submitted with the fund currency as "HKD 5000".
        assertEquals("1,500", rows.get(4).value);
        assertEquals("1500.0", rows.get(4).submitValue);
        assertEquals("High", rows.get(7).value);
        assertEquals("HKD 5000", rows.get(10).submitValue);
        // The minimum of 10000 shows as "HKD 10,000.00". The initial minimum is never set on the
        // fund, which leaves only the prefix "HKD ".
        assertEquals("HKD 10,000.00", rows.get(11).value);
        assertEquals("HKD ", rows.get(12).value);

        // With this layout flag set, an order_type row comes first and currency rows appear. The
        // sell block gains a redemption-fee row, and the risk, amount, minimum and dividend rows
        // drop out even though the display flags are still on.
        ExtendedApplication.usePCHKOrderLayout = true;
        model.selectedFundCodeOnSell = "A2";
        model.inputtedQty = -1;
        rows = model.toKeyValueList("0", "5000", "", "", "2%", null);
        assertEquals("order_type,dummy sell,fund_house,fund_code,fund_name,currency,qty,redempetion_free,dummy buy,"
                + "fund_house,fund_code,fund_name,currency,dummy buy,spacer0,spacer1", keys(rows));
        assertEquals("Alpha", rows.get(2).value);
        // A2 is not among the holdings, so its name row reads "Error". Its currency comes from the
        // catalogue, and the negative quantity is shown as "0".
        assertEquals("Error", rows.get(4).value);
        assertEquals("HKD", rows.get(5).value);
        assertEquals("0", rows.get(6).value);
    }
}
