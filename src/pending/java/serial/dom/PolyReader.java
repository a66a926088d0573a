/*
 * One-method contract that reads polymorphic content from a j_2 input and returns a raw List.
 */
package serial.dom;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import nl.adaptivity.xmlutil.j_2;

public interface PolyReader {
    List readPolymorphic(
        j_2 input,
        Sentinel sentinel,
        cw0.v_2 baseDescriptor,
        QName typeQName,
        Collection inputKids
    );
}
