package broker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN for the broker's server, for development and tests only: serves the order servlet
 * and the quote snapshot page at the paths ServerConfig names, on the loopback address. Run
 * {@code java -cp target/test-classes broker.BrokerStubServer [port]} and start the app with
 * the system property ServerConfig.baseUrl=http://127.0.0.1:port.
 */
public class BrokerStubServer {

    public final OrderServlet orderServlet = new OrderServlet();
    private final HttpServer server;

    /** Starts the server; port 0 takes a free one. */
    public BrokerStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobile/servlet/OrderServlet", orderServlet);
        server.createContext("/mobile/v2/SLMT_GetSnapShot.jsp", new SnapshotPage());
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Form fields of a query string or form body, in order. */
    static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        if (form == null || form.isEmpty())
            return fields;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** Answers "name=value" lines as plain text. */
    static void reply(HttpExchange exchange, int status, Map<String, String> lines) throws IOException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> line : lines.entrySet())
            text.append(line.getKey()).append('=').append(line.getValue()).append('\n');
        byte[] body = text.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        BrokerStubServer stub = new BrokerStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in broker server at http://127.0.0.1:" + stub.getPort()
                + " (run the app with -DServerConfig.baseUrl=http://127.0.0.1:" + stub.getPort() + ")");
    }
}
