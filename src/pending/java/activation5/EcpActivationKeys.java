package activation5;

import app.events3.RequestKeys;
import app.license6.EcpActivationRequest;

import messaging.KeyFactory2;
import messaging.Producer;

import java.util.List;

public abstract class EcpActivationKeys extends RequestKeys {

    public static final Producer ecpActivationActivate =
        KeyFactory2.ofType("ECP_ACTIVATION_ACTIVATE", EcpActivationRequest.class);

    /**
     * The payload is a raw List, so the key does not constrain the element type.
     */
    public static final Producer ecpActivationRegister =
        KeyFactory2.ofType("ECP_ACTIVATION_REGISTER", List.class);

    /**
     * Both boolean keys here carry a Boolean payload.
     */
    public static final Producer isEnabledShowLicenseInfo =
        KeyFactory2.ofBoolean("IS_ENABLED_SHOW_LICENSE_INFO", Boolean.class);

    public static final Producer ecpLicensingActivate =
        KeyFactory2.ofType("ECP_LICENSING_ACTIVATE", EcpActivationRequest.class);

    /**
     * Same name as the ActivationKeys license-file key, typed to EcpActivationRequest instead of
     * ActivationRequest.
     */
    public static final Producer getLicenseFile =
        KeyFactory2.ofType("GET_LICENSE_FILE", EcpActivationRequest.class);

    public static final Producer isFrontendActivationInProgress =
        KeyFactory2.ofBoolean("IS_FRONTEND_ACTIVATION_IN_PROGRESS", Boolean.class);
}
