/*
 * Wraps one URLConnection for HTTP(S) transfers. The nested Builder creates the instance, opens
 * the connection in setUrl, then applies headers, mode, timeout and TLS settings, and build()
 * stamps the creation time. Before a transfer, setupConnection runs once per opened connection: it
 * enables input or output from the MODE_DOWNLOAD and MODE_UPLOAD bits and installs the HTTPS
 * socket factory and hostname verifier. The upload and download overloads end in
 * upload(InputStream) and download(InputStream, OutputStream), which copy in 1 KB chunks and check
 * the time elapsed since build() against m_timeout after each chunk. Most failures become a false
 * result and are recorded in the optional statistics sink.
 */
package com.quanorix.commoncore.androidapi;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.core.helpers.HttpAuthorizationHelper;
import com.quanorix.commoncore.core.helpers.ProxyHelper;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.common.NetworkApi;
import com.quanorix.nativeapi.common.NetworkUtils;
import com.quanorix.utilities.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class NetworkConnection {

	/**
	 * Result of authorize(). ERROR is the starting value and stays when the probe returns a code
	 * other than 401, 200 or 304 and no token exists. authorize never returns DEFAULT.
	 */
	public static enum AuthorizationResult {
		ERROR,
		DIGEST_TOKEN_GENERATED,
		NO_AUTHORIZATION_WAS_REQUIRED,
		DEFAULT
	}

	/**
	 * Progress callback. It receives values computed from the bytes read against Content-Length in
	 * download(InputStream, OutputStream).
	 */
	static public interface DownloadProgressUpdate {
		void update(int percentage);
	}

	public NetworkApi.NetworkStatistics m_networkStatistics;

	/**
	 * Shared instance made by the private constructor: it has no URL or connection, and its
	 * response code is -1.
	 */
	public final static NetworkConnection NULL = new NetworkConnection();

	static {
		// Runs once at class load and affects the whole process: the platform HTTP stack is told
		// not to reuse connections between requests.
		System.setProperty("http.keepAlive", "false");
	}

	/**
	 * While this is null, download(InputStream, OutputStream) skips both the byte counting and the
	 * progress reporting.
	 */
	public DownloadProgressUpdate m_downloadUpdater = null;

	/**
	 * Set by authorize() from a 401 challenge. connect() sends it once as the Authorization header
	 * and then clears it.
	 */
	public String m_authorizationToken = null;

	public URL m_url;
	public int m_responseCode;
	public URLConnection m_connection;
	/**
	 * Milliseconds. It is both the connect/read timeout and the overall budget counted from
	 * m_createdTime in checkConnectionTimeout. It stays 0 until setNetworkTimeout accepts a value.
	 */
	public int m_timeout;
	/**
	 * Set by Builder.build(). While it is 0, checkConnectionTimeout is disabled.
	 */
	public long m_createdTime;
	/**
	 * Bitmask of MODE_DOWNLOAD and MODE_UPLOAD. setupConnection treats 0 like download.
	 */
	public int m_mode;
	public SSLContext m_sslContext;
	/**
	 * Makes setupConnection run only once. close() clears it so a reopened connection is set up
	 * again.
	 */
	public boolean m_isSetupConnectionFinished;

	public NetworkUtils.SslCertificatesManager m_sslCertificatesManager = NetworkUtils
			.getDefaultSslCertificatesManager();

	/**
	 * The default certificates manager also acts as the hostname verifier. setHostnameVerifier
	 * replaces only this field, not the trust manager.
	 */
	public HostnameVerifier m_defaultHostnameVerifier = NetworkUtils.getDefaultSslCertificatesManager();

	private NetworkConnection() {

		// -1 means no response code has been read yet.
		m_responseCode = -1;

	}

	/**
	 * setUrl must run before any setter that touches the connection, because m_connection is null
	 * until then. build() should come last because it starts the custom timeout clock.
	 */
	public static class Builder {

		public NetworkConnection m_networkConnection;

		public Builder() {

			m_networkConnection = new NetworkConnection();
		}

		public NetworkConnection build() {

			m_networkConnection.m_createdTime = System.currentTimeMillis();
			return m_networkConnection;
		}

		public final URLConnection getConnection() {

			return m_networkConnection.m_connection;
		}

		public Builder setAuthentication(String authentication) {

			// Null or empty values add no Authorization header.
			if (!StringUtils.isNullOrEmpty(authentication)) {

				setRequestProperty("Authorization", authentication);
			}
			return this;
		}

		public Builder setHostnameVerifier(HostnameVerifier defaultHostnameVerifier) {

			m_networkConnection.m_defaultHostnameVerifier = defaultHostnameVerifier;
			return this;
		}

		public Builder setMode(int mode) {

			m_networkConnection.m_mode = mode;

			return this;
		}

		public Builder setNetworkStatistics(NetworkApi.NetworkStatistics networkStatistics) {

			m_networkConnection.m_networkStatistics = networkStatistics;

			return this;
		}

		public Builder setRequestMethod(String method) {

			try {

				// A null or empty method leaves the connection's default, which is GET for
				// HttpURLConnection.
				if (!StringUtils.isNullOrEmpty(method)) {

					((HttpURLConnection)getConnection()).setRequestMethod(method);
				}
			}
			catch (ProtocolException e) {

				// setRequestMethod throws ProtocolException for an invalid verb or an already
				// connected connection. The builder only logs it and keeps the current method.
				Logger.error(Builder.class, "setRequestMethod ex:", e);
			}
			return this;
		}

		public Builder setRequestProperty(String property, String value) {

			if (!StringUtils.isNullOrEmpty(property)) {

				getConnection().setRequestProperty(property, value);
			}
			return this;
		}

		public Builder setSslContext(SSLContext sslContext) {

			m_networkConnection.m_sslContext = sslContext;

			return this;
		}

		/**
		 * Values outside 1000..600000 ms are logged and ignored; see setNetworkTimeout.
		 */
		public Builder setTimeout(int timeout) {

			setNetworkTimeout(m_networkConnection, timeout);
			return this;
		}

		public Builder setTrustedManager(NetworkUtils.SslCertificatesManager sslCertificatesManager) {

			m_networkConnection.m_sslCertificatesManager = sslCertificatesManager;

			return this;
		}

		public Builder setUrl(String url) {

			try {

				// If the URL is malformed or the open fails, the error is logged and m_url and
				// m_connection keep their earlier values, which are null on a fresh builder.
				m_networkConnection.m_url = new URL(url);
				m_networkConnection.m_connection = m_networkConnection.openConnection(m_networkConnection.m_url);
				// Each setUrl applies a 30 s default, so a setTimeout call must come after setUrl
				// to take effect.
				setTimeout(30000);
			}
			catch (IOException e) {

				Logger.error(Builder.class, "setUrl ex:", e);
			}

			return this;
		}
	}

	/**
	 * Bit flags that can be combined: MODE_DOWNLOAD | MODE_UPLOAD = 0x06 enables both input and
	 * output.
	 */
	static public final int MODE_DOWNLOAD = 0x02;
	static public final int MODE_UPLOAD = 0x04;

	public static SSLSocketFactory getSocketFactory(SSLContext sslContext) {

		SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
		SSLSocketFactory connectionFactory;
		// From Jelly Bean up to, but not including, API 19, the context's factory is wrapped in
		// TLSSocketCompatFactory. Other versions use it directly.
		if ((Tools.getAndroidVersion() >= Build.VERSION_CODES.JELLY_BEAN) && (Tools.getAndroidVersion() < 19)) {
			connectionFactory = new TLSSocketCompatFactory(sslSocketFactory);
		}
		else {
			connectionFactory = sslSocketFactory;
		}

		return connectionFactory;
	}

	public static void setNetworkTimeout(NetworkConnection connection, int timeout) {

		// Accepts 1000..600000 ms. For example, 500 is rejected and 30000 is accepted. A rejected
		// value leaves both m_timeout and the connection's timeouts unchanged.
		if (timeout < 1000 || timeout > 600000) {

			Logger.error(NetworkConnection.class, "setTimeout() suspicious timeout in milliseconds was set:",
					Integer.valueOf(timeout));
		}
		else {

			connection.m_timeout = timeout;

			// Needs m_connection to be open, which is why the Builder calls this only after
			// setUrl.
			connection.m_connection.setConnectTimeout(timeout);
			connection.m_connection.setReadTimeout(timeout);
		}
	}

	/**
	 * The string is turned into bytes with the platform default charset. On an IOException this
	 * returns null after recording the issue.
	 */
	public final byte[] GZipCompress(String value) {

		byte[] result = null;
		try {

			// The string length is only the starting capacity of the buffer. The array grows as
			// needed.
			ByteArrayOutputStream bs = new ByteArrayOutputStream(value.length());

			GZIPOutputStream gz = new GZIPOutputStream(bs);
			gz.write(value.getBytes());
			// close() must come before toByteArray(), because closing finishes the gzip stream and
			// writes its trailer.
			gz.close();

			result = bs.toByteArray();

			bs.close();
		}
		catch (IOException e) {

			addConnectionIssue(e);
		}
		return result;
	}

	/**
	 * Inflates the data in 32-byte chunks and decodes the whole result as UTF-8. Invalid gzip
	 * input gives null and is recorded as an issue.
	 */
	public final String GZipDecompress(byte[] value) {

		String result = null;

		try {

			ByteArrayInputStream bs = new ByteArrayInputStream(value);
			GZIPInputStream gz = new GZIPInputStream(bs, 32);

			ByteArrayOutputStream sb = new ByteArrayOutputStream();
			byte[] buffer = new byte[32];

			int bytesRead;
			while ((bytesRead = gz.read(buffer)) != -1) {
				sb.write(buffer, 0, bytesRead);
			}

			gz.close();

			bs.close();
			result = sb.toString("utf-8");
		}
		catch (IOException e) {

			addConnectionIssue(e);
		}

		return result;
	}

	synchronized public void addConnectionIssue(String message) {

		// With no statistics sink attached, the message is dropped.
		if (m_networkStatistics != null) {

			m_networkStatistics.addNetworkIssues(message);
		}
	}

	/**
	 * Probes the URL with GET. On 401 the helper builds a token from that response and the
	 * credentials. A non-empty token, including one left over from an earlier call while the probe
	 * returned 200, gives DIGEST_TOKEN_GENERATED and reopens the connection. The caller then calls
	 * connect(), which sends the token. Errors from getResponseCode propagate to the caller.
	 */
	public AuthorizationResult authorize(@NonNull Credentials credentials) throws IOException {
		AuthorizationResult autorizationResult = AuthorizationResult.ERROR;
		getHttpConnection().setRequestMethod("GET");

		int ret = getHttpConnection().getResponseCode();
		if (ret == HttpURLConnection.HTTP_UNAUTHORIZED) {
			m_authorizationToken = HttpAuthorizationHelper.generateAuthorizationToken(getHttpConnection(), credentials.getUsername(), credentials.getPassword());
		} else if (ret == HttpURLConnection.HTTP_OK || ret == HttpURLConnection.HTTP_NOT_MODIFIED) {
			autorizationResult = AuthorizationResult.NO_AUTHORIZATION_WAS_REQUIRED;
		}
		if (!StringUtils.isNullOrEmpty(m_authorizationToken)) {
			autorizationResult = AuthorizationResult.DIGEST_TOKEN_GENERATED;
			retryOpenConnection();
		}

		return autorizationResult;
	}

	public void checkConnectionTimeout() throws SocketTimeoutException {
		long currentTime = System.currentTimeMillis();
		// Example: with m_timeout 30000, a chunk that ends 30001 ms after build() closes the
		// connection, records the issue and throws. The check is off while either value is 0.
		if (m_timeout > 0 && m_createdTime > 0 && (currentTime - m_createdTime) > m_timeout) {
			close();
			addConnectionIssue("Terminating due to custom timeout");
			throw new SocketTimeoutException("Terminating due to custom timeout");
		}
	}

	/**
	 * Closes only the streams that match the mode bits. Any exception from getting or closing
	 * them, such as an HTTP error on getInputStream, is ignored so that disconnect still runs.
	 */
	public void close() {

		m_isSetupConnectionFinished = false;

		if ((m_mode & MODE_DOWNLOAD) != 0) {
			try {
				InputStream inputStream = m_connection.getInputStream();
				if (inputStream != null) {
					inputStream.close();
				}
			}
			catch (Exception e) {
				
			}
		}

		if ((m_mode & MODE_UPLOAD) != 0) {
			try {
				OutputStream outputStream = m_connection.getOutputStream();
				if (outputStream != null) {
					outputStream.close();
				}
			}
			catch (Exception e) {

			}
		}

		((HttpURLConnection)m_connection).disconnect();
	}

	public void connect() throws IOException {

		// The token is used once. It is cleared after it is added, so a later connect without
		// authorize does not send it again.
		if (!StringUtils.isNullOrEmpty(m_authorizationToken)) {
			m_connection.addRequestProperty("Authorization", m_authorizationToken);
			m_authorizationToken = null;
		}
		// Setup must come before connect(), because doInput and doOutput cannot be changed once
		// the connection is connected.
		setupConnection();
		m_connection.connect();
	}

	/**
	 * The file is created or truncated before the request, so a failed transfer can leave it empty
	 * or partial. The outer catch handles failures opening the file and the inner catch handles
	 * the transfer. The finally block closes the file.
	 */
	public boolean download(String filename) {
		boolean result = false;
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(new File(filename));

			try {
				setupConnection();

				InputStream inputStream = m_connection.getInputStream();

				result = download(inputStream, fileOutputStream);
			}
			catch (Exception e) {
				addConnectionIssue(e);
			}

		}
		catch (Exception e) {
			addConnectionIssue(e);
		}
		finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				}
				catch (IOException e) {

					addConnectionIssue(e);
				}
			}
		}
		return result;
	}

	/**
	 * When getErrorStream returns null because there is no error body, download(null, ...) returns
	 * true and an empty string is appended.
	 */
	public boolean getErrorMessage(StringBuilder stringBuilder) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		boolean result = false;

		try {
			InputStream inputStream = ((HttpURLConnection)m_connection).getErrorStream();

			result = download(inputStream, baos);

			stringBuilder.append(baos.toString("utf-8"));

		}
		catch (UnsupportedEncodingException e) {

			addConnectionIssue(e);

		}

		return result;
	}

	public HttpURLConnection getHttpConnection() {

		return (HttpURLConnection)m_connection;
	}

	/**
	 * If getResponseCode fails, this returns the previous m_responseCode: -1 if nothing was read,
	 * or -10 after a TLS failure in upload.
	 */
	public int getHttpResponse() {

		try {
			m_responseCode = ((HttpURLConnection)m_connection).getResponseCode();
		}
		catch (IOException e) {

			addConnectionIssue(e);
		}
		return m_responseCode;
	}

	public final URLConnection openConnection(URL url) throws IOException {

		// Uses the system proxy when ProxyHelper reports one for this URL. Otherwise it opens a
		// direct connection.
		return ProxyHelper.isProxyAvailable(url.toString())
				? url.openConnection(ProxyHelper.getSystemProxy(url.toString()))
				: url.openConnection();
	}

	/**
	 * The new connection keeps only the timeout, re-applied from m_timeout. Headers and the
	 * request method set on the old connection are not copied. close() has cleared the setup flag,
	 * so setupConnection runs again on the next transfer.
	 */
	public final void retryOpenConnection() throws IOException {
		close();

		m_connection = openConnection(m_url);
		setNetworkTimeout(this, m_timeout);
	}

	/**
	 * Unlike setSecureConnection, this initializes the context again even if one exists, with a
	 * new trust manager array and SecureRandom. setSecureConnection calls it only after its
	 * HttpsURLConnection check.
	 */
	public final void retrySecureConnection() {
		try {

			if (m_sslContext == null) {

				m_sslContext = SSLContext.getInstance("TLS");
			}
			final TrustManager[] trustManager = new TrustManager[] {m_sslCertificatesManager};

			m_sslContext.init(null, trustManager, new SecureRandom());
			((HttpsURLConnection)m_connection).setSSLSocketFactory(getSocketFactory(m_sslContext));
			((HttpsURLConnection)m_connection).setHostnameVerifier(m_defaultHostnameVerifier);
		}
		catch (Exception e) {
			// SSLHandshakeException handled in upload stream

			Logger.error(NetworkConnection.class, "setSecureConnection retry ex:", e);

			addConnectionIssue(e);
		}
	}

	public void setNetworkStatistics(NetworkApi.NetworkStatistics networkStatistics) {

		m_networkStatistics = networkStatistics;
	}

	/**
	 * Plain HTTP connections are left as they are. A context is built and initialized only when
	 * none exists, so a context passed in through the Builder is used without init.
	 */
	public final void setSecureConnection() {

		if (m_connection instanceof HttpsURLConnection) {
			try {

				if (m_sslContext == null) {

					m_sslContext = SSLContext.getInstance("TLS");
					final TrustManager[] trustManager = new TrustManager[] {m_sslCertificatesManager};
					m_sslContext.init(null, trustManager, new SecureRandom());
				}

				((HttpsURLConnection)m_connection).setSSLSocketFactory(getSocketFactory(m_sslContext));
				((HttpsURLConnection)m_connection).setHostnameVerifier(m_defaultHostnameVerifier);
			}
			catch (IllegalStateException e) {
				// An IllegalStateException leads to a retry that initializes the context again.
				// Other exceptions are only logged and recorded.
				retrySecureConnection();
				addConnectionIssue(e);
			}
			catch (Exception e) {

				Logger.error(NetworkConnection.class, "setSecureConnection ex:", e);

				addConnectionIssue(e);

			}
		}
	}

	public final void setupConnection() {

		if (m_isSetupConnectionFinished) {
			return;
		}
		m_isSetupConnectionFinished = true;
		// A mode of 0 still enables input, so a builder without setMode can read the response.
		// MODE_UPLOAD alone (4) leaves doInput at the URLConnection default.
		if (m_mode == 0 || (m_mode & MODE_DOWNLOAD) != 0) {
			m_connection.setDoInput(true);
		}

		if ((m_mode & MODE_UPLOAD) != 0) {
			m_connection.setDoOutput(true);
		}

		setSecureConnection();
	}

	public boolean upload(String data) {
		return upload(data.getBytes());
	}

	public boolean upload(String data, String compressionMethod) {
		// "gzip" compresses the body first. Any other value sends it as is, and a null value
		// throws NullPointerException here.
		return  compressionMethod.equals("gzip")
				? upload(GZipCompress(data))
				: upload(data);
	}

	public final void addConnectionIssue(Exception e) {
		if (m_networkStatistics != null) {
			// Records e.toString(), which is the exception class name plus its message.
			m_networkStatistics.addNetworkIssues(e.toString());
		}
	}

	public boolean upload(byte[] data) {
		return upload((InputStream)new ByteArrayInputStream(data));
	}

	public boolean upload(File file) {
		boolean result = false;
		try {

			InputStream is = new FileInputStream(file);
			// The stream opened here is closed in the finally block of upload(InputStream).
			result = upload(is);
		}
		catch (Exception e) {
			addConnectionIssue(e);
		}
		return result;
	}

	/**
	 * Copies the body and checks the custom timeout after each chunk. The output stream is only
	 * flushed, and the response is not read, so callers use getHttpResponse afterwards. A non-null
	 * input stream is closed in finally.
	 */
	public boolean upload(InputStream inputStream) {

		m_responseCode = -1; //not set, error

		boolean result = false;

		try {

			setupConnection();

			DataOutputStream wr = new DataOutputStream(m_connection.getOutputStream());
			byte[] buffer = new byte[1024];

			int readByte;
			while ((readByte = inputStream.read(buffer)) > 0) {

				wr.write(buffer, 0, readByte);
				checkConnectionTimeout();
			}

			wr.flush();

			result = true;
		}
		catch (SSLHandshakeException e) {

			// -10 marks TLS handshake or peer-verification failures, so callers can tell them
			// apart from the generic -1.
			m_responseCode = -10;

			addConnectionIssue(e);
		}
		catch (SSLPeerUnverifiedException e) {

			m_responseCode = -10;

			addConnectionIssue(e);

		}
		catch (Exception e) {

			addConnectionIssue(e);

		}
		finally {
			if (inputStream != null) {

				try {
					inputStream.close();
				}
				catch (IOException e) {

					addConnectionIssue(e);

				}
			}
		}

		return result;
	}

	public boolean download(StringBuilder data, String compressionMethod) {
		// With gzip, the whole body is buffered, then inflated and appended. If inflating fails,
		// the result is false and nothing is appended. Any other or null method takes the plain
		// UTF-8 path.
		if ("gzip".equals(compressionMethod)) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			boolean result = false;
			try {
				setupConnection();

				result = download(m_connection.getInputStream(), baos);

				String decompressed = GZipDecompress(baos.toByteArray());
				if (decompressed == null) {
					result = false;
				}
				else {
					data.append(decompressed);
				}
			}
			catch (Exception e) {
				addConnectionIssue(e);
			}

			return result;
		}
		else {
			return download(data);
		}
	}

	public boolean download(StringBuilder data) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		boolean result = false;
		try {
			setupConnection();

			result = download(m_connection.getInputStream(), baos);

			// The buffered bytes are appended even when the copy reported failure, so data can end
			// up holding a partial body.
			data.append(baos.toString("utf-8"));
		}
		catch (Exception e) {
			addConnectionIssue(e);
		}

		return result;
	}

	public boolean download(OutputStream outputStream) {

		boolean result = false;

		try {
			setupConnection();
			result = download(m_connection.getInputStream(), outputStream);
		}
		catch (Exception e) {
			addConnectionIssue(e);
		}

		return result;
	}

	/**
	 * Progress example: with Content-Length 100000 and 1024-byte chunks, 1024 bytes gives 1 % and
	 * update(4), with the last value set to 4. The updates at 2 % and 3 % are skipped. 4 % gives
	 * update(7). So reports run about 3 points ahead and come roughly every 3 %.
	 */
	public boolean download(InputStream inputStream, OutputStream outputStream) {
		// a missing input stream counts as success
		boolean result = true;
		int bytesRead = 0;
		int totalRead = 0;
		int lastReportedValue = 0;
		int total = 0;
		byte[] buffer = new byte[1024];

		if (inputStream != null) {
			try {
				// This does nothing when the calling overload already ran setup. getErrorMessage
				// reaches here without setting up first.
				setupConnection();

				total = m_connection.getContentLength();
				while ((bytesRead = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, bytesRead);
					checkConnectionTimeout();
					if (m_downloadUpdater != null) {
						totalRead += bytesRead;
						// The 100L makes the product a long. For example, 30,000,000 bytes × 100
						// would overflow an int.
						int newValue = (int)(totalRead * 100L / total);
						if (newValue >= lastReportedValue) {
							m_downloadUpdater.update(newValue + 3);
							lastReportedValue = newValue + 3;
						}
					}
				}
			}
			catch (Exception e) {
				addConnectionIssue(e);
				result = false;
			}
		}
		return result;
	}

}
