/*
 * Declares the fingerprint authorization module. Callers request or revoke authorization, query
 * availability, toggle enablement and observe results.
 */
package com.quanorix.authorization.core.modules;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.quanorix.authorization.core.entities.FingerprintAuthorizationResult;
import com.quanorix.framework.environment.entities.LiveEvent;
import com.quanorix.framework.modules.IDirectAccessModule;

/**
 * Fingerprint APIs require Android 6.0 or later, so callers must check the API level first.
 */
@RequiresApi(Build.VERSION_CODES.M)
public interface IFingerprintAuthorizationApi extends IDirectAccessModule {
    void requestAuthorization();

    void revokeAuthorization();

    boolean isAuthorizationAvailable();

    boolean isAuthorizationEnabled();

    void setAuthorizationEnabled(boolean isEnabled);

    /**
     * Each attempt's outcome is delivered as an event rather than returned from
     * requestAuthorization.
     */
    LiveEvent<FingerprintAuthorizationResult> getAuthorizationResults();
}
