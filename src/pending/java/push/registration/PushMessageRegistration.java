/*
 * Immutable pairing of a push token with its provider, with value equality over both fields.
 * createProvider turns it into the PnsRegistration of the matching push service.
 */
package push.registration;

import com.quanorix.core.pushmessaging.universal.PnsRegistration;
import com.quanorix.core.pushmessaging.universal.PnsToken;


import common.Equality;

public final class PushMessageRegistration {
    public final String token;
    public final ProviderId providerId;

    public PushMessageRegistration(String token, ProviderId providerId) {
        this.token = token;
        this.providerId = providerId;
    }

    public final ProviderId getProviderId() {
        return this.providerId;
    }

    public final String getToken() {
        return this.token;
    }

    public final PnsRegistration createProvider() {
        // A null providerId fails here with a NullPointerException, as switching on a null enum
        // does.
        switch (this.providerId) {
            case UNAVAILABLE:
                // No token is passed on when no provider is available.
                return PnsRegistration.NotAvailable.INSTANCE;
            case FIREBASE:
                // Firebase and Amazon pass the token through PnsToken.checkValue, with null as the
                // second argument.
                return new PnsRegistration.Firebase(PnsToken.checkValue(this.token), null);
            case AMAZON:
                return new PnsRegistration.Amazon(PnsToken.checkValue(this.token), null);
            default:
                // Any provider value not handled above throws instead of returning a registration.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushMessageRegistration)) {
            return false;
        }
        PushMessageRegistration pushMessageRegistration = (PushMessageRegistration) other;
        // Providers are enum-like values, so identity comparison is enough for them.
        return Equality.areEqual(this.token, pushMessageRegistration.token) && this.providerId == pushMessageRegistration.providerId;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal registrations hash alike;
        // a null token would fail here.
        return (this.token.hashCode() * 31) + this.providerId.hashCode();
    }

    @Override
    public String toString() {
        return "PushMessageRegistration(token=" + this.token + ", providerId=" + this.providerId + ')';
    }
}
