/*
 * Parses XML text into an EcpProperty tree with SAX, using a new handler instance for each parse
 * call. startElement creates a node with lower-cased tag and attribute names, attaches it under
 * the current node and descends into it. endElement climbs back through the parent link, and
 * characters fills the current node's value from a per-node buffer. parse returns the root, or
 * null once an exception or a structural error has set the error flag.
 */
package com.quanorix.commontools.common.property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PropertyXmlParser extends DefaultHandler {
  public EcpProperty m_rootProperty;
  public EcpProperty m_currentProperty;
  public boolean m_insideElement;
  public boolean m_parsingErrors = false;
  public StringBuilder m_valueBuffer = new StringBuilder();

  @Nullable
  public static EcpProperty parse(@NonNull String xml) {
    // Encodes the text with the platform default charset before handing the bytes to SAX.
    return parse(new ByteArrayInputStream(xml.getBytes()));
  }

  @Nullable
  public static EcpProperty parse(@NonNull InputStream is) {
    PropertyXmlParser propertyXmlHandler = new PropertyXmlParser();

    SAXParserFactory factory = SAXParserFactory.newInstance();

    try {
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (Exception ignored) {
      // features not supported by this parser
    }

    try {
      SAXParser saxParser = factory.newSAXParser();
      saxParser.parse(is, propertyXmlHandler);
    } catch (Exception ex) {
      propertyXmlHandler.m_parsingErrors = true;
      String xml = IOUtils.readStream(is);
      Logger.error(PropertyXmlParser.class, "parse xml stream failed ex:" + xml, ex);
    }

    return propertyXmlHandler.isParsedWithErrors() ? null : propertyXmlHandler.getRootNode();
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    // Text after an end tag is dropped because endElement clears the flag, so a parent keeps only
    // the text that comes before its first child.
    if (m_insideElement) {
      if (m_currentProperty != null) {
        // current property is null once the root element has been closed
        m_valueBuffer.append(new String(ch, start, length));
        m_currentProperty.setValue(m_valueBuffer.toString());
        // Text that starts with an XML declaration marks the node as CDATA, so toXml writes it
        // back inside a CDATA section.
        m_currentProperty.setCdataNode(m_valueBuffer.toString().startsWith("<?xml") ? true : false);
      }
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    super.endElement(uri, localName, qName);
    m_insideElement = false;

    // Moving to the parent returns to the enclosing node; after the root closes this becomes null.
    m_currentProperty = (EcpProperty) m_currentProperty.getParent();
  }

  public final EcpProperty getRootNode() {
    return m_rootProperty;
  }

  public boolean isParsedWithErrors() {
    return m_parsingErrors;
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    super.startElement(uri, localName, qName, attributes);
    m_insideElement = true;

    EcpProperty newProp = new EcpProperty(StringUtils.toLowerCase(qName), "");

    for (int i = 0; i < attributes.getLength(); ++i) {
      String attrName = attributes.getLocalName(i);
      String attrValue = attributes.getValue(i);

      // Attributes with a null or empty name, or with a null value, are skipped.
      if (StringUtils.isNullOrEmpty(attrName) || attrValue == null) {
        continue;
      }

      newProp.addAttribute(StringUtils.toLowerCase(attrName), attrValue);
    }

    // The first element becomes the root. A start tag that arrives after the root has closed finds
    // no current node and marks the parse as failed.
    if (m_rootProperty == null) {
      m_rootProperty = newProp;
      m_currentProperty = m_rootProperty;
      m_valueBuffer = new StringBuilder();
    } else if (m_currentProperty == null) {
      m_parsingErrors = true;
      Logger.error(PropertyXmlParser.class, "parsing failed on node:" + qName);
    } else {
      m_currentProperty.addProperty(newProp);
      newProp.setParent(m_currentProperty);
      m_currentProperty = newProp;
      m_valueBuffer = new StringBuilder();
    }
  }
}
