/*
 * Declares the fixed set of direct command codes for activation, each built once as a static item
 * by the inherited DirectCmdCodeFactory helpers; the helper chosen decides whether a code takes an
 * ActivationRequest parameter and whether it returns a result.
 */
package activation5;

import app.license6.ActivationRequest;

import com.quanorix.framework.commands.DirectCmdCodeFactory;
import com.quanorix.framework.commands.DirectCmdCodeItem;

public abstract class ActivationKeys extends DirectCmdCodeFactory {

    /**
     * Takes no parameters and answers with a Boolean.
     */
    public static final DirectCmdCodeItem activationTypeAvailable =
        newCodeNoParams("IS_ACTIVATION_TYPE_AVALIABLE", Boolean.class);

    public static final DirectCmdCodeItem activationActivate =
        newCodeNoResult("ACTIVATION_ACTIVATE", ActivationRequest.class);

    public static final DirectCmdCodeItem activationDeactivate =
        newCodeNoParamsNoResult("ACTIVATION_DEACTIVATE");

    public static final DirectCmdCodeItem activationResync =
        newCodeNoParamsNoResult("ACTIVATION_RESYNC");

    public static final DirectCmdCodeItem activationActivateWithUp =
        newCodeNoResult("ACTIVATION_ACTIVATE_WITH_UP", ActivationRequest.class);

    public static final DirectCmdCodeItem activationActivateWithKey =
        newCodeNoResult("ACTIVATION_ACTIVATE_WITH_KEY", ActivationRequest.class);

    /**
     * Uses the same code string as EcpActivationKeys.getLicenseFile, but is built as a
     * DirectCmdCodeItem.
     */
    public static final DirectCmdCodeItem getLicenseFile =
        newCodeNoResult("GET_LICENSE_FILE", ActivationRequest.class);
}
