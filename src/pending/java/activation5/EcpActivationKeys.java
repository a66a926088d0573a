/*
 * Declares the command codes for ECP activation and licensing, each built once as a static
 * CmdCodeItem by the CmdCodeFactory helpers. The helper chosen decides the parameter type and
 * whether a Boolean result comes back.
 */
package activation5;

import app.events3.RequestKeys;
import app.license6.EcpActivationRequest;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

import java.util.List;

public abstract class EcpActivationKeys extends RequestKeys {

    public static final CmdCodeItem ecpActivationActivate =
        CmdCodeFactory.newCodeNoResult("ECP_ACTIVATION_ACTIVATE", EcpActivationRequest.class);

    /**
     * Takes a raw List parameter, so the element type is not fixed here.
     */
    public static final CmdCodeItem ecpActivationRegister =
        CmdCodeFactory.newCodeNoResult("ECP_ACTIVATION_REGISTER", List.class);

    public static final CmdCodeItem isEnabledShowLicenseInfo =
        CmdCodeFactory.newCodeNoParams("IS_ENABLED_SHOW_LICENSE_INFO", Boolean.class);

    public static final CmdCodeItem ecpLicensingActivate =
        CmdCodeFactory.newCodeNoResult("ECP_LICENSING_ACTIVATE", EcpActivationRequest.class);

    public static final CmdCodeItem getLicenseFile =
        CmdCodeFactory.newCodeNoResult("GET_LICENSE_FILE", EcpActivationRequest.class);

    public static final CmdCodeItem isFrontendActivationInProgress =
        CmdCodeFactory.newCodeNoParams("IS_FRONTEND_ACTIVATION_IN_PROGRESS", Boolean.class);
}
