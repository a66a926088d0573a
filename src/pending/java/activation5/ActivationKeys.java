package activation5;

import app.license6.ActivationRequest;

import messaging.KeyBase;
import messaging.SpecialEventType;

public abstract class ActivationKeys extends KeyBase {

    public static final SpecialEventType activationTypeAvailable =
        typedKey("IS_ACTIVATION_TYPE_AVALIABLE", Boolean.class);

    /**
     * The activate variants and the license-file key carry an ActivationRequest payload.
     * Deactivate and resync carry none.
     */
    public static final SpecialEventType activationActivate =
        typedKeyOf("ACTIVATION_ACTIVATE", ActivationRequest.class);

    public static final SpecialEventType activationDeactivate =
        plainKey("ACTIVATION_DEACTIVATE");

    public static final SpecialEventType activationResync =
        plainKey("ACTIVATION_RESYNC");

    public static final SpecialEventType activationActivateWithUp =
        typedKeyOf("ACTIVATION_ACTIVATE_WITH_UP", ActivationRequest.class);

    public static final SpecialEventType activationActivateWithKey =
        typedKeyOf("ACTIVATION_ACTIVATE_WITH_KEY", ActivationRequest.class);

    /**
     * "GET_LICENSE_FILE" is also declared in EcpActivationKeys, but with an EcpActivationRequest
     * payload.
     */
    public static final SpecialEventType getLicenseFile =
        typedKeyOf("GET_LICENSE_FILE", ActivationRequest.class);
}
