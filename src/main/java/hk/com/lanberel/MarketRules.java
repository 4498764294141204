/*
 * Loads trading rules once from an XML resource into static maps and two code lists, then answers
 * lookups from the order screens. load() is synchronized, so concurrent first callers parse only
 * once. The CodeList methods call load() themselves, but the tick, order-type and hold lookups
 * read the maps as they stand, so load() must have run before those are used. A tick lookup turns
 * an exchange code into a table name, then walks that table's bands. Unknown order types, codes
 * and hold conditions come back unchanged rather than failing.
 */
package hk.com.lanberel;

import android.content.res.XmlResourceParser;

import hk.com.lanberel.resources.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * The market rules of the order screens: tick tables and the table each exchange uses, order
 * types, validity types, condition codes and hold-release conditions. load() reads them once from
 * the app's res/xml/market_rules.xml.
 */
public class MarketRules {

    /** One code of a code list with its display name. */
    public static class Code {
        /**
         * Matched with equals in find(); when the resource repeats a code, the first entry wins.
         */
        public final String code;
        final String name;
        /**
         * Set only from a default="true" attribute; getDefault() returns these in document order.
         */
        final boolean isDefault;
        /** The validity needs an expiry date, or the condition needs a stop price. */
        final boolean needsInput;

        Code(String code, String name, boolean isDefault, boolean needsInput) {
            this.code = code;
            this.name = name;
            this.isDefault = isDefault;
            this.needsInput = needsInput;
        }
    }

    /** Validity types or condition codes; both load the rules on first use. */
    public static class CodeList {
        /**
         * Filled only by load(), in the order the validity or condition elements appear in the
         * resource.
         */
        final ArrayList<Code> codes = new ArrayList<Code>();

        /**
         * Returns an empty array when no entry was marked default.
         */
        public Code[] getDefault() {
            load();
            ArrayList<Code> defaults = new ArrayList<Code>();
            for (Code c : codes) {
                if (c.isDefault)
                    defaults.add(c);
            }
            return defaults.toArray(new Code[0]);
        }

        /** The name of a code; an unknown code is returned as it is. */
        public String lookup(String code) {
            Code c = find(code);
            return c == null ? code : c.name;
        }

        /**
         * Linear scan that returns null for an unknown code, so callers check before use; lookup()
         * and the isXxxRequired methods do.
         */
        Code find(String code) {
            load();
            for (Code c : codes) {
                if (c.code.equals(code))
                    return c;
            }
            return null;
        }
    }

    public static final CodeList orderValidityTypes = new CodeList();
    public static final CodeList conditionCodeTypes = new CodeList();

    /**
     * Guards load(); it turns true only at the end of a full parse.
     */
    private static boolean loaded = false;
    /** Table name to its bands, each {lower bound, tick}, in rising order. */
    private static final HashMap<String, ArrayList<double[]>> tickTables = new HashMap<String, ArrayList<double[]>>();
    /**
     * Exchange code to the table name in its ticks attribute; tick() then looks that name up in
     * tickTables.
     */
    private static final HashMap<String, String> exchangeTickTables = new HashMap<String, String>();
    private static final HashMap<String, String> orderTypeNames = new HashMap<String, String>();
    /**
     * Order types whose element carries priced="true".
     */
    private static final HashSet<String> priceOrderTypes = new HashSet<String>();
    /**
     * Hold-release condition code to its trigger attribute; a hold element without that attribute
     * maps to null.
     */
    private static final HashMap<String, String> holdTriggers = new HashMap<String, String>();

    public static synchronized void load() {
        if (loaded)
            return;
        XmlResourceParser parser = ExtendedApplication.getAppContext().getResources()
                .getXml(R.xml.market_rules);
        try {
            // The band list of the latest ticks element. Each band element is added to it, so
            // bands must follow their ticks element and be listed with rising from values, which
            // tick() relies on.
            ArrayList<double[]> bands = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG)
                    continue;
                String tag = parser.getName();
                // Read for every start tag, whatever its kind; null where the element lacks the
                // attribute.
                String code = parser.getAttributeValue(null, "code");
                String name = parser.getAttributeValue(null, "name");
                if (tag.equals("ticks")) {
                    bands = new ArrayList<double[]>();
                    tickTables.put(parser.getAttributeValue(null, "table"), bands);
                } else if (tag.equals("band")) {
                    bands.add(new double[] { Double.parseDouble(parser.getAttributeValue(null, "from")),
                            Double.parseDouble(parser.getAttributeValue(null, "tick")) });
                } else if (tag.equals("exchange")) {
                    exchangeTickTables.put(code, parser.getAttributeValue(null, "ticks"));
                } else if (tag.equals("order_type")) {
                    orderTypeNames.put(code, name);
                    if (isTrue(parser, "priced"))
                        priceOrderTypes.add(code);
                } else if (tag.equals("validity")) {
                    orderValidityTypes.codes.add(new Code(code, name, isTrue(parser, "default"),
                            isTrue(parser, "expiry")));
                } else if (tag.equals("condition")) {
                    conditionCodeTypes.codes.add(new Code(code, name, isTrue(parser, "default"),
                            isTrue(parser, "stop_price")));
                } else if (tag.equals("hold")) {
                    holdTriggers.put(code, parser.getAttributeValue(null, "trigger"));
                }
            }
            // Reached only when the whole document parsed without an exception; a parse error or a
            // malformed number is rethrown as IllegalStateException instead.
            loaded = true;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read market_rules", e);
        } finally {
            // Runs on success and on failure, so the parser is closed either way.
            parser.close();
        }
    }

    /**
     * Only the exact lowercase string true counts; an absent attribute or "True" gives false.
     */
    private static boolean isTrue(XmlPullParser parser, String attribute) {
        return "true".equals(parser.getAttributeValue(null, attribute));
    }

    /**
     * The tick of the band holding value. Going up, a value on a boundary belongs to the band
     * above it; going down, to the band below it (from 10.00 the tick up is 0.02, down 0.01).
     */
    private static double tick(String table, double value, boolean down) {
        ArrayList<double[]> bands = tickTables.get(table);
        if (bands == null)
            throw new IllegalArgumentException("No tick table " + table);
        // Starts from the first band's tick, so a value below the lowest bound still gets one; a
        // table with no bands fails at get(0).
        double tick = bands.get(0)[1];
        // Keeps the last band whose bound the value reaches, which depends on rising order. With
        // bands {0, 0.01} and {10, 0.02}, 12.5 passes both and gives 0.02 in either direction,
        // while 3 passes only the first and gives 0.01.
        for (double[] band : bands) {
            if (down ? band[0] < value : band[0] <= value)
                tick = band[1];
        }
        return tick;
    }

    public static double getTickSize(String exchange_code, double value) {
        // An exchange with no entry passes a null table name on to tick().
        return tick(exchangeTickTables.get(exchange_code), value, false);
    }

    public static double getTickSizeDown(String exchange_code, double value) {
        return tick(exchangeTickTables.get(exchange_code), value, true);
    }

    /** The tick at value in the table a product's tick rule names. */
    public static double getTickSizeForValue(String tickRule, double value) {
        return tick(tickRule, value, false);
    }

    public static boolean isPriceOrderType(String order_type) {
        return priceOrderTypes.contains(order_type);
    }

    /** The name of an order type; an unknown type is returned as it is. */
    public static String getOrderTypeName(String order_type) {
        String name = orderTypeNames.get(order_type);
        return name == null ? order_type : name;
    }

    public static boolean isStopPriceRequired(String condition_code) {
        Code c = conditionCodeTypes.find(condition_code);
        return c != null && c.needsInput;
    }

    /** True for the validity types that run to a date (GTD, GTW). */
    public static boolean isExpiryDateRequired(String order_validity) {
        Code c = orderValidityTypes.find(order_validity);
        return c != null && c.needsInput;
    }

    /** The trigger text of a hold-release condition; an unknown one is returned as it is. */
    public static String getHoldTriggerPrice(String hold_release_condition) {
        String trigger = holdTriggers.get(hold_release_condition);
        return trigger == null ? hold_release_condition : trigger;
    }
}
