/*
 * Stand-in for the vendor's support-request server (customer care requests and the diagnostic
 * logs sent with them), which can't be had here: a plain HTTP server on this machine that takes
 * the multipart POST of a request, keeps its parts (the request XML and the zipped logs) and
 * answers 200. The app reaches it through its CUSTOMER_CARE_URL setting (url()). For a
 * password-reset request it gives the verification code support would mail back
 * (verificationCode()).
 */
package standin;

import com.quanorix.nativeapi.framework.NativeUnlockCodes;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SupportServer {
    static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    static final Pattern RESET_CODE = Pattern.compile("Security password reset request, code:(\\w+)");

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

    /**
     * The verification code support mails back for the last password-reset request (its subject
     * carries the device's user code), valid for the current hour; null when there is none.
     */
    public String verificationCode() {
        String userCode = null;
        for (Map<String, byte[]> request : requests()) {
            Matcher code = RESET_CODE.matcher(new String(request.getOrDefault("SupportRequestXML", new byte[0]), StandardCharsets.UTF_8));
            if (code.find()) {
                userCode = code.group(1);
            }
        }
        return userCode == null ? null
                : NativeUnlockCodes.verificationCode(userCode, new SimpleDateFormat("yyMMddHH").format(new Date()));
    }

    public void stop() {
        m_server.stop(0);
    }
}
