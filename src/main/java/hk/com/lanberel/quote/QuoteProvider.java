/*
 * Fetches a product's snapshot with an HTTP GET on a fresh thread and parses each reply line into
 * an integer field id and a string value. getQuoteMap() blocks its caller until fetch() ends and
 * turns every failure into an empty map. Callers therefore cannot tell a failed request from a
 * product with no data. getValue() then reads fields as strings, giving "" for absent ones.
 */
package hk.com.lanberel.quote;

import com.gartador.stocktrader.common.ServerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.FutureTask;

/**
 * Quote snapshots of single products from the broker's snapshot page
 * (ServerConfig.snapShotUrl). A quote is a map of field id to value; the page answers one
 * "fid=value" line per field. Bid and ask lists hold rows "level,price,volume" joined by "@".
 */
public class QuoteProvider {

    public static final int PRICE = 1;
    public static final int EXCHANGE_CODE = 2;
    public static final int PRODUCT_CODE = 3;
    public static final int PRODUCT_NAME = 4;
    public static final int LOT_SIZE = 5;
    public static final int TICK_SIZE = 6;
    public static final int BID_LIST = 7;
    public static final int ASK_LIST = 8;

    private static QuoteProvider instance = null;

    public static synchronized QuoteProvider getInstance() {
        if (instance == null) {
            instance = new QuoteProvider();
        }
        return instance;
    }

    /**
     * Fetches the snapshot on its own thread (the network may not be used on the UI thread) and
     * waits for it. A failed fetch or an unknown product gives an empty map.
     */
    public HashMap<Integer, String> getQuoteMap(final String exchange_code, final String product_code) {
        // Each call starts a new thread. get() below sets no limit of its own, so only the
        // connection timeouts set in fetch() bound the wait.
        FutureTask<HashMap<Integer, String>> task = new FutureTask<HashMap<Integer, String>>(
                () -> fetch(exchange_code, product_code));
        new Thread(task, "QuoteProvider").start();
        try {
            return task.get();
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<Integer, String>();
        }
    }

    private HashMap<Integer, String> fetch(String exchange_code, String product_code) throws Exception {
        HashMap<Integer, String> map = new HashMap<Integer, String>();
        URL url = new URL(ServerConfig.snapShotUrl + "?exchange_code="
                + URLEncoder.encode(exchange_code, "UTF-8") + "&product_code="
                + URLEncoder.encode(product_code, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(ServerConfig.timeoutMillis);
        connection.setReadTimeout(ServerConfig.timeoutMillis);
        try {
            // A status other than 200 also gives the empty map.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return map;
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null;) {
                // Splits at the first '=', so a value may itself hold '=';
                // "7=1,12.3,500@2,12.2,800" gives key 7 and the whole bid list. Lines with no '='
                // or starting with one are skipped, and a later duplicate key overwrites the
                // earlier one. A key that is not a number throws NumberFormatException, which ends
                // the fetch with an empty map.
                int eq = line.indexOf('=');
                if (eq > 0)
                    map.put(Integer.valueOf(line.substring(0, eq).trim()), line.substring(eq + 1));
            }
        } finally {
            connection.disconnect();
        }
        return map;
    }

    /** The value of a field, or "" when the quote lacks it. */
    public String getValue(HashMap<Integer, String> map, int key) {
        String value = map.get(key);
        return value == null ? "" : value;
    }
}
