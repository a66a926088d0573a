/*
 * Neighbour function for hasDefaultValue's traversal. From a value parameter it yields the
 * originals of the parameters it overrides, so the walk climbs the override hierarchy.
 */
package app.reflect.util;

import app.classresolve.ValueParameterDescriptor;

import app.graph.Traversal;

public class ParameterListProvider implements Traversal.NeighborsProvider {
    public static final ParameterListProvider INSTANCE = new ParameterListProvider();

    @Override
    public Iterable getNeighbors(Object parameter) {
        return (DescriptorUtils.collectParameterNames((ValueParameterDescriptor) parameter));
    }
}
