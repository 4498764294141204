/*
 * Holds app-wide market-info settings in one eagerly created instance reached through getInstance:
 * session identifiers, font sizes, index code lists, language, streaming switches and service base
 * addresses. Most values are plain fields with accessors, and they take effect only where other
 * code reads them back. Nothing here validates or persists them. A few values are static, so the
 * request-address builders and formatStockCode work without the instance, and each address built
 * after the static host setter runs uses the new host. The language field drives four switches
 * that map it to request keys and codes, and a shared progress dialog is shown and hidden on the
 * UI thread.
 */
package hk.lanberel.ketradepro.marketinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import hk.lanberel.ketradepro.R;
import hk.lanberel.ketradepro.marketinfo.utils.AmountCalculator;

import java.util.ArrayList;

public class MarketInfoConfig {

    /**
     * Created during class initialisation, so getInstance never returns null and every caller
     * shares these fields; the private constructor blocks other instances.
     */
    private static MarketInfoConfig instance = new MarketInfoConfig();
    private boolean hkexShowBrokerPlate;

    /**
     * Host, with its port, shared by the three address builders below; it is static so it can be
     * set before or without the instance.
     */
    private static String dataHost = "uat.dataapi.example:991";

    private MarketInfoConfig() {
    }

    /**
     * No check is made on the value; addresses already built keep the old host, while each later
     * call to a builder reads the new one.
     */
    public static void setPHILLIPDataAPIURLHost(String host) {
        dataHost = host;
    }
    public static String worldIndicesUrl() {
        return  "https://" + dataHost + "/rest_api_server?format=json&action=quote_enq_world_indices&app_type=2";
    }
    /**
     * Only the host varies; market, exchange and the count of twenty counters are fixed in the
     * query.
     */
    public static String topCountersUrl() {
        return "https://" + dataHost + "/rest_api_server?format=json&action=quote_enq_top_counters&app_type=2&market=SG&exchange_code=SGX&top=20";
    }
    public static String coInfoUrl() {
        return "https://" + dataHost + "/rest_api_server?format=json&action=coinfo_enq&app_type=2";
    }
    public boolean flagQ = false;
    public boolean flagR = false;
    public static boolean flagM = false, flagN = true;
    public static boolean updatedNewsAPI = false;

    /**
     * Forces the price streaming manager to use the v2 format
     */
    public void setForcePriceStreamingManagerUseV2Format(boolean enabled) {
        forcePriceStreamingV2 = enabled;
    }
    public final boolean isForcePriceStreamingManagerUseV2Format() {
        return forcePriceStreamingV2;
    }

    //fd2 token
    public static String fd2Token = "";
    /**
     * The token lives in a static field, so these instance accessors and direct access to fd2Token
     * read and write the same value, which starts empty.
     */
    public String getFd2Token() {
        return fd2Token;
    }
    public void setFd2Token(String token) {
        fd2Token = token;
    }

    //price streaming
    protected boolean priceStreamingEnabled = false;
    protected boolean forcePriceStreamingV2 = false;
    public final void setPriceStreamingEnabled(boolean enabled) {
        priceStreamingEnabled = enabled;
    }
    public final boolean isPriceStreamingEnabled() {
        return priceStreamingEnabled;
    }

    //session data
    private String device_id = "";
    private String phillip_client_acc_id = "";
    private String phillip_session_id = "";
    private boolean phillip_logic = false;
    private boolean reset_password_appear = true;
    private long autoCompleteWaitingTime = 1000;
    private boolean autoCompleteSearch = false;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getPhillip_client_acc_id() {
        return phillip_client_acc_id;
    }

    public void setPhillip_client_acc_id(String phillip_client_acc_id) {
        this.phillip_client_acc_id = phillip_client_acc_id;
    }

    public String getPhillip_session_id() {
        return phillip_session_id;
    }

    public void setPhillip_session_id(String phillip_session_id) {
        this.phillip_session_id = phillip_session_id;
    }

    public boolean isPhillip_logic() {
        return phillip_logic;
    }

    public void setPhillip_logic(boolean phillip_logic) {
        this.phillip_logic = phillip_logic;
    }

    public boolean getReset_password_appear() {
        return reset_password_appear;
    }

    public void setReset_password_appear(boolean reset_password_appear) {
        this.reset_password_appear = reset_password_appear;
    }

    public long getAutoCompleteWaitingTime() {
        return autoCompleteWaitingTime;
    }

    public void setAutoCompleteWaitingTime(long autoCompleteWaitingTime) {
        this.autoCompleteWaitingTime = autoCompleteWaitingTime;
    }

    public boolean getAutoCompleteSearch() {
        return autoCompleteSearch;
    }

    public void setAutoCompleteSearch(boolean autoCompleteSearch) {
        this.autoCompleteSearch = autoCompleteSearch;
    }

    private int availExchange = 0;

    public int getAvailExchange() {
        return availExchange;
    }

    public void setAvailExchange(int availExchange) {
        this.availExchange = availExchange;
    }

    /**
     * The three font sizes stay 0 until set, and the large quote size below is derived from the
     * value size.
     */
    private int quoteTitlefontSize;

    public int getquoteTitlefontSize() {
        return quoteTitlefontSize;
    }

    public void setquoteTitlefontSize(int fontSize) {
        quoteTitlefontSize = fontSize;
    }

    private int quoteValuefontSize;

    public int getquoteValuefontSize() {
        return quoteValuefontSize;
    }

    /**
     * Adds a quarter using integer division: 16 gives 16 + 4 = 20, 14 gives 14 + 3 = 17, and any
     * size below 4 gains nothing.
     */
    public int getquoteValueLargefontSize() {
        return quoteValuefontSize + (quoteValuefontSize / 4);
    }

    public void setquoteValuefontSize(int fontSize) {
        quoteValuefontSize = fontSize;
    }

    private int scrollTitlebarfontSize;

    public int getscrollTitlebarfontSize() {
        return scrollTitlebarfontSize;
    }

    public void setscrollTitlebarfontSize(int fontSize) {
        scrollTitlebarfontSize = fontSize;
    }

    private int licenseType;
    public int getLicenseType() {
        return licenseType;
    }
    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }
    private boolean worldIndexesRealTime;
    private boolean hkIndexesRealTime;
    private boolean chinaIndexesRealTime;
    /**
     * Starts as an empty list; the setter swaps in the caller's list and the getter hands out the
     * same reference, so edits made by either side show here.
     */
    ArrayList<MarketInfoConstants.IndexRegion> indexesTable = new ArrayList<MarketInfoConstants.IndexRegion>();
    /**
     * These three code arrays are null until their setters run, so the getters below can return
     * null.
     */
    public String[] hkIndexesCode;
    public String[] chinaIndexesCode;
    public String[] worldIndexCode;

    public void setIndexesTable(ArrayList<MarketInfoConstants.IndexRegion> value) {
        indexesTable = value;
    }
    public ArrayList<MarketInfoConstants.IndexRegion> getIndexesTable() {
        return indexesTable;
    }
    public boolean isHKEXShowBrokerPlate() {
        return hkexShowBrokerPlate;
    }

    public void setHKEXShowBrokerPlate(boolean showBrokerPlate) {
        this.hkexShowBrokerPlate = showBrokerPlate;
    }

    public static MarketInfoConfig getInstance() {
        return instance;
    }

    /**
     * The default of 15000 is returned until the setter replaces it; no bound is enforced, so 0 or
     * a negative value passes through.
     */
    private int indexbarQuoteRequestInterval = 15000;
    public int getIndexbarQuoteRequestInterval() {
        return indexbarQuoteRequestInterval;
    }
    public void setIndexbarQuoteRequestInterval(int interval) {
        indexbarQuoteRequestInterval = interval;
    }

    public String[] getHKIndexesCode() {
        return hkIndexesCode;
    }

    public String[] getChinaIndexesCode() {
        return chinaIndexesCode;
    }

    public String[] getWorldIndexCode() {
        return worldIndexCode;
    }

    public void setHKIndexesCode(String[] hkIndexesCode) {
        this.hkIndexesCode = hkIndexesCode;
    }

    public void setChinaIndexesCode(String[] chinaIndexesCode) {
        this.chinaIndexesCode = chinaIndexesCode;
    }

    public void setWorldIndexCode(String[] worldIndexCode) {
        this.worldIndexCode = worldIndexCode;
    }

    // numeric codes are zero-padded to five digits
    public static String formatStockCode(String stkCode) {
        // Null and values the helper does not treat as numeric come back unchanged; a numeric code
        // is parsed and padded, so "700" becomes "00700", while "12345678" keeps all eight digits
        // because %05d only pads and never truncates.
        if (stkCode != null && AmountCalculator.isNumeric(stkCode))
            stkCode = String.format("%05d", AmountCalculator.toInt(stkCode));
        return stkCode;
    }

    public String extraTextV = "";
    public String extraTextW = "";

    //For multi-language support
    private MarketInfoConstants.LanguageType language = MarketInfoConstants.LanguageType.CHT;



    /**
     * Defaults to CHT; the four switches below read this field on every call, so a change applies
     * to the next key or code they return.
     */
    public MarketInfoConstants.LanguageType getLanguage() {
        return language;
    }

    public void setLanguage(MarketInfoConstants.LanguageType language) {
        this.language = language;
    }

    /**
     * Chooses the name field key for the current language: CHS and CHT each have their own key,
     * and English, the only other value, falls to the long-name key.
     */
    public final String getLongNameKey() {
        switch (language) {
            case CHS:
                return "s_altname2";
            case CHT:
                return "s_altname1";
            default:
                return "s_longname";
        }
    }

    /**
     * Same mapping pattern: CHS and CHT get their own codes and English falls to the default
     * branch, as in the two switches after this one.
     */
    public final String getLanguageCode() {
        switch (language) {
            case CHS:
                return "gb";
            case CHT:
                return "big5";
            default:
                return "eng";
        }
    }

    public final String getLocaleTag() {
        switch (language) {
            case CHS:
                return "zh-cn";
            case CHT:
                return "zh-hk";
            default:
                return "en-us";
        }
    }

    public final String getLanguageSuffix() {
        switch (language) {
            case CHS:
                return "ing";
            case CHT:
                return "inb";
            default:
                return "ine";
        }
    }

    /**
     * These addresses are instance fields with fixed defaults, separate from the data host above,
     * so changing that host does not alter them; any caller may overwrite them.
     */
    public String mobileApiUrl = "http://203.0.113.10/mobile/";
    public String nextViewUrl = "http://www.dzhnextview.com/next/";
    public String marketInfoUrl = "http://prod.marketinfo.example/mts.web/shk/";
    public String tradeMobileUrl = "http://trade.mobile.example/";

    public static String getRegionCode() {
        return "hk";
    }

    public boolean isWorldIndexesRealTime() { return worldIndexesRealTime; }

    public void setWorldIndexesRealTime(boolean worldIndexesRealTime) {
         this.worldIndexesRealTime = worldIndexesRealTime;
    }

    public boolean isHKIndexesRealTime() {
        return hkIndexesRealTime;
    }

    public void setHKIndexesRealTime(boolean hkIndexesRealTime) {
        this.hkIndexesRealTime = hkIndexesRealTime;
    }

    public boolean isChinaIndexesRealTime() {
        return chinaIndexesRealTime;
    }

    public void setChinaIndexesRealTime(boolean chinaIndexesRealTime) {
        this.chinaIndexesRealTime = chinaIndexesRealTime;
    }

    public static String marketIndexTag = "MarketIndex";
    public static int indexTypeA = 1, indexTypeB = 2, indexTypeC = 3;
    public static String coInfoIndexTag = "CoInfoIndex";
    public static int coInfoTypeA = 1, coInfoTypeB = 2, coInfoTypeC = 3, coInfoTypeD = 4, coInfoTypeE = 5, coInfoTypeF = 6,coInfoTypeG = 8;

    /**
     * Reads the static field, so the value is shared with direct access to updatedNewsAPI and
     * starts false.
     */
    public boolean getUpdatedNewsAPI() {
        return updatedNewsAPI;
    }

    public void setUpdatedNewsAPI(boolean isUpdated) {
        updatedNewsAPI = isUpdated;
    }


    //progress dialog
    private ProgressDialog progressDialog = null;
    /**
     * The dialog is built with the first context and reused while the same Activity calls again;
     * a call from another Activity, while the dialog is not showing, builds a new one for it. The
     * context must be an Activity, because the cast is needed to post show() to the UI thread. A
     * failed cast is caught and only printed, so no dialog appears.
     */
    public final void showProgressDialog(Context context) {
        try {
            // The && binds before ||, so a dialog is rebuilt only when none exists or when it is
            // hidden and owned by another Activity. For example, a hidden dialog owned by Activity
            // A is reused for A but replaced for B, and a showing one is never replaced.
            if (progressDialog == null || !progressDialog.isShowing() && progressDialog.getOwnerActivity() != context) {
                progressDialog = new ProgressDialog(context, R.style.progress_dialog);
                // Recording the owner lets the check above recognise the same Activity on the next
                // call.
                progressDialog.setOwnerActivity((Activity) context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(context.getString(R.string.progress_message));
            }
            // Leaves a dialog that is already up alone, so repeated calls do not stack shows.
            if (progressDialog.isShowing())
                return;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        progressDialog.setCancelable(false);
                        progressDialog.setIndeterminate(true);
                        progressDialog.show();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing if no dialog was ever created, or if the dialog is not showing when the posted
     * dismiss runs; it is posted behind any show still pending on the UI thread. The dialog is
     * dismissed but kept, so the next showProgressDialog call from the same Activity reuses it.
     */
    public final void hideProgressDialog(Context context) {
        try {
            if (progressDialog == null)
                return;
            // Posting to the main looper lets any thread call this method while the dismiss itself
            // runs on the UI thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
