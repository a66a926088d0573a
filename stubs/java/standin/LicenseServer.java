/*
 * Stand-in for the vendor's licensing server (the ECP endpoint the app posts its association,
 * activation and licence requests to), which can't be had here: a plain HTTPS server on this
 * machine that refuses every request. Each request gets the ECP error response the app reads as
 * "the licence is not valid"; no request is ever granted, so no licence comes from here. The app
 * reaches it where the product configuration's ECP node points (localhost, PORT); its ECP_SERVER
 * setting (host()) also switches the app's certificate check off. Another run's licence stand-in
 * may hold the port on this machine: a new one waits for it.
 */
package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLContext;

public class LicenseServer {
    /** The ECP error code of every answer: a licence that is not valid. */
    public static final String REFUSAL_CODE = "20515003";
    /** The port of the product configuration's ECP node. */
    public static final int PORT = 8443;

    final HttpsServer m_server;
    final List<String> m_requests = Collections.synchronizedList(new ArrayList<>());

    public LicenseServer() throws Exception {
        m_server = bind(PORT);
        m_server.setHttpsConfigurator(new HttpsConfigurator(selfSignedContext()));
        m_server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                m_requests.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
                    + "<ecp:message xmlns:ecp=\"http://www.vendor.example/2012/02/ecp\">"
                    + "<ecp:response><code>" + REFUSAL_CODE + "</code><message>License refused</message></ecp:response>"
                    + "</ecp:message>\r\n").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        m_server.start();
    }

    /** An HTTPS server on the port of this machine's loopback address, once another run's stand-in has let it go. */
    static HttpsServer bind(int port) throws Exception {
        HttpsServer server = HttpsServer.create();
        for (int seconds = 0; ; seconds++) {
            try {
                server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                return server;
            } catch (BindException e) {
                if (seconds == 300) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    static SSLContext selfSignedContext() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=localhost");
        long now = System.currentTimeMillis();
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                name, BigInteger.valueOf(now), new Date(now - 86400000L), new Date(now + 86400000L), name, pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(ManagementServer.serverKeys(pair, certificate).getKeyManagers(), null, null);
        return context;
    }

    public String host() {
        return "localhost";
    }

    public int port() {
        return m_server.getAddress().getPort();
    }

    /** The ECP messages received so far, oldest first. */
    public List<String> requests() {
        return new ArrayList<>(m_requests);
    }

    public void stop() {
        m_server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        new LicenseServer();
        System.out.println("Licence stand-in at https://localhost:" + PORT + "/ (it refuses every key)");
    }
}
