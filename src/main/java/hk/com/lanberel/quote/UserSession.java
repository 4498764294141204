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
}
