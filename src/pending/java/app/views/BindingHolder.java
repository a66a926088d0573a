/*
 * CompositeNode that keeps its current child binding in a field, so replaceBinding can remove the
 * old child before adding the new one.
 */
package app.views;

import node.ChildNode;
import node.CompositeNode;

public final class BindingHolder extends CompositeNode {
    public ChildNode binding;

    public BindingHolder(ChildNode initialBinding) {
        this.binding = initialBinding;
        addChild(initialBinding);
    }

    public final void replaceBinding(ChildNode newBinding) {
        removeChild(this.binding);
        this.binding = newBinding;
        addChild(newBinding);
    }
}
