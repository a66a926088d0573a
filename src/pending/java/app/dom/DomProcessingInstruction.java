package app.dom;

import org.w3c.dom.ProcessingInstruction;
import xml.ProcessingInstruction2;

/**
 * Joins both processing-instruction contracts on the DomNode base.
 */
public interface DomProcessingInstruction extends DomNode, ProcessingInstruction, ProcessingInstruction2 {
}
