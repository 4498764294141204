package hk.com.lanberel.quote;

/**
 * The logged-in user's session: what the server answered at login and after.
 */
public class UserSession {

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

    public void clear() {
        instance = new UserSession();
    }

    /** The funds offered to buy, as the fund enquiry answered; the enquiry fills this list. */
    private final java.util.List<hk.com.lanberel.xml.model.fund_enq_response_item> fundList =
            new java.util.ArrayList<hk.com.lanberel.xml.model.fund_enq_response_item>();
    /** The fund houses, as the fund house enquiry answered; the enquiry fills this list. */
    private final java.util.List<hk.com.lanberel.xml.model.fundhouse_enq_response_item> fundHouseList =
            new java.util.ArrayList<hk.com.lanberel.xml.model.fundhouse_enq_response_item>();

    public java.util.List<hk.com.lanberel.xml.model.fund_enq_response_item> getFundList() {
        return fundList;
    }

    public java.util.List<hk.com.lanberel.xml.model.fundhouse_enq_response_item> getFundHouseList() {
        return fundHouseList;
    }
}
