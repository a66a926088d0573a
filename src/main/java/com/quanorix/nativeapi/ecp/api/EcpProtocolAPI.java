/*
 * Holds a server address, port and request path in static fields set by initialize, and joins them
 * into an https URL.
 */
package com.quanorix.nativeapi.ecp.api;

public class EcpProtocolAPI
{
	public static String m_serverAddress;
	public static int    m_port;
	public static String m_requestPath;

	public static String getServerAddress()
	{
		return m_serverAddress;
	}

	public static String getServerUrl()
	{
		return "https://" +
		       m_serverAddress +
		       ":" + m_port +
		       "/" + m_requestPath;
	}

	public static void initialize(final String serverAddress, final int port, final String requestPath)
	{
		EcpProtocolAPI.m_serverAddress = serverAddress;
		EcpProtocolAPI.m_port = port;
		EcpProtocolAPI.m_requestPath = requestPath;
	}
}
