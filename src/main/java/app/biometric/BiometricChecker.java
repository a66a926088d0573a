/*
 * Reports whether strong-class biometric authentication is currently possible, by asking the
 * androidx BiometricManager for the application context.
 */
package app.biometric;

import androidx.biometric.BiometricManager;

import app.inject2.ActiveComponent;
import com.quanorix.framework.components.IComponent;

/**
 * Class for providing biometric authentication checks.
 */
public class BiometricChecker extends ActiveComponent implements IComponent {
    public boolean isBiometricAvailable() {
        BiometricManager manager = BiometricManager.from(getApplicationContext());

        int code = manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        // Every status other than success, for example no hardware or nothing enrolled, yields
        // false.
        return (code == BiometricManager.BIOMETRIC_SUCCESS);
    }
}
