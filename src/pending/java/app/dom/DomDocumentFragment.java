/*
 * Combines DomNode with W3C DocumentFragment and DocumentFragment2 into one fragment type.
 */
package app.dom;

import org.w3c.dom.DocumentFragment;
import xml.DocumentFragment2;

public interface DomDocumentFragment extends DomNode, DocumentFragment, DocumentFragment2 {
}
