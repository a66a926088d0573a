/*
 * Records in settings whether the user accepted consent and mirrors the stored value into a
 * LiveData flag. The flag is refreshed at construction and after each acceptance. Only true is
 * ever written here, so acceptance cannot be withdrawn through this module.
 */
package com.quanorix.commoncore.core.eula;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.utilities.ThreadUtils;

/**
 * Class for manage accept of user consent.
 */
public class UserConsentModule extends ModuleBase implements IUserConsentModule {
    public MutableLiveData<Boolean> m_acceptedUserConsent = new MutableLiveData<>();

    /**
     * Constructor.
     */
    public UserConsentModule() {
        updateAcceptedUserConsent();
    }

    @Override
    public void acceptUserConsent() {
        getProvider(SettingsProvider.class).set(SettingKey.USER_CONSENT_ACCEPTED, true);

        updateAcceptedUserConsent();
    }

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return IUserConsentModule.class;
    }

    @Override
    public LiveData<Boolean> isUserConsentAccepted() {
        return m_acceptedUserConsent;
    }

    /**
     * Reads the setting again instead of assuming true; setValue is used on the main thread, where
     * LiveData requires it, and postValue elsewhere, which delivers the value asynchronously.
     */
    public final void updateAcceptedUserConsent() {
        if (ThreadUtils.checkUiThread()) {
            m_acceptedUserConsent.setValue(getProvider(SettingsProvider.class).get(SettingKey.USER_CONSENT_ACCEPTED));
        } else {
            m_acceptedUserConsent.postValue(getProvider(SettingsProvider.class).get(SettingKey.USER_CONSENT_ACCEPTED));
        }
    }
}
