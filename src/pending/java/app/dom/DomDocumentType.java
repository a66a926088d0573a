/*
 * Combines DomNode with W3C DocumentType and DocumentType2 into one doctype node type.
 */
package app.dom;

import org.w3c.dom.DocumentType;
import xml.DocumentType2;

public interface DomDocumentType extends DomNode, DocumentType, DocumentType2 {
}
