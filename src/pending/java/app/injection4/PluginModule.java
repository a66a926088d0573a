/*
 * Dagger module methods that decide whether an optional flow holder is offered and pick the holder
 * to inject, falling back to UnavailableAppControl when the set is empty.
 */
package app.injection4;

import android.content.Context;

import app.auth4.AuthPresenter;
import app.features.FeatureConfigDefaults;
import app.playservices.PlayServicesAvailability;
import app.rx.BaseFlowHolder;
import app.unavailable.UnavailableAppControl;
import push.registration.PushMessageRegistration;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class PluginModule {

    /**
     * True only when the analytics option is on and Play services are available for this context.
     */
    public boolean isEnabled(FeatureConfigDefaults settingsProvider, Context context) {
        return settingsProvider.get(FeatureConfigDefaults.analyticsEnabledOption)
                && PlayServicesAvailability.isAvailable(context);
    }

    public PushMessageRegistration provideConfig(AuthPresenter activePresenter) {
        return activePresenter.currentAccount();
    }

    public Set<BaseFlowHolder> collectItems(
            FeatureConfigDefaults settingsProvider,
            Context context,
            javax.inject.Provider appMonitorProvider
    ) {
        if (isEnabled(settingsProvider, context)) {
            // The provider is read only in this branch; setOfNotNull yields an empty set if it
            // returns null.
            return SetsKt.setOfNotNull((BaseFlowHolder) appMonitorProvider.get());
        }
        return new LinkedHashSet<>();
    }

    public BaseFlowHolder selectFirst(Set<BaseFlowHolder> providerSet) {
        if (providerSet.isEmpty()) {
            return new UnavailableAppControl();
        } else {
            // Takes the first element in the set's iteration order; for the one-element sets built
            // by collectItems, that is the provider's holder.
            return (BaseFlowHolder) CollectionsKt.first(providerSet);
        }
    }
}
