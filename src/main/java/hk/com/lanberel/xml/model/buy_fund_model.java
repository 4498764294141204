/*
 * Holds one static table of five risk names, from lowest to highest.
 */
package hk.com.lanberel.xml.model;

/**
 * The fund subscription form's model; here only its names of the investment risk levels 1 to 5,
 * which the switch form shares.
 */
public class buy_fund_model {
    public static final String[] riskLvMap = {"Low", "Low to Medium", "Medium", "Medium to High", "High"};
}
