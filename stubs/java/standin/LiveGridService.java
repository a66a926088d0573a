/*
 * Stand-in for the LiveGrid cloud-reputation service, which can't be had here: a plain HTTP server
 * on this machine. POST /feedback?sha1=&name= takes a sample (its content as the body, or none for
 * metadata only) and records the hash as that threat; GET /reputation?sha1= answers the threat name
 * recorded for a hash (200) or 404 when it knows nothing of it. The scan engine stand-in reaches it
 * through the system property "livegrid.url" (set it to url()); main() starts it where that
 * property points by default, port 8645.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveGridService {
    final HttpServer m_server;
    /** sha1 -> threat name, as the feedback gave it. */
    public final Map<String, String> m_samples = new ConcurrentHashMap<>();
    /** sha1 -> size of the content sent with the feedback (0 for metadata only). */
    public final Map<String, Integer> m_sampleSizes = new ConcurrentHashMap<>();

    public LiveGridService() throws IOException {
        this(0);
    }

    public LiveGridService(int port) throws IOException {
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        m_server.createContext("/feedback", exchange -> {
            Map<String, String> query = query(exchange);
            int size = 0;
            try (InputStream in = exchange.getRequestBody()) {
                while (in.read() >= 0) {
                    size++;
                }
            }
            boolean valid = query.containsKey("sha1") && query.containsKey("name");
            if (valid) {
                m_samples.put(query.get("sha1"), query.get("name"));
                m_sampleSizes.put(query.get("sha1"), size);
            }
            reply(exchange, valid ? 200 : 400, "");
        });
        m_server.createContext("/reputation", exchange -> {
            String name = m_samples.get(String.valueOf(query(exchange).get("sha1")));
            reply(exchange, name != null ? 200 : 404, name != null ? name : "");
        });
        m_server.start();
    }

    static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> result = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return result;
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public String url() {
        return "http://localhost:" + m_server.getAddress().getPort() + "/";
    }

    public void stop() {
        m_server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("LiveGrid stand-in at " + new LiveGridService(8645).url());
    }
}
