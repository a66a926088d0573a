/*
 * Models an ecp:container element identified by a type and a domain, holding a list of commands
 * and a list of resources next to the inherited child nodes. Both lists are returned directly, so
 * callers that modify them change this container. toXml writes commands, then child nodes, then
 * resources. release passes on to commands and child nodes but not to resources.
 */
package ecp.xml;

import java.util.ArrayList;
import java.util.List;

import ecp.model.CommandGroup;
import ecp.model.Part;
import ecp.model.XmlDocument;
import ecp.model.XmlNode;

/**
 * ECP container data model. Represents "container" XML node with command and resource list.
 */
public class EcpContainer extends XmlElement2 implements CommandGroup {

    public static final EcpContainer EMPTY = new EcpContainer("", "");

    public final String type;
    public final String domain;
    public final List resources = new ArrayList<>();
    public final List commands = new ArrayList<>();

    public EcpContainer(String type, String domain) {
        this.type = type;
        this.domain = domain;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getDomain() {
        return domain;
    }

    @Override
    public List getCommands() {
        return commands;
    }

    @Override
    public List getResources() {
        return resources;
    }

    /**
     * Null parts are dropped; other parts are kept in insertion order, duplicates included.
     */
    @Override
    public void addResource(Part part) {
        if (part != null) {
            resources.add(part);
        }
    }

    @Override
    public void addCommand(XmlDocument command) {
        commands.add(command);
    }

    /**
     * Linear search that returns the first command whose name equals the argument, or null when
     * none matches, unlike EcpMessage.findContainer, which falls back to EMPTY.
     */
    @Override
    public XmlDocument findCommand(String name) {
        for (XmlDocument command : (List<XmlDocument>) getCommands()) {
            if (command.getName().equals(name)) {
                return command;
            }
        }
        return null;
    }

    @Override
    public void release() {
        for (XmlDocument doc : (List<XmlDocument>) commands) {
            doc.release();
        }
        for (XmlNode child : (List<XmlNode>) getChildNodes()) {
            child.release();
        }
    }

    @Override
    @SuppressWarnings("Duplicates")
    public String toXml(int tabCount) {
        StringBuilder xml = new StringBuilder();
        appendIndent(tabCount, xml);
        xml.append("<").append("ecp:container");
        xml.append(" ").append("type").append("=\"").append(getType()).append("\"");
        xml.append(" ").append("domain").append("=\"").append(getDomain()).append("\"");
        xml.append(">").append("\r\n");
        // Commands and resources get one extra tab and child nodes get two. The casts require
        // every command to be an EcpCommand and every resource an EcpResource; otherwise a
        // ClassCastException ends serialization.
        for (XmlDocument cmd : (List<XmlDocument>) getCommands()) {
            xml.append(((EcpCommand) cmd).toXml(tabCount + 1));
        }
        for (XmlNode a : (List<XmlNode>) getChildNodes()) {
            xml.append(((XmlElement2) a).toXml(tabCount + 2));
        }
        for (Part resource : (List<Part>) getResources()) {
            xml.append(((EcpResource) resource).toXml(tabCount + 1));
        }
        appendIndent(tabCount, xml);
        xml.append("</").append("ecp:container").append(">").append("\r\n");
        return xml.toString();
    }
}
