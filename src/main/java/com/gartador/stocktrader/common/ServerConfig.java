/*
 * Fixes, at class load, which server the app talks to and the endpoint URLs derived from it, along
 * with flags and shared constants. Every URL is baseUrl plus a fixed path, so switching
 * environment or setting the system property moves all of them together; liveGiverUrl is the only
 * one whose path also depends on environment. AppUtils reads loggingEnabled to decide whether to
 * log the errors it catches.
 */
package com.gartador.stocktrader.common;

import java.util.regex.Pattern;

public final class ServerConfig {

    /**
     * Adding a value here means adding a branch to baseUrl's chain as well; liveGiverUrl treats
     * any value other than PRODUCTION and UAT alike.
     */
    public enum Environment {
        PRODUCTION,
        UAT,
        INHOUSE,

        INHOUSE_EXTERNAL
    }

	/**
	 * Each mode carries a numeric code read through getValue: Delay is 1, RealTime is 0.
	 */
	public enum RefreshMode {
	    Delay           (1),
	    RealTime     (0);
	
	    private Integer code;

	    RefreshMode(Integer code) {
	        this.code = code;
	    }


	    public final Integer getValue() {
	        return code;
	    }
	}


    /**
     * Selects the server environment used to build the service URLs
     */
    public final static Environment       environment      =  Environment.INHOUSE;
    /**
     * Static fields initialize in textual order, and these expressions are not compile-time
     * constants. So environment must stay above baseUrl, and baseUrl above every URL built from
     * it, or they would read null. An environment with no branch here gets an empty base. The
     * system property "ServerConfig.baseUrl", when set, is read first and replaces the base.
     */
    public final static String            baseUrl          = System.getProperty("ServerConfig.baseUrl") != null ? System.getProperty("ServerConfig.baseUrl") :
                                                             (environment == Environment.PRODUCTION) ? "https://trading.example" :
                                                             (environment == Environment.UAT)        ? "https://10.83.17.3:443" :
                                                             (environment == Environment.INHOUSE)    ? "http://10.128.1.64:3337" :
                                                             (environment == Environment.INHOUSE_EXTERNAL)  ? "http://203.0.113.85:3337" : "";
    /**
     * Only UAT adds a trailing slash; PRODUCTION and every other environment get the same path
     * without one. With INHOUSE the result is baseUrl followed by
     * /mobile/servlet/LiveGiverServlet.
     */
    public final static String liveGiverUrl      =   (environment == Environment.PRODUCTION) ? baseUrl + "/mobile/servlet/LiveGiverServlet" :
                                                     (environment == Environment.UAT)        ? baseUrl + "/mobile/servlet/LiveGiverServlet/" :
                                                     baseUrl + "/mobile/servlet/LiveGiverServlet";
    /**
     * orderServletUrl and orderServletLegacyUrl are built from the same path and so hold equal
     * strings.
     */
    public final static String orderServletUrl   =  baseUrl + "/mobile/servlet/OrderServlet";
    public final static String orderServletLegacyUrl  = baseUrl + "/mobile/servlet/OrderServlet";

    /**
     * Each of these is concatenated once when the class loads, so a later change to the system
     * property has no effect; the property must be set before ServerConfig is first touched.
     */
    public final static String preLoginInfoUrl     = baseUrl + "/mobile/v2/SLMT_GetPreLoginInfo_3.jsp";
    public final static String mobileLoginUrl         = baseUrl + "/mobile/v2/SLMT_MobileLogin_3.jsp";
    public final static String mobileLogoffUrl     = baseUrl + "/mobile/v2/SLMT_MobileLogoff.jsp";
    public final static String updCounterListUrl     = baseUrl + "/mobile/v2/SLMT_GetUpdCounterList_3.jsp";
    public final static String watchListCtrUrl     = baseUrl + "/mobile/v2/SLMT_WatchList_CTR_3.jsp";
    public final static String tableCacheUrl     = baseUrl + "/mobile/v2/SLMT_GetTableCache_3.jsp";
    public final static String loginChangePinUrl     = baseUrl + "/mobile/v2/SLMT_LoginChangePin_3.jsp";
    public final static String changePinUrl     = baseUrl + "/mobile/v2/SLMT_ChangePin.jsp";
    public final static String unrplPortfolioUrl     = baseUrl + "/mobile/v2/SLMT_UNRPLPortfolio_3.jsp";
    public final static String rplPortfolioUrl     = baseUrl + "/mobile/v2/SLMT_RPLPortfolio_3.jsp";
    public final static String outstandingPositionUrl     = baseUrl + "/mobile/v2/SLMT_OutstandgPosition_3.jsp";
    public final static String portfolioDetailsUrl     = baseUrl + "/mobile/v2/SLMT_GetPortfolioDetails_3.jsp";
    public final static String snapShotUrl     = baseUrl + "/mobile/v2/SLMT_GetSnapShot.jsp";
    public final static String tradeSummaryUrl     = baseUrl + "/mobile/v2/SLMT_TradeSummary_3.jsp";
    public final static String transactionLogUrl     = baseUrl + "/mobile/v2/SLMT_TransactionLog.jsp";
    public final static String watchListSyncCtrUrl     = baseUrl + "/mobile/v2/SLMT_WatchList_SynCtr_3.jsp";
    public final static String watchListEditUrl     = baseUrl + "/mobile/v2/SLMT_WatchList_Edit_3.jsp";
    public final static String watchListSyncWlUrl     = baseUrl + "/mobile/v2/SLMT_WatchList_SynWL_3.jsp";
    public final static String listOrdersUrl     = baseUrl + "/mobile/v2/SLMT_MobileListOrders_3.jsp";
    public final static String orderDetailsUrl     = baseUrl + "/mobile/v2/SLMT_GetOrderDetails_3.jsp";
    public final static String alertCriteriaUrl     = baseUrl + "/mobile/v2/SLMT_AlertCriteria.jsp";
    public final static String sgAdvOrdersUrl     = baseUrl + "/mobile/v2/TC_SG_adv_orders.jsp";
    public final static String hkAdvOrdersUrl     = baseUrl + "/mobile/v2/TC_HK_adv_orders.jsp";
    public final static String usAdvOrdersUrl     = baseUrl + "/mobile/v2/TC_US_adv_orders.jsp";
    public final static String disclaimerUrl     = baseUrl + "/mobile/v2/SLMT_Disclaimer_act.jsp";
    public final static String orderEntryChecksUrl     = baseUrl + "/mobile/v2/SLMT_MobileOrderEntryChecks_3.jsp";
    public final static String twoFaOtpUrl    = baseUrl + "/mobile/v2/SLMT_2FAOtpAuthentication.jsp";
    public final static String limitsUrl    = baseUrl + "/mobile/v2/SLMT_GetLimits_3.jsp";
    public final static String e2eDataUrl    = baseUrl + "/mobile/v2/SLMT_GetE2EData.jsp";
    public final static String addContractsUrl   = baseUrl + "/mobile/v2/SLMT_AddContracts.jsp";

    /**
     * These follow the same baseUrl plus /mobile/v2/ scheme as the block above.
     */
    public final static String custodyBalanceUrl    = baseUrl + "/mobile/v2/SLMT_CustodyBalance_3.jsp";
    public final static String acctBalanceUrl    = baseUrl + "/mobile/v2/SLMT_AcctBalance_3.jsp";
    public final static String marginValUrl    = baseUrl + "/mobile/v2/SLMT_MarginVal_3.jsp";
    public final static String loginUrl    = baseUrl + "/mobile/v2/TC_Login.jsp";
    public final static String marketUrl    = baseUrl + "/mobile/v2/TC_xxx_mkt.jsp";
    public final static String pdpaUrl    = baseUrl + "/mobile/v2/TC_PDPA.jsp";
    public final static String feipUrl    = baseUrl + "/mobile/v2/TC_FEIP.jsp";
    public final static String announcementUrl    = baseUrl + "/mobile/v2/SLMT_Announcement_3.jsp";

    /**
     * Declared as boxed Boolean, not boolean, so they are not constant expressions: each guard
     * such as if (ServerConfig.loggingEnabled) reads and unboxes the field at run time.
     */
    public final static Boolean debugMode = false;
    public final static Boolean loggingEnabled = false;   // false to disable the log statements

    public static final Pattern htmlTagPattern = Pattern.compile("<P><I[^<]+?>");
    /**
     * 300 * 1000 = 300,000 milliseconds, five minutes.
     */
    public static final Integer timeoutMillis = 300 * 1000;
}
