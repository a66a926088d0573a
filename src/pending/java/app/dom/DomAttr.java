/*
 * Joins the W3C Attr interface, Attr2 and DomNode into one attribute type.
 */
package app.dom;

import org.w3c.dom.Attr;
import xml.Attr2;

public interface DomAttr extends DomNode, Attr, Attr2 {
}
