/*
 * Mutable record for a class declaration: its flags, its name, optional outer and supertype nodes,
 * and lists of supertypes, annotations and parameters that start empty. The constructor consults
 * every registered ModelExtension.
 */
package app.model4;

import java.util.ArrayList;
import java.util.List;

import app.extension.ModelExtension;

public final class ClassEntry {
    /**
     * Both node references stay null until their setters run. The setters reject null, so once set
     * they cannot be cleared.
     */
    public DeclarationNode outer;
    public DeclarationNode superType;
    public final List targets;
    /**
     * These lists are returned by their getters without copying, so callers add entries directly.
     */
    public final List supertypes = new ArrayList(0);
    public final List annotations = new ArrayList(0);
    public final List parameters = new ArrayList(0);
    public int flags;
    public String name;

    public final List getAnnotations() {
        return this.annotations;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final List getParameters() {
        return this.parameters;
    }

    public final List getSupertypes() {
        return this.supertypes;
    }

    public final void setSuperType(DeclarationNode declarationNode) {
        declarationNode.getClass();
        this.superType = declarationNode;
    }

    public final void setFlags(int i) {
        this.flags = i;
    }

    public final void setOuter(DeclarationNode declarationNode) {
        declarationNode.getClass();
        this.outer = declarationNode;
    }

    /**
     * A null name throws at getClass() before any field is set. The flags value is stored exactly
     * as given.
     */
    public ClassEntry(int i, String str) {
        str.getClass();
        this.flags = i;
        this.name = str;
        Iterable extensions = ModelExtension.Companion.getInstances();
        ArrayList arrayList = new ArrayList();
        // every extension is invoked, but nothing is added to the list
        for (Object obj : extensions) {
            ((ModelExtension) obj).createClassExtension();
        }
        // Whatever number of extensions exist, targets is an empty ArrayList.
        this.targets = arrayList;
    }
}
