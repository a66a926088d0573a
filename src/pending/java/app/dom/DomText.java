package app.dom;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Text;
import app.xml.dom.Node2;
import xml.Text2;

/**
 * Joins the W3C Text contract with Text2 on the DomNode base.
 */
public interface DomText extends DomNode, CharacterData, Node2, Text, Text2 {
}
