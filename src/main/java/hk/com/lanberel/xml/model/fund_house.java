/*
 * Holds a house id and name, both empty strings rather than null until set; testing() overwrites
 * both from one number.
 */
package hk.com.lanberel.xml.model;

/**
 * A fund house in the fund switch form.
 */
public class fund_house {
    public String fundHouseID = "";
    public String fundHouseName = "";

    /**
     * Fills the house with generated data for house number i: id "FH" + i, name "Fund House " + i.
     */
    public void testing(int i) {
        fundHouseID = "FH" + i;
        fundHouseName = "Fund House " + i;
    }
}
