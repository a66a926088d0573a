/*
 * Entry point for XML parsing and writing that chooses a StreamingFactory lazily and caches it.
 * parseString and writeDocument go through resolveFactory, while parseReader and parseString2
 * build a TextXmlReader directly. resolveFactory tries, in order, the cached value, a
 * ServiceLoader lookup, two implementations loaded by class name and finally
 * DefaultStreamingFactory. It stores the result in cachedFactory so later calls skip the search.
 */
package xmlutil.stream;

import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

import app.xml.dom.SubscriptionState;
import collections.CollectionExtensions;
import nl.adaptivity.xmlutil.XmlReader;

import xmlutil.descriptor.DescriptorHolder;
import xmlutil.output.OutputBuffer;
import xmlutil.text.TextXmlReader;
import xmlutil.text.TextXmlWriter;
import xmlutil.util.StatusLevel;

public final class XmlStreams extends StatusLevel implements StringFormat {

    public static final XmlStreams INSTANCE = new XmlStreams();

    /**
     * Declared volatile so that a factory stored by one thread is seen by others. Two threads
     * calling resolveFactory before the field is set may each run the search, and the later write
     * stays.
     */
    public static volatile StreamingFactory cachedFactory = null;

    public XmlReader parseReader(Reader reader, boolean isRepairNamespaces) {
        return new TextXmlReader(reader, isRepairNamespaces, false, 4, null);
    }

    @Override
    public XmlReader parseString2(CharSequence data, boolean isRepairNamespaces) {
        // Copies the whole CharSequence into a String so that a StringReader can read it; no
        // factory lookup takes place.
        return parseReader(new StringReader(data.toString()), isRepairNamespaces);
    }

    @Override
    public XmlReader parseString(CharSequence data, boolean isRepairNamespaces) {
        return resolveFactory().parse(data, isRepairNamespaces);
    }

    @Override
    public SubscriptionState descriptor() {
        return DescriptorHolder.DESCRIPTOR;
    }

    /**
     * Passes OutputBuffer where createWriter expects an Appendable, so it is wrapped in
     * AppendableWriter before it reaches the chosen factory's newWriter.
     */
    public final TypefaceRequest writeDocument(OutputBuffer document, boolean outputSelfClosingTags, DeclarationMode prefixMap) {
        return resolveFactory().createWriter(document, outputSelfClosingTags, prefixMap);
    }

    /**
     * Last-resort factory, used when neither the service lookup nor the two named classes yield
     * one.
     */
    public static final class DefaultStreamingFactory implements StreamingFactory {

        @Override
        public TypefaceRequest newWriter(Writer out, boolean xmlDeclMode, DeclarationMode prefixMap) {
            prefixMap.getClass();
            return new TextXmlWriter(out, xmlDeclMode, prefixMap, null, 8, null);
        }

        @Override
        public XmlReader newReader(Reader in, boolean isRepairNamespaces) {
            return new TextXmlReader(in, isRepairNamespaces);
        }
    }

    public final StreamingFactory resolveFactory() {
        try {
            StreamingFactory streamingFactory = cachedFactory;

            if (streamingFactory != null) {
                return streamingFactory;
            }

            StreamingFactory streamingFactory2 = null;

            try {
                // Uses only the first registered service. A ServiceConfigurationError raised while
                // loading or iterating providers is swallowed, so the named-class fallbacks still
                // run.
                StreamingFactory streamingFactory3 = (StreamingFactory) CollectionExtensions.firstOrNull(loadFactoryServices());
                streamingFactory2 = streamingFactory3;
            } catch (ServiceConfigurationError ignore) {
            }

            if (streamingFactory2 == null) {
                try {
                    // Only a missing class moves on to the next choice. Other reflection failures,
                    // such as a missing no-arg constructor or a failed cast, reach the outer catch
                    // and are rethrown.
                    streamingFactory2 = (StreamingFactory) Class.forName("nl.adaptivity.xmlutil.StAXStreamingFactory").getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (ClassNotFoundException e) {
                    streamingFactory2 = null;
                }
            }

            if (streamingFactory2 == null) {
                try {
                    streamingFactory2 = (StreamingFactory) Class.forName("nl.adaptivity.xmlutil.AndroidStreamingFactory").getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (ClassNotFoundException e2) {
                    streamingFactory2 = null;
                }
            }

            if (streamingFactory2 == null) {
                streamingFactory2 = new DefaultStreamingFactory();
            }

            // The default factory is cached as well, so once this field is set, every later call
            // returns it directly.
            cachedFactory = streamingFactory2;

            return streamingFactory2;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, including checked exceptions from
            // reflection, rather than wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public final ServiceLoader loadFactoryServices() {
        // Uses the class loader that loaded StreamingFactory, so providers must be visible to that
        // loader; getClass() guards against a null result.
        ServiceLoader<StreamingFactory> load = ServiceLoader.load(StreamingFactory.class, StreamingFactory.class.getClassLoader());
        load.getClass();
        return load;
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is while the compiler
        // treats it as unchecked. The method never returns, and callers write throw
        // sneakyThrow(...) so that their code paths still end.
        throw (T) thrown;
    }
}
