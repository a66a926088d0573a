/*
 * Combines DomText with W3C CDATASection and CdataSection2 into one CDATA section type.
 */
package app.dom;

import org.w3c.dom.CDATASection;
import xml.CdataSection2;

public interface DomCdataSection extends DomText, CDATASection, CdataSection2 {
}
