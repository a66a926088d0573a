/*
 * Keeps a process-wide QuirkRegistry that a static initializer replaces each time the observed
 * provider delivers a scope, building it from QuirkFactory.createQuirkList and then logging it.
 */
package camera.quirks;

import lookup.QuirkLookup;

import logging.Logger2;

import quirk.QuirkHolderResult;
import quirk.QuirkRegistry;
import quirk.QuirkRegistryProvider;
import quirk.QuirkScope;

public abstract class QuirksRegistry {

    /**
     * Volatile so threads calling quirkOf or getRegistry see each newly assigned registry.
     */
    public static volatile QuirkRegistry registry;

    // Rebuilds the registry whenever the quirk settings change.
    static {
        QuirkRegistryProvider.getInstance().observe(QuirkLookup.get(), (scope) -> {
            registry = new QuirkRegistry(QuirkFactory.createQuirkList((QuirkScope) scope));
            Logger2.log("DeviceQuirks", "core DeviceQuirks = " + QuirkRegistry.describe(registry));
        });
    }

    public static QuirkHolderResult quirkOf(Class clazz) {
        return registry.get(clazz);
    }

    public static QuirkRegistry getRegistry() {
        return registry;
    }
}
