/*
 * Turns a raw ECP message body into an EcpMessage. parseMessage decodes the bytes, picks between
 * the multipart and plain XML forms, and returns null when it found neither containers nor a
 * response. The XML goes through PropertyXmlParser; parseContainer, parseCommand and parseProperty
 * then copy that tree into container, command and property objects and lift any ecp:response into
 * the message. Other multipart parts become resources numbered by the static counter m_resourceId,
 * which is shared across all parses and reset by parseMessage.
 */
package com.quanorix.commontools.common.property;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.regex.Pattern;

public class EcpPropertyParser {
    public static int m_resourceId = 1;

    public static EcpCommand parseCommand(IEcpMessage message, IEcpProperty element) {
        // Missing attributes resolve to EMPTY_PROPERTY, so these reads return the sentinel's value
        // instead of failing on null.
        String commandName = element.getAttribute("name").getValue();
        String version = element.getAttribute("version").getValue();

        EcpCommand command = new EcpCommand(commandName, version);

        for (IEcpProperty property : element.getProperties()) {
            IEcpProperty prop = EcpPropertyParser.parseProperty(property);
            if (prop != null) {
                // An ecp:response child is not kept as an ordinary property: it sets the
                // message-wide response and is also attached to the command. Every other child is
                // copied in order.
                if (prop.getName().equals("ecp:response")) {
                    final IEcpResponse response =
                            new EcpResponse(prop.getProperty("code").getValue(),
                                    prop.getProperty("message").getValue());
                    message.setResponse(response);
                    command.setResponse(prop);
                } else {
                    command.addProperty(prop);
                }
            }
        }

        return command;
    }

    public static IEcpContainer parseContainer(IEcpMessage message, IEcpProperty element) {
        String type = element.getAttribute("type").getValue();
        String domain = element.getAttribute("domain").getValue();

        IEcpContainer container = new EcpContainer(type, domain);

        // Only ecp:command children are read; any other child of the container is ignored.
        for (IEcpProperty property : element.getProperties("ecp:command")) {
            IEcpCommand command = EcpPropertyParser.parseCommand(message, property);
            if (command != null) {
                container.addCommand(command);
            }
        }

        return container;
    }

    public static EcpMessage parseMessage(ByteArrayOutputStream byteArrayOutputStream) {
        EcpMessage message = new EcpMessage();

        try {
            // ISO-8859-1 maps each byte to one char, so the bytes survive unchanged and can be
            // recovered later with getBytes in the same charset.
            String messageText = new String(byteArrayOutputStream.toByteArray(), "iso8859-1");

            // Resource ids restart at 1 for every message; parseResource increments the counter.
            m_resourceId = 1;

            // A leading dashed line is taken as a multipart boundary; any other text is parsed as
            // a bare XML message.
            if (messageText.startsWith("-----")) {
                parseMessageWithResources(messageText, message);
            } else {
                parseSimpleMessage(messageText, message);
            }
        } catch (UnsupportedEncodingException e) {
            Logger.error(EcpPropertyParser.class, e);
        }

        return (message.getContainers().isEmpty() && (message.getResponse() == null)) ? null : message;
    }

    public static void parseMessageWithResources(String messageText, EcpMessage message) {
        // The first line is the part boundary. split matches it literally (quoted), and each
        // resulting part starts with the CRLF that followed the boundary.
        int pos = messageText.indexOf("\r\n");
        String partStartHeader = messageText.substring(0, pos);

        String[] resource_parts = messageText.split(Pattern.quote(partStartHeader));

        for (String resourceStr : resource_parts) {
            if (StringUtils.isNullOrEmpty(resourceStr)) {
                continue;
            }

            // The part named ecp carries the XML message. Every other part, including what follows
            // the closing boundary, goes to parseResource, which ignores parts without a blank
            // line.
            if (resourceStr.startsWith("\r\nContent-Disposition: form-data; name=\"ecp\"")) {
                EcpPropertyParser.parseSimpleMessage(resourceStr, message);
            } else {
                EcpPropertyParser.parseResource(resourceStr, message);
            }
        }
    }

    public static IEcpProperty parseProperty(IEcpProperty element) {
        EcpProperty property;
        // parse node and create corresponding value
        final String propertyName = element.getName();
        final String propertyValue = element.getValue();

        // Makes a deep copy: the value passes through the three-argument constructor, while
        // attribute objects are added by reference and so shared with the source.
        property = new EcpProperty(propertyName, propertyValue, element.isCDataProperty());

        for (IEcpProperty attr : element.getAttributes()) {
            property.addAttribute(attr);
        }

        // load nodes recursively
        for (IEcpProperty prop : element.getProperties()) {
            property.addProperty(EcpPropertyParser.parseProperty(prop));
        }

        return property;
    }

    public static void parseResource(String resourceStr, IEcpMessage message) {
        // Splits at the first blank line only, so blank lines inside the body stay part of the
        // data.
        String[] resource_parts = resourceStr.split("\r\n\r\n", 2);
        String resourceId = "";
        String resourceData;

        if (resource_parts.length > 1) {
            String contentDispositionHeader = resource_parts[0];
            String[] resource_headers = contentDispositionHeader.split("\r\n");
            for (String header : resource_headers) {
                if (header.startsWith("Content-Disposition: form-data;")) {
                    // For a header Content-Disposition: form-data; name="img"; filename="a.png",
                    // removing the prefix leaves img"; filename="a.png", and the text before the
                    // first quote gives img. Without such a header the identification stays empty.
                    resourceId = header.replace("Content-Disposition: form-data; name=\"", "").split("\"", 2)[0];
                    break;
                }
            }

            resourceData = resource_parts[1];
            // Drops the CRLF that precedes the next boundary, so it is not counted as resource
            // data.
            if (resourceData.endsWith("\r\n")) {
                resourceData = resourceData.substring(0, resourceData.length() - 2);
            }
            if (message.getResourceContainer() != null) {
                try {
                    EcpResource resource =
                            new EcpResource(IEcpResource.ResourceType.MULTIPART, m_resourceId, resourceId,
                                    resourceData.getBytes("iso8859-1"));
                    message.getResourceContainer().addResource(resource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The counter advances only when a resource container exists, so ids follow the
                // order in which parts are handed to the container.
                m_resourceId++;
            }
        }
    }

    public static void parseSimpleMessage(String messageText, IEcpMessage message) {
        try {
            // Re-decodes the original bytes as UTF-8, so non-ASCII XML text is read correctly.
            byte[] arr = messageText.getBytes("iso8859-1");
            String strTmp = new String(arr, "UTF-8");

            // Cuts the XML from the first declaration to the end of the last closing ecp:message
            // tag, dropping multipart headers and trailing bytes.
            final int msgStartIndex = strTmp.indexOf("<?xml");
            final int msgEndIndex = strTmp.lastIndexOf("</ecp:message>") + "</ecp:message>".length();
            final String msgContent = strTmp.substring(msgStartIndex, msgEndIndex);

            if (StringUtils.isNullOrEmpty(msgContent)) {
                return;
            }

            IEcpProperty ecpProperty = PropertyXmlParser.parse(msgContent);
            if (ecpProperty == null) {
                return;
            }

            List<IEcpProperty> containers = ecpProperty.getProperties("ecp:container");

            if (containers.isEmpty()) {
                // This branch runs only when there are no containers; a message with containers
                // takes its response from command children in parseCommand.
                IEcpProperty response = ecpProperty.getProperty("ecp:response");
                if (response != null) {
                    message.setResponse(new EcpResponse(response.getProperty("code").getValue(),
                            response.getProperty("message").getValue()));
                }
            } else {
                for (IEcpProperty container : containers) {
                    IEcpContainer ecpContainer = EcpPropertyParser.parseContainer(message, container);
                    if (ecpContainer != null) {
                        message.addContainer(ecpContainer);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            Logger.error(EcpPropertyParser.class, e);
        }
    }
}
