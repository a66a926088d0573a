/*
 * Supplies an empty, immutable set of PreferenceInterceptor from Kotlin's emptySet.
 */
package di.providers;

import java.util.Set;

import app.backup.PreferenceInterceptor;
import kotlin.collections.SetsKt;

public final class EmptySetModule {
    public final Set<PreferenceInterceptor> provideEmptySet() {
        return SetsKt.emptySet();
    }
}
