/*
 * Stand-in for the vendor's reporting server (usage statistics, exception and crash reports,
 * licence snapshots), which can't be had here: a plain HTTP server on this machine that takes the
 * multipart POST of a report (its attributes and the encrypted report file), keeps its parts and
 * answers, gzip-compressed as the app reads it, that the report was received ("chs_reply=4"). The
 * app reaches it through its CHARON_REPORTING_URL setting (url()).
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class ReportingServer {
    final HttpServer m_server;
    final List<Map<String, byte[]>> m_reports = Collections.synchronizedList(new ArrayList<>());

    public ReportingServer() throws IOException {
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        m_server.createContext("/", exchange -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            int boundary = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (!"POST".equals(exchange.getRequestMethod()) || boundary < 0) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
            m_reports.add(SupportServer.parts(body, contentType.substring(boundary + "boundary=".length())));
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(reply)) {
                gzip.write("chs_reply=4\n".getBytes(StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, reply.size());
            try (OutputStream out = exchange.getResponseBody()) {
                reply.writeTo(out);
            }
        });
        m_server.start();
    }

    public String url() {
        return "http://localhost:" + m_server.getAddress().getPort() + "/query/chsquery.php";
    }

    /** The reports received so far, each as its parts by name. */
    public List<Map<String, byte[]>> reports() {
        synchronized (m_reports) {
            return new ArrayList<>(m_reports);
        }
    }

    public void stop() {
        m_server.stop(0);
    }
}
