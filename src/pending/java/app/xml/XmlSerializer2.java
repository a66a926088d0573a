/*
 * Serializes Store entries as NODE elements with ID, VALUE and TYPE attributes, the same
 * attributes XmlReader reads back. attach appends one serialized element per entry to a shared
 * text buffer, and takeOutput returns and empties that buffer. The document only creates elements;
 * they are never attached to it, and each one is transformed on its own without an XML
 * declaration.
 */
package app.xml;

import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import config.store.ScopedAttachable;
import config.store.Scope2;
import config.store.Store;

import com.quanorix.logger.Logger;

public class XmlSerializer2 implements ScopedAttachable {
    public Document document;
    public StringBuilder output = new StringBuilder();
    public Transformer transformer;

    @Override // config.store.ScopedAttachable
    public Scope2 getScope() {
        return Scope2.APPLICATION;
    }

    /**
     * If building the document or transformer fails, the field stays null and later appendNode
     * calls throw NullPointerException.
     */
    public XmlSerializer2() {
        DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
        try {
            this.document = newInstance.newDocumentBuilder().newDocument();
            Transformer newTransformer = TransformerFactory.newInstance().newTransformer();
            this.transformer = newTransformer;
            newTransformer.setOutputProperty("omit-xml-declaration", "yes");
        } catch (Exception e) {
            Logger.verbose(XmlSerializer2.class, "6c0fceef3b83e91ccb44912ba11c854289229094b4c91de03591951099508cf1");
        }
    }

    /**
     * Returns all text appended since the last call and then empties the buffer. After two nodes,
     * for example, it returns both elements joined, and an immediate second call returns an empty
     * string.
     */
    public String takeOutput() {
        String sb = this.output.toString();
        StringBuilder sb2 = this.output;
        sb2.replace(0, sb2.length(), "");
        return sb;
    }

    @Override // config.store.ScopedAttachable
    public void attach(Store store) {
        for (Store.Entry entry : (List<Store.Entry>) store.getEntries()) {
            appendNode(entry.getKey(), entry.isListItem(), entry.getValue().toString());
        }
    }

    public final void appendNode(String str, boolean z, String str2) {
        Element createElement = this.document.createElement("NODE");
        createElement.setAttribute("ID", str);
        createElement.setAttribute("VALUE", str2);
        // Writes 1 for a list item and 0 otherwise, matching the values XmlReader maps back.
        createElement.setAttribute("TYPE", String.valueOf(z ? XmlHelper.TYPE_TRUE : XmlHelper.TYPE_FALSE));
        StringWriter stringWriter = new StringWriter();
        try {
            this.transformer.transform(new DOMSource(createElement), new StreamResult(stringWriter));
        } catch (TransformerException e) {
            Logger.error(XmlSerializer2.class, "b41fee6aef607c3d6d5fcb60a5a2cf6edd3de86bab9fae69b9e985bcb1a7f82f", e);
        }
        // On a TransformerException, whatever the writer already holds is still appended.
        this.output.append(stringWriter.toString());
    }
}
