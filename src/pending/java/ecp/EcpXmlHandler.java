/*
 * Parses XML with a SAX parser into a tree of XmlElement2 nodes and returns the root, or null when
 * parsing throws or the tree cannot be built. startElement creates a node with lowercase names,
 * attaches it under current and descends into it. characters appends text to the open node, and
 * endElement moves current back to its parent. A handler instance holds the state for one parse
 * only, and parseStream creates a fresh one for each call.
 */
package ecp;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import app.usb.IoUtils;
import com.quanorix.utilities.StringUtils;

import ecp.xml.XmlElement2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EcpXmlHandler extends DefaultHandler
{
	public XmlElement2 root;
	public XmlElement2 current;
	public boolean inText;
	public boolean failed = false;
	public StringBuilder textBuffer = new StringBuilder();

	public static XmlElement2 parseStream(final InputStream inputStream)
	{
		final EcpXmlHandler handler = new EcpXmlHandler();
		final SAXParserFactory factory = SAXParserFactory.newInstance();

		try
		{
			// Do not resolve external entities.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			final SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(inputStream, handler);
		}
		catch (Exception e)
		{
			handler.failed = true;
			Logger.asError().set(EcpXmlHandler.class).set(e).set(
					"data", IoUtils.readStream(inputStream)).log("5aaf337b2ddfd2791210ff6db71ccd052c0027ac83fb5a33a38af3d709f83b40");
		}

		// startElement can also set failed, so a structural problem yields null even when SAX
		// itself finished without an exception.
		return handler.isFailed() ? null : handler.getRoot();
	}

	public static XmlElement2 parseString(final String xml)
	{
		// xml.getBytes() encodes the string with the platform default charset.
		return parseStream(new ByteArrayInputStream(xml.getBytes()));
	}

	public final XmlElement2 getRoot()
	{
		return root;
	}

	public boolean isFailed()
	{
		return failed;
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		// SAX may split one text run over several calls, so the text is accumulated and the node's
		// value rewritten on each call. Once a child closes, inText is false, so any text the
		// parent has after that child is dropped.
		if (inText && current != null)
		{
			textBuffer.append(new String(ch, start, length));
			current.setValue(textBuffer.toString());
			// A value that begins with an XML declaration is flagged as CDATA.
			current.setCdata(textBuffer.toString().startsWith("<?xml"));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		super.endElement(uri, localName, qName);
		inText = false;
		// Return to parent node when a tag is closed.
		current = (XmlElement2) current.getParent();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		super.startElement(uri, localName, qName, attributes);
		inText = true;

		final XmlElement2 n = new XmlElement2(StringUtils.toLowerCase(qName), "");
		for (int i = 0; i < attributes.getLength(); i++)
		{
			// Use the local attribute names in lower case, skipping blank names and missing values
			final String name = attributes.getLocalName(i);
			final String value = attributes.getValue(i);

			if (StringUtils.isNullOrEmpty(name) || value == null)
			{
				continue;
			}
			n.setAttribute(StringUtils.toLowerCase(name), value);
		}

		if (root == null)
		{
			root = n;
			current = n;
			textBuffer = new StringBuilder();
		}
		else
		{
			// With root already set, a null current leaves no open element to attach to. The node
			// is dropped and the parse is marked failed.
			if (current == null)
			{
				failed = true;
				Logger.asType(Type.VERBOSE).set(EcpXmlHandler.class).log("parsing failed on node:" + qName);
				return;
			}
			current.addChild(n);
			n.setParent(current);
			current = n;
			textBuffer = new StringBuilder();
		}
	}
}
