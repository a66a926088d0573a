/*
 * Builds a g_2 from a QName's namespace URI and a part derived from it; a null QName fails
 * immediately.
 */
package xmlcontext;

import javax.xml.namespace.QName;

import xmlutil.stream.b0_2;
import xmlutil.stream.c0_2;

import app.xml.dom.g_2;

public abstract class QNameResolver {
    public static final g_2 resolve(QName qName) {
        qName.getClass();
        return b0_2.a().e().a(qName.getNamespaceURI(), c0_2.d(qName), null);
    }
}
