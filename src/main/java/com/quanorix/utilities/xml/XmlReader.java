/*
 * Parses one XML string of NODE elements into a fresh PropertiesHolder that items then read
 * through getPropertiesHolder. Each call to next replaces the holder, so a caller must take it
 * before the next call. On any failure the holder becomes null and next returns false. The
 * DocumentBuilder is created once in the constructor and reused; if creating it fails, every next
 * call takes the failure path.
 */
package com.quanorix.utilities.xml;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.PropertiesHolder;
import com.quanorix.utilities.serializable.PropertiesType;

import java.io.StringReader;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlReader implements IPropertiesReader
{
	public PropertiesHolder m_propertieHolder;
	public DocumentBuilder m_documentBuilder;

	public XmlReader()
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			m_documentBuilder = factory.newDocumentBuilder();
		}
		catch (ParserConfigurationException e)
		{
			Logger.error(XmlReader.class, "CreatingXMLDocumentBuilder");
		}
	}

	@Override
	public PropertiesHolder getPropertiesHolder()
	{
		return m_propertieHolder;
	}

	@Override
	public PropertiesType getPropertiesType()
	{
		return PropertiesType.APPLICATION;
	}

	public boolean next(String sXmlInput)
	{
		boolean bContinue = false;
		try
		{
			bContinue = true;
			LinkedList<PropertiesHolder.Entry> properties = new LinkedList<>();

			Document document = m_documentBuilder.parse(new InputSource(new StringReader(sXmlInput)));

			// getElementsByTagName searches all descendants, so NODE elements at any depth are
			// collected in document order.
			NodeList nodes = document.getElementsByTagName(XmlSerializer.NODE_TAG);
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Element currentElement = (Element) nodes.item(i);
				String sId = currentElement.getAttribute(XmlSerializer.NODE_ID_ATTR);
				String sType = currentElement.getAttribute(XmlSerializer.NODE_TYPE_ATTR);
				boolean isListItem = false;

				// A missing TYPE attribute leaves the entry a plain value, while a non-numeric
				// TYPE throws out to the outer catch and fails the whole parse.
				if (!StringUtils.isNullOrEmpty(sType))
				{
					int iType = Integer.parseInt(sType);
					isListItem = iType == XmlSerializer.TRUE_VALUE;
				}

				String sValue = currentElement.getAttribute(XmlSerializer.NODE_VALUE_ATTR);

				if (sId != null)
				{
					try
					{
						PropertiesHolder.Entry entry = new PropertiesHolder.Entry(sId, isListItem, sValue);
						properties.add(entry);
					}
					catch (NumberFormatException e)
					{
						Logger.error(XmlReader.class, "next parsing element failed ", e);
					}
				}
			}

			// The holder is only replaced once every element has been read, so a failure never
			// leaves a half-filled holder behind.
			m_propertieHolder = new PropertiesHolder(properties);
		}
		catch (Exception e)
		{
			bContinue = false;
			m_propertieHolder = null;
			Logger.error(XmlReader.class, "next parseSource failed ex:", e);
		}

		return bContinue;
	}
}
