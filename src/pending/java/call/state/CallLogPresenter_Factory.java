/*
 * Dagger factory that builds CallLogPresenter from four providers. get pulls one value from each
 * provider, casts it to the constructor's parameter type and passes it to newInstance, which calls
 * the constructor. The scope annotation records the Singleton scope for the generated component.
 * create only stores the providers, so nothing is resolved until get is called.
 */
package call.state;

import app.call.CallController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.permissions3.FeatureStateCache;

import app.time.TimeSource;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CallLogPresenter_Factory implements Factory<CallLogPresenter> {
    /**
     * The fields are raw Provider types, which is why get casts each result.
     */
    public final Provider callLogProvider;

    public final Provider callStateProvider;

    public final Provider permissionsProvider;

    public final Provider preferencesProvider;

    public CallLogPresenter_Factory(Provider callLogProvider, Provider callStateProvider, Provider permissionsProvider, Provider preferencesProvider) {

        this.callLogProvider = callLogProvider;
        this.callStateProvider = callStateProvider;
        this.permissionsProvider = permissionsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public CallLogPresenter get() {
        // The argument order matches the CallLogPresenter constructor: controller, event source,
        // permission cache, then time source.
        return newInstance((CallController) this.callLogProvider.get(), (PhoneStateEventSource) this.callStateProvider.get(), (FeatureStateCache) this.permissionsProvider.get(), (TimeSource) this.preferencesProvider.get());
    }


    public static CallLogPresenter_Factory create(Provider<CallController> callLogProvider2, Provider<PhoneStateEventSource> callStateProvider2, Provider<FeatureStateCache> permissionsProvider2, Provider<TimeSource> preferencesProvider2) {
        return new CallLogPresenter_Factory(callLogProvider2, callStateProvider2, permissionsProvider2, preferencesProvider2);
    }

    /**
     * Lets callers build the presenter from values they already hold, without providers.
     */
    public static CallLogPresenter newInstance(CallController callLogProvider2, PhoneStateEventSource callStateProvider2, FeatureStateCache permissionsProvider2, TimeSource preferencesProvider2) {

        return new CallLogPresenter(callLogProvider2, callStateProvider2, permissionsProvider2, preferencesProvider2);
    }
}
