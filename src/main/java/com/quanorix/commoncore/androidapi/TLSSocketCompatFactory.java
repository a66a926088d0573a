/*
 * Wraps another SSLSocketFactory and restricts every socket it creates to TLSv1.1 and TLSv1.2.
 * Each createSocket overload passes its arguments to the wrapped factory and runs the result
 * through enableTLSOnSocket. Cipher suite queries are forwarded unchanged. Because the wrapped
 * factory sits in a public field, reassigning it changes where every later call goes.
 */
package com.quanorix.commoncore.androidapi;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory that enables TLSv1.1 and TLSv1.2 on every created socket.
 */
public class TLSSocketCompatFactory extends SSLSocketFactory {

	/**
	 * Delegate that does the real socket creation; it must be non-null before any call.
	 */
	public SSLSocketFactory m_internalSSLSocketFactory;

	public TLSSocketCompatFactory(SSLSocketFactory sslSocketFactory) {
		super();

		m_internalSSLSocketFactory = sslSocketFactory;
	}

	@Override
	public Socket createSocket() throws IOException {
		// The unconnected socket gets its protocols before any connect or handshake, so the
		// restriction applies to that handshake.
		Socket socket = m_internalSSLSocketFactory.createSocket();
		return enableTLSOnSocket(socket);
	}

	public final Socket enableTLSOnSocket(Socket socket) {
		// Null and plain sockets pass through untouched. setEnabledProtocols replaces the whole
		// list, so other protocols such as TLSv1 are turned off. It throws
		// IllegalArgumentException if the socket does not support one of the names.
		if(socket != null && (socket instanceof SSLSocket)) {
			final String supportedProtocols[] = {"TLSv1.1", "TLSv1.2"};
			((SSLSocket)socket).setEnabledProtocols(supportedProtocols);
		}

		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return m_internalSSLSocketFactory.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return m_internalSSLSocketFactory.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket; with autoClose true, closing the result
		// also closes the underlying socket.
		socket = m_internalSSLSocketFactory.createSocket(socket, host, port, autoClose);
		return enableTLSOnSocket(socket);
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		Socket socket = m_internalSSLSocketFactory.createSocket(host, port);
		return enableTLSOnSocket(socket);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
		Socket socket = m_internalSSLSocketFactory.createSocket(host, port, localHost, localPort);
		return enableTLSOnSocket(socket);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		Socket socket = m_internalSSLSocketFactory.createSocket(host, port);
		return enableTLSOnSocket(socket);
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		Socket socket = m_internalSSLSocketFactory.createSocket(address, port, localAddress, localPort);
		return enableTLSOnSocket(socket);
	}

}
