/*
 * Parses XML text into a Store of entries and offers it through ScopedStore with application
 * scope. The DocumentBuilder is created once in the constructor and reused by every parseNodes
 * call. getStore returns the result of the latest parse: null before the first parse and after a
 * failed one.
 */
package app.xml;

import java.io.StringReader;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.quanorix.utilities.StringUtils;

import config.store.ScopedStore;
import config.store.Scope2;
import config.store.Store;

import com.quanorix.logger.Logger;

public class XmlReader implements ScopedStore {
    public DocumentBuilder builder;
    public Store parsed;

    @Override // config.store.ScopedStore
    public Scope2 getScope() {
        return Scope2.APPLICATION;
    }

    public XmlReader() {
        DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
        try {
            // Reject DTDs so that no external entities can be resolved
            newInstance.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException unsupported) {
            // The parser does not support this feature; keep its defaults
        }
        // If no builder can be created, builder stays null. Every later parseNodes call then fails
        // with a NullPointerException, which is caught there, and returns false.
        try {
            this.builder = newInstance.newDocumentBuilder();
        } catch (ParserConfigurationException unused) {
            Logger.verbose(XmlReader.class, "1977729c3b55a9d43737b6c1d3740c718015fb570c2ae07ed83ff8a9bdbed31c");
        }
    }

    @Override // config.store.ScopedStore
    public Store getStore() {
        return this.parsed;
    }

    /**
     * Collects every NODE element at any depth, in document order, into entries of ID, list flag
     * and VALUE text. It returns true even when there are no nodes, which leaves an empty Store.
     */
    public boolean parseNodes(String str) {
        try {
            LinkedList linkedList = new LinkedList();
            NodeList elementsByTagName = this.builder.parse(new InputSource(new StringReader(str))).getElementsByTagName("NODE");
            for (int i = 0; i < elementsByTagName.getLength(); i++) {
                Node item = elementsByTagName.item(i);
                String attribute = ((Element) item).getAttribute("ID");
                String attribute2 = ((Element) item).getAttribute("TYPE");
                // A TYPE of "1" marks a list item, while an empty TYPE or "0" does not. A
                // non-numeric TYPE throws NumberFormatException outside the inner try, so the
                // whole parse fails and returns false.
                boolean z = !StringUtils.isNullOrEmpty(attribute2) && Integer.parseInt(attribute2) == XmlHelper.TYPE_TRUE.intValue();
                String attribute3 = ((Element) item).getAttribute("VALUE");
                if (attribute != null) {
                    try {
                        linkedList.add(new Store.Entry(attribute, z, attribute3));
                    } catch (NumberFormatException e) {
                        Logger.error(XmlReader.class, "89e7ba27674248e7198016adc95700b89d57bfd018658b27c662827efb0069ce", e);
                    }
                }
            }
            this.parsed = new Store(linkedList);
            return true;
        } catch (Exception e2) {
            this.parsed = null;
            Logger.error(XmlReader.class, "d9829104046dec2d3c212396927b3f7887a7eb564134e51aaa9de305e7b9d736", e2);
            return false;
        }
    }
}
