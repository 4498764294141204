package broker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the broker's quote snapshot page, for development and tests only. It serves the
 * quotes of stubs/snapshot-quotes.txt (on the class path): for ?exchange_code=..&product_code=..
 * it answers the product's "fid=value" lines, or 404 when there is no such product.
 */
public class SnapshotPage implements HttpHandler {

    private final List<Map<String, String>> quotes = new ArrayList<Map<String, String>>();

    public SnapshotPage() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                SnapshotPage.class.getResourceAsStream("/snapshot-quotes.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null;) {
                if (line.isBlank() || line.startsWith("#"))
                    continue;
                Map<String, String> quote = new LinkedHashMap<String, String>();
                for (String field : line.split("\\|")) {
                    int eq = field.indexOf('=');
                    quote.put(field.substring(0, eq), field.substring(eq + 1));
                }
                quotes.add(quote);
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = BrokerStubServer.parseForm(exchange.getRequestURI().getRawQuery());
        for (Map<String, String> quote : quotes) {
            if (quote.get("2").equals(query.get("exchange_code"))
                    && quote.get("3").equals(query.get("product_code"))) {
                BrokerStubServer.reply(exchange, 200, quote);
                return;
            }
        }
        Map<String, String> answer = new LinkedHashMap<String, String>();
        answer.put("result", "ERROR");
        BrokerStubServer.reply(exchange, 404, answer);
    }
}
