/*
 * Shows the permission request page used in the startup wizard, reusing the base permissions logic
 * inside its own layout with a Continue button. Callers choose a mode through one of the two
 * getOpenParams overloads. The import-flow flag makes onRestoreState build a request for every
 * missing permission. Otherwise the base class restores the request from the permission data.
 * Inside a wizard, onWizardPageInit can set a flag that makes onAttachToFragment start asking for
 * permissions at once.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.permissions.AskForPermissionsPageController;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.endpoint.common.EndpointPermissionRegisterCmdCode;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.framework.commands.CommandHelper;

import java.util.List;

/**
 * EndpointAskForPermissionsPageController extends AskForPermissionsPageController
 * with bottom bar button "Continue"
 *
 */
@TargetApi(Build.VERSION_CODES.M)
public class EndpointAskForPermissionsPageController extends AskForPermissionsPageController {

    /**
     * The state key under which the import-flow flag is written by getOpenParams and read back in
     * onRestoreState.
     */
    public static final ControllerStateKey IS_IMPORT_FLOW = ControllerStateKey.PARAM_2;

    /**
     * The wizard execution context parameter that onWizardPageInit reads to set
     * m_autoAskForPermissions.
     */
    public static IWizardExecutionContext.Key WIZARD_KEY_AUTO_ASK_FOR_PERMISSIONS = new IWizardExecutionContext.Key("autoAskForPermissions");

    public PageContentFragment m_fragment;

    /**
     * Stays false unless the wizard supplies a non-null value for
     * WIZARD_KEY_AUTO_ASK_FOR_PERMISSIONS.
     */
    public boolean m_autoAskForPermissions = false;

    public EndpointAskForPermissionsPageController() {
        m_fragment = new PageContentFragment(R.layout.endpoint_ask_permissions_page) {

            @Override
            public void bindToView(View view) {
                super.bindToView(view);
                // The same view is bound into the implementation controller's fragment, so that
                // controller's UI runs inside this page's layout.
                getImplController().getFragment().bindToView(view);
            }
        };
    }

    /**
     * @param writer     State writer
     * @param importFlow True if permissions should be asked in import flow.
     * @return the given writer
     */
    public static StateWriter<ControllerStateKey> getOpenParams(StateWriter writer, boolean importFlow) {

        // Writes only the flag and returns the same writer, so further writes can be chained on
        // it.
        writer.writeBoolean(IS_IMPORT_FLOW, importFlow);

        return writer;
    }

    /**
     * @param writer         State writer
     * @param permissionData Permission data represented by {@link PermissionRequestData}
     * @return the given writer
     */
    public static StateWriter<ControllerStateKey> getOpenParams(StateWriter writer,
                                                                PermissionRequestData permissionData) {
        // Delegates to the base overload and returns the given writer typed for controller state
        // keys.
        AskForPermissionsPageController.getOpenParams(writer, permissionData);
        return writer;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setHeader(R.string.startup_wizard_header);

        showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_CONTINUE);

        // The flag is set in onWizardPageInit, so the automatic request happens only when that
        // call ran before this attach.
        if (m_autoAskForPermissions) {
            getImplController().askForPermissions();
        }
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> reader) {
        // In import flow the request is built here and base restoration is skipped entirely.
        boolean isImportFlow = reader.readBoolean(IS_IMPORT_FLOW);

        if (isImportFlow) {
            // Asks the permission register for every missing permission and groups them under the
            // antitheft permissions title, with their text descriptions stripped, as the request
            // handed to the implementation controller.
            List missingPermissions = CommandHelper.send(EndpointPermissionRegisterCmdCode.PERMISSION_REGISTER_GET_ALL_MISSING_PERMISSIONS).getResult();
            PermissionFeature feature = new PermissionFeature(R.string.antitheft_permissions_title);
            PermissionRequestData permissionData = new PermissionRequestData(feature, missingPermissions);
            permissionData.removeTextDescriptions();

            getImplController().setRequest(permissionData);
        } else {
            super.onRestoreState(reader);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onWizardPageInit(IWizardController wizard) {
        super.onWizardPageInit(wizard);

        IWizardExecutionContext executionContext = wizard.getExecutionContext();
        Boolean autoAskParameter = (Boolean) executionContext.getParameter(
                WIZARD_KEY_AUTO_ASK_FOR_PERMISSIONS);
        // A missing parameter keeps the current value, which defaults to false.
        if (autoAskParameter != null) {
            m_autoAskForPermissions = autoAskParameter;
        }
    }
}
