/*
 * Supplies the display palette and stock markers: a single instance loads twelve colours from app
 * resources when the class is initialised, and static helpers pick icons and badges from a stock's
 * flags and type. Because the instance is built in a static initialiser, the first use of any
 * member, static helpers such as getStockIcon included, needs AppContext's global context to be
 * available at that moment. The change helpers map the sign of a price change to a rise, fall or
 * flat colour or drawable, with an optional switch that swaps rise and fall.
 */
package hk.lanberel.ketradepro.marketinfo;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import hk.lanberel.ketradepro.R;
import hk.lanberel.ketradepro.marketinfo.utils.AppContext;
import hk.lanberel.ketradepro.marketinfo.models.Stock;

public final class StockColors {
    private static StockColors instance = new StockColors();

    // color codes
    public int titleColor;
    public int headerColor;
    public int subtitleColor;
    public int flatColor;               // no change
    public int dimColor;
    public int neutralColorA;
    public int neutralColorB;
    public int highlightColor;
    public int riseColor;               // up
    public int fallColor;               // down
    public int accentColor;
    public int mutedColor;

    /**
     * False by default; it belongs to the instance, but with only one instance it applies to every
     * change lookup.
     */
    private boolean riseFallColorInverted = false;

    private StockColors() {
        Resources r = AppContext.getGlobalContext().getResources();
        titleColor = r.getColor(R.color.title);
        headerColor = r.getColor(R.color.header);
        subtitleColor = r.getColor(R.color.subtitle);
        flatColor = r.getColor(R.color.flat);
        dimColor = r.getColor(R.color.dim);
        neutralColorA = r.getColor(R.color.neutral_a);
       neutralColorB = r.getColor(R.color.neutral_b);
       highlightColor = r.getColor(R.color.highlight);
        riseColor = r.getColor(R.color.rise);
       fallColor = r.getColor(R.color.fall);
        accentColor = r.getColor(R.color.accent);
        mutedColor = r.getColor(R.color.muted);
    }

    public static StockColors getInstance() {
        return instance;
    }

    //Icon for Stock Connect or stock type
    public static Drawable getStockIcon(Stock stock) {
        // The isSHHK and isSZHK flags are checked before the type, so a flagged stock gets that
        // icon whatever its type, and isSHHK wins if both are set; only types 3 and 4 have icons,
        // and every other case returns null.
        if (stock.isSHHK) {
            return AppContext.getGlobalContext().getResources().getDrawable(R.drawable.shhk_icon);
        } else if (stock.isSZHK) {
            return AppContext.getGlobalContext().getResources().getDrawable(R.drawable.szhk_icon);
        }
        switch (stock.type) {
            case 3:
                return AppContext.getGlobalContext().getResources().getDrawable(R.drawable.index_icon);
            case 4:
                return AppContext.getGlobalContext().getResources().getDrawable(R.drawable.warrant_icon);
        }
        return null;
    }

    //Badge for Stock Connect or stock type
    public static Drawable getStockBadge(Stock stock) {
        // Same precedence as getStockIcon, using badge drawables instead.
        if (stock.isSHHK) {
            return AppContext.getGlobalContext().getResources().getDrawable(R.drawable.shhk_badge);
        } else if (stock.isSZHK) {
            return AppContext.getGlobalContext().getResources().getDrawable(R.drawable.szhk_badge);
        }
        switch (stock.type) {
            case 3:
                return AppContext.getGlobalContext().getResources().getDrawable(R.drawable.index_badge);
            case 4:
                return AppContext.getGlobalContext().getResources().getDrawable(R.drawable.warrant_badge);
        }
        return null;
    }

    //Icon for A shares and H shares
    public static Drawable getShareClassIcon(Stock stock) {
        // The A-share test runs first, so a stock reporting both gets the A-share icon; neither
        // gives null.
        if (stock.isAShare()) {
            return AppContext.getGlobalContext().getResources().getDrawable(R.drawable.a_share_icon);
        } else if (stock.isHShare()) {
            return AppContext.getGlobalContext().getResources().getDrawable(R.drawable.h_share_icon);
        }
        return null;
    }

    public final void setRiseFallColorInverted(boolean inverted) {
        this.riseFallColorInverted = inverted;
    }

    /**
     * With inversion off, 0.3 gives riseColor and -0.3 gives fallColor; with it on, the two swap.
     * Zero, and NaN because it fails both comparisons, give flatColor.
     */
    public final int getChangeColor(double change) {
        if (riseFallColorInverted) {
            if (change < 0)
                return riseColor;
            else if (change > 0)
                return fallColor;
            return flatColor;
        }

        if (change > 0)
            return riseColor;
        else if (change < 0)
            return fallColor;
        return flatColor;
    }
    /**
     * Mirrors getChangeColor's branches but returns drawable resource ids, so both methods must be
     * changed together to stay consistent.
     */
    public final int getChangeColorId(double change) {
        if (riseFallColorInverted) {
            if (change < 0)
                return R.drawable.change_rise;
            else if (change > 0)
                return R.drawable.change_fall;
            return R.drawable.change_flat;
        }

        if (change > 0)
            return R.drawable.change_rise;
        else if (change < 0)
            return R.drawable.change_fall;
        return R.drawable.change_flat;
    }
}
