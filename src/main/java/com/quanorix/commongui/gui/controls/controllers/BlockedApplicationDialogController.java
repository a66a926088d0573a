/*
 * Runs the dialog shown for a blocked application, choosing its mode, texts and two bottom buttons
 * from the blocked-application type, then turning button clicks into navigation, commands,
 * uninstall or dismissal. Parameters travel as a StateWriter from createControllerParams holding
 * the package name and the type's name. onRestoreState reads them back and fetches the
 * InstalledApplication through the INSTALLED_APPS_GET_APP command. onAttachToFragment needs that
 * restore to have run first, because it switches on the type and reads the application. The
 * buttons it stores in m_leftButton and m_rightButton are the ones onFragmentClick matches click
 * ids against.
 */
package com.quanorix.commongui.gui.controls.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.GuiCmdCode;
import com.quanorix.commoncore.common.entities.BlockedApplicationType;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BlockedApplicationDialogFragment;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.commands.CommandHelper;

import java.util.LinkedHashMap;

/**
 * Controller for blocked application dialog.
 */
public class BlockedApplicationDialogController extends AbstractDialogController
{
    /**
     * Open button.
     */
    public static final ActionButton BUTTON_OPEN = ActionButtonFactory.createButton(0, R.string.common_open);

    /**
     * Created in the constructor and returned by getFragment for the controller's whole life.
     */
    public BlockedApplicationDialogFragment m_fragment;

    /**
     * Looked up by package name on restore rather than stored as bytes. Its name fills the detail
     * text, and its package name feeds the uninstall and navigation commands.
     */
    public InstalledApplication m_blockedApplication;

    /**
     * Null when the type key is missing or was saved as an empty name; switching on a null enum
     * throws NullPointerException.
     */
    public BlockedApplicationType m_blockedApplicationType;

    /**
     * Chosen per type in onAttachToFragment and compared with click ids in onFragmentClick.
     */
    public ActionButton m_leftButton;

    public ActionButton m_rightButton;

    /**
     * Creates state writer object holding the dialog parameters.
     *
     * @param app blocked application
     * @param type blocked application type
     * @return state writer
     */
    public static StateWriter<ControllerStateKey> createControllerParams(InstalledApplication app, BlockedApplicationType type)
    {
        StateWriter<ControllerStateKey> state = new StateWriter<ControllerStateKey>();
        writeToState(state, app, type);
        return state;
    }

    /**
     * Saves only the package name and the type's name. app must be non-null because its package
     * name is read, while a null type is written as an empty string.
     */
    public static void writeToState(StateWriter<ControllerStateKey> state, InstalledApplication app, BlockedApplicationType type)
    {
        state.writeString(ControllerStateKey.PACKAGE_NAME, app.getPackageName());
        state.writeEnum(ControllerStateKey.BLOCKED_APPLICATION_TYPE, type);
    }

    /**
     * Constructor
     */
    public BlockedApplicationDialogController()
    {
        // Built in the constructor so getFragment never returns null.
        m_fragment = new BlockedApplicationDialogFragment();
    }

    @Override
    public BlockedApplicationDialogFragment getFragment()
    {
        return m_fragment;
    }

    @Override
    public void onActivityBackPressed()
    {
        super.onActivityBackPressed();
        // After the base handling, Back also asks for the device home screen.
        CommandHelper.send(GuiCmdCode.SHOW_DEVICE_HOME_SCREEN);
    }

    @Override
    public void onAttachToFragment()
    {
        super.onAttachToFragment();

        // Routes the fragment's clicks to onFragmentClick.
        m_fragment.setOnFragmentClickListener(this);
        // The defaults are More info on the left and Close on the right, and each case overrides
        // only what differs. For example, LIMITED_BROWSER ends as Open and Enable, and
        // BLOCKED_LIMITED_BROWSER as Close and Enable.
        m_leftButton = CommonButtonBarButtons.BUTTON_MORE_INFO;
        m_rightButton = CommonButtonBarButtons.BUTTON_CLOSE;

        switch (m_blockedApplicationType)
        {
            case UNPROTECTED_BROWSER:
                setSecurityWarningMode();
                m_leftButton = BUTTON_OPEN;
                setHeaderText(R.string.unsupported_browser);
                m_fragment.setDetailText(GuiResources.getText(R.string.unsupported_browser_desc, m_blockedApplication.getApplicationName()));
                break;
            case BLOCKED_BROWSER:
                setSecurityWarningMode();
                setHeaderText(R.string.blocked_browser);
                m_fragment.setDetailText(GuiResources.getText(R.string.blocked_browser_desc, m_blockedApplication.getApplicationName()));
                break;
            case LIMITED_BROWSER:
                setDefaultMode();
                m_leftButton = BUTTON_OPEN;
                m_rightButton = CommonButtonBarButtons.BUTTON_ENABLE;
                setHeaderText(R.string.improvable_browser);
                m_fragment.setDetailText(GuiResources.getText(R.string.improvable_browser_desc));
                break;
            case BLOCKED_LIMITED_BROWSER:
                setDefaultMode();
                m_leftButton = CommonButtonBarButtons.BUTTON_CLOSE;
                m_rightButton = CommonButtonBarButtons.BUTTON_ENABLE;
                setHeaderText(R.string.improvable_browser);
                m_fragment.setDetailText(GuiResources.getText(R.string.improvable_browser_desc));
                break;
            // Any other type gets a security warning as a blocked application, with a right button
            // that depends on whether the application is a system app.
            default:
                setSecurityWarningMode();
                setHeaderText(R.string.appcontrol_blocked_application);
                if (m_blockedApplication.isSystemApp())
                {
                    m_rightButton = CommonButtonBarButtons.BUTTON_CLOSE;
                    m_fragment.setDetailText(
                            GuiResources.getText(R.string.appcontrol_application_blocked_desc_system_app, m_blockedApplication.getApplicationName()));
                }
                else
                {
                    m_rightButton = CommonButtonBarButtons.BUTTON_REMOVE;
                    m_fragment.setDetailText(GuiResources.getText(R.string.appcontrol_application_blocked_desc, m_blockedApplication.getApplicationName()));
                }
                break;
        }

        showBottomButtons(m_leftButton, m_rightButton);
    }


    @Override
    public void onFragmentClick(int id)
    {
        // The left button is checked first, so when it is Close, as for BLOCKED_LIMITED_BROWSER,
        // the click dismisses without navigating.
        if (m_leftButton != null && id == m_leftButton.getCode())
        {
            LinkedHashMap<Class<?>, StateWriter> navigationStack = null;

            // Only BLOCKED_BROWSER and the default types fetch a navigation stack for their More
            // info button; Open for the browser types just closes the dialog.
            switch (m_blockedApplicationType)
            {
                case UNPROTECTED_BROWSER:
                case LIMITED_BROWSER:
                case BLOCKED_LIMITED_BROWSER:
                    break;
                case BLOCKED_BROWSER:
                    navigationStack = (LinkedHashMap<Class<?>, StateWriter>) CommandHelper.send(CmdCode.BLOCK_APP_UNSUPPORTED_BROWSER_NAVIGATION_STACK)
                            .getResult();
                    break;
                default:
                    navigationStack = (LinkedHashMap<Class<?>, StateWriter>) CommandHelper.send(CmdCode.BLOCK_APP_OUT_OF_COMPLIANCE_NAVIGATION_STACK, m_blockedApplication.getPackageName())
                            .getResult();
                    break;
            }

            // A null result from the command means no navigation, but the dialog still closes.
            if(navigationStack != null)
            {
                GuiTools.navigateToPage(GuiModuleNavigationPath.create(navigationStack));
            }

            dismissDialog();
        }
        else if (id == m_rightButton.getCode())
        {
            // On the right, Close for UNPROTECTED_BROWSER reports UNSUPPORTED_BROWSER_CLOSED, and
            // Enable for the limited types opens the limited-browser stack. Close for
            // BLOCKED_BROWSER only dismisses, and Remove for other types uninstalls the package.
            LinkedHashMap<Class<?>, StateWriter> navigationStack = null;

            switch (m_blockedApplicationType)
            {
                case UNPROTECTED_BROWSER:
                    CommandHelper.send(CmdCode.UNSUPPORTED_BROWSER_CLOSED);
                    break;
                case LIMITED_BROWSER:
                case BLOCKED_LIMITED_BROWSER:
                    navigationStack = (LinkedHashMap<Class<?>, StateWriter>) CommandHelper.send(CmdCode.BLOCK_APP_LIMITED_BROWSER_NAVIGATION_STACK, m_blockedApplication.getPackageName()).getResult();
                    break;
                case BLOCKED_BROWSER:
                    break;
                default:
                    // System apps were given Close instead of Remove, and this check keeps them
                    // from being uninstalled here.
                    if (!m_blockedApplication.isSystemApp())
                    {
                        AndroidApiServiceManager.get(PackageManager.class).uninstallApp(m_blockedApplication.getPackageName());
                    }
                    break;
            }

            if(navigationStack != null)
            {
                GuiTools.navigateToPage(GuiModuleNavigationPath.create(navigationStack));
            }


            dismissDialog();
        }
        else if (id == CommonButtonBarButtons.BUTTON_CLOSE.getCode())
        {
            // The header's Close where neither button is Close: the dialog closes.
            dismissDialog();
        }
        else
        {
            // Ids that match neither button nor Close go to the base controller.
            super.onFragmentClick(id);
        }
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> savedInstanceState)
    {
        super.onRestoreState(savedInstanceState);

        // A missing key gives a null package name, which is still passed to the lookup command.
        String packageName = savedInstanceState.readString(ControllerStateKey.PACKAGE_NAME);
        m_blockedApplication = CommandHelper.send(CmdCode.INSTALLED_APPS_GET_APP, packageName)
                .getResult();
        m_blockedApplicationType = savedInstanceState.readEnum(ControllerStateKey.BLOCKED_APPLICATION_TYPE, BlockedApplicationType.class);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> state)
    {
        super.onSaveState(state);

        // Writes the same two keys as createControllerParams, so saved state restores through
        // onRestoreState the same way as the initial parameters.
        writeToState(state, m_blockedApplication, m_blockedApplicationType);
    }
}
