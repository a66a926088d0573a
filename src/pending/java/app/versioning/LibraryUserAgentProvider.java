/*
 * Builds a user-agent string of space-separated name/version tokens. createComponent gathers the
 * LibraryVersionBase set from the container, which is formatted once into libraryList.
 * getUserAgent reads the registry on each call and appends its entries, so registry entries added
 * after construction still appear.
 */
package app.versioning;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class LibraryUserAgentProvider implements UserAgentProvider {
    public final String libraryList;
    public final LibraryVersionRegistry registry;

    /**
     * Example: a set holding a/1 and b/2 gives "a/1 b/2" in the set's iteration order; an empty
     * set gives "".
     */
    public static String formatLibraries(Set set) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersionBase libraryVersionBase = (LibraryVersionBase) iterator.next();
            builder.append(libraryVersionBase.getLibraryName());
            builder.append('/');
            builder.append(libraryVersionBase.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public static Component createComponent() {
        return Component.builder(UserAgentProvider.class).add(Dependency.setOf(LibraryVersionBase.class))
                .factory(container -> new LibraryUserAgentProvider(container.setOf(LibraryVersionBase.class), LibraryVersionRegistry.getInstance())).build();
    }

    @Override // app.versioning.UserAgentProvider
    public String getUserAgent() {
        // With an empty registry the list is returned alone, so no trailing space is added.
        if (this.registry.getVersions().isEmpty()) {
            return this.libraryList;
        }
        // Example: libraryList "a/1" with registry entry c/3 gives "a/1 c/3".
        return this.libraryList + " " + formatLibraries(this.registry.getVersions());
    }

    public LibraryUserAgentProvider(Set set, LibraryVersionRegistry libraryVersionRegistry) {
        this.libraryList = formatLibraries(set);
        this.registry = libraryVersionRegistry;
    }
}
