/*
 * Bindable that, when bound, attaches to the target a new Binding built from the registry flow,
 * that target and the factory.
 */
package plugins;

import binders.BinderFactory;

import kotlinx.coroutines.flow.Flow;

import streams.BindTarget;
import streams.Bindable;

public final class PluginBinder implements Bindable {
    public final BinderFactory factory;
    public final Flow registry;

    public PluginBinder(Flow registry, BinderFactory factory) {
        this.registry = registry;
        this.factory = factory;
    }

    @Override
    public void bind(BindTarget target) {
        // Throws NullPointerException on a null target before anything is attached.
        target.getClass();
        target.attach(new Binding(this.registry, target, this.factory));
    }
}
