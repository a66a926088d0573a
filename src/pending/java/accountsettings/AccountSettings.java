/*
 * Immutable value carrying two flags and four collaborators. The constructor rejects null for each
 * object argument before it stores anything.
 */
package accountsettings;

import app.association4.AssociationInitializer;
import monitoring.NetworkMonitor;
import policy.SecurityPolicy;
import services.Service2;

public final class AccountSettings {
    public final boolean enabledFirst;
    public final boolean enabledSecond;
    public final SecurityPolicy securityPolicy;
    public final Service2 accountPolicy;
    public final AssociationInitializer clock;
    public final NetworkMonitor deviceInfo;

    public AccountSettings(boolean z, boolean z2, SecurityPolicy securityPolicy, Service2 associationInitializer, AssociationInitializer activationHandler, NetworkMonitor accessibilityHandler) {
        // Calling getClass() on a null reference throws NullPointerException, so all four object
        // checks run before any field is assigned; the two booleans need no check.
        securityPolicy.getClass();
        associationInitializer.getClass();
        activationHandler.getClass();
        accessibilityHandler.getClass();
        this.enabledFirst = z;
        this.enabledSecond = z2;
        this.securityPolicy = securityPolicy;
        this.accountPolicy =  associationInitializer;
        this.clock =  activationHandler;
        this.deviceInfo =  accessibilityHandler;

    }
}
