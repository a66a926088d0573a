/*
 * Turns a PropertiesHolder into a run of standalone NODE elements, one per entry, with ID, VALUE
 * and a TYPE of 1 for list entries and 0 otherwise. setPropertiesHolder serializes each entry at
 * once and appends it to a buffer; next returns everything buffered since the last call and
 * empties it. One Document and one Transformer, set up in the constructor, are reused for every
 * element. The output has no root element, which XmlSerializer adds back before parsing.
 */
package com.quanorix.utilities.xml;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.PropertiesHolder;
import com.quanorix.utilities.serializable.PropertiesType;

import java.io.StringWriter;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlWriter implements IPropertiesWriter
{
    public StringBuilder m_sb;
    public Document m_document;
    public Transformer m_transformer;

    public XmlWriter()
    {
        m_sb = new StringBuilder();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try
        {
            m_document = factory.newDocumentBuilder().newDocument();
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            m_transformer = transformerFactory.newTransformer();
            // Without this, each element would carry its own XML declaration, and the joined text
            // could not be wrapped in a single root.
            m_transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        }
        catch (Exception e)
        {
            Logger.error(XmlWriter.class, "CreatingXMLDocumentWriter");
        }
    }

    @Override
    public PropertiesType getPropertiesType()
    {
        return PropertiesType.APPLICATION;
    }

    /**
     * Reading also clears the buffer, so a second call with nothing written in between returns "".
     */
    public String next()
    {
        String s = m_sb.toString();
        m_sb.replace(0, m_sb.length(), "");
        return s;
    }

    @Override
    public void setPropertiesHolder(PropertiesHolder holder)
    {
        // Entries are written in the holder's list order, so a key's position and repeated list
        // values survive the round trip.
        LinkedList<PropertiesHolder.Entry> props = holder.getAllProperties();
        for (PropertiesHolder.Entry prop : props)
        {
            String key = prop.getNodeId();
            String value = prop.getValue().toString();

            boolean isListItem = prop.isListItem();

            writeKey(key, isListItem, value);
        }
    }

    /**
     * Elements come from m_document but are never appended to it; each is transformed on its own
     * into text, so the document serves only to create elements.
     */
    public final void writeKey(String sKey, boolean isListIem, String sValue)
    {
        Element ele = m_document.createElement(XmlSerializer.NODE_TAG);

        ele.setAttribute(XmlSerializer.NODE_ID_ATTR, sKey);
        ele.setAttribute(XmlSerializer.NODE_VALUE_ATTR, sValue);
        ele.setAttribute(XmlSerializer.NODE_TYPE_ATTR,
            String.valueOf(isListIem ? XmlSerializer.TRUE_VALUE : XmlSerializer.FALSE_VALUE));

        DOMSource domSource = new DOMSource(ele);
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        try
        {
            m_transformer.transform(domSource, result);
        }
        catch (TransformerException e)
        {
            // On failure the error is logged and whatever the writer holds, possibly nothing, is
            // still appended.
            Logger.error(XmlWriter.class, "writeKey ex:", e);
        }

        m_sb.append(writer.toString());
    }
}
