/*
 * Maps the reply's user_auth element to a string, skips elements it does not know, and reduces the
 * string to yes or no.
 */
package hk.com.lanberel.xml.model;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * The server's client authentication answer.
 */
@Root(name = "message", strict = false)
@Default(value = DefaultType.FIELD, required = false)
public class client_auth_response {
    /** "Y" when the client is authenticated. */
    public String user_auth;

    public boolean isUserAuth() {
        // Exact match only: "y", null or an absent element all give false, and calling equals on
        // the literal keeps a null from throwing.
        return "Y".equals(user_auth);
    }
}
