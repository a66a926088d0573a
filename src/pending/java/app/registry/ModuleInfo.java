/*
 * A Module that reports a static descriptor built from its own Kotlin class and a mutable list of
 * factories, which starts empty.
 */
package app.registry;

import app.device2.Module;
import app.device2.ModuleDescriptor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ModuleInfo implements Module {
    public static final Companion companion = new Companion(null);
    public static final ModuleDescriptor DESCRIPTOR = new ModuleDescriptor(Reflection.getOrCreateKotlinClass(ModuleInfo.class));
    public final List factories = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so anything a caller adds changes what this module
     * reports.
     */
    public final List getItems() {
        return this.factories;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            // The marker argument is ignored, and this constructor only delegates to the
            // no-argument one.
            this();
        }

        public Companion() {
        }
    }

    @Override
    public ModuleDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
