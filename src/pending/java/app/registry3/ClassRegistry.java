/*
 * Builds a lookup from Class to TypeDescriptor out of a set of registry entries, copying each pair
 * into a public HashMap at construction.
 */
package app.registry3;

import descriptor.TypeDescriptor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ClassRegistry {

    public final Map<Class, TypeDescriptor> entries = new HashMap<>();
    public ClassRegistry(Set<RegistryEntry> entries){
        // If two entries share a type, the one later in the set's iteration order overwrites the
        // earlier one; an empty set leaves the map empty.
        for(RegistryEntry col:entries){
            this.entries.put(col.getType(), col.getDescriptor());
        }
    }

    public static class RegistryEntry {

        private final Class type;
        private final TypeDescriptor descriptor;

        public RegistryEntry(Class type, TypeDescriptor descriptor) {
            this.type = type;
            this.descriptor = descriptor;
        }

        public final TypeDescriptor getDescriptor() {
            return descriptor;
        }

        public final Class getType() {
            return type;
        }
    }
}
