/*
 * Dagger factory that builds the Producer bound under the UserFingerprint qualifier by calling the
 * module's createDeviceSerialSource. Each get() resolves a fresh PreAssociationEmailResolver but
 * forwards the UserManager provider as is, and the result is null-checked before it is returned.
 */
package app.account.factory;

import android.os.UserManager;

import app.callback.Producer;
import com.quanorix.feature.pelnero.domain.association.PreAssociationEmailResolver;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.quanorix.feature.pelnero.domain.association.di.qualifier.UserFingerprint")
@ScopeMetadata
public final class UserFingerprintFactory implements dagger.internal.Factory<Producer> {
    /**
     * Typed as Dagger's internal Provider yet passed where a javax.inject.Provider is expected,
     * which compiles because the former extends the latter.
     */
    public final dagger.internal.Provider<UserManager> userManagerProvider;
    public final AccountInfoFactory module;
    public final dagger.internal.Provider<PreAssociationEmailResolver> preAssociationEmailResolverProvider;

    /**
     * Argument order differs from field order; only the parameter names tie each provider to its
     * field.
     */
    public UserFingerprintFactory(AccountInfoFactory module, dagger.internal.Provider<PreAssociationEmailResolver> preAssociationEmailResolverProvider, dagger.internal.Provider<UserManager> userManagerProvider) {
        this.module = module;
        this.preAssociationEmailResolverProvider = preAssociationEmailResolverProvider;
        this.userManagerProvider = userManagerProvider;
    }

    public static UserFingerprintFactory create(AccountInfoFactory module, dagger.internal.Provider<PreAssociationEmailResolver> preAssociationEmailResolverProvider, dagger.internal.Provider<UserManager> userManagerProvider) {
        return new UserFingerprintFactory(module, preAssociationEmailResolverProvider, userManagerProvider);
    }

    public static Producer proxyProvide(AccountInfoFactory module, PreAssociationEmailResolver preAssociationEmailResolver, javax.inject.Provider appMonitorProvider) {
        // Because the provider is passed unresolved, createDeviceSerialSource decides when, or
        // whether, a UserManager is obtained; a null result still throws NullPointerException.
        return (Producer) dagger.internal.Preconditions.checkNotNullFromProvides(module.createDeviceSerialSource(preAssociationEmailResolver, appMonitorProvider));
    }

    @Override
    public Producer get() {
        // The provider itself is handed over, not its value.
        return proxyProvide(this.module, this.preAssociationEmailResolverProvider.get(), this.userManagerProvider);
    }
}
