/*
 * Neighbour function for findFirstMatching's depth-first walk. It returns
 * DescriptorUtils.listMembers for a callable, using the includeSelf flag fixed at construction.
 */
package app.reflect.util;

import app.classresolve.CallableDescriptor;

import app.graph.Traversal;

public class ParentsProvider implements Traversal.NeighborsProvider {
    public final boolean includeSelf;

    public ParentsProvider(boolean includeSelf) {
        this.includeSelf = includeSelf;
    }

    @Override
    public Iterable getNeighbors(Object parent) {
        return DescriptorUtils.listNestedDescriptors(this.includeSelf, (CallableDescriptor) parent);
    }
}
