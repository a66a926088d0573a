/*
 * Abstraction that creates XML readers and writers. Implementations supply newReader and newWriter
 * over java.io streams, and the default methods adapt a CharSequence or an Appendable into those
 * streams.
 */
package xmlutil.stream;

import java.io.Reader;
import java.io.Writer;

import nl.adaptivity.xmlutil.XmlReader;

import xmlutil.util.AppendableWriter;
import xmlutil.util.CharSequenceReaders;

public interface StreamingFactory {

    XmlReader newReader(Reader source, boolean isRepairNamespaces);

    TypefaceRequest newWriter(Writer out, boolean xmlDeclMode, DeclarationMode prefixMap);


    /**
     * Null data fails at getClass() before any reader is made; otherwise
     * CharSequenceReaders.toReader adapts the text.
     */
    default XmlReader parse(CharSequence data, boolean isRepairNamespaces) {
        data.getClass();
        return newReader(CharSequenceReaders.toReader(data), isRepairNamespaces);
    }

    /**
     * Checks receiver and prefixMap for null, then wraps the Appendable in AppendableWriter so
     * that newWriter receives a Writer.
     */
    default TypefaceRequest createWriter(Appendable receiver, boolean xmlDeclMode, DeclarationMode prefixMap) {
        receiver.getClass();
        prefixMap.getClass();
        return newWriter(new AppendableWriter(receiver), xmlDeclMode, prefixMap);
    }
}
