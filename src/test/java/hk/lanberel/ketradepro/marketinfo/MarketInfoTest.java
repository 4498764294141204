/*
 * Checks two shared singletons. MarketInfoConfig handles stock-code format, language keys, request
 * URLs and a progress dialog; StockColors handles change colours, icons and badges. Both live for
 * the whole process, so each test that changes the language, the host or the colour inversion
 * restores it in a finally block. The dialog test drives the main Looper by hand, because a show
 * or hide is posted to the main thread and only takes effect when idle() runs the queue.
 */
package hk.lanberel.ketradepro.marketinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hk.lanberel.ketradepro.R;
import hk.lanberel.ketradepro.marketinfo.MarketInfoConstants.LanguageType;
import hk.lanberel.ketradepro.marketinfo.models.Stock;

@RunWith(RobolectricTestRunner.class)
public class MarketInfoTest {

    @Test
    public void stockCodesAreZeroPaddedWhenNumeric() {
        // Numeric codes shorter than five digits are left-padded with zeros, so "700" becomes
        // "00700". Longer numbers, letters and codes with spaces are kept as they are, and null
        // gives null.
        assertEquals("00700", MarketInfoConfig.formatStockCode("700"));
        assertEquals("00005", MarketInfoConfig.formatStockCode("0005"));
        assertEquals("123456", MarketInfoConfig.formatStockCode("123456"));
        assertEquals("HSI", MarketInfoConfig.formatStockCode("HSI"));
        assertEquals("7 00", MarketInfoConfig.formatStockCode("7 00"));
        assertNull(MarketInfoConfig.formatStockCode(null));
    }

    @Test
    public void languageGivesMatchingKeys() {
        MarketInfoConfig config = MarketInfoConfig.getInstance();
        try {
            // The rows follow LanguageType ordinal order. Each row gives the long-name key, the
            // language code, the locale tag and the suffix.
            String[][] expected = {
                    {"s_longname", "eng", "en-us", "ine"}, {"s_altname2", "gb", "zh-cn", "ing"}, {"s_altname1", "big5", "zh-hk", "inb"}};
            for (LanguageType language : LanguageType.values()) {
                config.setLanguage(language);
                assertArrayEquals(expected[language.ordinal()], new String[] {
                        config.getLongNameKey(), config.getLanguageCode(), config.getLocaleTag(), config.getLanguageSuffix()});
            }
        } finally {
            config.setLanguage(LanguageType.CHT);
        }
    }

    @Test
    public void urlsUseTheDataHost() {
        try {
            MarketInfoConfig.setPHILLIPDataAPIURLHost("data.test:8443");
            // Every URL is https on the set host, followed by the rest_api_server path,
            // format=json and an action. The top-counters URL also fixes market SG, exchange SGX
            // and the top 20.
            String base = "https://data.test:8443/rest_api_server?format=json&action=";
            assertEquals(base + "quote_enq_world_indices&app_type=2", MarketInfoConfig.worldIndicesUrl());
            assertEquals(base + "quote_enq_top_counters&app_type=2&market=SG&exchange_code=SGX&top=20",
                    MarketInfoConfig.topCountersUrl());
            assertEquals(base + "coinfo_enq&app_type=2", MarketInfoConfig.coInfoUrl());
        } finally {
            MarketInfoConfig.setPHILLIPDataAPIURLHost("uat.dataapi.example:991");
        }
    }

    @Test
    public void progressDialogShowsAndHides() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarketInfoConfig.getInstance().showProgressDialog(activity);
        // idle() runs the posted show, so the dialog exists and is showing before getLatestDialog
        // fetches it.
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        MarketInfoConfig.getInstance().hideProgressDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // a fast reply: hide right after a show from a worker, before the posted show has run
        Thread worker = new Thread(() -> MarketInfoConfig.getInstance().showProgressDialog(activity));
        worker.start();
        worker.join();
        MarketInfoConfig.getInstance().hideProgressDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // the first Activity finishes; a later one gets a dialog of its own
        activity.finish();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        MarketInfoConfig.getInstance().showProgressDialog(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        MarketInfoConfig.getInstance().hideProgressDialog(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void colorsComeFromResourcesAndFollowTheChange() {
        StockColors colors = StockColors.getInstance();
        // The base colours are fixed resource values, read once by the singleton.
        assertEquals(0xFF2E7D32, colors.riseColor);
        assertEquals(0xFFC62828, colors.fallColor);
        assertEquals(0xFF9E9E9E, colors.flatColor);
        try {
            // Both inversion settings are checked. Inverting swaps the rise and fall colours and
            // icons, while a change of 0 or NaN always takes the flat colour.
            for (boolean inverted : new boolean[] {false, true}) {
                colors.setRiseFallColorInverted(inverted);
                int up = inverted ? colors.fallColor : colors.riseColor;
                int down = inverted ? colors.riseColor : colors.fallColor;
                assertArrayEquals(new int[] {up, down, colors.flatColor, colors.flatColor}, new int[] {
                        colors.getChangeColor(0.5), colors.getChangeColor(-0.5), colors.getChangeColor(0), colors.getChangeColor(Double.NaN)});
                int upIcon = inverted ? R.drawable.change_fall : R.drawable.change_rise;
                int downIcon = inverted ? R.drawable.change_rise : R.drawable.change_fall;
                assertArrayEquals(new int[] {upIcon, downIcon, R.drawable.change_flat}, new int[] {
                        colors.getChangeColorId(0.5), colors.getChangeColorId(-0.5), colors.getChangeColorId(0)});
            }
        } finally {
            colors.setRiseFallColorInverted(false);
        }
    }

    /**
     * Sets only the two connect flags, the type and the share class.
     */
    private static Stock stock(boolean shhk, boolean szhk, int type, String shareClass) {
        Stock stock = new Stock();
        stock.isSHHK = shhk;
        stock.isSZHK = szhk;
        stock.type = type;
        stock.shareClass = shareClass;
        return stock;
    }

    private static int resId(android.graphics.drawable.Drawable drawable) {
        // A null drawable maps to 0. Otherwise the shadow gives the resource ID the drawable was
        // loaded from.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void stockIconsFollowConnectFlagsTypeAndShareClass() {
        // A connect flag takes precedence over the type, so an SHHK index gets the SHHK icon and
        // badge. Without flags, type 3 gives the index icon and type 4 the warrant badge. Type 1
        // has no stock icon: its share-class icon follows shareClass A or H, even with a connect
        // flag set, and a null class gives none.
        Stock shhkIndex = stock(true, false, 3, null);
        assertEquals(R.drawable.shhk_icon, resId(StockColors.getStockIcon(shhkIndex)));
        assertEquals(R.drawable.shhk_badge, resId(StockColors.getStockBadge(shhkIndex)));
        assertEquals(R.drawable.szhk_icon, resId(StockColors.getStockIcon(stock(false, true, 0, null))));
        assertEquals(R.drawable.index_icon, resId(StockColors.getStockIcon(stock(false, false, 3, null))));
        assertEquals(R.drawable.warrant_badge, resId(StockColors.getStockBadge(stock(false, false, 4, null))));
        assertNull(StockColors.getStockIcon(stock(false, false, 1, "A")));
        assertEquals(R.drawable.a_share_icon, resId(StockColors.getShareClassIcon(stock(false, false, 1, "A"))));
        assertEquals(R.drawable.h_share_icon, resId(StockColors.getShareClassIcon(stock(true, false, 1, "H"))));
        assertNull(StockColors.getShareClassIcon(stock(false, false, 1, null)));
    }
}
