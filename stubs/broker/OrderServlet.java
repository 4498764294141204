package broker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the broker's order servlet, for development and tests only. It keeps the orders
 * it is sent, in memory. A form with order_action 0 adds an order (the fields sent, status NEW)
 * and answers its new order_no; 1 (update), 2 (cancel) and 14 (release) act on the order_no
 * sent: they store the fields sent, and cancel sets status CAN, release status RELEASED. The
 * answer is "result=OK" and "order_no=..." lines; an unknown order gives 404, an unknown action
 * 400.
 */
public class OrderServlet implements HttpHandler {

    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();
    private int nextOrderNo = 1001;
    private int requestCount = 0;

    /** The order kept under order_no (a copy), or null. */
    public Map<String, String> getOrder(String order_no) {
        Map<String, String> order = orders.get(order_no);
        if (order == null)
            return null;
        synchronized (order) {
            return new LinkedHashMap<String, String>(order);
        }
    }

    public int getOrderCount() {
        return orders.size();
    }

    /** How many requests reached the servlet. */
    public synchronized int getRequestCount() {
        return requestCount;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        synchronized (this) {
            requestCount++;
        }
        Map<String, String> fields = BrokerStubServer.parseForm(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String action = fields.remove("order_action");
        Map<String, String> answer = new LinkedHashMap<String, String>();
        String order_no;
        if ("0".equals(action)) {
            synchronized (this) {
                order_no = String.valueOf(nextOrderNo++);
            }
            fields.put("order_no", order_no);
            fields.put("status", "NEW");
            orders.put(order_no, fields);
        } else if ("1".equals(action) || "2".equals(action) || "14".equals(action)) {
            order_no = fields.get("order_no");
            Map<String, String> order = order_no == null ? null : orders.get(order_no);
            if (order == null) {
                answer.put("result", "ERROR");
                answer.put("message", "No order " + order_no);
                BrokerStubServer.reply(exchange, 404, answer);
                return;
            }
            synchronized (order) {
                order.putAll(fields);
                if ("2".equals(action))
                    order.put("status", "CAN");
                else if ("14".equals(action))
                    order.put("status", "RELEASED");
            }
        } else {
            answer.put("result", "ERROR");
            answer.put("message", "Unknown order_action " + action);
            BrokerStubServer.reply(exchange, 400, answer);
            return;
        }
        answer.put("result", "OK");
        answer.put("order_no", order_no);
        BrokerStubServer.reply(exchange, 200, answer);
    }
}
