/*
 * Drives the wizard page that shows the device's enrollment URL and starts enrollment, either when
 * the user presses Connect or automatically. onWizardPageInit must run before onAttachToFragment,
 * because it stores the wizard and reads the auto-enroll and re-enroll flags from the wizard's
 * execution context, and onAttachToFragment depends on both. On attach the URL is fetched by
 * command. Auto-enroll is cancelled if the device is already enrolled and not re-enrolling, or if
 * the URL is empty; otherwise invokeEnroll runs once admin access is granted. invokeEnroll sends
 * the enroll command and moves the wizard to its next page.
 */
package com.quanorix.mdmgui.gui.controllers;

import com.quanorix.commoncore.core.eula.IUserConsentModule;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.IAuthorizationHandler;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.mdmcore.core.common.HelpMdmCore;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmgui.R;
import com.quanorix.mdmgui.gui.fragments.MdmEnrollPageFragment;
import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.StringUtils;

@AnalyticsName("MdmEnrollPageController")
public class MdmEnrollPageController extends PageController implements IWizardSubPage {
    public static IWizardExecutionContext.Key WIZARD_KEY_AUTO_ENROLL = new IWizardExecutionContext.Key("autoenroll");
    /**
     * Read alongside the auto-enroll key; when true it lets auto-enroll go ahead even on a device
     * that reports itself as already enrolled.
     */
    public static IWizardExecutionContext.Key WIZARD_KEY_AUTO_REENROLL = new IWizardExecutionContext.Key("autoreenroll");
    public static final ActionButton BUTTON_CONNECT = ActionButtonFactory.createButton(0, R.string.mdm_button_connect, AccessRight.ADMIN);
    public MdmEnrollPageFragment m_fragment = new MdmEnrollPageFragment();


    public IWizardController m_wizard = null;
    public boolean m_autoEnroll = false;
    public boolean m_autoReEnroll = false;

    @Override
    public void onWizardPageInit(IWizardController wizard) {
        m_wizard = wizard;
        // A missing parameter comes back as null, in which case m_autoEnroll keeps its default of
        // false and user consent is left alone.
        Boolean autoEnroll = (Boolean) wizard.getExecutionContext().getParameter(WIZARD_KEY_AUTO_ENROLL);

        if (autoEnroll != null) {
            m_autoEnroll = autoEnroll;

            // When auto-enrolling, we accept user consent
            if (m_autoEnroll) {
                getModule(IUserConsentModule.class).acceptUserConsent();
            }
        }

        Boolean isAutoReEnroll = (Boolean) wizard.getExecutionContext().getParameter(
                WIZARD_KEY_AUTO_REENROLL);
        if (isAutoReEnroll != null) {
            m_autoReEnroll = isAutoReEnroll;
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        return true;
    }

    @Override
    public void onAttachToFragment(PageFragment scr) {
        super.onAttachToFragment(scr);
        setHeader(R.string.mdm_title);
        setHelpPage(HelpMdmCore.REMOTE_ADMINISTRATOR);

        // The URL is fetched once here and used both to fill the fragment and, through the
        // callback below, for automatic enrollment.
        final String enrollUrl = CommandHelper.send(MdmCmdCode.MDM_GET_ENROLL_URL).getResult();
        m_fragment.setUrl(enrollUrl);

        showBottomBarButtons(null, BUTTON_CONNECT);

        // Relies on m_wizard having been set by onWizardPageInit before the page is attached.
        m_fragment.setValidationStatusListener(m_wizard.getPageStatusValidationListener());

        // Don't auto-enroll if already enrolled, unless re-enrolling
        if (m_autoEnroll && !m_autoReEnroll) {
            // For example, autoEnroll true, autoReEnroll false and an enrolled device give
            // autoEnroll false; with autoReEnroll true this check is skipped and enrollment runs
            // again.
            if (CommandHelper.send(MdmCmdCode.MDM_GET_IS_ENROLLED).getResult()) {
                m_autoEnroll = false;
            }
        }

        // And finally, if there's no enroll URL, we cannot enroll automatically either
        if (StringUtils.isNullOrEmpty(enrollUrl)) {
            m_autoEnroll = false;
        }

        if (m_autoEnroll) {
            // Enrollment starts only inside the grant callback, using the URL fetched above rather
            // than whatever the fragment holds at that point.
            authorizeAccessIfNeeded(AccessRight.ADMIN, new IAuthorizationHandler.IAccessGranted() {
                @Override
                public void onAccessGranted() {
                    invokeEnroll(enrollUrl);
                }
            });
        }
    }

    @Override
    public void onFragmentClick(int actionCode) {
        if (actionCode == BUTTON_CONNECT.getCode()) {
            // The manual path enrolls with the fragment's current URL, which need not be the one
            // fetched on attach.
            onOkButton();
        } else {
            super.onFragmentClick(actionCode);
        }
    }

    public final void onOkButton() {
        invokeEnroll(m_fragment.getUrl());
    }

    public final void invokeEnroll(String url) {
        // The wizard advances right after the command is sent, without checking the command's
        // result here.
        CommandHelper.send(MdmCmdCode.MDM_ENROLL, url);
        m_wizard.invokeWizardEvent(WizardEvent.NEXT);
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> state) {
        super.onRestoreState(state);
        // Auto-enroll is not repeated after the state is restored
        m_autoEnroll = false;
    }
}
