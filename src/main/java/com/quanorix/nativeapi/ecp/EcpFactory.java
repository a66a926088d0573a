package com.quanorix.nativeapi.ecp;

import com.quanorix.commontools.common.property.EcpCommand;
import com.quanorix.commontools.common.property.EcpMessage;
import com.quanorix.commontools.common.property.EcpProperty;
import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpMessage;
import com.quanorix.commontools.common.property.IEcpProperty;

/**
 * Creates ECP commands, properties and messages typed as their interfaces. Every call returns a
 * new object, and nothing is kept here.
 */
public class EcpFactory
{

	/**
	 * Factory method for create command
	 *
	 * @param path  path of command
	 * @param value value to set
	 * @return new command
	 */
	public static IEcpCommand createCommand(String path, String value)
	{
		return new EcpCommand(path, value);
	}

	/**
	 * Factory method for create new property
	 *
	 * @param path  path of property
	 * @param value value of property
	 * @return new property
	 */
	public static IEcpProperty createProperty(String path, String value)
	{
		return new EcpProperty(path, value);
	}

	/**
	 * Factory method for create new property with no value
	 *
	 * @param path path of property
	 * @return new empty property
	 */
	public static IEcpProperty createProperty(String path)
	{
		return new EcpProperty(path);
	}

	/**
	 * Factory method for create new message
	 *
	 * @return new message
	 */
	public static IEcpMessage createMessage()
	{
		return new EcpMessage();
	}
}
