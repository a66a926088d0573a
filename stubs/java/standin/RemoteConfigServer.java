/*
 * Stand-in for the remote-configuration service (Firebase Remote Config's back end), which can't
 * be had here: a plain HTTP server on this machine that answers a fetch with the values it is
 * given, as {"entries": {...}}, and counts the fetches. The Firebase stand-in of the app reaches
 * it through the system property "firebase.remoteconfig.url" (url()); main() starts it where that
 * property points by default, port 8090, with the values given as key=value arguments.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RemoteConfigServer {
    final HttpServer m_server;
    /** The values a fetch gets. */
    public final Map<String, String> m_values = new ConcurrentHashMap<>();
    final AtomicInteger m_fetches = new AtomicInteger();

    public RemoteConfigServer(int port) throws IOException {
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        m_server.createContext("/remoteconfig", exchange -> {
            m_fetches.incrementAndGet();
            byte[] body = new JSONObject(Map.of("entries", new JSONObject(m_values))).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        m_server.start();
    }

    public String url() {
        return "http://localhost:" + m_server.getAddress().getPort() + "/remoteconfig";
    }

    public int fetches() {
        return m_fetches.get();
    }

    public void stop() {
        m_server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        RemoteConfigServer server = new RemoteConfigServer(8090);
        for (String value : args) {
            server.m_values.put(value.substring(0, value.indexOf('=')), value.substring(value.indexOf('=') + 1));
        }
        System.out.println("Remote-configuration stand-in at " + server.url());
    }
}
