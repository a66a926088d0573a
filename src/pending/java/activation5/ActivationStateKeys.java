package activation5;

import app.events3.EventKeys;
import app.license6.ActivationState;

import messaging.EventDefinitions;
import messaging.EventKey;
import messaging.StickyEventKey;

import java.util.List;

public abstract class ActivationStateKeys extends EventKeys {
    /**
     * Only this key declares a default, IDLE. The two list keys have none, and activationCanceled
     * carries no payload.
     */
    public static final StickyEventKey activationStateChanged =
        EventDefinitions.stickyEventWithDefault("ACTIVATION_STATE_CHANGED", ActivationState.class, ActivationState.IDLE);

    public static final StickyEventKey activationRegistrationAttributesRequired =
        EventDefinitions.stickyEvent("ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED", List.class);

    public static final StickyEventKey activationGetLicenses =
        EventDefinitions.stickyEvent("ACTIVATION_GET_LICENSES", List.class);

    public static final EventKey activationCanceled =
        EventDefinitions.event("ACTIVATION_CANCELED");
}
