package ecp;

import ecp.api.ResultSink;
import ecp.api.XmlDocument;
import ecp.api.XmlNode;
import ecp.xml.EcpCommand;
import ecp.xml.EcpMessage;
import ecp.xml.XmlElement2;

/**
 * Static entry points that return the concrete ECP types behind the api interfaces. Each call
 * builds a new instance, so nothing is shared between callers.
 */
public abstract class XmlFactory
{
	/**
	 * Creates an ECP message instance to be filled with information from the ECP message of the server.
	 *
	 * @return the ECP message instance
     */
	public static ResultSink newResultSet()
	{
		return new EcpMessage();
	}

	/**
	 * Creates a new ECP command instance.
	 *
	 * @param name
	 *            name of the command
	 * @param version
	 *            version number
	 * @return the new command instance
	 */
	public static XmlDocument newDocument(final String name, final String version)
	{
		return new EcpCommand(name, version);
	}

	/**
	 * Creates a new XML node instance.
	 *
	 * @param name
	 *            name of the node
	 * @return the new node instance
	 */
	public static XmlNode newNode(final String name)
	{
		return new XmlElement2(name);
	}
}
