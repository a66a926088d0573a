/*
 * Stand-in for the vendor's application-category service (the content-rating service the app's
 * AppCategoriesResolver posts the installed packages to, https://appstore.example/contentRating/2),
 * which can't be had here: an HTTPS server on this machine, on the address's port (443, on the
 * loopback address; the run's hosts file gives appstore.example this machine). It takes the
 * resolver's JSON array of packages ({"id", "vS", "countryCode"}) and answers, as the resolver
 * reads it, a JSON array with an entry for each package on its own small list, given when it
 * starts: {"id": package, "ac": "type.category"} (the app's type and store category ids, e.g.
 * 1.36 a casual game, 2.10 a communication app); the packages it does not list get no entry. It
 * asks for no authentication. Its certificate for appstore.example is issued by its own CA, made
 * at start (caCertificate()): the device trusts it once that CA is in the device's CA store
 * (AndroidKeyStores.installCa). Another run's stand-in may hold the port: a new one waits for it.
 */
package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.x509.GeneralName;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class AppCategoryService {
    /** The host and path of the resolver's address. */
    public static final String HOST = "appstore.example";
    public static final String PATH = "/contentRating/2";
    static final String CA = "CN=Application category service CA";

    final HttpsServer m_server;
    final X509Certificate m_caCertificate;
    /** package -> "type.category". */
    final Map<String, String> m_categories;

    public AppCategoryService(Map<String, String> categories) throws Exception {
        m_categories = new HashMap<>(categories);
        KeyPair caKey = ManagementServer.newKey();
        m_caCertificate = ManagementServer.certificate(CA, CA, caKey.getPublic(), caKey.getPrivate(), true);
        KeyPair serverKey = ManagementServer.newKey();
        X509Certificate serverCertificate = ManagementServer.certificate(CA, "CN=" + HOST, serverKey.getPublic(), caKey.getPrivate(), false,
                new GeneralName(GeneralName.dNSName, HOST));
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(ManagementServer.serverKeys(serverKey, serverCertificate, m_caCertificate).getKeyManagers(), new TrustManager[0], null);

        m_server = LicenseServer.bind(443);
        m_server.setHttpsConfigurator(new HttpsConfigurator(context));
        m_server.createContext(PATH, exchange -> {
            String request;
            try (InputStream in = exchange.getRequestBody()) {
                request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] body;
            try {
                body = answer(new JSONArray(request)).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        m_server.start();
    }

    /** An entry for each requested package on the list. */
    JSONArray answer(JSONArray packages) throws JSONException {
        JSONArray entries = new JSONArray();
        for (int i = 0; i < packages.length(); i++) {
            String id = packages.getJSONObject(i).getString("id");
            String category = m_categories.get(id);
            if (category != null) {
                entries.put(new JSONObject().put("id", id).put("ac", category));
            }
        }
        return entries;
    }

    /** The CA that issued the service's certificate, which a device trusts once it is in its CA store. */
    public X509Certificate caCertificate() {
        return m_caCertificate;
    }

    public void stop() {
        m_server.stop(0);
    }

    /** Arguments: the listed packages as package=type.category, e.g. org.example.game=1.36. */
    public static void main(String[] args) throws Exception {
        Map<String, String> categories = new HashMap<>();
        for (String entry : args) {
            categories.put(entry.substring(0, entry.indexOf('=')), entry.substring(entry.indexOf('=') + 1));
        }
        new AppCategoryService(categories);
        System.out.println("Application-category stand-in at https://" + HOST + PATH + " (" + InetAddress.getLoopbackAddress().getHostAddress() + ":443)");
    }
}
