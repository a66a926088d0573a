/*
 * Mutable tree node for a declaration. It has a parent, children, a next link, an owner, a tag and
 * a classifier that must be set before use, plus one entry per registered ModelExtension. Equality
 * compares the full node state, and hashing uses a subset of it.
 */
package app.model4;

import java.util.ArrayList;
import java.util.List;

import app.collections.CollectionSizes;
import app.extension.ModelExtension;
import app.jvm.Intrinsics;

public final class DeclarationNode {
    public Owner owner;
    public DeclarationNode parent;
    public int tag;
    public final List children = new ArrayList(0);
    public final List memberNames;

    public final DeclarationNode getParent() {
        return this.parent;
    }

    public final List getChildren() {
        return this.children;
    }

    /**
     * Until setClassifier has run, this fails through Intrinsics.throwUninitializedProperty.
     * equals and hashCode both call it, so they fail on such a node as well.
     */
    public final Classifier getClassifier() {
        Classifier classifier = this.classifier;
        if (classifier != null) {
            return classifier;
        }
        Intrinsics.throwUninitializedProperty("classifier");
        return null;
    }

    public Classifier classifier;

    public final List getMemberNames() {
        return this.memberNames;
    }

    public final int getTag() {
        return this.tag;
    }

    public DeclarationNode(int i) {
        this.tag = i;
        Iterable extensions = ModelExtension.Companion.getInstances();
        // The list is presized to the extension count, or to 10 when the Iterable does not report
        // a size. It then gets one node extension per extension, in iteration order.
        ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(extensions, 10));
        for (Object obj : extensions) {
            arrayList.add(((ModelExtension) obj).createNodeExtension());
        }
        this.memberNames = arrayList;
    }

    /**
     * A node built this way starts with tag 0.
     */
    public DeclarationNode() {
        this(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so a null argument gives false here.
        Class<?> cls = obj != null ? obj.getClass() : null;
        if (!Intrinsics.areEqual(DeclarationNode.class, cls)) {
            return false;
        }
        obj.getClass();
        DeclarationNode declarationNode = (DeclarationNode) obj;
        // Both nodes must have a classifier. Next and owner are compared with equals as well, so
        // the comparison follows linked nodes; for parent only its presence is compared.
        if (this.tag != declarationNode.tag || !Intrinsics.areEqual(getClassifier(), declarationNode.getClassifier()) || !Intrinsics.areEqual(this.children, declarationNode.children) || !Intrinsics.areEqual(this.next, declarationNode.next) || (this.parent == null) != (declarationNode.parent == null) || !Intrinsics.areEqual(this.owner, declarationNode.owner) || !Intrinsics.areEqual(this.memberNames, declarationNode.memberNames)) {
            return false;
        }
        return true;
    }

    public final DeclarationNode getNext() {
        return this.next;
    }

    public final void setParent(DeclarationNode declarationNode) {
        this.parent = declarationNode;
    }

    public final void setClassifier(Classifier classifier) {
        classifier.getClass();
        this.classifier = classifier;
    }

    @Override
    public int hashCode() {
        // Only tag, classifier and children feed the hash, and equals compares each of them, so
        // equal nodes hash alike. Example: tag 2, classifier hash 5, children hash 1 gives
        // ((2*31)+5)*31+1 = 2078.
        return (((this.tag * 31) + getClassifier().hashCode()) * 31) + this.children.hashCode();
    }

    public final void setTag(int i) {
        this.tag = i;
    }

    public final void setOwner(Owner owner) {
        this.owner = owner;
    }

    public DeclarationNode next;

    public final void setNext(DeclarationNode declarationNode) {
        this.next = declarationNode;
    }
}
