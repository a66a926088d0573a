/*
 * Holds activation event keys as static constants, each built once at class load through
 * EventCodeFactory; three are cacheable codes typed to ActivationState or List, and one is a plain
 * event code.
 */
package activation5;

import app.events3.EventKeys;
import app.license6.ActivationState;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

import java.util.List;

public abstract class ActivationStateKeys extends EventKeys {
    /**
     * Only this key declares a default, IDLE. The two list keys have none, and activationCanceled
     * carries no payload.
     */
    public static final CacheableEventCodeItem activationStateChanged =
        EventCodeFactory.newCacheableEventCode("ACTIVATION_STATE_CHANGED", ActivationState.class, ActivationState.IDLE);

    /**
     * Typed to a raw List, so the key does not fix the element type.
     */
    public static final CacheableEventCodeItem activationRegistrationAttributesRequired =
        EventCodeFactory.newCacheableEventCode("ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED", List.class);

    public static final CacheableEventCodeItem activationGetLicenses =
        EventCodeFactory.newCacheableEventCode("ACTIVATION_GET_LICENSES", List.class);

    /**
     * Built as a plain EventCodeItem, so unlike the keys above it is not cacheable.
     */
    public static final EventCodeItem activationCanceled =
        EventCodeFactory.newEventCode("ACTIVATION_CANCELED");
}
