/*
 * Loads every Plugin service into a static array once, when the class is initialized. createBinder
 * builds a PluginBinder whose factory combines the default BinderFactory with the caller's.
 */
package plugins;

import java.util.ServiceLoader;

import dispatch.BinderDefaults;

import binders.BinderFactory;

import kotlinx.coroutines.flow.Flow;

import streams.Bindable;

import sequences.SequenceLists;
import sequences.Sequences;

public abstract class PluginLoader {
    /**
     * The ServiceLoader iterator is drained here, so provider-loading errors surface during class
     * initialization.
     */
    public static final Plugin[] services = (Plugin[]) SequenceLists.toList(Sequences.asSequence(ServiceLoader.load(Plugin.class, Plugin.class.getClassLoader()).iterator())).toArray(new Plugin[0]);

    public static final Bindable createBinder(Flow registry, BinderFactory factory) {
        BinderFactory factory2 = BinderDefaults.getDefault().combine(factory);
        return new PluginBinder(registry, factory2);
    }
}
