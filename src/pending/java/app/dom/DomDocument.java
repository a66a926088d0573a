/*
 * Joins DomNode, Document and Document2; adoptNode narrows its result to DomNode.
 */
package app.dom;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import xml.Document2;

public interface DomDocument extends DomNode, Document, Document2 {

    @Override
    DomNode adoptNode(Node node);
}
