/*
 * Stand-in for the vendor's support-request server (customer care requests and the diagnostic
 * logs sent with them), which can't be had here: a plain HTTP server on this machine that takes
 * the multipart POST of a request, keeps its parts (the request XML and the zipped logs) and
 * answers 200. The app reaches it through its CUSTOMER_CARE_URL setting (url()).
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SupportServer {
    static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    final HttpServer m_server;
    final List<Map<String, byte[]>> m_requests = Collections.synchronizedList(new ArrayList<>());

    public SupportServer() throws IOException {
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        m_server.createContext("/", exchange -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            int boundary = contentType == null ? -1 : contentType.indexOf("boundary=");
            boolean post = "POST".equals(exchange.getRequestMethod()) && boundary >= 0;
            if (post) {
                m_requests.add(parts(body, contentType.substring(boundary + "boundary=".length())));
            }
            exchange.sendResponseHeaders(post ? 200 : 400, -1);
            exchange.close();
        });
        m_server.start();
    }

    /** The parts of a multipart body by their names. */
    static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        // The reporting client writes the boundary itself as the delimiter, the support client
        // prefixes it with "--" as multipart has it; both are read.
        String delimiter = text.contains("--" + boundary) ? "--" + boundary : boundary;
        for (String part : text.split(Pattern.quote(delimiter))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            Matcher name = NAME.matcher(part.substring(0, headersEnd));
            if (name.find()) {
                String content = part.substring(headersEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    public String url() {
        return "http://localhost:" + m_server.getAddress().getPort() + "/supportrequest/";
    }

    /** The requests received so far, each as its parts by name. */
    public List<Map<String, byte[]>> requests() {
        synchronized (m_requests) {
            return new ArrayList<>(m_requests);
        }
    }

    public void stop() {
        m_server.stop(0);
    }
}
