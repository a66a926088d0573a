/*
 * Orders QNames by local part alone, ignoring namespace URI and prefix, using Kotlin's
 * compareValues.
 */
package serial.dom;

import java.util.Comparator;

import javax.xml.namespace.QName;

public final class LocalNameComparator implements Comparator<QName> {
    @Override
    public final int compare(QName o1, QName o2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(o1.getLocalPart(), o2.getLocalPart());
    }
}
