/*
 * Wraps one HttpURLConnection per instance, built through the nested Builder, and adds proxy
 * selection, TLS setup, digest authentication, upload, download and gzip helpers around it.
 * Builder.url opens the connection through the default ProxySelector and applies a 30-second
 * default timeout; later builder calls set the method, headers, flags and TLS objects on that same
 * connection. Before any stream is used, prepareStreams sets doInput and doOutput from the flags
 * and installs the SSL socket factory and hostname verifier once per connection. authenticate
 * probes with GET, and on a 401 stores a digest token and reopens the connection; connect then
 * sends that token as an Authorization header. disconnect2 closes the flagged streams and clears
 * the prepared state, so the next prepareStreams runs again.
 */
package app.auth5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import static app.usb.StringUtils.isBlank;

import app.credentials3.Credentials;
import app.auth5.TrustManagers.TrustAllManager;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

public class HttpConnection {
    /**
     * Created when the class loads, so it captures whatever trust manager TrustManagers returned
     * at that moment; later enableTrustAll calls do not change it.
     */
    public static final HttpConnection instance = new HttpConnection();

    public HostnameVerifier hostnameVerifier;
    public TrustAllManager trustManager;
    /**
     * Stays null until applySslSettings creates one, unless the builder supplied it; once set, it
     * is reused for every later TLS setup on this instance.
     */
    public SSLContext sslContext;

    public URL url;
    public URLConnection connection;
    /**
     * True once prepareStreams has applied the flags and TLS settings to the current connection;
     * disconnect2 resets it so a reopened connection gets them again.
     */
    private boolean initialized;
    /**
     * Set only by Builder.build, so checkTimeout measures from build time, not from the last
     * transfer.
     */
    private long lastActivityTime;
    /**
     * Milliseconds, kept so reconnect can reapply it to a new connection; stays 0 if no valid
     * value was ever accepted.
     */
    private int timeout;
    /**
     * Read by prepareStreams and disconnect2; 0 behaves like 2 and enables input only, while 6
     * enables both directions.
     */
    private int flags;

    /**
     * Digest header value produced by authenticate; the next connect consumes and clears it, so it
     * is sent once.
     */
    private String authToken = null;
    /**
     * Saved by authenticate before it forces GET, so reconnect can restore the caller's method and
     * headers on the new connection.
     */
    private String requestMethod = null;
    private Map<String, List<String>> requestHeaders = null;
    public long bytesRead = 0;
    /**
     * -1 means no code yet, and -10 marks a TLS handshake or peer verification failure during
     * upload; fetchResponseCode keeps the stored value when the server call fails.
     */
    private int responseCode = -1;

    public enum AuthResult {
        ERROR,
        DIGEST_TOKEN_GENERATED,
        NO_AUTHORIZATION_WAS_REQUIRED,
        DEFAULT
    }

    static {
        // Disables persistent HTTP connections for the whole JVM, so each HttpURLConnection opens
        // its own socket.
        System.setProperty("http.keepAlive", "false");
    }

    private HttpConnection() {
        // Both fields come from one call result, because the same object serves as trust manager
        // and hostname verifier.
        trustManager = TrustManagers.getTrustManager();
        hostnameVerifier = TrustManagers.getTrustManager();
    }

    /**
     * Takes the first proxy the default selector offers for the address, and falls back to a
     * direct connection when the list is null or empty.
     */
    public static Proxy proxyFor(String address) {
        Proxy result = Proxy.NO_PROXY;
        ProxySelector selector = ProxySelector.getDefault();
        List<Proxy> list = selector.select(URI.create(address));
        if (list != null && !list.isEmpty()) {
            result = list.get(0);
        }
        return result;
    }

    public static boolean hasProxy(String address) {
        ProxySelector selector = ProxySelector.getDefault();
        List<Proxy> list = selector.select(URI.create(address));
        // True only when the first choice is a real proxy; a selector that returns Proxy.NO_PROXY
        // first yields false, so openConnectionWithProxy uses the plain overload.
        return list != null && !list.isEmpty() && list.get(0) != Proxy.NO_PROXY;
    }

    /** Applies the timeout only when it lies between 1 and 600 seconds. */
    private static void setTimeout(HttpConnection conn, int timeout) {
        // Bounds are in milliseconds and conn.connection must already exist: 30_000 passes and is
        // applied to both connect and read timeouts, while 500 or 700_000 is only logged and the
        // previous value stays.
        if (timeout >= 1000 && timeout <= 600000) {
            conn.timeout = timeout;
            conn.connection.setConnectTimeout(timeout);
            conn.connection.setReadTimeout(timeout);
            return;
        }
        Logger.asError().set(HttpConnection.class).set("timeout set", timeout)
                .log("5ec41a84ad4e6310f6f72dbee3822def403957082b756ff0584a9b152153e249");
    }

    private static SSLSocketFactory socketFactoryOf(SSLContext context) {
        return context.getSocketFactory();
    }

    private URLConnection openConnectionWithProxy(URL url) throws IOException {
        if (hasProxy(url.toString())) {
            Proxy p = proxyFor(url.toString());
            return url.openConnection(p);
        }
        return url.openConnection();
    }

    private void reconnect() throws IOException {
        // Closes the old streams and connection first and resets initialized, so prepareStreams
        // will reapply the flags and TLS settings to the new one.
        disconnect2();
        this.connection = openConnectionWithProxy(url);
        // A fresh URLConnection carries none of the old settings, so the timeout, method and
        // headers are copied over from fields saved earlier.
        setTimeout(this, timeout);
        if (requestMethod != null) {
            getHttpConnection().setRequestMethod(requestMethod);
        }
        if (requestHeaders != null) {
            for (Map.Entry<String, List<String>> entry : requestHeaders.entrySet()) {
                for (String value : entry.getValue()) {
                    // Adds each value separately, so multi-valued headers are rebuilt as
                    // getRequestProperties returned them.
                    connection.addRequestProperty(entry.getKey(), value);
                }
            }
        }
    }

    /**
     * Fallback for applySslSettings that initializes the context unconditionally, which covers a
     * context supplied through the builder without init; failures are logged and the connection
     * keeps its default socket factory.
     */
    private void setupTls() {
        try {
            if (sslContext == null) {
                sslContext = SSLContext.getInstance("TLS");
            }
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactoryOf(sslContext));
            ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
        } catch (Exception e) {
            Logger.asError().set(HttpConnection.class).set(e)
                    .log("ddd8c4841667198fec4f9492fdc5eef8c184c8071a9199ec45b6185c5d038747");
        }
    }

    private void applySslSettings() {
        // Plain HTTP connections skip TLS setup entirely.
        if (connection instanceof HttpsURLConnection) {
            try {
                // A context created here is initialized once and reused; a context from the
                // builder is used as given.
                if (sslContext == null) {
                    sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                }
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactoryOf(sslContext));
                ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
            } catch (IllegalStateException e) {
                // getSocketFactory throws IllegalStateException on an uninitialized context, which
                // happens when the builder supplied one that was never initialized.
                setupTls();
            } catch (Exception e) {
                Logger.asError().set(HttpConnection.class).set(e)
                        .log("264012d56726f7378b3d627c5bedf9799ad6e0e07a74f694a8f4beefa5ec5d2d");
            }
        }
    }

    private void prepareStreams() {
        // Runs once per connection; doInput and doOutput must be set before the connection is
        // made, so every transfer method calls this first.
        if (!initialized) {
            initialized = true;

            // flag bit 2 requests input, bit 4 requests output
            if (flags == 0 || (flags & 2) != 0) {
                connection.setDoInput(true);
            }

            if ((flags & 4) != 0) {
                connection.setDoOutput(true);
            }

            applySslSettings();
        }
    }

    public long getBytesRead() {
        return bytesRead;
    }

    boolean upload(InputStream stream) {
        boolean bOk = false;
        // Reset so that a -10 from an earlier call does not carry into this one.
        responseCode = -1;
        // The try-with-resources closes the caller's stream in every outcome; the connection's
        // output stream is flushed here but not closed.
        try (InputStream is = stream) {
            prepareStreams(); // needed for uploads

            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            byte[] buff = new byte[1024];

            int count;

            // Copies in 1024-byte chunks until read returns -1 or 0.
            while ((count = is.read(buff)) > 0) {
                dos.write(buff, 0, count);
            }

            dos.flush();
            bOk = true;

        } catch (SSLHandshakeException | SSLPeerUnverifiedException authException) {
            // A TLS rejection is recorded as -10 instead of being logged, and fetchResponseCode
            // still reports it if its later getResponseCode call fails; other failures are logged
            // and only return false.
            responseCode = -10;
        } catch (Exception e) {
            Logger.asType(Type.VERBOSE).set(HttpConnection.class).set(e).log("Upload Failed");
        }
        return bOk;
    }

    boolean uploadString(String str) {
        // String.getBytes() without a charset uses the platform default encoding.
        return uploadBytes(str.getBytes());
    }

    boolean uploadEncoded(String str, String encoding) {
        // encoding must be non-null; only the exact value gzip compresses, and anything else sends
        // the raw string.
        return encoding.equals("gzip") ? uploadBytes(gzipCompress(str)) : uploadString(str);
    }

    boolean uploadBytes(byte[] stream) {
        return upload(new ByteArrayInputStream(stream));
    }


    private byte[] gzipCompress(String str) {
        // Sized to the character count as a starting guess that grows as needed; the try block
        // closes the GZIPOutputStream, which writes the gzip trailer, before toByteArray reads the
        // result.
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length());
        try (OutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(str.getBytes());
        } catch (IOException e) {
            Logger.asType(Type.VERBOSE).set(HttpConnection.class).set(e).log("GZipCompress() Failed");
        }
        return out.toByteArray();
    }

    private String gzipDecompress(byte[] input) {
        // Stays null if the input is not valid gzip or reading fails; downloadStringDecoded turns
        // that null into false.
        String decoded = null;
        try (ByteArrayInputStream in = new ByteArrayInputStream(input)) {
            try (GZIPInputStream is = new GZIPInputStream(in, 32)) {
                // collect all bytes first so multi-byte characters are not split between reads
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] data = new byte[32];
                int bytesRead;
                while ((bytesRead = is.read(data)) != -1) {
                    buffer.write(data, 0, bytesRead);
                }
                decoded = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            Logger.asType(Type.VERBOSE).set(HttpConnection.class).set(e).log("GZipDecomress() Failed");
        }
        return decoded;
    }

    /**
     * Must run before the connection is used for the real request: it saves the caller's method
     * and headers, then forces GET to probe the server.
     */
    public AuthResult authenticate(Credentials credentials) throws IOException {
        AuthResult result = AuthResult.ERROR;
        requestMethod = getHttpConnection().getRequestMethod();
        requestHeaders = getHttpConnection().getRequestProperties();
        getHttpConnection().setRequestMethod("GET");
        // getResponseCode sends the probe request and reads the status.
        int code = getHttpConnection().getResponseCode();
        // Only a 401 asks DigestAuth for a token; 200 and 304 mean no credentials are needed, and
        // any other code leaves the result at ERROR.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            authToken = DigestAuth.authorize(getHttpConnection(), credentials.getUsername(), credentials.getPassword());
        } else if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NOT_MODIFIED) {
            result = AuthResult.NO_AUTHORIZATION_WAS_REQUIRED;
        }

        // Example: a 401 whose challenge yields a token makes the result DIGEST_TOKEN_GENERATED; a
        // blank token leaves ERROR.
        if (!isBlank(authToken )) {
            result = AuthResult.DIGEST_TOKEN_GENERATED;
            // The probe has used up this connection, so reconnect opens a fresh one with the saved
            // method and headers, and connect later attaches the token.
            reconnect();
        }
        return result;
    }

    protected void checkTimeout() throws SocketTimeoutException {
        long now = System.currentTimeMillis();
        // Example: with timeout 30000 and a build at time T, a check at T+31000 finds 31000 >
        // 30000, disconnects and throws; a zero timeout or an unset activity time disables the
        // check.
        boolean checkTimeout = timeout > 0 && lastActivityTime > 0 && now - lastActivityTime >  timeout;
        if (checkTimeout) {
            disconnect2();
            throw new SocketTimeoutException("Terminating due to custom timeout");
        }
    }

    public void disconnect2() {
        // cleanup opened streams
        initialized = false;
        // Only streams whose flag bit is set are closed; errors while fetching or closing them are
        // ignored because the connection is being torn down anyway.
        if ((flags & 2) != 0) {
            try {
                InputStream stream = connection.getInputStream();
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ignored) {
            }
        }

        if ((flags & 4) != 0) {
            try {
                OutputStream stream = connection.getOutputStream();
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ignored) {
            }
        }
        ((HttpURLConnection) connection).disconnect();
    }

    public void connect() throws IOException {
        // The token is sent once and then cleared, so a later connect does not send it again.
        if (!isBlank(authToken )) {
            connection.addRequestProperty("Authorization", authToken);
            authToken = null;
        }
        prepareStreams(); // needed for uploads
        connection.connect();
    }

    boolean copyStream(InputStream in, OutputStream output) {
        // A null stream counts as success with nothing copied, which readErrorString relies on
        // when the server sent no error body.
        if (in != null) {
            try {
                prepareStreams();
                connection.getContentLength();
                // Reset on every copy, so getBytesRead reports only the latest transfer, counted
                // chunk by chunk.
                bytesRead = 0;

                byte[] buff = new byte[1024];
                int count;
                while ((count = in.read(buff)) > 0) {
                    output.write(buff, 0, count);
                    bytesRead += count;
                }

            } catch (Exception ignored) {
                // Any read or write failure ends the copy with false, and bytes already written
                // stay in the output.
                return false;
            }
        }
        return true;
    }

    public boolean downloadTo(OutputStream output) {
        try {
            prepareStreams();
            // getInputStream connects if needed and throws for error status codes, which returns
            // false here; readErrorString reads such bodies instead.
            InputStream in = connection.getInputStream();
            return copyStream(in, output);
        } catch (Exception ignored) {
            return false;
        }
    }

    public boolean downloadToFile(String fileName) {
        // The file is created or truncated before the request is made, so a failed download can
        // leave an empty or partial file.
        try (FileOutputStream output = new FileOutputStream(fileName)) {
            prepareStreams();
            InputStream in = connection.getInputStream();
            return copyStream(in, output);
        } catch (Exception e) {
            Logger.asType(Type.VERBOSE).set(HttpConnection.class).set(e).log("Download Failed");
            return false;
        }
    }

    public boolean downloadString(StringBuilder out) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            prepareStreams();
            InputStream in = connection.getInputStream();
            boolean rc = copyStream(in, output);
            // The body is decoded as UTF-8 even if copyStream failed part way, so partial text is
            // still appended.
            String response = output.toString("utf-8");
            out.append(response);
            return rc;
        } catch (Exception ignored) {
            return false;
        }
    }

    public boolean downloadStringDecoded(StringBuilder out, String encoding) {
        boolean rc;
        // Compressed bodies must be fully buffered before gzipDecompress can run; any other
        // encoding, null included, falls back to a plain UTF-8 download.
        if ("gzip".equals(encoding)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                prepareStreams();
                InputStream in = connection.getInputStream();
                rc = copyStream(in, output);
                String decoded = gzipDecompress(output.toByteArray());
                if (decoded == null) {
                    rc = false;
                } else {
                    out.append(decoded);
                }
            } catch (Exception ignored) {
                rc = false;
            }
        } else {
            rc = downloadString(out);
        }
        return rc;
    }

    public boolean readErrorString(StringBuilder out) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // No prepareStreams here because the error stream belongs to a response that already
            // exists; getErrorStream returns null when there is no error body, and copyStream then
            // returns true with nothing appended.
            InputStream in = ((HttpURLConnection) connection).getErrorStream();
            boolean rc = copyStream(in, output);
            String response = output.toString("utf-8");
            out.append(response);
            return rc;
        } catch (UnsupportedEncodingException ignored) {
            return false;
        }
    }


    /**
     * Callers assume an http or https URL; for any other scheme this cast fails.
     */
    public HttpURLConnection getHttpConnection() {
        return (HttpURLConnection) connection;
    }

    public int fetchResponseCode() {
        try {
            // On failure the previous value is kept, so -1 or the -10 from upload is returned.
            responseCode = ((HttpURLConnection) connection).getResponseCode();
        } catch (IOException ioException) {
            Logger.asType(Type.VERBOSE).set(HttpConnection.class).set(ioException).log("GetResponse Failed");
        }
        return responseCode;
    }

    public static class Builder {
        /**
         * Each builder creates its own HttpConnection, separate from the static instance.
         */
        HttpConnection conn = new HttpConnection();

        public Builder method(String method) {
            try {
                if (!isBlank(method)) {
                    // Requires url to have been called first, since it acts on the connection that
                    // url opened.
                    conn.getHttpConnection().setRequestMethod(method);
                }
            } catch (ProtocolException e) {
                Logger.asError().set(Builder.class).set(e)
                        .log("ef215db6eb9ddfc6a317d999db91a2fe51e1fdcca69b5be0bc8f43d8fe182d14");
            }
            return this;
        }

        public Builder url(String address) {
            try {
                conn.url = new URL(address);
                // A malformed address or open failure is only logged, and connection keeps its
                // previous value, null for a new builder, so later steps that need it cannot work.
                conn.connection = conn.openConnectionWithProxy(conn.url);
                // set default timeout
                timeout(30_000);
            } catch (IOException e) {
                Logger.asError().set(Builder.class).set(e)
                        .log("905bd04b3942b00da73cdca4933fcf1b36dfb507215bc2f0a98fece5241c0e66");
            }
            return this;
        }

        public Builder header(String name, String value) {
            if (!isBlank(name)) {
                // setRequestProperty replaces any earlier value for the same name, unlike the
                // addRequestProperty used by reconnect.
                urlConnection().setRequestProperty(name, value);
            }
            return this;
        }

        public Builder authorization(String token) {
            if (!isBlank(token)) {
                header("Authorization", token);
            }
            return this;
        }

        public Builder timeout(int timeout) {
            // Overrides the 30-second default from url; an out-of-range value keeps the previous
            // timeout.
            HttpConnection.setTimeout(this.conn, timeout);
            return this;
        }

        public Builder trustManager(TrustAllManager trustManager) {
            // These setters only store objects, which take effect when prepareStreams calls
            // applySslSettings, so they can be called in any order after url.
            conn.trustManager = trustManager;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier v) {
            conn.hostnameVerifier = v;
            return this;
        }

        public Builder flags(int flags) {
            // prepareStreams and disconnect2 read bits 2 and 4 of this value.
            conn.flags = flags;
            return this;
        }

        public Builder sslContext(SSLContext ctx) {
            conn.sslContext = ctx;
            return this;
        }

        public HttpConnection build() {
            // Starts the clock that checkTimeout compares against.
            conn.lastActivityTime = System.currentTimeMillis();
            return conn;
        }

        private URLConnection urlConnection() {
            return conn.connection;
        }
    }
}
