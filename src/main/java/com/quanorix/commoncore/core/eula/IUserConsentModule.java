package com.quanorix.commoncore.core.eula;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.modules.IDirectAccessModule;

/**
 * Interface for {@link UserConsentModule}.
 */
public interface IUserConsentModule extends IDirectAccessModule {

    /**
     * Allows to accept user consent.
     */
    void acceptUserConsent();

    /**
     * @return live information about is user consent accepted
     */
    LiveData<Boolean> isUserConsentAccepted();
}
