/*
 * Supplies AccountTokenSync objects for dependency injection. The three providers are only held
 * until get() runs; then each is asked for its value, and the values go to newInstance in the
 * order sync manager, device info, sender. newInstance builds the same object from values a caller
 * already holds.
 */
package account.token.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.flow3.MdmSyncManager;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import activation.request.MdmSender;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountTokenSyncFactory implements Factory<AccountTokenSync> {
    public final Provider<DeviceInfo> apiProvider;
    public final Provider<MdmSender> repositoryProvider;
    public final Provider<MdmSyncManager> sessionProvider;

    public AccountTokenSyncFactory(Provider<MdmSyncManager> provider, Provider<DeviceInfo> provider2, Provider<MdmSender> provider3) {
        this.sessionProvider = provider;
        this.apiProvider = provider2;
        this.repositoryProvider = provider3;
    }

    /**
     * create only forwards to the constructor and does not call any provider, so nothing is
     * resolved until get().
     */
    public static AccountTokenSyncFactory create(Provider<MdmSyncManager> provider, Provider<DeviceInfo> provider2, Provider<MdmSender> provider3) {
        return new AccountTokenSyncFactory(provider, provider2, provider3);
    }

    public static AccountTokenSync newInstance(MdmSyncManager mdmSyncManager, DeviceInfo deviceInfo, MdmSender mdmSender) {
        return new AccountTokenSync(mdmSyncManager, deviceInfo, mdmSender);
    }

    /**
     * Providers are read at call time, so a provider that yields a new value on each call gives
     * each AccountTokenSync its own dependency.
     */
    @Override
    public AccountTokenSync get() {
        // Unscoped: every get() builds a new AccountTokenSync.
        return newInstance(this.sessionProvider.get(), this.apiProvider.get(), this.repositoryProvider.get());
    }
}
