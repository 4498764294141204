/*
 * Holds the logged-in user's state in one lazily created instance: a login flag, the server's
 * login answers, account and identity strings, and two lists that the fund enquiries fill in
 * place. Fields start null, false or empty, and change only through their setters or the live
 * lists. clear() swaps in a fresh instance, so code must call getInstance() again afterwards. A
 * reference kept from before still shows the old values.
 */
package hk.com.lanberel.quote;

import hk.com.lanberel.xml.model.client_auth_response;
import hk.com.lanberel.xml.model.exchange_master_response;
import hk.com.lanberel.xml.model.user_setting_response;

/**
 * The logged-in user's session: what the server answered at login and after.
 */
public class UserSession {

    /**
     * Replaced by clear(); getInstance() creates a new one only while this is null.
     */
    private static UserSession instance = null;

    private boolean loggedIn = false;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Leaves the old object as it was; only later getInstance() calls see the reset state.
     */
    public void clear() {
        instance = new UserSession();
    }

    /** The funds offered to buy, as the fund enquiry answered; the enquiry fills this list. */
    private final java.util.List<hk.com.lanberel.xml.model.fund_enq_response_item> fundList =
            new java.util.ArrayList<hk.com.lanberel.xml.model.fund_enq_response_item>();
    /** The fund houses, as the fund house enquiry answered; the enquiry fills this list. */
    private final java.util.List<hk.com.lanberel.xml.model.fundhouse_enq_response_item> fundHouseList =
            new java.util.ArrayList<hk.com.lanberel.xml.model.fundhouse_enq_response_item>();

    /**
     * Returns the list itself, so the enquiry that adds to it and the screens that read it share
     * one list.
     */
    public java.util.List<hk.com.lanberel.xml.model.fund_enq_response_item> getFundList() {
        return fundList;
    }

    public java.util.List<hk.com.lanberel.xml.model.fundhouse_enq_response_item> getFundHouseList() {
        return fundHouseList;
    }

    // What the order screens read: set from the server's answers at login.
    private exchange_master_response exchangeMaster = null;
    /**
     * Null until its setter runs after login, and null again on the instance that clear()
     * installs.
     */
    private client_auth_response clientAuthResponse = null;
    private user_setting_response userSetting = null;
    private String clientAccCode = null;
    private String loginId = null;
    private String sessionId = null;

    public exchange_master_response getExchangeMaster() {
        return exchangeMaster;
    }

    public void setExchangeMaster(exchange_master_response exchangeMaster) {
        this.exchangeMaster = exchangeMaster;
    }

    public client_auth_response getClientAuthResponse() {
        return clientAuthResponse;
    }

    public void setClientAuthResponse(client_auth_response clientAuthResponse) {
        this.clientAuthResponse = clientAuthResponse;
    }

    public user_setting_response getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(user_setting_response userSetting) {
        this.userSetting = userSetting;
    }

    public String getClientAccCode() {
        return clientAccCode;
    }

    public void setClientAccCode(String clientAccCode) {
        this.clientAccCode = clientAccCode;
    }

    /**
     * Returns the loginId field that setLoginId() stores; null before that.
     */
    public String get__phillip_login_id() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String get__phillip_session_id() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
