/*
 * Builds a List from an x_2 node by passing the node to d_2.f and calling a on the result.
 */
package app.metadata;

import app.registry.d_2;

import java.util.List;

import app.model4.x_2;

public abstract class CollectionUtils
{
    public static final List toList(x_2 declarationNode)
    {
        return d_2.f(declarationNode).a();
    }
}
