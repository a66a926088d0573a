/*
 * Models an ecp:command element that carries a name, a version and an optional body node alongside
 * the children and attributes inherited from XmlElement2. copy builds a new command with copies of
 * the body, children and attributes, and copies the parent too instead of sharing it. getError
 * reads the body's code and message properties into an ErrorCode, which parses the code as
 * hexadecimal. toXml writes the element with CRLF line endings.
 */
package ecp.xml;

import java.util.List;

import ecp.model.ErrorInfo;
import ecp.model.XmlDocument;
import ecp.model.XmlNode;

/**
 * ECP Command data model. Represents "command" XML node
 */
public class EcpCommand extends XmlElement2 implements XmlDocument {

    public static final EcpCommand EMPTY = new EcpCommand("", "");

    /**
     * Defaults to the inherited EMPTY_ELEMENT sentinel; toXml compares by identity and writes no
     * body while the field still holds that object.
     */
    public XmlNode body = EMPTY_ELEMENT;

    public final String name2;
    public final String version;

    public EcpCommand(String name, String version) {
        this.name2 = name;
        this.version = version;
    }

    @Override
    public XmlDocument copy() {
        EcpCommand command = new EcpCommand(name2, version);
        command.setBody(body.copy());
        command.setValue(getValue());
        command.setCdata(isCdata());
        if (getParent() != null) {
            command.setParent((XmlElement2) getParent().copy());
        }
        for (XmlNode p : (List<XmlNode>) getChildNodes()) {
            command.addChild(p.copy());
        }
        for (XmlNode a : (List<XmlNode>) getAttributes()) {
            command.addAttribute(a.copy());
        }
        return command;
    }

    @Override
    public String getName() {
        return name2;
    }

    public String getVersion() {
        return version;
    }

    public void setBody(XmlNode body) {
        this.body = body;
    }

    @Override
    public ErrorInfo getError() {
        return new ErrorCode(body.getProperty("code").getValue(), body.getProperty("message").getValue());
    }

    @Override
    @SuppressWarnings("Duplicates")
    public String toXml(int tabCount) {
        StringBuilder xml = new StringBuilder();
        // Example with tabCount 1: the opening and closing tags get one tab, while the body and
        // each child node are asked for three tabs, so nested elements sit two levels deeper.
        appendIndent(tabCount, xml);
        xml.append("<").append("ecp:command");
        xml.append(" ").append("name").append("=\"").append(getName()).append("\"");
        xml.append(" ").append("version").append("=\"").append(getVersion()).append("\"");
        xml.append(">").append("\r\n");
        if (body != EMPTY_ELEMENT) {
            xml.append(((XmlElement2) body).toXml(tabCount + 2));
        }
        for (XmlNode p : (List<XmlNode>) getChildNodes()) {
            xml.append(((XmlElement2) p).toXml(tabCount + 2));
        }
        appendIndent(tabCount, xml);
        xml.append("</").append("ecp:command").append(">").append("\r\n");
        return xml.toString();
    }
}
