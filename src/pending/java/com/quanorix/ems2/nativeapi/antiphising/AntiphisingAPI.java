package com.quanorix.ems2.nativeapi.antiphising;

import java.io.IOException;
import java.net.InetAddress;

import unnamed.Credentials;

/**
 * Base antiphishing DB checking API
 */
public class AntiphisingAPI {

	/**
	 * Creates antiphising url check API
	 * 
	 * @param userName
	 *           the http user name
	 * @param password
	 *           the http password
	 */
	public AntiphisingAPI(String userName, String password) {
		// Credentials are encoded once here and reused by every checkUrl call.
		m_HTTPBasicAuth = Credentials.encode(userName, password);
	}

	/**
	 * Checks the url against the antiphishing database
	 * 
	 * @param url
	 *           checked url
	 * @param flags
	 *           flags passed to the native check
	 * @return integer value of Reputation, -1 if the host could not be resolved
	 */
	public int checkUrl(String url, int flags) {

		String httpServer;
		int index = url.indexOf("://");
		if (index != -1)
			httpServer = url.substring((index + 3));
		else
			httpServer = url;
		httpServer = httpServer.split("[/?#]", 2)[0];
		if ((index = httpServer.lastIndexOf('@')) != -1)
			httpServer = httpServer.substring(index + 1);
		if ((index = httpServer.lastIndexOf(':')) > httpServer.lastIndexOf(']')
				&& (httpServer.startsWith("[") || httpServer.indexOf(':') == index))
			httpServer = httpServer.substring(0, index);

		// Stays -1 when resolution throws. The full URL, not just the host, goes to the native
		// check.
		int[] reputation = { -1 };
		try {
			InetAddress inetAddress = InetAddress.getByName(httpServer);
			byte[] ipAddress = inetAddress.getAddress();

			reputation[0] = httpResolve(url, ipAddress, m_HTTPBasicAuth, flags);
		} catch (IOException e) {
		}
		return reputation[0];
	}

	private byte[] m_HTTPBasicAuth;

	private static native int httpResolve(String url, byte[] dnsIP,
			byte[] HTTPBasicAuth, int flags);

}
