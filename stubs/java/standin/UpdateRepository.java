/*
 * Stand-in for the vendor's application repository (new builds of the app), which can't be had
 * here: a plain HTTP server on this machine that offers application packages. For the
 * application's folder it serves "metadata3", the list of the builds it offers ({"info": [{"Version",
 * "Path", "Size", "OS", "Platform"}]}) signed with the repository key as the app's native library
 * checks it ("base64(content).base64(signature)"), and each offered package under its file name.
 * The app reaches it through its ESET_REPOSITORY_URL setting (url()).
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UpdateRepository {
    static final String REPOSITORY_SIGNING_KEY = "MEECAQAwEwYHKoZIzj0CAQYIKoZIzj0DAQcEJzAlAgEBBCAYLpRWCScNzJk2rovNcka/xYMljSiZ9OD1IcE2CQEEcQ==";

    final HttpServer m_server;
    final Map<String, File> m_packages = new ConcurrentHashMap<>();
    final Map<String, String> m_versions = new ConcurrentHashMap<>();

    public UpdateRepository() throws IOException {
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        m_server.createContext("/", exchange -> {
            String name = new File(exchange.getRequestURI().getPath()).getName();
            byte[] body = null;
            try {
                if ("metadata3".equals(name)) {
                    body = metadata();
                } else if (m_packages.containsKey(name)) {
                    body = Files.readAllBytes(m_packages.get(name).toPath());
                }
            } catch (Exception e) {
                body = null;
            }
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null && body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        m_server.start();
    }

    /** Offers the package as the given version of the app for Android. */
    public void offer(String version, File apk) {
        m_packages.put(apk.getName(), apk);
        m_versions.put(apk.getName(), version);
    }

    final byte[] metadata() throws Exception {
        JSONArray info = new JSONArray();
        for (Map.Entry<String, File> offered : m_packages.entrySet()) {
            info.put(new JSONObject().put("Version", m_versions.get(offered.getKey())).put("Path", offered.getKey())
                    .put("Size", offered.getValue().length()).put("OS", "Android").put("Platform", "Arm7"));
        }
        byte[] content = new JSONObject().put("info", info).toString().getBytes(StandardCharsets.UTF_8);
        PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(REPOSITORY_SIGNING_KEY)));
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(key);
        signature.update(content);
        return (Base64.getEncoder().encodeToString(content) + "." + Base64.getEncoder().encodeToString(signature.sign()))
                .getBytes(StandardCharsets.US_ASCII);
    }

    /** The repository address the app's ESET_REPOSITORY_URL setting takes. */
    public String url() {
        return "http://localhost:" + m_server.getAddress().getPort() + "/v1/";
    }

    public void stop() {
        m_server.stop(0);
    }
}
