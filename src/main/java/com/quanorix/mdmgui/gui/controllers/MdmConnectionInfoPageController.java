/*
 * Page that shows the state of the connection to the management server. While the activity is
 * alive, it listens for connection info updates. Each update refreshes the fragment and re-enables
 * the frame's right button. Sync disables that button until the next update arrives. Disconnect
 * opens a confirmation dialog. Confirming sends the unenroll command and then opens the
 * unenrollment wizard. onDestroy removes the activity's observers on the connection info.
 */
package com.quanorix.mdmgui.gui.controllers;

import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.ConfirmDialogFragment;
import com.quanorix.commongui.gui.wizard.WizardController;
import com.quanorix.commongui.gui.wizard.WizardPageController;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.mdmcore.core.common.HelpMdmCore;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.modules.MdmCommunicationModule;
import com.quanorix.mdmgui.R;
import com.quanorix.mdmgui.gui.fragments.MdmConnectionInfoPageFragment;
import com.quanorix.utilities.AccessRight;

@AnalyticsName("MdmConnectionInfoPageController")
public class MdmConnectionInfoPageController extends PageController {

    /**
     * The disconnect button is created with the ADMIN access right; the sync button has none.
     */
    public static final ActionButton BUTTON_DISCONNECT = ActionButtonFactory.createButton(0, R.string.mdm_button_disconnect, AccessRight.ADMIN);
    public static final ActionButton BUTTON_SYNC = ActionButtonFactory.createButton(0, R.string.mdm_button_sync);


    /**
     * Ui for page.
     */
    public MdmConnectionInfoPageFragment m_fragment = new MdmConnectionInfoPageFragment();

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        // Header, help page and normal status are set on every attach.
        setHeader(R.string.mdm_title);
        setHelpPage(HelpMdmCore.REMOTE_ADMINISTRATOR);

        setPageStatus(ItemStatus.NORMAL);

        //receive signal of connection info listener to update the info on the page:
        MdmCommunicationModule communicationModule = getModule(MdmCommunicationModule.class);
        // The observer is bound to the activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed. Each update also re-enables the right button that a sync
        // turned off.
        communicationModule.getConnectionInfo().observe(getActivity(), mdmConnectionInfo -> {
            m_fragment.updateServerInfo(mdmConnectionInfo);
            getPageFrameFragment().setRightButtonEnabled(true);
        });
        showBottomBarButtons(BUTTON_DISCONNECT, BUTTON_SYNC);
    }

    /**
     * Removes all observers on page destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeObservers with the activity as owner removes every observer bound to that activity
        // on this data, not only the one added in onAttachToFragment.
        getModule(MdmCommunicationModule.class).getConnectionInfo().removeObservers(getActivity());
    }

    @Override
    public void onFragmentClick(int code) {
        // Click codes come from two sources: the page's bottom buttons and the confirmation
        // dialog, which also reports to this controller.
        if (code == BUTTON_DISCONNECT.getCode()) {
            showDisconnectConfirmationDialog();
        } else if (code == BUTTON_SYNC.getCode()) {
            // The sync indicator shows and the right button stays off until the observer gets new
            // connection info. This keeps repeated sync requests from stacking up.
            m_fragment.showSyncInProgress();
            getPageFrameFragment().setRightButtonEnabled(false);
            getModule(MdmCommunicationModule.class).checkServerActions();
        } else if (code == CommonButtonBarButtons.BUTTON_YES.getCode()) {
            // The YES code can only come from the confirmation dialog, so unenrollment runs only
            // after the user confirms. The command is sent before the unenrollment wizard opens.
            CommandProvider commandProvider = getProvider(CommandProvider.class);
            commandProvider.send(MdmCmdCode.MDM_UNENROLL);
            navigateToPage(GuiModuleNavigationPath.create(WizardPageController.class,
                    WizardController.getOpenPageState(EnrollmentWizardBuilder.UnEnrollTreeBuilder.class)));
        }
    }

    public final void showDisconnectConfirmationDialog() {
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();

        // NO has no branch in onFragmentClick, so choosing it does nothing.
        confirmDialog.initialize(R.string.mdm_disconnect_question_title, R.string.mdm_disconnect_question_text,
                CommonButtonBarButtons.BUTTON_NO, CommonButtonBarButtons.BUTTON_YES);
        confirmDialog.setOnFragmentClickListener(this);
        // The dialog is attached to the fragment's root view.
        confirmDialog.show(m_fragment.getRoot());
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
