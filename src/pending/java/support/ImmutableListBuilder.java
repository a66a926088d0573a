/*
 * Collects non-null elements and wraps its array in an ImmutableList; build marks the array shared
 * so later adds copy it first.
 */
package support;

public final class ImmutableListBuilder extends ImmutableBuilder {

    public ImmutableListBuilder() {

        super(4);
    }


    public final ImmutableListBuilder addElement(Object element) {

        super.add(element);
        return this;
    }

    public final ImmutableList build() {

        this.shared = true;
        return ImmutableList.fromArray(elements, size);
    }
}
