/*
 * Stand-in for the vendor's URL-reputation cloud, which can't be had here: a plain HTTP server on
 * this machine. GET /resolve?url=&flags= answers the verdict code for the URL from the service's
 * small local list of hosts: the category listed for the URL's host or for a domain above it
 * (2 phishing, 3 malware, 5 scam; a scam host counts only when the flags ask for scam detection,
 * bit 2), 1 (clean) for any other URL, 400 when the URL has no host. The native engine stand-in
 * (NativeBrowserProtection) reaches it through the system property "antiphishing.url" (set it to
 * url()); main() starts it where that property points by default, port 8646.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UrlReputationService {
    public static final int CLEAN = 1;
    public static final int PHISHING = 2;
    public static final int MALWARE = 3;
    public static final int SCAM = 5;
    public static final int FLAG_SCAM_DETECTION = 2;

    final HttpServer m_server;
    /** host -> category code. */
    public final Map<String, Integer> m_hosts = new ConcurrentHashMap<>();

    public UrlReputationService() throws IOException {
        this(0);
    }

    public UrlReputationService(int port) throws IOException {
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        m_server.createContext("/resolve", exchange -> {
            Map<String, String> query = LiveGridService.query(exchange);
            String host = host(String.valueOf(query.get("url")));
            if (host.isEmpty()) {
                LiveGridService.reply(exchange, 400, "");
                return;
            }
            int flags = Integer.parseInt(query.getOrDefault("flags", "1"));
            LiveGridService.reply(exchange, 200, String.valueOf(verdict(host, flags)));
        });
        m_server.start();
    }

    /** The host of a URL given with or without scheme, port, user or path, in lower case. */
    static String host(String url) {
        String host = url.contains("://") ? url.substring(url.indexOf("://") + 3) : url;
        host = host.split("[/?#]", 2)[0];
        host = host.substring(host.lastIndexOf('@') + 1);
        int port = host.lastIndexOf(':');
        return (port >= 0 && !host.endsWith("]") ? host.substring(0, port) : host).toLowerCase(Locale.ROOT);
    }

    int verdict(String host, int flags) {
        for (String domain = host; !domain.isEmpty(); domain = domain.contains(".") ? domain.substring(domain.indexOf('.') + 1) : "") {
            Integer category = m_hosts.get(domain);
            if (category != null && (category != SCAM || (flags & FLAG_SCAM_DETECTION) != 0)) {
                return category;
            }
        }
        return CLEAN;
    }

    public String url() {
        return "http://localhost:" + m_server.getAddress().getPort() + "/";
    }

    public void stop() {
        m_server.stop(0);
    }

    /** Arguments: the listed hosts as host=category, e.g. phish.example=2. */
    public static void main(String[] args) throws IOException {
        UrlReputationService service = new UrlReputationService(8646);
        for (String host : args) {
            service.m_hosts.put(host.substring(0, host.indexOf('=')), Integer.parseInt(host.substring(host.indexOf('=') + 1)));
        }
        System.out.println("URL-reputation stand-in at " + service.url());
    }
}
