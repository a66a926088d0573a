/*
 * Wraps Android's fingerprint service as a destroyable service module. A static lookup obtains the
 * FingerprintManager only when the USE_FINGERPRINT permission is granted. An instance cancellation
 * signal lets a pending listen be stopped when the component is destroyed.
 */
package com.quanorix.authorization.core.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quanorix.authorization.core.entities.FingerprintAuthorizationResult;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.logger.loggerv2.Logger;

/**
 * Lint's permission warning is suppressed because the permission is checked at runtime inside
 * getFingerprintManager.
 */
@SuppressLint("MissingPermission")
@RequiresApi(Build.VERSION_CODES.M)
public class FingerprintAuthorizationServiceModule extends DestroyableComponent implements IServiceModule {

    public CancellationSignal m_cancellation;

    /**
     * Returns null when the permission is missing or when any Throwable occurs. The error case is
     * logged, not rethrown, so callers must handle null.
     */
    @Nullable
    public static FingerprintManager getFingerprintManager(IEnvironment environment) {
        FingerprintManager fingerprintManager = null;
        try {
            PermissionProvider permissionProvider = environment.getProvider(PermissionProvider.class);
            if (permissionProvider.checkPermissions(Manifest.permission.USE_FINGERPRINT)) {
                fingerprintManager = (FingerprintManager) environment.getApplicationContext().getSystemService(Context.FINGERPRINT_SERVICE);
            }
        } catch (Throwable ex) {
            Logger logger = Logger.asError();
            logger.set(FingerprintAuthorizationServiceModule.class);
            logger.set(ex);
            logger.log("getFingerprintManager()");
        }
        return fingerprintManager;
    }

    public boolean hasEnrolledFingerprints() {
        FingerprintManager fingerprintManager = getFingerprintManager(getEnvironment());
        // A missing manager counts as having no enrolled fingerprints.
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    @Override
    public void onComponentDestroy() {
        // The listen is cancelled before the superclass teardown; stopListening only acts while
        // isAlive() is true.
        stopListening();
        super.onComponentDestroy();
    }

    public void stopListening() {
        if (isAlive()) {
            // Does nothing when no signal exists. The signal is not cleared after cancel.
            if (m_cancellation != null) {
                m_cancellation.cancel();
            }
        }
    }

    /**
     * Callback for delivering one fingerprint authorization outcome.
     */
    public interface IFingerprintAuthorizationResultListener {
        void onAuthorizationResult(FingerprintAuthorizationResult result);
    }
}
