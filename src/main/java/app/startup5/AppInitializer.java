/*
 * Builds Initializer objects named in a content provider's meta-data and caches what each one
 * creates. initializeFromProvider reads the provider's meta-data bundle and passes it to
 * discoverComponents. That method keeps keys that load as Initializer classes and builds each one
 * through createComponent. createComponent creates a component's dependencies first, then stores
 * its create result in the components map keyed by class. getOrCreate and resolve return cached
 * results or build them on demand under the shared lock.
 */
package app.startup5;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import app.tracing.Trace2;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {
    /**
     * Volatile so a thread that sees a non-null instance in the unlocked first check also sees its
     * fields set.
     */
    public static volatile AppInitializer instance;
    /**
     * Guards both singleton creation and getOrCreate's use of the components map.
     */
    public static final Object lock = new Object();

    public final Context appContext;
    /**
     * Classes found through meta-data; isDiscovered checks only this set.
     */
    public final Set discoveredComponents;
    /**
     * Maps each Initializer class to the object its create returned, so later lookups reuse it.
     */
    public final Map components;

    public AppInitializer(Context context) {
        // Keeps the application context, so the singleton does not hold the caller's activity.
        appContext = context.getApplicationContext();
        discoveredComponents = new HashSet();
        components = new HashMap();
    }

    /**
     * The context passed on the first call is kept; contexts passed later are ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Registers every meta-data key whose value is the authority string and which names an Initializer
    public void discoverComponents(Bundle components) {
        // Only keys whose value equals this resource string are treated as components.
        final var authority = appContext.getString(StartupResourceIds.authorityResId);
        if (components != null) {
            try {
                var visited = new HashSet();
                for (var key : components.keySet()) {
                    // A missing or non-string value comes back as null and fails the equals check.
                    final var value = components.getString(key, null);
                    if (authority.equals(value)) {
                        // A key naming no loadable class throws ClassNotFoundException, which
                        // becomes a StartupException.
                        var component = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(component)) {
                            discoveredComponents.add(component);
                        }
                    }
                }

                // All discovered classes share one visited set; those already built as
                // dependencies come back from the map.
                for (Class discovered : (Set<Class>) discoveredComponents) {
                    createComponent(discovered, visited);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public void initializeFromProvider(Class providerClass) {
        try {
            Trace2.begin("Startup");
            var componentName = new ComponentName(appContext, providerClass);
            // Without GET_META_DATA, metaData is null and discovery does nothing.
            var info = appContext.getPackageManager().getProviderInfo(componentName, android.content.pm.PackageManager.GET_META_DATA);
            discoverComponents(info.metaData);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new StartupException(e);
        } finally {
            Trace2.end();
        }
    }

    /**
     * Builds with a fresh processed set when no result is cached.
     */
    public Object getOrCreate(Class type) {
        synchronized (lock) {
            var component = components.get(type);
            if (component == null) {
                component = createComponent(type, new HashSet());
            }

            return component;
        }
    }

    // Creates the component after its dependencies; the processed set detects cycles
    public final Object createComponent(Class type, Set processed) {
        boolean traceEnabled = Trace2.isEnabled();
        try {
            if (traceEnabled) Trace2.begin(type.getSimpleName());
            // A type in processed is still being built higher up. For example, if A depends on B
            // and B on A, creating A adds A, recursion adds B, and B's dependency A is then found.
            if (processed.contains(type)) {
                var message = String.format("Cannot initialize %s. Cycle detected.", type.getName());
                throw new IllegalStateException(message);
            }

            if (components.containsKey(type)) {
                return components.get(type);
            }

            // Marked before its dependencies are built so a path back to this type is caught.
            processed.add(type);
            try {
                // Needs a no-argument constructor; its absence is wrapped in StartupException.
                Constructor constructor = type.getDeclaredConstructor();
                Initializer component = (Initializer) constructor.newInstance();
                var dependencies = component.dependencies();
                if (!dependencies.isEmpty()) {
                    for (Iterator<Class> iterator = dependencies.iterator(); iterator.hasNext(); ) {
                        Class dep = iterator.next();
                        if (!components.containsKey(dep)) {
                            createComponent(dep, processed);
                        }
                    }
                }

                // Runs only after every dependency exists, then leaves the chain and is cached.
                var result = component.create(appContext);
                processed.remove(type);
                components.put(type, result);
                return result;
            } catch (Throwable e) {
                throw new StartupException(e);
            }
        } finally {
            Trace2.end();
        }
    }

    public Object resolve(Class dep) {
        return getOrCreate(dep);
    }

    public boolean isDiscovered(Class component) {
        return discoveredComponents.contains(component);
    }
}
