/*
 * Resolves XML namespace prefixes through a chain of scopes. Each scope holds its own bindings and
 * points to an enclosing parent, or to null at the root. Lookups try the local bindings first and
 * then defer to the parent, and a prefix bound again in a scope hides the parent's binding.
 * Iteration yields the parent's entries before the local ones.
 */
package xmlcontext;

import java.util.HashSet;
import java.util.Iterator;

import nl.adaptivity.xmlutil.f_2;

import xmlutil.stream.i_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.SequencesKt;

public final class ScopedNamespaceContext implements i_2 {

    public final ScopedNamespaceContext parent;

    public final f_2 localContext;

    /**
     * prefixes and namespaceUris are parallel arrays; a null array fails at once with
     * NullPointerException.
     */
    public ScopedNamespaceContext(ScopedNamespaceContext parent, String[] prefixes, String[] namespaceUris) {
        prefixes.getClass();
        namespaceUris.getClass();
        this.parent = parent;
        this.localContext = new f_2((CharSequence[]) prefixes, (CharSequence[]) namespaceUris);
    }

    /**
     * Checks only this scope's own bindings, not its parents, which tells callers whether a
     * parent's prefix is shadowed here.
     */
    public static boolean isUnbound(ScopedNamespaceContext scopedNamespaceContext, String prefix) {
        prefix.getClass();
        return scopedNamespaceContext.lookup(prefix) == null;
    }

    public final String lookup(String prefix) {
        Iterator iterator = this.localContext.e().iterator();
        Object match = null;
        // the last binding of the prefix wins
        while (iterator.hasNext()) {
            Object index = iterator.next();
            int indexValue = ((Number) index).intValue();
            if (Intrinsics.areEqual(prefix, this.localContext.h(indexValue))) {
                match = index;
            }
        }
        Integer found = (Integer) match;
        if (found != null) {
            return this.localContext.g(found.intValue());
        }
        return null;
    }

    public final ScopedNamespaceContext getParent() {
        return this.parent;
    }

    @Override
    public String getNamespaceURI(String prefix) {
        prefix.getClass();
        String namespaceURI = this.localContext.getNamespaceURI(prefix);
        // A local result of "" sends the lookup up the chain; when no scope binds the prefix, the
        // method still returns "" rather than null.
        if (!Intrinsics.areEqual(namespaceURI, "")) {
            return namespaceURI;
        }
        String namespaceURI2 = this.parent != null ? this.parent.getNamespaceURI(prefix) : null;
        return namespaceURI2 == null ? "" : namespaceURI2;
    }

    @Override
    public String getPrefix(String namespaceURI) {
        namespaceURI.getClass();
        String prefix = this.localContext.getPrefix(namespaceURI);
        if (prefix != null) {
            return prefix;
        }
        // Falls back to the parent, skipping prefixes rebound in this scope, and gives null when no
        // scope binds the URI.
        String prefix2 = this.parent != null ? this.parent.getPrefix(namespaceURI) : null;
        // If the parent's prefix is rebound here, the first prefix from getPrefixes takes its
        // place; that iterator comes from a HashSet, so with several candidates the one returned
        // is not fixed.
        if (prefix2 != null && !isUnbound(this, prefix2)) {
            Iterator candidates = getPrefixes(namespaceURI);
            prefix2 = candidates.hasNext() ? (String) candidates.next() : null;
        }
        return prefix2;
    }

    @Override
    public Iterator getPrefixes(String namespaceURI) {
        namespaceURI.getClass();
        // The root returns its local iterator as is; inner scopes merge into a HashSet, so a
        // prefix found both here and above appears once.
        if (this.parent == null) {
            return this.localContext.getPrefixes(namespaceURI);
        }
        HashSet hashSet = new HashSet();
        Iterator prefixes = this.localContext.getPrefixes(namespaceURI);
        while (prefixes.hasNext()) {
            hashSet.add((String) prefixes.next());
        }
        // parent prefixes count only where not rebound locally
        Iterator it = SequencesKt.filter(SequencesKt.asSequence(this.parent.getPrefixes(namespaceURI)),
                candidate -> isUnbound(this, (String) candidate)).iterator();
        while (it.hasNext()) {
            hashSet.add((String) it.next());
        }
        Iterator it2 = hashSet.iterator();
        it2.getClass();
        return it2;
    }

    @Override
    public Iterator iterator() {
        ScopedNamespaceContext scopedNamespaceContext = this.parent;
        // With no parent, or a parent without entries, only the local entries are returned; an
        // empty local scope passes the parent's entries through.
        if (scopedNamespaceContext != null && scopedNamespaceContext.iterator().hasNext()) {
            if (this.localContext.size() == 0) {
                return this.parent.iterator();
            }
            return SequencesKt.plus(SequencesKt.asSequence(this.parent.iterator()), SequencesKt.asSequence(this.localContext.iterator())).iterator();
        }
        return this.localContext.iterator();
    }
}
