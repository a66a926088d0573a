/*
 * Adapts DOM Node values to an existing serializer for zv0.p_2 nodes. When encoding, any Node not
 * already of that type goes through adoptNode on a shared wv0.e_2 document, and the result is
 * passed to the delegate. When decoding, whatever the delegate returns is cast to wv0.j_2. The
 * descriptor reuses the delegate's descriptor under the serial name org.w3c.dom.node.
 */
package serial.dom;

import javax.xml.namespace.QName;

import mv0.l_2;

import nl.adaptivity.xmlutil.j_2;

import org.w3c.dom.Node;

import xmlutil.stream.d0_2;

import app.xml.dom.g_2;

public final class DomNodeSerializer implements sv0.w_2 {
    public static final DomNodeSerializer INSTANCE = new DomNodeSerializer();
    public static final sv0.w_2 delegate;
    public static final wv0.e_2 domDocument;
    public static final mv0.f_2 descriptor;

    static {
        kv0.b_2 serializer = zv0.p_2.Companion.serializer();
        delegate = (sv0.w_2) serializer;
        g_2 document = ew0.a_2.a(new QName("XX"));
        domDocument = (wv0.e_2) document;
        // This must run after delegate is assigned, since it reads delegate.a().
        descriptor = l_2.d("org.w3c.dom.node", delegate.a());
    }

    @Override
    public mv0.f_2 a() {
        return descriptor;
    }

    @Override
    public void c(nv0.f_2 encoder, Object value) {
        encodeNode(encoder, (Node) value);
    }

    @Override
    public Object d(nv0.e_2 decoder, j_2 reader, Object existing, boolean mayDecodeAttributes) {
        return decodeDom(decoder, reader, (Node) existing, mayDecodeAttributes);
    }

    @Override
    public void i(nv0.f_2 encoder, d0_2 strategy, Object value, boolean mayEncodeAttributes) {
        encodeTyped(encoder, strategy, (Node) value, mayEncodeAttributes);
    }

    @Override
    public Node j(nv0.e_2 decoder) {
        Object node = delegate.j(decoder);
        return (wv0.j_2) node;
    }

    public Node decodeDom(nv0.e_2 decoder, j_2 reader, Node existing, boolean mayDecodeAttributes) {
        // existing is cast to wv0.j_2 before the delegate sees it, so a non-null Node of another
        // type throws ClassCastException.
        Object node = delegate.d(decoder, reader, (wv0.j_2) existing, mayDecodeAttributes);
        return (wv0.j_2) node;
    }

    public void encodeNode(nv0.f_2 encoder, Node value) {
        // Nodes already of type zv0.p_2 pass through unchanged; all others go through the single
        // static domDocument, which every encode call shares.
        zv0.p_2 dom = value instanceof zv0.p_2 ? (zv0.p_2) value : domDocument.adoptNode(value);
        delegate.c(encoder, dom);
    }

    public void encodeTyped(
            nv0.f_2 encoder,
            d0_2 strategy,
            Node value,
            boolean mayEncodeAttributes) {
        zv0.p_2 dom = value instanceof zv0.p_2 ? (zv0.p_2) value : domDocument.adoptNode(value);
        delegate.i(encoder, strategy, dom, mayEncodeAttributes);
    }
}
