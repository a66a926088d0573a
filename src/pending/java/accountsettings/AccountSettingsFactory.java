/*
 * Dagger factory that builds AccountSettings from six providers. The constructor and create only
 * store the providers, so nothing is resolved until get() runs. get() pulls one value from each
 * provider in parameter order and passes them to newInstance, which calls the AccountSettings
 * constructor. newInstance also lets callers skip the providers and pass values they already hold.
 */
package accountsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.association4.AssociationInitializer;
import monitoring.NetworkMonitor;
import policy.SecurityPolicy;
import services.Service2;

@ScopeMetadata
@QualifierMetadata({"com.quanorix.feature.pelnero.api.qualifier.IsPelneRoMandatory"})
@DaggerGenerated
public final class AccountSettingsFactory implements Factory<AccountSettings> {


    // Supplies the first constructor flag. get() unboxes its Boolean, so a null value throws
    // NullPointerException there.
    public final Provider<Boolean> enabledFirstProvider;


    // Supplies the second flag, which get() unboxes the same way.
    public final Provider<Boolean> enabledSecondProvider;


    public final Provider<SecurityPolicy> securityPolicyProvider;


    public final Provider<Service2> accountPolicyProvider;


    public final Provider<AssociationInitializer> clockProvider;


    public final Provider<NetworkMonitor> deviceInfoProvider;

    public AccountSettingsFactory(Provider<Boolean> enabledFirstProvider,
                                  Provider<Boolean> enabledSecondProvider,
                                  Provider<SecurityPolicy> securityPolicyProvider,
                                  Provider<Service2> accountPolicyProvider,
                                  Provider<AssociationInitializer> clockProvider,
                                  Provider<NetworkMonitor> deviceInfoProvider) {
        this.enabledFirstProvider = enabledFirstProvider;
        this.enabledSecondProvider = enabledSecondProvider;
        this.securityPolicyProvider = securityPolicyProvider;
        this.accountPolicyProvider = accountPolicyProvider;
        this.clockProvider = clockProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    // Each call asks every provider again and builds a new AccountSettings; whether the
    // collaborators are shared depends on the providers themselves. Java evaluates arguments left
    // to right, so enabledFirstProvider is queried first and deviceInfoProvider last.
    @Override
    public AccountSettings get() {
        return newInstance(enabledFirstProvider.get(), enabledSecondProvider.get(), securityPolicyProvider.get(), accountPolicyProvider.get(), clockProvider.get(), deviceInfoProvider.get());
    }

    // Static equivalent of the constructor. It does not check the providers, so a null provider
    // only fails when get() calls it.
    public static AccountSettingsFactory create(Provider<Boolean> enabledFirstProvider,
                                                Provider<Boolean> enabledSecondProvider,
                                                Provider<SecurityPolicy> securityPolicyProvider,
                                                Provider<Service2> accountPolicyProvider,
                                                Provider<AssociationInitializer> clockProvider,
                                                Provider<NetworkMonitor> deviceInfoProvider) {

        return new AccountSettingsFactory(enabledFirstProvider, enabledSecondProvider, securityPolicyProvider, accountPolicyProvider, clockProvider, deviceInfoProvider);
    }


    // Passes the values straight to AccountSettings, whose constructor throws NullPointerException
    // for any null object argument.
    public static AccountSettings newInstance(boolean enabledFirstProvider,
                                              boolean enabledSecondProvider,
                                              SecurityPolicy securityPolicyProvider,
                                              Service2 accountPolicyProvider,
                                              AssociationInitializer clockProvider,
                                              NetworkMonitor deviceInfoProvider) {
        return new AccountSettings(enabledFirstProvider, enabledSecondProvider, securityPolicyProvider, accountPolicyProvider, clockProvider, deviceInfoProvider);
    }
}
