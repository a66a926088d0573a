/*
 * Tracks which EULA version and tag the user accepted, saves both in settings and exposes
 * acceptance as a LiveData flag. The constructor and acceptEula both go through
 * updateAcceptedEula. That method rebuilds m_acceptedEula and publishes whether any version above
 * zero is accepted. The latest available EULA comes from subclasses, and the product tag comes
 * from product configuration.
 */
package com.quanorix.commoncore.core.eula;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.commontools.core.customizations.ProductConfigProvider;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class EulaManageModule extends ModuleBase implements IEulaManageModule {

    public EulaVersion m_acceptedEula;
    public MutableLiveData<Boolean> m_liveEulaAccepted = new MutableLiveData<>();

    public EulaManageModule() {
        // Restores the values saved by an earlier acceptEula, so getAcceptedEula and the LiveData
        // are set from construction on.
        updateAcceptedEula(getSettingsProvider().get(SettingKey.EULA_ACCEPTED_FOR_VERSION),
                getSettingsProvider().get(SettingKey.EULA_ACCEPTED_TAG));
    }

    @Override
    public void acceptEula(@NonNull EulaVersion eulaVersion) {
        // Both settings are written before updateAcceptedEula runs, and that method may write the
        // tag again when it is empty.
        getSettingsProvider().set(SettingKey.EULA_ACCEPTED_FOR_VERSION, eulaVersion.getVersion());
        getSettingsProvider().set(SettingKey.EULA_ACCEPTED_TAG, eulaVersion.getTag());

        updateAcceptedEula(eulaVersion.getVersion(), eulaVersion.getTag());
    }

    @Override
    public void acceptLatestEula() {
        acceptEula(getLatestAvailableEula());
    }

    @Override
    public EulaVersion getAcceptedEula() {
        return m_acceptedEula;
    }

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return IEulaManageModule.class;
    }

    @Override
    public String getProductEulaTag() {
        return getProvider(ProductConfigProvider.class).getValue(CommonProductConfig2.EULA_TAG);
    }

    @Override
    public LiveData<Boolean> isEulaAccepted() {
        return m_liveEulaAccepted;
    }

    @Override
    public boolean isLatestEulaAccepted() {
        // Compares version numbers only and ignores tags; for example, latest 3 against accepted 3
        // gives true.
        return getLatestAvailableEula().isAtLeast(getAcceptedEula());
    }

    public final void updateAcceptedEula(int version, String tag) {
        // Tag handling applies only to an accepted version above zero; for 0 or less the tag is
        // kept as given and the flag becomes false.
        if (version > 0) {
            if (StringUtils.isNullOrEmpty(tag)) {
                // No stored EULA tag, use and store the product one
                tag = getProductEulaTag();
                getSettingsProvider().set(SettingKey.EULA_ACCEPTED_TAG, tag);
            } else if (!tag.equals(getProductEulaTag())) {
                List<Property> properties = new ArrayList<>();
                properties.add(new Property("accepted", tag));
                properties.add(new Property("product", getProductEulaTag()));
                Logger.error(getClass(), "Wrong EULA registered", properties);
            }
        }

        m_acceptedEula = new EulaVersion(version, tag);
        // The module is created on the feature loader's background thread: there the value is
        // posted to the main thread, as UserConsentModule does.
        if (ThreadUtils.checkUiThread()) {
            m_liveEulaAccepted.setValue(version > 0);
        } else {
            m_liveEulaAccepted.postValue(version > 0);
        }
    }

    @Override
    public abstract EulaVersion getLatestAvailableEula();
}
