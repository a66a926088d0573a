/*
 * Stand-in for the company's management server (the console's MDM service), which commands other
 * machines and is not rebuilt here: a small HTTPS server on this machine that speaks the
 * property-list messages the app sends. It has its own certificate authority and a certificate for
 * localhost; an enrolment download hands the device a profile (the server and check-in URLs, a
 * client identity it issues, its CA certificate); check-in, check-out and token updates go to
 * /checkin, polls, task results and logs to /server; a poll or a task's result is answered with
 * the next task queued by queueCommand (what a run gives the device). It keeps every message it receives. The app reaches
 * it through the enrolment URL the user gives (enrollmentUrl(), which main() prints): its host is this machine's loopback
 * address as the JVM gives it, since the enrolment page takes no host without a domain, such as localhost.
 */
package standin;

import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmXmlParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;

public class ManagementServer {
    static final String CA = "CN=Management console CA";
    final HttpsServer m_server;
    final KeyPair m_caKey;
    final X509Certificate m_caCertificate;
    final X509Certificate m_serverCertificate;
    final LinkedList<MdmMessageObjectDict> m_commands = new LinkedList<>();
    final List<MdmMessageObjectDict> m_received = new ArrayList<>();
    final List<String> m_enrolledDevices = new ArrayList<>();
    int m_failWith;

    public ManagementServer() throws Exception {
        m_caKey = newKey();
        m_caCertificate = certificate(CA, CA, m_caKey.getPublic(), m_caKey.getPrivate(), true);
        KeyPair serverKey = newKey();
        m_serverCertificate = certificate(CA, "CN=localhost", serverKey.getPublic(), m_caKey.getPrivate(), false,
                new GeneralName(GeneralName.dNSName, "localhost"), new GeneralName(GeneralName.iPAddress, InetAddress.getLoopbackAddress().getHostAddress()));

        KeyManagerFactory keys = serverKeys(serverKey, m_serverCertificate, m_caCertificate);
        KeyStore devices = KeyStore.getInstance("PKCS12");
        devices.load(null, null);
        devices.setCertificateEntry("ca", m_caCertificate);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(devices);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

        m_server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        m_server.setHttpsConfigurator(new HttpsConfigurator(context) {
            @Override
            public void configure(HttpsParameters params) {
                params.setWantClientAuth(true);
            }
        });
        m_server.createContext("/enrollment", exchange -> {
            exchange.getRequestBody().transferTo(OutputStream.nullOutputStream());
            answer((HttpsExchange) exchange, this::enrollment);
        });
        m_server.createContext("/checkin", exchange -> {
            MdmMessageObjectDict message = read(exchange);
            answer((HttpsExchange) exchange, () -> checkIn((HttpsExchange) exchange, message));
        });
        m_server.createContext("/server", exchange -> {
            MdmMessageObjectDict message = read(exchange);
            answer((HttpsExchange) exchange, () -> server((HttpsExchange) exchange, message));
        });
        m_server.start();
    }

    public String enrollmentUrl() {
        return url() + "/enrollment";
    }

    public String url() {
        return "https://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + m_server.getAddress().getPort();
    }

    public X509Certificate certificate() {
        return m_serverCertificate;
    }

    public X509Certificate caCertificate() {
        return m_caCertificate;
    }

    /**
     * Queues a task for the device, handed out on its next request to /server.
     *
     * @return the task's command UUID
     */
    public synchronized String queueCommand(String requestType, MdmMessageObjectDict parameters) {
        MdmMessageObjectDict command = new MdmMessageObjectDict();
        command.addStringProperty("RequestType", requestType);
        if (parameters != null) {
            command.getElements().addAll(parameters.getElements());
        }
        String uuid = UUID.randomUUID().toString();
        MdmMessageObjectDict message = new MdmMessageObjectDict();
        message.addStringProperty("CommandUUID", uuid);
        message.addObject("Command", command);
        m_commands.add(message);
        return uuid;
    }

    /**
     * Every message received, in order.
     */
    public synchronized List<MdmMessageObjectDict> received() {
        return new ArrayList<>(m_received);
    }

    /**
     * The messages received with the given value under the given key.
     */
    public synchronized List<MdmMessageObjectDict> received(String key, String value) {
        List<MdmMessageObjectDict> found = new ArrayList<>();
        for (MdmMessageObjectDict message : m_received) {
            if (value.equals(message.getString(key))) {
                found.add(message);
            }
        }
        return found;
    }

    public synchronized boolean isEnrolled(String udid) {
        return m_enrolledDevices.contains(udid);
    }

    /**
     * Answers every later request with this HTTP status (0: serve normally again).
     */
    public synchronized void failWith(int status) {
        m_failWith = status;
    }

    public void stop() {
        m_server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Enrolment URL: " + new ManagementServer().enrollmentUrl());
    }

    MdmMessageObjectDict enrollment() throws Exception {
        // A new identity for the device, protected by a one-time password.
        KeyPair deviceKey = newKey();
        X509Certificate deviceCertificate = certificate(CA, "CN=" + UUID.randomUUID(), deviceKey.getPublic(), m_caKey.getPrivate(), false);
        String password = UUID.randomUUID().toString();
        KeyStore identity = KeyStore.getInstance("PKCS12");
        identity.load(null, null);
        identity.setKeyEntry("device", deviceKey.getPrivate(), new char[0], new Certificate[]{deviceCertificate, m_caCertificate});
        ByteArrayOutputStream identityData = new ByteArrayOutputStream();
        identity.store(identityData, password.toCharArray());

        String identityUuid = UUID.randomUUID().toString();
        MdmMessageObjectDict mdm = payload("com.apple.mdm", "mdm")
                .addStringProperty("ServerURL", url() + "/server")
                .addStringProperty("CheckInURL", url() + "/checkin")
                .addStringProperty("IdentityCertificateUUID", identityUuid);
        MdmMessageObjectDict identityPayload = payload("com.apple.security.pkcs12", "identity")
                .addBase64Data("PayloadContent", identityData.toByteArray())
                .addStringProperty("Password", password);
        identityPayload.getElements().removeIf(element -> element.getKey().equals("PayloadUUID"));
        identityPayload.addStringProperty("PayloadUUID", identityUuid);
        MdmMessageObjectDict root = payload("com.apple.security.root", "ca")
                .addBase64Data("PayloadContent", m_caCertificate.getEncoded());

        MdmMessageObjectArray content = new MdmMessageObjectArray();
        content.addObject(mdm);
        content.addObject(identityPayload);
        content.addObject(root);
        MdmMessageObjectDict info = new MdmMessageObjectDict()
                .addStringProperty("CompanyName", "Local test company")
                .addStringProperty("LicenseInfo", "Local test licence");
        // The app keeps its main profile under this identifier.
        return payload("Configuration", "sk.eset.mdm.ios.main")
                .addObject("AndroidInfo", info)
                .addObject("PayloadContent", content);
    }

    synchronized MdmMessageObjectDict checkIn(HttpsExchange exchange, MdmMessageObjectDict message) {
        String udid = message.getString("UDID");
        // Devices identify themselves with a certificate this server issued.
        if (!hasDeviceCertificate(exchange)) {
            return null;
        }
        String type = String.valueOf(message.getString("MessageType"));
        if (type.equals("Authenticate")) {
            m_enrolledDevices.add(udid);
        } else if (type.equals("CheckOut")) {
            m_enrolledDevices.remove(udid);
        } else if (!m_enrolledDevices.contains(udid)) {
            return null;
        }
        return new MdmMessageObjectDict();
    }

    synchronized MdmMessageObjectDict server(HttpsExchange exchange, MdmMessageObjectDict message) {
        if (!hasDeviceCertificate(exchange) || !m_enrolledDevices.contains(message.getString("UDID"))) {
            return null;
        }
        // The next task goes out with the answer to a poll or to a task's result.
        boolean asksForTask = List.of("Idle", "Acknowledged", "Error", "CommandFormatError").contains(message.getString("Status"));
        return m_commands.isEmpty() || !asksForTask ? new MdmMessageObjectDict() : m_commands.removeFirst();
    }

    boolean hasDeviceCertificate(HttpsExchange exchange) {
        try {
            return exchange.getSSLSession().getPeerCertificates().length > 0;
        } catch (SSLPeerUnverifiedException e) {
            return false;
        }
    }

    MdmMessageObjectDict read(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        MdmMessage message = MdmXmlParser.parse(body.toString(StandardCharsets.UTF_8));
        MdmMessageObjectDict dict = message == MdmMessage.EMPTY ? new MdmMessageObjectDict() : message.getDictionary();
        synchronized (this) {
            m_received.add(dict);
        }
        return dict;
    }

    interface Answer {
        MdmMessageObjectDict get() throws Exception;
    }

    void answer(HttpsExchange exchange, Answer answer) throws IOException {
        byte[] body = new byte[0];
        int status;
        try {
            synchronized (this) {
                status = m_failWith;
            }
            MdmMessageObjectDict reply = status == 0 ? answer.get() : null;
            if (status == 0) {
                // No answer: the device is not known here.
                status = reply == null ? 401 : 200;
            }
            if (reply != null && !reply.getElements().isEmpty()) {
                MdmMessage message = new MdmMessage(reply);
                message.setPlistVersion("1.0");
                body = message.toXmlString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
        }
        // Logs in the property-list format.
        exchange.getResponseHeaders().add("x-mdm-type", "CloudMDM");
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static MdmMessageObjectDict payload(String type, String identifier) {
        return new MdmMessageObjectDict()
                .addStringProperty("PayloadType", type)
                .addStringProperty("PayloadIdentifier", identifier)
                .addStringProperty("PayloadUUID", UUID.randomUUID().toString());
    }

    static KeyPair newKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /** The key managers of a server with this key and certificate chain. */
    static KeyManagerFactory serverKeys(KeyPair key, Certificate... chain) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("server", key.getPrivate(), new char[0], chain);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, new char[0]);
        return keys;
    }

    /** A certificate the issuer's key signs, for the subject's key and the host names or addresses given. */
    static X509Certificate certificate(String issuer, String subject, PublicKey key, PrivateKey issuerKey, boolean ca, GeneralName... names) throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                new X500Name(issuer),
                BigInteger.valueOf(now).add(BigInteger.valueOf(UUID.randomUUID().hashCode() & 0xffff)),
                new Date(now - 3600000L), new Date(now + 86400000L), new X500Name(subject), key);
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        if (names.length > 0) {
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names));
        }
        return new JcaX509CertificateConverter().getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey)));
    }
}
