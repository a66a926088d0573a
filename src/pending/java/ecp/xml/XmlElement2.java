/*
 * Models an XML element as a mutable tree node with a name, a value, a cdata flag, an ordered
 * child list and an attribute list whose entries are themselves nodes. The addChild and
 * addAttribute overloads build the tree, getProperty finds children by name, copy duplicates a
 * node with its children and attributes, and toXml serializes it. toXml recurses through child
 * elements and adds one tab of indent per level. Both lists start as null and are created on first
 * use, so reads should go through getChildren and getAttributes rather than the fields.
 */
package ecp.xml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.log.Logger2;
import com.quanorix.utilities.StringUtils;
import ecp.model.XmlNode;

/**
 * XML node data model.
 */
public class XmlElement2 implements XmlNode {

    /**
     * Set only by copy and setParent. addChild leaves it untouched.
     */
    public XmlNode parent;
    /**
     * Created lazily by getChildren. attributes is created lazily by addAttribute.
     */
    public ArrayList children;
    /**
     * When true, toXml wraps the value, or the serialized children, in a CDATA section instead of
     * escaping the text.
     */
    public boolean cdata;
    public String name;
    public String value;
    public LinkedList attributes;

    /**
     * Leaves name and value null.
     */
    public XmlElement2() {
    }

    /**
     * Sets value to "", so toXml writes this node as a self-closing tag until a value or a child
     * is added.
     */
    public XmlElement2(String name) {
        this.name = name;
        this.value = "";
    }

    public XmlElement2(String name, String value) {
        this.name = name;
        this.value = nonNull(value);
    }

    public XmlElement2(String name, String value, boolean cdata) {
        this.name = name;
        this.value = nonNull(value);
        this.cdata = cdata;
    }

    /**
     * The constructors use this, so value can be null only through the no-argument constructor or
     * setValue(null).
     */
    public static String nonNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    public XmlNode copy() {
        // The copy takes name, value and cdata, and the loops below copy each child and attribute
        // recursively, so adding nodes to the copy leaves this node's lists unchanged.
        XmlElement2 copy = new XmlElement2(name, value, cdata);
        for (XmlNode c : (ArrayList<XmlNode>) getChildren()) {
            XmlElement2 child = (XmlElement2) c.copy();
            // Set parent of child to newly created copy.
            child.setParent(copy);
            // Add the child directly
            copy.addChild(child);
        }
        for (XmlNode a : (List<XmlNode>) getAttributes()) {
            copy.addAttribute(a.copy());
        }
        return copy;
    }

    @Override
    public boolean isCdata() {
        return cdata;
    }

    public void setCdata(boolean cdata) {
        this.cdata = cdata;
    }

    @Override
    public List getChildNodes() {
        return this.getChildren();
    }

    /**
     * Returns the live list, so changes to it change this node.
     */
    public final ArrayList getChildren() {
        if (children == null) {
            children = new ArrayList();
        }
        return children;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("Duplicates")
    public XmlElement2 getProperty(String name) {
        int idx = indexOfProperty(name);
        if (idx < 0) {
            // A missing name is reported with the EMPTY_ELEMENT constant rather than null, and
            // addChild(XmlNode) rejects that same instance, so it cannot be inserted by mistake.
            return EMPTY_ELEMENT;
        }
        final ArrayList nodes = this.getChildren();
        return (XmlElement2) nodes.get(idx);
    }

    public final int indexOfProperty(String name) {
        // Returns the index of the first match, or -1. A child with a null name throws.
        final ArrayList children = this.getChildren();
        for (int iii = 0; iii < children.size(); iii++) {
            if (((XmlNode) children.get(iii)).getName().equals(name)) {
                return iii;
            }
        }
        return -1;
    }

    @Override
    public List getAttributes() {
        // Returns a fresh list on each call, so adding to the result does not change this node,
        // unlike getChildren; use addAttribute to change attributes.
        if (attributes == null) {
            return new LinkedList();
        }
        return new LinkedList(attributes);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setParent(XmlElement2 parent) {
        this.parent = parent;
    }

    public XmlNode getParent() {
        return parent;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toXml() {
        return toXml(0);
    }

    @Override
    @SuppressWarnings("Duplicates")
    public String toString() {
        return toXml(0);
    }

    @SuppressWarnings("Duplicates")
    public void appendIndent(int tabCount, StringBuilder xml) {
        for (int ix = 0; ix < tabCount; ix++) {
            xml.append('\t');
        }
    }

    @SuppressWarnings("Duplicates")
    public String toXml(int tabCount) {
        StringBuilder xml = new StringBuilder();
        appendIndent(tabCount, xml);
        // Element and attribute names are written as they are; only attribute values and non-CDATA
        // text values are escaped.
        xml.append("<").append(getName());
        for (XmlNode a : (List<XmlNode>) getAttributes()) {
            xml.append(" ")
                    .append(a.getName())
                    .append("=\"")
                    .append(StringUtils.escapeXMLSpecialCharacters(a.getValue()))
                    .append("\"");
        }
        if (getChildNodes().isEmpty()) {
            // A value of only whitespace counts as blank and is dropped.
            if (StringUtils.isNullOrEmpty(getValue())) {
                // Example: new XmlElement2("a") at tabCount 1 gives a tab, then <a/>, then CRLF.
                xml.append("/>").append("\r\n");
            } else {
                xml.append(">");
                if (isCdata()) {
                    // Here the closing tag goes on its own indented line after the CDATA section,
                    // while escaped text keeps the closing tag on the same line.
                    xml.append("<![CDATA[").append(getValue()).append("]]>").append("\r\n");
                    appendIndent(tabCount, xml);
                    xml.append("</")
                            .append(getName())
                            .append(">")
                            .append("\r\n");
                } else {
                    xml.append(StringUtils.escapeXMLSpecialCharacters(getValue()))
                            .append("</")
                            .append(getName())
                            .append(">")
                            .append("\r\n");
                }
            }
        } else {
            xml.append(">");
            // Children in CDATA form an embedded XML document
            if (isCdata()) {
                // When a node with children is CDATA, its children are written as an embedded XML
                // document.
                xml.append("<![CDATA[<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            }
            xml.append("\r\n");
            for (XmlNode a : (List<XmlNode>) getChildNodes()) {
                // Each child is rendered at tabCount + 1, so nesting depth sets the number of
                // leading tabs, and children that are not XmlElement2 are left out.
                if (a instanceof XmlElement2) xml.append(((XmlElement2) a).toXml(tabCount + 1));
            }
            if (isCdata()) {
                xml.append("]]>");
            }
            // The closing tag is indented to match the opening tag. For example, depth 0 with one
            // empty child gives <r>, CRLF, tab, <c/>, CRLF, </r>, CRLF.
            appendIndent(tabCount, xml);
            xml.append("</").append(getName()).append(">").append("\r\n");
        }
        return xml.toString();
    }

    @Override
    @SuppressWarnings("Duplicates")
    public XmlElement2 addChild(String name, String val) {
        return addChild(name, val, false);
    }

    @Override
    public XmlElement2 addChild(String name, String val, boolean cdata) {
        // A child without a name is not added.
        if (StringUtils.isNullOrEmpty(name)) {
            Logger2.getInstance().forClass(getClass()).log("56610410b1a536488ad922f8d1bf2ca58d216417b8754b2dd4bf8a86fb31b549");
            return this;
        }
        // The new child gets no parent link, so getParent on it returns null until setParent is
        // called.
        getChildren().add(new XmlElement2(name, val, cdata));
        return this;
    }

    @Override
    public XmlElement2 addChild(XmlNode child) {
        // The empty node is not added.
        if (child == EMPTY_ELEMENT) {
            Logger2.getInstance().forClass(getClass()).log("f822887dae642b8c6cc465b0e1e604073e0d25f5bbd7f44cc7ccb1d6d7dd8fc2");
            return this;
        }
        // The node is added by reference, not copied, and its parent field stays as it was.
        getChildren().add(child);
        return this;
    }

    @Override
    @SuppressWarnings("Duplicates")
    public XmlElement2 addAttribute(String name, String value) {
        if (attributes == null) {
            attributes = new LinkedList();
        }
        // Attributes are stored as XmlElement2 nodes, and a null value becomes "".
        attributes.add(new XmlElement2(name, value));
        return this;
    }

    public XmlNode addAttribute(XmlNode attr) {
        if (attributes == null) {
            attributes = new LinkedList();
        }
        // Unlike addAttribute(String, String), this stores the given node by reference, as it is.
        attributes.add(attr);
        return this;
    }
}
