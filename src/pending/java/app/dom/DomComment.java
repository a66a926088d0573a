/*
 * Joins DomNode, W3C CharacterData and Comment, Node2 and Comment2 into one comment node type.
 */
package app.dom;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import xml.Comment2;
import app.xml.dom.Node2;

public interface DomComment extends DomNode, CharacterData, Node2, Comment, Comment2 {
}
