/*
 * Builds Firebase components that add LibraryVersionBase entries to a set. One kind has a fixed
 * name and version. The other computes its version from the Context through a VersionResolver.
 */
package app.versioning;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public abstract class LibraryComponents {

    public interface VersionResolver {
        String resolve(Object obj);
    }

    public static Component libraryComponent(String str, String str2) {
        return Component.intoSet(LibraryVersionBase.create(str, str2), LibraryVersionBase.class);
    }

    public static Component contextLibraryComponent(String str, final VersionResolver versionResolver) {
        // Context is declared as a required dependency so the container can supply it to the
        // factory, where the resolver turns it into the version string.
        return Component.intoSetBuilder(LibraryVersionBase.class).add(Dependency.required(Context.class))
                .factory(container -> LibraryVersionBase.create(str, versionResolver.resolve((Context) container.get(Context.class)))).build();
    }
}
