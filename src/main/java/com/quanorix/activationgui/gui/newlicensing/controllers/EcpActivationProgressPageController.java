package com.quanorix.activationgui.gui.newlicensing.controllers;

import com.quanorix.activationcore.common.EventCode;
import com.quanorix.activationcore.common.GuiEventCode;
import com.quanorix.activationcore.newlicensing.entities.ActivationState;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageController;
import com.quanorix.activationgui.gui.common.entities.PortalErrorMessages;
import com.quanorix.activationgui.gui.newlicensing.entities.EcpActivationWizardEvent;
import com.quanorix.commoncore.R;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.BaseProgressPageController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.entities.ActivationResultCodes;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;

import java.util.List;

/**
 * ECP activation wizard -/ progress screen.
 */
@AnalyticsName(value = "Step 6 - Activation")
public class EcpActivationProgressPageController extends BaseProgressPageController implements IEventHandler
{
    /** Controller state key for boolean value indicating whether to show retry on activation failure. */
    public static final ControllerStateKey KEY_RETRY_ON_FAILURE = ControllerStateKey.PARAM_1;

    /**
     * Stays true unless the restored state holds KEY_RETRY_ON_FAILURE.
     */
    public boolean m_retryOnFailure = true;

    /**
     * Create open params for activation.
     *
     * @param activationDescriptor Activation descriptor.
     *
     * @return New open params based on activation descriptor.
     */
    public static StateWriter<ControllerStateKey> createOpenParams(UiActivationTypeDescriptor activationDescriptor) {
        StateWriter<ControllerStateKey> openParams = new StateWriter<ControllerStateKey>();

        // The descriptor decides whether an activation failure shows an error with Retry or is
        // reported straight to the wizard.
        openParams.writeBoolean(KEY_RETRY_ON_FAILURE, activationDescriptor.isRetryOnFailure());

        return openParams;
    }

    /**
     * Process activation finished with an error.
     *
     * @param activationData Data related to failed activation.
     */
    public final void activationFinishedWithError(ActivationResultCodes activationData) {
        // Final, so subclasses change error handling by overriding handleActivationError.
        handleActivationError(activationData);
    }

    /**
     * Display error message related to activation.
     *
     * @param activationData Data related to activation.
     */
    public void handleActivationError(ActivationResultCodes activationData) {
        // Retry is shown on every error path, including the one that only notifies the wizard.
        showBottomBarButtons(CommonButtonBarButtons.BUTTON_RETRY, null);

        // Server error 1 always shows the generic communication message, regardless of the retry
        // flag or the result code.
        if (1 == activationData.getServerError())
        {
            showErrorMessage(R.string.common_communication_error, R.string.common_communication_error_detail);
        }
        else if (m_retryOnFailure)
        {
            // server error code in hex, shown as error reason
            String reason = Long.toHexString(activationData.getServerError());

            // The reason string keeps the leading hex digit. For example, 0x10515002 shows
            // "10515002", while the message lookup uses "0515002". Result 20 ignores the server
            // error and shows a fixed message.
            switch (activationData.getResult())
            {
                case 10:
                    showErrorMessage(PortalErrorMessages.getErrorMessageHeader(activationData.getServerError()),
                            PortalErrorMessages.getErrorMessageDetail(activationData.getServerError()), reason);
                    break;

                case 20:

                    showErrorMessage(R.string.activation_error_imsi_not_allowed,
                            R.string.activation_error_imsi_not_allowed_detail, 0L);
                    break;

                case 183:

                    // A zero or negative server error falls through to the license-expired
                    // message.
                    if (activationData.getServerError() > 0)
                    {
                        showErrorMessage(PortalErrorMessages.getErrorMessageHeader(activationData.getServerError()),
                                PortalErrorMessages.getErrorMessageDetail(activationData.getServerError()), reason);
                    }
                    else
                    {
                        // No server error, display license expired message.
                        showErrorMessage(R.string.status_license_expired, R.string.activation_error_license_expired, 0L);
                    }

                    break;

                default:
                    showErrorMessage(
                            PortalErrorMessages.getErrorMessageHeader(activationData.getServerError()),
                            PortalErrorMessages.getErrorMessageDetail(activationData.getServerError()),
                            reason);
                    break;
            }
        }
        else
        {
            // stop processing, notify wizard about activation failure
            m_wizard.invokeWizardEvent(ActivationPageController.EVENT_ACTIVATION_FAILED);
        }
    }

    /**
     * Handle activation finished event.
     *
     * @param activationData Activation data.
     */
    @Handler(declaredIn = GuiEventCode.class, key = "ACTIVATION_FINISHED")
    public void activationFinished(ActivationResultCodes activationData) {

        // Only result 0 counts as success; any other result takes the error path.
        if (activationData.getResult() == 0)
        {
            // notify wizard about activation success
            m_wizard.invokeWizardEvent(ActivationPageController.EVENT_ACTIVATION_SUCCEEDED);
        }
        else
        {
            // stop processing and show detailed error message
            activationFinishedWithError(activationData);
        }
    }

    /**
     * Handle activation state changed event.
     * <p>
     * Show message based on activation state.
     *
     * @param state
     *			Activation state.
     */
    @Handler(declaredIn = EventCode.class, key = "ACTIVATION_STATE_CHANGED")
    public void onActivationStateChanged(ActivationState state) {
        // display message based on state
        switch (state) {

            // state must not be null, because a switch on a null enum throws NullPointerException.
            case VERIFYING:
                showProgressMessage(R.string.activation_state_verification,
                        R.string.common_can_take_few_moments);
                break;

            case ASSOCIATION:
                showProgressMessage(R.string.activation_state_connecting_to_account,
                        R.string.common_can_take_few_moments);
                break;

            case ACTIVATION:
                showProgressMessage(R.string.activation_state_activation,
                        R.string.common_can_take_few_moments);
                break;

            case GET_LICENSE:
                showProgressMessage(R.string.activation_state_get_license,  R.string.common_can_take_few_moments);
                break;

            // States without their own case show the generic please-wait message.
            default:
                showProgressMessage(R.string.common_please_wait,  R.string.common_can_take_few_moments);
                break;
        }
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        // set simple product name
        setHeader(R.string.simple_product_name);

        // The handler is registered first, then the last recorded state is applied, so the page
        // shows the current state without waiting for the next change.
        CommandHelper.registerEventHandler(this);

        // initialize with data from core
        onActivationStateChanged(CommandHelper.getLastEventData(EventCode.ACTIVATION_STATE_CHANGED));
    }

    /**
     * Handle 'get license attributes' event during activation.
     *
     * @param attributes License attributes.
     */
    @Handler(declaredIn = EventCode.class, key = "ACTIVATION_GET_LICENSES")
    public void onLicenseAttributesRequired(List attributes) {
        // navigate to license type attributes page
        m_wizard.invokeWizardEvent(EcpActivationWizardEvent.NAVIGATE_TO_LICENSE_TYPE_ATTRIBUTES);
    }

    /**
     * Handle 'registration attributes required' event during activation.
     *
     * @param attributes Registration attributes.
     */
    @Handler(declaredIn = EventCode.class, key = "ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED")
    public void onRegistrationAttributesRequired(List attributes) {
        // navigate to registration attributes page
        m_wizard.invokeWizardEvent(EcpActivationWizardEvent.NAVIGATE_TO_REGISTRATION_ATTRIBUTES);
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> reader) {
        // Without the key, the current value is kept, which defaults to true.
        if (reader.containsKey(KEY_RETRY_ON_FAILURE))
        {
            m_retryOnFailure = reader.readBoolean(KEY_RETRY_ON_FAILURE);
        }
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> writer) {
        // Always written, so a state saved here always restores the flag.
        writer.writeBoolean(KEY_RETRY_ON_FAILURE, m_retryOnFailure);
    }
}
