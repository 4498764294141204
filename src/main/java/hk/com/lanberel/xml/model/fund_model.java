/*
 * Holds one fund as text fields that start as empty strings, never null. testing() fills all of
 * them from a single number, so generated funds spread over houses, currencies, dividend types and
 * risk levels in a fixed cycle.
 */
package hk.com.lanberel.xml.model;

/**
 * A fund in the fund switch form, as held by the client or offered to buy. Fields are "" until
 * set, like the values the form copies in.
 */
public class fund_model {
    public String fundHouseID = "";
    public String fundCode = "";
    public String fundName = "";
    public String fundCurrency = "";
    public String fundDividend = "";
    public String fundInvRiskLevel = "";
    public String min_sub_amount = "";
    public String min_sub_initamount = "";

    /**
     * Cycled through by testing(); fund i takes entry i % 4.
     */
    private static final String[] DIVIDENDS = {"A", "C", "R", "N"};

    /**
     * Fills the fund with generated data for fund number i, in the house of fund_house.testing(i % 10):
     * code "F" + i, name "Fund " + i, HKD or USD, dividend type A/C/R/N in turn, risk level 1 to 5.
     */
    public void testing(int i) {
        // Funds 3, 13 and 23 all land in house FH3. i must be non-negative, since a negative i
        // would give a negative DIVIDENDS index below.
        fundHouseID = "FH" + (i % 10);
        fundCode = "F" + i;
        fundName = "Fund " + i;
        fundCurrency = i % 2 == 0 ? "HKD" : "USD";
        // Fund 5 gets DIVIDENDS[1], "C"; even numbers get HKD and odd numbers USD.
        fundDividend = DIVIDENDS[i % DIVIDENDS.length];
        // Fund 7 gets level 7 % 5 + 1 = 3; for any non-negative i the level stays within 1 to 5.
        fundInvRiskLevel = String.valueOf(i % 5 + 1);
        min_sub_amount = "1000";
        min_sub_initamount = "10000";
    }
}
