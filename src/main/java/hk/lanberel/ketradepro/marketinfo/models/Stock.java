/*
 * Holds listing flags, a type code and a share class in public fields. Both getters compare the
 * class case-sensitively, so null or "a" gives false to both.
 */
package hk.lanberel.ketradepro.marketinfo.models;

/**
 * A stock as the market-info screens list it: its Stock Connect flags, its type (3 index,
 * 4 warrant) and its share class ("A" or "H", null for neither).
 */
public class Stock {
    public boolean isSHHK;
    public boolean isSZHK;
    public int type;
    public String shareClass;

    public boolean isAShare() {
        return "A".equals(shareClass);
    }

    public boolean isHShare() {
        return "H".equals(shareClass);
    }
}
