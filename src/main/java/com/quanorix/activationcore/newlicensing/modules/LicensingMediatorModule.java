/*
 * Bridges the license service module to the rest of the app. At init it registers itself as that
 * service's feature-set, license-changed and license-reloaded listener. It then turns those
 * callbacks into posted events, analytics actions, a LiveData pulse and updated native
 * credentials. A periodic refresh asks the service to reload the license. A reload counts as a
 * change only when the computed state differs from the stored m_lastLicenseState, so that field
 * must be refreshed on every real change for the comparison to hold.
 */
package com.quanorix.activationcore.newlicensing.modules;

import androidx.lifecycle.MutableLiveData;

import com.quanorix.activationcore.newlicensing.interfaces.OnFeatureSetChangedListener;
import com.quanorix.activationcore.newlicensing.interfaces.OnLicenseChangedListener;
import com.quanorix.activationcore.newlicensing.interfaces.OnLicenseReloadedListener;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.nativeapi.common.NativeEnvironmentHelper;

import java.util.ArrayList;
import java.util.List;

public class LicensingMediatorModule extends ModuleBase implements OnFeatureSetChangedListener, OnLicenseChangedListener, OnLicenseReloadedListener, IEnvironmentInjector, IDirectAccessModule {

    public enum LicenseState {
        VALID,
        EXPIRING_SOON,
        EXPIRED,
        MISSING
    }

    /**
     * Baseline set at init and in onLicenseChanged; validateLicenseState compares the fresh state
     * against it.
     */
    public LicenseState m_lastLicenseState = LicenseState.MISSING;

    /**
     * Set to a null value on each license change, so observers learn only that a change happened;
     * LiveData.setValue must run on the main thread, so onLicenseChanged must too.
     */
    public MutableLiveData<Void> m_liveLicenseChanged = new MutableLiveData<>();

    @Override
    public void onInit() {
        // The baseline is taken before the listeners are registered, so it exists before any
        // reload callback compares against it.
        m_lastLicenseState = getCurrentLicenseState();

        ILicenseServiceModule licensingServiceModule = LicensingHelper.getLicensingServiceModule();
        licensingServiceModule.setFeatureSetChangedListener(this);
        licensingServiceModule.setLicenseChangedListener(this);
        licensingServiceModule.setLicenseReloadedListener(this);

        updateNativeCredentials();
    }

    @Override
    public void onPeriodicRefresh() {
        reloadLicense();
    }

    public void reloadLicense() {
        LicensingHelper.getLicensingServiceModule().reloadAndSetLicense();
    }

    @Override
    public void onFeatureSetChanged(FeatureSet newFeatureSet) {
        trackLicenseEvent(AnalyticsActions.FEATURE_SET_CHANGED);
        CommandHelper.postEvent(EventCode.FEATURE_SET_CHANGED, newFeatureSet);
    }

    @Override
    public void onLicenseChanged() {
        // Native credentials are pushed first so they are current before the LICENSE_CHANGED event
        // goes out.
        updateNativeCredentials();

        // Refreshing the baseline here stops validateLicenseState from firing again for the same
        // state.
        m_lastLicenseState = getCurrentLicenseState();
        trackLicenseEvent(AnalyticsActions.LICENSE_CHANGED);

        CommandHelper.postEvent(EventCode.LICENSE_CHANGED);
        m_liveLicenseChanged.setValue(null);
    }

    @Override
    public void onLicenseReloaded() {
        validateLicenseState();
    }

    public final void validateLicenseState() {
        if (getCurrentLicenseState() != m_lastLicenseState) {
            // For example, a last state of VALID and a current state of EXPIRING_SOON triggers a
            // full change, while VALID to VALID does nothing.
            onLicenseChanged();
        }
    }

    public final LicenseState getCurrentLicenseState() {
        // Expired takes priority over expiring soon, which takes priority over valid.
        LicenseState state;
        if (LicensingHelper.isCurrentLicenseExpired()) {
            state = LicenseState.EXPIRED;
        } else if (LicensingHelper.isCurrentLicenseGoingToExpireSoon()) {
            state = LicenseState.EXPIRING_SOON;
        } else if (LicensingHelper.isCurrentLicenseValid()) {
            state = LicenseState.VALID;
        } else {
            state = LicenseState.MISSING;
            // Computing the state has a side effect: each call that lands on MISSING after setup
            // logs an analytics action, including the comparison made on every reload.
            if (isSetupCompleted()) {
                trackLicenseEvent(AnalyticsActions.LICENSE_STATE_MISSING);
            }
        }

        return state;
    }

    public final void updateNativeCredentials() {
        // Credentials reach native code only for an active, verified license; otherwise the native
        // values are left untouched.
        if (LicensingHelper.isCurrentFeatureSetActive() && !LicensingHelper.isCurrentLicenseUnverified()) {
            Credentials credentials = LicensingHelper.getCurrentLicenseCredentials();
            NativeEnvironmentHelper.updateLicense(credentials.getUsername(), credentials.getPassword());
        }
    }

    public final void trackLicenseEvent(AnalyticsActions analyticsAction) {
        List<Property> properties = new ArrayList<>();
        // Every analytics action carries the current license's product code, feature set, product
        // name and trial flag, using the keys exactly as written.
        properties.add(new Property("productCode", String.valueOf(LicensingHelper.getCurrentLicense().getProductCode())));
        properties.add(new Property("featureSet", LicensingHelper.getCurrentFeatureSet().toString()));
        properties.add(new Property("productName", LicensingHelper.getCurrentLicense().getProductName()));
        properties.add(new Property("isTrail", LicensingHelper.getCurrentLicense().isTrial()));
        getEnvironment().getProvider(AnalyticsProvider.class).trackAction(analyticsAction, properties);
    }

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        // Returns its own class as the direct-access API type.
        return LicensingMediatorModule.class;
    }
}
