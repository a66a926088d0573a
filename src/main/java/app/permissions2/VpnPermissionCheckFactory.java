/*
 * Dagger factory that creates a VpnPermissionCheck from a Context provider marked with the
 * application-context qualifier. get resolves the context and calls newInstance. Nothing is
 * cached, so each call yields a new check.
 */
package app.permissions2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class VpnPermissionCheckFactory implements Factory<VpnPermissionCheck> {
    public final Provider contextProvider;

    public VpnPermissionCheckFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static VpnPermissionCheckFactory create(Provider<Context> contextProvider) {
        return new VpnPermissionCheckFactory(contextProvider);
    }

    public static VpnPermissionCheck newInstance(Context context) {
        return new VpnPermissionCheck(context);
    }

    @Override
    public VpnPermissionCheck get() {
        // Unchecked cast: a provider that yields a non-Context throws ClassCastException.
        return newInstance((Context) this.contextProvider.get());
    }
}
