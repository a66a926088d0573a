/*
 * Collects the containers of one ECP message and serializes them under a single ecp:message root
 * with an XML declaration. addContainer and createContainer append in call order, and any
 * container of type "resource" also becomes the root container, a later one replacing an earlier
 * one. findContainer returns the first match on both domain and type. Status is only stored and
 * returned.
 */
package ecp.xml;

import java.util.ArrayList;
import java.util.List;

import ecp.model.CommandGroup;
import ecp.model.ErrorInfo;
import ecp.model.ResultSink;

public class EcpMessage implements ResultSink {

    public CommandGroup rootContainer;
    public ErrorInfo status;

    public final List containers = new ArrayList<>();

    @Override
    @SuppressWarnings({"unchecked", "Duplicates"})
    public String toXml() {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
        xml.append("<ecp:message xmlns:ecp=\"http://www.vendor.example/2012/02/ecp\">\r\n");
        for (CommandGroup g : (List<CommandGroup>) getContainers()) {
            // Containers start at one tab, so a command inside sits at two tabs and its body at
            // four.
            xml.append(((EcpContainer) g).toXml(1));
        }
        xml.append("</ecp:message>\r\n");
        return xml.toString();
    }

    @Override
    public void destroy() {
        for (CommandGroup container : (List<CommandGroup>) getContainers()) {
            container.release();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List getContainers() {
        return containers;
    }

    @Override
    public CommandGroup getRootContainer() {
        return rootContainer;
    }

    @Override
    public CommandGroup findContainer(String type, String domain) {
        // Never returns null: with no match, the shared EcpContainer.EMPTY comes back, so callers
        // can compare against it. The arguments must not be null, since equals is called on them.
        CommandGroup result = EcpContainer.EMPTY;
        for (CommandGroup g : (List<CommandGroup>) getContainers()) {
            if (domain.equals(g.getDomain()) && type.equals(g.getType())) {
                result = g;
                break;
            }
        }
        return result;
    }

    @Override
    public CommandGroup createContainer(String type, String domain) {
        EcpContainer container = new EcpContainer(type, domain);
        addContainer(container);
        return container;
    }

    @Override
    public ResultSink addContainer(CommandGroup container) {
        if (container.getType().equals("resource")) {
            rootContainer = container;
        }
        containers.add(container);
        return this;
    }

    @Override
    public ErrorInfo getStatus() {
        return status;
    }

    @Override
    public void setStatus(ErrorInfo status) {
        this.status = status;
    }

    @Override
    public void setRootContainer(CommandGroup container) {
        this.rootContainer = container;
    }
}
