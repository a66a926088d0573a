/*
 * Dagger factory that creates PermissionRequirements from a provided Context; the qualifier
 * metadata marks that context as the application context, and the empty scope metadata records no
 * scope.
 */
package app.permission3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PermissionRequirements_Factory implements Factory<PermissionRequirements> {
    public final Provider<Context> contextProvider;

    public PermissionRequirements_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PermissionRequirements get() {
        // Resolves the context again on each call and returns a fresh instance, because nothing
        // here keeps the result.
        return newInstance(contextProvider.get());
    }

    public static PermissionRequirements_Factory create(Provider<Context> contextProvider) {
        return new PermissionRequirements_Factory(contextProvider);
    }

    public static PermissionRequirements newInstance(Context context) {
        return new PermissionRequirements(context);
    }
}
