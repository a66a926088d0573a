package com.quanorix.commongui.gui.common.fragments;

import android.content.Intent;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.OnAuthenticatedListener;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.IAuthorizationHandler;
import com.quanorix.commongui.gui.common.controllers.NavigationStack;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.entities.CurrentAccessRights;

/**
 * Contract a page offers to its host: navigation, header, bottom button bar, access rights and
 * license checks. Through the extended interfaces it also handles authorization requests and
 * authentication callbacks.
 */
public interface PageFragment extends IAuthorizationHandler, OnAuthenticatedListener {

    /**
     * Bundle key under which PageFragmentUtils stores the serialized controller state that a
     * sub-page reads as its initial parameters. Readers of that bundle must use this same key.
     */
    public static final String CONTROLLER_STATE_KEY = "CONTROLLER_STATE_KEY";
    /**
     * Key for the fragment's own saved state. It is a distinct string from the controller key, so
     * both can sit in one bundle without overwriting each other.
     */
    public static final String FRAGMENT_STATE_KEY = "FRAGMENT_STATE_KEY";

    /**
     * Implemented by whoever can rebuild the page that is currently shown. The call carries no
     * arguments, so the receiver itself must know which page is current.
     */
    public static interface OnReloadCurrentPageListener {
        /**
         * Reload current page.
         */
        public void onReloadCurrentPage();
    }

    /**
     * This listener inform the parent about the controller push one level up
     */
    public static interface OnSwitchGuiNavigationPathListener {
        /**
         * Called when the page switches the GUI navigation path.
         *
         * @param subNavigation NavigationStack for the current page.
         */
        public void onSwitchNavigationPath(NavigationStack subNavigation);
    }

    /**
     * Notified when the page regains control after an activity it started, for example through
     * startActivityForResult. The callback carries no request code or result data.
     */
    public interface OnReturnFromActivityListener {
        /**
         * on return from activity
         */
        public void onReturnFromActivity();
    }

    /**
     * To reload the PageController.
     */
    void reloadCurrentPage();

    /**
     * Called when the user presses the back button.
     *
     * @return true when the back button press is processed to prevent the default behavior.
     */
    boolean backButtonPressed();

    /**
     * Navigate to previous page of current page
     *
     * @return Return true if navigation back was allowed, otherwise false
     */
    boolean navigateBack();

    /**
     * Gets the actual {@link com.quanorix.commongui.gui.common.controllers.PageController}.
     *
     * @return the current page controller.
     */
    PageController getPageController();

    /**
     * Restores the session of the page.
     */
    void restoreSession();

    /**
     * @return the bottom button bar.
     */
    BottomButtonBarFragment getButtonBar();

    /**
     * Sets the header text of the current page to the action bar.
     *
     * @param header The header of the current page.
     */
    void setHeader(String header);

    /**
     * Sets the header text of the current page to the action bar.
     *
     * @param headerResourceId The resource value of header of the current page.
     */
    void setHeader(int headerResourceId);

    /**
     * Show the panel of bottom buttons.
     *
     * @param leftButton  the actual action button located at left part of button bar
     * @param rightButton the actual action button located at right part of button bar
     *                    button
     */
    void showBottomBarButtons(ActionButton leftButton, ActionButton rightButton);

    /**
     * Hide the panel of bottom buttons.
     */
    void hideBottomBarButtons();

    /**
     * Gives the action bar controller.
     */
    ActionBarController getActionBar();

    /**
     * Enables or disables the left button of bottom button bar.
     *
     * @param enabled flag indicating state of left button
     */
    void setLeftButtonEnabled(boolean enabled);

    /**
     * Enables or disables the right button of bottom button bar.
     *
     * @param enabled flag indicating state of right button
     */
    void setRightButtonEnabled(boolean enabled);

    /**
     * Special event handler for all GUI modules to notify them to unload the current content
     * and clean up memory.
     */
    void onUnloadCurrentContent();

    /**
     * @return true if the current page is base page of its navigation path.
     */
    boolean isBaseFrame();

    /**
     * Set the theme of bottom bar to dark mode.
     *
     * @param isDarkMode flag indicating the dark state should be used
     */
    void setBottomBarDarkMode(boolean isDarkMode);

    /**
     * Sets the current access rights to the PageController.
     *
     * @param currentAccessRights the actual and current rights
     */
    void setCurrentAccessRights(CurrentAccessRights currentAccessRights);

    /**
     * Causes navigate to the page with specified class.
     *
     * @param pageType the type of page to show,
     * @param params   the current controller state to be used as parameters for controller on the page
     */
    void navigateToSubPage(Class<?> pageType, StateWriter<ControllerStateKey> params);

    /**
     * Causes navigate to the page given by the navigation path.
     *
     * @param path the navigation path to use
     */
    boolean navigateToPage(GuiModuleNavigationPath path);

    /**
     * Starts an activity for result.
     *
     * @param intent      the intent to start
     * @param requestCode the request code
     */
    void startActivityForResult(Intent intent, int requestCode);

    /**
     * Returns false if back is not possible, e.g. on start page in wizard.
     */
    boolean canNavigateBack();

    /**
     * Setup value to check license on enter.
     *
     * @param checkLicenseOnEnter - check license on enter of page
     */
    void leavePageIfUnauthorized(boolean checkLicenseOnEnter);
}
