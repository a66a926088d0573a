package ecp;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.utilities.StringUtils;

import ecp.api.CommandGroup;
import ecp.api.Part;
import ecp.api.ResultSink;
import ecp.api.XmlNode;
import ecp.xml.EcpCommand;
import ecp.xml.EcpContainer;
import ecp.xml.EcpMessage;
import ecp.xml.EcpResource;
import ecp.xml.ErrorCode;
import ecp.xml.XmlElement2;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.regex.Pattern;

public abstract class EcpParser
{
	/**
	 * Number for the next stored form-part resource. It is reset to 1 at the start of each
	 * parseResponse and advanced once per form part.
	 */
	public static int partCounter = 1;

	/**
	 * Every child is deep-copied. An ecp:response child records an error on the result and also
	 * becomes the command body. Any other child becomes a plain child.
	 */
	public static EcpCommand parseCommand(final ResultSink result, final XmlNode node)
	{
		final String name = node.getAttribute("name").getValue();
		final String version = node.getAttribute("version").getValue();

		final EcpCommand command = new EcpCommand(name, version);
		for (final XmlNode child : node.getChildren())
		{
			final XmlNode n = copyNode(child);
			if (n.getName().equals("ecp:response"))
			{
				result.setError(new ErrorCode(n.getProperty("code").getValue(),
						n.getProperty("message").getValue()));
				command.setBody(n);
			}
			else
			{
				command.addChild(n);
			}
		}

		return command;
	}

	public static CommandGroup parseContainer(final ResultSink result, final XmlNode node)
	{
		final String type = node.getAttribute("type").getValue();
		final String domain = node.getAttribute("domain").getValue();

		final CommandGroup container = new EcpContainer(type, domain);
		// Only ecp:command children are parsed; other children are ignored.
		for (final XmlNode child : node.getChildrenByName("ecp:command"))
		{
			container.addCommand(parseCommand(result, child));
		}

		return container;
	}

	public static EcpMessage parseResponse(final ByteArrayOutputStream baos)
	{
		final EcpMessage message = new EcpMessage();
		try
		{
			// ISO-8859-1 maps each byte to one char, so the later getBytes("iso8859-1") calls
			// recover the exact original bytes.
			final String s = baos.toString("iso8859-1");
			partCounter = 1;

			// A body that starts with five dashes is treated as multipart, with that first line as
			// the boundary.
			if (s.startsWith("-----"))
			{
				parseMultipart(s, message);
			}
			else
			{
				parseEcpMessage(s, message);
			}
		}
		catch (final UnsupportedEncodingException e1)
		{
			Logger.asError().set(EcpParser.class).set(e1).log("7845d2d5981fa6668e4d8dc970753100cadeaf295594025b13f13ea897bc501f");
		}

		// A message that carries only an error and no containers also yields null.
		if (message.getContainers().isEmpty() && message.getRootContainer() == null)
		{
			return null;
		}

		return message;
	}

	public static void parseMultipart(final String s, final EcpMessage message)
	{
		// With no CRLF the index is -1 and substring throws. The boundary is quoted, so split
		// matches it literally.
		final int index = s.indexOf("\r\n");
		final String[] parts = s.split(Pattern.quote(s.substring(0, index)));

		for (final String part : parts)
		{
			// Skips blank pieces, such as the text before the first boundary.
			if (StringUtils.isNullOrEmpty(part))
			{
				continue;
			}

			// The ecp part must begin exactly with this header, directly after the boundary's line
			// break.
			if (part.startsWith("\r\nContent-Disposition: form-data; name=\"ecp\""))
			{
				parseEcpMessage(part, message);
			}
			else
			{
				parseFormPart(part, message);
			}
		}
	}

	/**
	 * Creates a new node and copies all properties (recursively).
	 *
	 * @param node
	 *            XML node to copy
	 * @return the XML node
	 */
	public static XmlNode copyNode(final XmlNode node)
	{
		final String name = node.getName();
		final String value = node.getValue();

		final XmlElement2 result = new XmlElement2(name, value, node.isCdata());
		for (final XmlNode property : node.getAttributes())
		{
			result.addAttribute(property);
		}
		for (final XmlNode n : node.getChildren())
		{
			result.addChild(copyNode(n));
		}

		return result;
	}

	/**
	 * Parses a form part.
	 *
	 * @param s
	 *            String to parse
	 * @param message
	 *            ECP message to be filled with information
	 */
	public static void parseFormPart(final String s, final ResultSink message)
	{
		// The header and body are split at the first blank line. parts[1] is the whole body.
		final String[] parts = s.split("\r\n\r\n", 2);
		if (parts.length > 1)
		{
			String name = "";
			final String[] header = parts[0].split("\r\n");
			for (final String line : header)
			{
				if (line.startsWith("Content-Disposition: form-data;"))
				{
					// Strips the prefix and keeps the text up to the next quote, e.g. name="file1" gives file1.
					name = line.replace("Content-Disposition: form-data; name=\"", "")
							.split("\"", 2)[0];
					break;
				}
			}
			// The CRLF before the next boundary belongs to the boundary, not to the body.
			if (parts[1].endsWith("\r\n"))
			{
				parts[1] = parts[1].substring(0, parts[1].length() - 2);
			}

			// With no resource list, nothing is stored and the counter does not advance.
			if (message.getResources() != null)
			{
				try
				{
					// Store the raw content of the form part as a separate resource.
					final EcpResource resource = new EcpResource(Part.PartType.MULTIPART,
							partCounter, name, parts[1].getBytes("iso8859-1"));
					message.getResources().add(resource);
				}
				catch (final Exception e)
				{
					e.printStackTrace();
				}
				// Advances even when storing failed, so each number still matches its part's
				// position.
				partCounter++;
			}
		}

	}

	/**
	 * Parses the XML part of a string and fills the ECP message with its containers or its error response.
	 *
	 * @param s
	 *            String to parse
	 * @param message
	 *            ECP message to be filled with information
	 */
	public static void parseEcpMessage(final String s, final ResultSink message)
	{
		try
		{
			// Extract the XML part from s and parse it.
			final String s2 = new String(s.getBytes("iso8859-1"), "UTF-8");
			// s2 decodes the original bytes as UTF-8. The slice runs from
			// <?xml through the end of </ecp:message>, which is 14 chars long. A missing <?xml
			// makes substring throw out of this method.
			final String xmlPart = s2.substring(s2.indexOf("<?xml"), s2.lastIndexOf("</ecp:message>") + 14);
			if (!StringUtils.isNullOrEmpty(xmlPart))
			{
				// A null root means the XML did not parse, and the message is left unchanged.
				final XmlElement2 root = EcpXmlHandler.parseString(xmlPart);
				if (root != null)
				{
					final List<XmlNode> containers = root.getChildrenByName("ecp:container");
					// A response is looked for only when there are no containers.
					if (!containers.isEmpty())
					{
						for (final XmlNode child : containers)
						{
							final CommandGroup container = parseContainer(message, child);
							message.addContainer(container);
						}
					}
					else
					{
						// no container, check for a response
						final XmlNode response = root.getProperty("ecp:response");
						if (response != null)
						{
							message.setError(new ErrorCode(response.getProperty("code").getValue(),
									response.getProperty("message").getValue()));
						}
					}
				}
			}
		}
		catch (final UnsupportedEncodingException e1)
		{
			Logger.asError().set(EcpParser.class).set(e1).log("7845d2d5981fa6668e4d8dc970753100cadeaf295594025b13f13ea897bc501f");
		}
	}
}
