/*
 * Builds a URL-encoded form from alternating name/value arguments and queues its upload to a
 * worker handler. Every public method therefore returns before anything is sent and reports no
 * result back. The singleton holds no state: each call encodes its own body, and post() opens a
 * fresh connection with the timeouts from ServerConfig. Failures on the worker are only printed,
 * so callers cannot tell whether an order reached the servlet.
 */
package hk.com.lanberel.quote;

import android.os.Message;

import com.gartador.stocktrader.common.AppSession;
import com.gartador.stocktrader.common.ServerConfig;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends orders to the broker's order servlet (ServerConfig.orderServletUrl): each call posts its
 * fields as a form, with "order_action" as in OrderInputOrderModel (0 add, 1 update, 2 cancel,
 * 14 release), on AppSession's worker thread. Null fields are left out.
 */
public class OrderService {

    /**
     * Created on the first getInstance() call; since no per-call state is kept, one shared
     * instance serves every caller.
     */
    private static OrderService instance = null;

    public static synchronized OrderService getInstance() {
        if (instance == null) {
            instance = new OrderService();
        }
        return instance;
    }

    public void addOrder(String bs_flag, String exchange_code, String product_code,
            String order_type, String price, String qty, String order_validity,
            String trigger_price, String stop_price, String condition_code,
            String order_expiry_date, String t1_session, String login_id,
            String session_id, String counter_id, String ccy, String password) {
        // Variant that sends the login, session, counter, currency and password fields along with
        // the order.
        send("order_action", "0", "bs_flag", bs_flag, "exchange_code", exchange_code,
                "product_code", product_code, "order_type", order_type, "price", price,
                "qty", qty, "order_validity", order_validity, "trigger_price", trigger_price,
                "stop_price", stop_price, "condition_code", condition_code,
                "order_expiry_date", order_expiry_date, "t1_session", t1_session,
                "login_id", login_id, "session_id", session_id,
                "counter_id", counter_id, "ccy", ccy, "password", password);
    }

    public void addOrder(String bs_flag, String exchange_code, String product_code,
            String order_type, String price, String qty, String order_validity,
            String trigger_price, String stop_price, String condition_code,
            String order_expiry_date, String t1_session, String hold_release_condition) {
        // Variant that sends the hold-release condition instead of the identity fields; any null
        // argument is left out of the form.
        send("order_action", "0", "bs_flag", bs_flag, "exchange_code", exchange_code,
                "product_code", product_code, "order_type", order_type, "price", price,
                "qty", qty, "order_validity", order_validity, "trigger_price", trigger_price,
                "stop_price", stop_price, "condition_code", condition_code,
                "order_expiry_date", order_expiry_date, "t1_session", t1_session,
                "hold_release_condition", hold_release_condition);
    }

    public void updateOrder(String order_no, String price, String qty, String trigger_price,
            String hold_release_condition) {
        // Only the non-null fields go out; a null price, qty or trigger leaves that field off the
        // update.
        send("order_action", "1", "order_no", order_no, "price", price, "qty", qty,
                "trigger_price", trigger_price, "hold_release_condition", hold_release_condition);
    }

    public void cancelOrder(String order_no) {
        send("order_action", "2", "order_no", order_no);
    }

    public void cancelOrderWithCounter(String order_no, String c_order_no,
            String login_id, String session_id, String counter_id) {
        // Adds c_order_no and the identity fields to what the plain cancel sends.
        send("order_action", "2", "order_no", order_no, "c_order_no", c_order_no,
                "login_id", login_id, "session_id", session_id,
                "counter_id", counter_id);
    }

    public void releaseOrder(String order_no) {
        send("order_action", "14", "order_no", order_no);
    }

    /** Posts the name/value pairs on the worker thread. */
    private void send(String... fields) {
        StringBuilder form = new StringBuilder();
        try {
            // Reads arguments in pairs, the name at i and the value at i + 1, so every caller
            // passes an even count. A null value skips both the pair and its separator.
            for (int i = 0; i < fields.length; i += 2) {
                if (fields[i + 1] == null)
                    continue;
                if (form.length() > 0)
                    form.append('&');
                // Names are added as given and only values are encoded: order_action 2 with
                // order_no "A 1" gives order_action=2&order_no=A+1.
                form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this path is not expected to
            // run.
            throw new IllegalStateException(e);
        }
        // The body is fixed here on the calling thread, so the worker only does the network
        // exchange.
        final byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        Message message = Message.obtain();
        // The Runnable travels as the message's obj to the handler from
        // AppSession.getHandlerWorker().
        message.obj = (Runnable) () -> post(body);
        AppSession.getHandlerWorker().sendMessage(message);
    }

    private void post(byte[] body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.orderServletUrl)
                    .openConnection();
            connection.setConnectTimeout(ServerConfig.timeoutMillis);
            connection.setReadTimeout(ServerConfig.timeoutMillis);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // The answer is read to complete the exchange; an error status leaves no stream.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    // Drains the reply in 1 KB chunks and discards it; its content is not checked.
                    byte[] buffer = new byte[1024];
                    while (in.read(buffer) != -1) {
                    }
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            // A connection error or timeout ends here and is only printed; nothing reaches the
            // caller.
            e.printStackTrace();
        }
    }
}
