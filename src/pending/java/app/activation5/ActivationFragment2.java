/*
 * Status page that follows an activation attempt through events and navigates on its outcome.
 * Attaching registers the page as an event handler and replays the last activation state, so the
 * title shows the current stage at once. State changes update the title. A finished event either
 * navigates on success or shows an error, and license and registration events navigate to their
 * own steps. showDetailedErrors, saved and restored under stateKey, decides whether a failure is
 * explained on this page or leads to the NOT_ACTIVATED route.
 */
package app.activation5;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import app.activation6.ActivationItem;
import app.base3.StatusPageFragment;
import app.base3.MenuActions;
import app.data.ActivationEvent;
import app.license6.ActivationState;
import app.resid.ResourceIds;
import app.config.flags.FeatureFlags;
import activation5.ActivationEvents;
import activation5.ActivationStateKeys;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import errors.ErrorCodes;

import java.util.List;

public class ActivationFragment2 extends StatusPageFragment implements IEventHandler {
    public static final FragmentStateKey stateKey = FragmentStateKey.PARAM_1;
    public static final Long ACTIVATED_EVENT_ID = 542199871L;
    public boolean showDetailedErrors = true;

    /**
     * Stores the item's closability under the key that onSettingsLoaded reads into
     * showDetailedErrors, so a closable item gets detailed errors.
     */
    public static StateWriter createStateBundle(ActivationItem item) {
        return new StateWriter().putBoolean(stateKey, item.isClosable());
    }

    @Override
    public void attachFragment(PageFragment contract) {
        super.attachFragment(contract);

        setTitleRes(ResourceIds.activationTitle);
        CommandHelper.registerEventHandler(this);
        onActivationStateChanged((ActivationState) CommandHelper.getLastEventData(ActivationStateKeys.activationStateChanged));
    }

    @Override
    public void onSettingsLoaded(StateReader settings) {
        // Without a saved value, the default of true is kept.
        if (settings.containsKey(stateKey)) {
            showDetailedErrors = settings.readBoolean(stateKey);
        }
    }

    @Override
    public void onSettingsSaved(StateWriter state) {
        state.writeBoolean(stateKey, showDetailedErrors);
    }

    @Handler(declaredIn = ActivationEvents.class, key = "ACTIVATION_FINISHED")
    public void onActivationFinished(ActivationEvent event) {
        // Result 0 is success. Any other result shows an error, and an error code equal to
        // ACTIVATED_EVENT_ID also navigates to the activatedEventStep route when a status handler
        // exists.
        if (event.getResult() == 0) {
            statusHandler.navigate(ActivationFragment.ACTIVATED);
        } else {
            handleActivationResult(event);

            if (ACTIVATED_EVENT_ID.longValue() == event.getErrorCode() && statusHandler != null) {
                statusHandler.navigate(FeatureFlags.activatedEventStep);
            }
        }
    }

    public final void handleActivationResult(ActivationEvent event) {
        showActivationError(event);
    }

    public void showActivationError(ActivationEvent event) {
        onItemChanged(MenuActions.MENU_ITEM_06, null);
        // Error code 1 is checked before showDetailedErrors, so the pending-verification status
        // appears even when detailed errors are off.
        if (1L == event.getErrorCode()) {
            this.setStatusCode(ResourceIds.activationStatusAccountPendingVerification,
                    ResourceIds.activationStatusMessageAccountPendingVerification);
            return;
        } else if (showDetailedErrors) {
            // Hex form of the error code passed with the status text: 255 gives ff, and a negative
            // code such as -1 gives sixteen f digits, its two's complement.
            String errorCodeHex = Long.toHexString(event.getErrorCode());
            // Result 20 gets the invalid-credentials status, and result 183 with a code of zero or
            // below gets the no-license status. Every other case, including 10, looks up title and
            // message by error code.
            switch (event.getResult()) {
                default:
                    setStatusCodeWithText(ErrorCodes.getTitleRes(event.getErrorCode()), ErrorCodes.getMessageRes(event.getErrorCode()), errorCodeHex);
                    break;
                case 183:
                    if (event.getErrorCode() > 0L) {
                        setStatusCodeWithText(ErrorCodes.getTitleRes(event.getErrorCode()), ErrorCodes.getMessageRes(event.getErrorCode()), errorCodeHex);
                    } else {
                        setStatusCodeWithValue(ResourceIds.activationStatusAccountNoLicense, ResourceIds.activationStatusMessageAccountNoLicense, 0L);
                    }
                    break;
                case 20:
                    setStatusCodeWithValue(ResourceIds.invalidCredentials, ResourceIds.invalidCredentialsMessage, 0L);
                    break;
                case 10:
                    setStatusCodeWithText(ErrorCodes.getTitleRes(event.getErrorCode()), ErrorCodes.getMessageRes(event.getErrorCode()), errorCodeHex);
                    break;
            }
        } else {
            statusHandler.navigate(ActivationFragment.NOT_ACTIVATED);
        }
    }

    @Handler(declaredIn = ActivationStateKeys.class, key = "ACTIVATION_STATE_CHANGED")
    public void onActivationStateChanged(ActivationState state) {
        // Four states have their own title and all others use the initial title; the message is
        // the same in every case.
        switch (state) {
            case VERIFYING:
                updateStatus(ResourceIds.activationStatusVerifying,
                        ResourceIds.activationStatusMessage);

                break;
            case ASSOCIATION:
                updateStatus(ResourceIds.activationProcessing,
                        ResourceIds.activationStatusMessage);
                break;
            case ACTIVATION:
                updateStatus(ResourceIds.activationStatusProgress,
                        ResourceIds.activationStatusMessage);
                break;
            case GET_LICENSE:
                updateStatus(ResourceIds.activationStatusGetLicense,
                        ResourceIds.activationStatusMessage);
                break;
            default:
                updateStatus(ResourceIds.activationStatusInitial,
                        ResourceIds.activationStatusMessage);
        }
    }

    /**
     * The payloads of this handler and the next are not read; their arrival only moves the page to
     * the matching step.
     */
    @Handler(declaredIn = ActivationStateKeys.class, key = "ACTIVATION_GET_LICENSES")
    public void onLicensesLoaded(List licenses) {
        statusHandler.navigate(FeatureFlags.licensesStep);
    }

    @Handler(declaredIn = ActivationStateKeys.class, key = "ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED")
    public void onRegistrationRequired(List attributes) {
        statusHandler.navigate(FeatureFlags.registrationAttributesStep);
    }
}
