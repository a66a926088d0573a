package app.biometric;

import androidx.biometric.BiometricManager;

import app.dispatch2.CompositeHandler;
import app.inject2.ActiveComponent;

/**
 * Class for providing biometric authentication checks.
 */
public class BiometricChecker extends ActiveComponent implements CompositeHandler {
    public boolean isBiometricAvailable() {
        BiometricManager manager = BiometricManager.from(getContext().getApplicationContext());

        // Only BIOMETRIC_STRONG counts; any other status, such as no hardware or nothing enrolled,
        // gives false.
        int code = manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        return (code == BiometricManager.BIOMETRIC_SUCCESS);
    }
}
