/*
 * Combines DomNode with W3C Element and Element2 into one element type.
 */
package app.dom;

import org.w3c.dom.Element;
import app.xml.dom.Element2;

public interface DomElement extends DomNode, Element, Element2 {
}
