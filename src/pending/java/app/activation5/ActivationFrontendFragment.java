/*
 * Activation status page that adds a device-admin menu action and starts an activation from
 * imported credentials when the wizard passes them in.
 */
package app.activation5;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.base3.MenuActions;
import app.credentials3.Credentials;
import app.license6.ActivationRequest;
import app.wizard2.CredentialConstants;
import app.wizard2.StepContext;
import activation5.ActivationKeys;
import activation5.ActivationType;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import flow.DeviceAdminActions;

public class ActivationFrontendFragment extends ActivationFragment2 implements IEventHandler {
    @Override
    public void attachFragment(PageFragment contract) {
        super.attachFragment(contract);
    }

    @Override
    public void onItemSelected(int itemId) {
        // MENU_ITEM_07 dispatches the device-admin action; every other item goes to the parent
        // handler.
        if (itemId == MenuActions.MENU_ITEM_07.getId()) {
            dispatchAction(DeviceAdminActions.MENU_ACTION);
        } else {
            super.onItemSelected(itemId);
        }
    }

    @Override
    public void onAttach(StepContext navigator) {
        super.onAttach(navigator);

        Credentials credentials = (Credentials) navigator.getArguments().get(CredentialConstants.importExportKey);

        // Without credentials under importExportKey nothing is sent. Otherwise a frontend
        // activation request carries a new Credentials holding the same username and password.
        if (credentials != null) {
            CommandHelper.send(ActivationType.licenseImportActivation, ActivationKeys.activationActivateWithUp, new ActivationRequest(ActivationRequest.Origin.FRONTEND_ACTIVATION, new Credentials(credentials.getUsername(), credentials.getPassword())));
        }
    }
}
