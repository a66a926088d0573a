package com.quanorix.commoncore.core.eula;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanorix.framework.modules.IDirectAccessModule;

/**
 * This is the public interface which enables other modules to work with EULA.
 */
public interface IEulaManageModule extends IDirectAccessModule {
    /**
     * Accepts provided EULA version.
     *
     * @param eulaVersion the eula to accept
     */
    void acceptEula(@NonNull EulaVersion eulaVersion);

    /**
     * Accepts latest available EULA version.
     *
     * see {@link #getLatestAvailableEula()}
     */
    void acceptLatestEula();

    /**
     * Gets current accepted version.
     *
     * @return the current accepted EULA
     */
    EulaVersion getAcceptedEula();

    /**
     * Gets the latest available EULA information.
     *
     * @return the latest EULA information for this application
     */
    EulaVersion getLatestAvailableEula();

    /**
     * Get a EULA tag which bundled in apk
     *
     * @return EULA tag
     */
    String getProductEulaTag();

    /**
     * Gets current accepted EULA as live data.
     *
     * @return live information about EULA acceptance
     */
    LiveData<Boolean> isEulaAccepted();

    /**
     * Checks if latest available EULA is agreed.
     *
     * @return true if current accepted EULA is >= the latest available EULA
     */
    boolean isLatestEulaAccepted();
}
