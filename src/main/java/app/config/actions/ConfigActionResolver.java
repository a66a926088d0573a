/*
 * Sends an action code to the matching ConfigActionSource. The code is parsed, and the injected
 * set is searched for the first source whose name equals the parsed name. That source's
 * Completable is returned. Failures come back as an error Completable, not as a thrown exception.
 */
package app.config.actions;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigActionResolver {
    public final Set<ConfigActionSource> actions;

    public ConfigActionResolver(Set<ConfigActionSource> actions) {
        this.actions = actions;
    }

    public final io.reactivex.rxjava3.core.Completable resolve(String code) {
        Object next;
        ConfigAction configAction = ConfigAction.Companion.parse(code);
        Iterator<ConfigActionSource> it = this.actions.iterator();
        // Linear search that stops at the first match. If several sources share a name, the set's
        // iteration order decides which one runs.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (Intrinsics.areEqual(((ConfigActionSource) next).name(), configAction.getName())) {
                break;
            }
        }
        ConfigActionSource configActionSource = (ConfigActionSource) next;
        if (configActionSource != null) {
            io.reactivex.rxjava3.core.Completable result = configActionSource.execute(configAction.getArguments());
            if (result != null) {
                return result;
            }
        }
        // Reached when no source matches or the matched source returns null. The error carries the
        // full unparsed code.
        return io.reactivex.rxjava3.core.Completable.error(new UnsupportedOperationException(code));
    }
}
