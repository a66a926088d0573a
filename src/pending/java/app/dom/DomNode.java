/*
 * Base node type whose default methods forward typed calls to abstract hooks that the implementer
 * supplies, such as doAppendChild.
 */
package app.dom;

import org.w3c.dom.Node;
import app.xml.dom.Node2;

public interface DomNode extends Node, Node2 {

    @Override
    default DomNode appendChild(Node2 newChild) {
        // The cast throws ClassCastException when newChild is a Node2 that is not a DomNode.
        return doAppendChild((DomNode) newChild);
    }

    DomNode doAppendChild(DomNode child);

    @Override
    default DomNode removeChild(Node2 child) {
        return doInsertBefore((DomNode) child);
    }

    DomNode doInsertBefore(DomNode child);

    @Override
    default DomNamedNodeMap getAttributes() {
        return null;
    }

    @Override
    default DomElement getParentElement() {
        // Returns the parent only when it is a DomElement; a parent of any other type, or no
        // parent, gives null.
        return asElement(getParentNode());
    }


    DomNode getParentNode();

    Node unwrap();


    private static DomElement asElement(DomNode domNode) {
        if (domNode instanceof DomElement) {
            return (DomElement) domNode;
        } else {
            return null;
        }
    }
}
