package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.fragments.ActionBarController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.common.statepersistence.IPersistable;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.HelpPage;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.commontools.common.entities.CurrentAccessRights;
import com.quanorix.commontools.core.helpers.LicensingHelperConverter;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.AccessRight;

/**
 * Controller displayed in PageFragment.
 */
public abstract class PageController extends SimpleClickController
        implements SimpleClickFragment.OnFragmentClickListener, ActionBarController.OnActionListener,
        IPersistable<ControllerStateKey>, SimpleClickFragment.ILicenseChanged, IRestrictedAccess, IAuthorizationHandler, IEventHandler,
        IEnvironmentInjector {

    /**
     * Class providing navigation service for pages.
     */
    public abstract class PageNavigation {

        /**
         * Navigates back from the current page.
         */
        public abstract void navigateBack();

        /**
         * Navigating to another page, unsupported by default
         *
         * @param pagePath Page specifier
         */
        public void navigateToPage(GuiModuleNavigationPath pagePath) {
            // By default this only logs and does nothing. getClass() reports the runtime subclass
            // that did not override it.
            Logger.error(getClass(), "navigateToPage() - unsupported");
        }


        /**
         * Navigate to sub page, unsupported by default
         *
         * @param subPageClass Class of the sub page
         * @param subPageState State passed to the sub page
         */
        public void navigateToSubPage(Class<?> subPageClass, StateWriter<ControllerStateKey> subPageState) {
            Logger.error(getClass(), "navigateToSubPage() - unsupported");
        }
    }
    ;

    /**
     * The listener enables the right button of the page frame according to the validation status.
     */
    public class CommonValidationListener implements OnValidationStatusListener {

        @Override
        public void onValidateStatus(boolean isValid) {
            // Valid only while a page frame is attached. The field is null before
            // onAttachToFragment and after onDestroy.
            getPageFrameFragment().setRightButtonEnabled(isValid);
        }

    }

    /**
     * Null until onAttachToFragment or setPageFrameFragment runs, and cleared in onDestroy. Most
     * methods here check it before use.
     */
    public PageFragment m_pageFrameFragment;

    /**
     * Help page opened by the help button.
     */
    public HelpPage m_helpPage;

    /**
     * Locks header in the content fragment.
     */
    public boolean m_headerLocked;

    /**
     * Locks bottom buttons in the footer.
     */
    public boolean m_bottomButtonsLocked;

    /**
     * Handler of navigation requests, has priority over the page frame fragment
     **/
    public PageNavigation m_pageNavigation;

    public CacheableEventCodeItem<ItemStatus> m_pageStatusEvent;

    public boolean m_restoreSessionOnForeground;

    /**
     * Milliseconds taken from Tools. It stays 0 until the first onBackground, so an onForeground
     * before any pause always passes the 100 ms check.
     */
    public long m_lastPauseTime;

    /**
     * Indicates whether the page is still valid.
     */
    public boolean m_isPageValid = true;

    /**
     * Returns true if the controller has help page and help button should be displayed.
     *
     * @return true if the controller has help page and help button should be displayed
     */
    public boolean existHelpPage() {
        return m_helpPage != null;
    }

    public AccessAuthorization getAccessAuthorization() {
        return AccessAuthorization.SESSION;
    }

    /**
     * Gets activity from fragment.
     *
     * @return activity which holds this {@link SimpleClickFragment}
     */
    public FragmentActivity getActivity() {

        FragmentActivity activity = null;
        // The root view's context may be something other than a FragmentActivity. In that case
        // this returns null, and callers must handle it.
        Context context = getFragment().getRoot().getContext();

        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        } else {
            // Do not support getting activity from other contexts.
            Logger.error(getClass(), "getActivity() unexpected context type,", context);
        }

        return activity;
    }

    public HelpPage getHelpPage() {
        return m_helpPage;
    }

    public PageFragment getPageFrameFragment() {
        return m_pageFrameFragment;
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.EVERYONE;
    }

    /**
     * @return Returns whether SimpleClickController should be stored in page navigation stack.
     */
    public boolean isStoredInNavigationStack() {
        return true;
    }

    public void hideBottomBarButtons() {

        // While the lock is set, both hiding and showing the bottom buttons are ignored.
        if (!m_bottomButtonsLocked && m_pageFrameFragment != null) {
            m_pageFrameFragment.hideBottomBarButtons();
        }
    }

    public boolean isAuthorizationRequired(AccessRight accessRight) {
        return getFragment().isAuthorizationRequired(accessRight);
    }

    /**
     * The PageNavigation handler is used even after onDestroy. The frame path additionally
     * requires m_isPageValid and an attached frame.
     */
    public void navigateBack() {
        // The PageNavigation has priority
        if (m_pageNavigation != null) {
            m_pageNavigation.navigateBack();
        } else {
            if (m_isPageValid && m_pageFrameFragment != null) {
                m_pageFrameFragment.navigateBack();
            }
        }
    }

    public void navigateToHelpPage(HelpPage helpPage) {
        CommandHelper.send(CmdCode.OPEN_HELP_PAGE, helpPage);
    }

    /**
     * Navigate to another page.
     *
     * @param pagePath page, to which navigates.
     */
    public void navigateToPage(GuiModuleNavigationPath pagePath) {

        // The PageNavigation has priority
        if (m_pageNavigation != null) {
            m_pageNavigation.navigateToPage(pagePath);
        } else if (m_pageFrameFragment != null) {
            m_pageFrameFragment.navigateToPage(pagePath);
        }
    }

    /**
     * Navigate to sub page.
     *
     * @param pageClass Class of the sub page
     */
    public void navigateToSubPage(Class<?> pageClass) {
        navigateToSubPage(pageClass, null);
    }

    @Handler(declaredIn = EventCode.class, key = "ACCESS_RIGHTS_CHANGED")
    public void onAccessRightsChanged() {
        // The frame checks authorization first. Only afterwards are the fresh rights pushed to the
        // fragments and the content refreshed.
        if (m_pageFrameFragment != null) {
            // If we do not pass the access rights validation
            m_pageFrameFragment.leavePageIfUnauthorized(true);
        }

        // update access rights
        CurrentAccessRights accessRights = CommandHelper
                .send(AuthorizationCmdCode.AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS).getResult();

        updateFragmentsAccessRights(accessRights);
        // refresh page content
        onPageStateChanged();
    }

    @Override
    public void onAction(int actionId) {
        // Action ids other than BACK and HELP are ignored. HELP does nothing when no help page is
        // set.
        if (actionId == CommonActionButtons.BACK_BUTTON.getCode()) {
            // BACK button clicked
            navigateBack();
        } else if (actionId == CommonActionButtons.HELP_BUTTON.getCode()) {
            // HELP button clicked
            if (m_helpPage != null) {
                navigateToHelpPage(m_helpPage);
            }
        }
    }

    /**
     * Called when controller is attached to fragment.
     *
     * @param frame PageFragment
     */
    public void onAttachToFragment(PageFragment frame) {

        // The frame must be stored first, because the calls below go through getPageFrameFragment,
        // and setPageStatus does nothing while it is null.
        m_pageFrameFragment = frame;

        m_pageFrameFragment.getActionBar().setOnActionListener(this);
        // Update license type
        onLicenseTypeChanged(LicensingHelperConverter.getCurrentLicenseType());

        getPageFrameFragment().getActionBar().setMode(ActionBarController.Mode.STANDARD);

        // The status is reset on every attach. setPageStatusEvent reloads it from the cached
        // event.
        setPageStatus(ItemStatus.UNDEFINED);

        getPageFrameFragment().getActionBar().setBottomButtonsVisible(false);

        // the page frame handles authorization
        getPageFrameFragment().getActionBar().getFragment().setAuthorizationHandler(frame);
        getFragment().setAuthorizationHandler(frame);

        // get page access rights
        CurrentAccessRights accessRights = CommandHelper
                .send(AuthorizationCmdCode.AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS).getResult();

        // Rights are set before refreshPageContent so the content is drawn with the current access
        // rights.
        updateFragmentsAccessRights(accessRights);
        getFragment().refreshPageContent();

        // From here on, the @Handler methods of this controller receive events while the frame is
        // already set.
        CommandHelper.registerEventHandler(this);

        // onScreenRotated makes the same base-frame versus device-lock offset choice on tablets.
        if (!frame.isBaseFrame()) {
            // Outside the base frame the content is indented from the upper border
            getFragment().setOuterOffset(R.dimen.page_content_outer_device_lock_offset);
        }
        setBottomBarDarkMode(false);
    }

    /**
     * Should be called by the owner of the content fragment, when this fragment goes to the background
     */
    public void onBackground() {
        m_lastPauseTime = ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();
    }

    @Override
    public void onDestroy() {
        // The superclass runs first. After this, frame-based navigation, the header and the bottom
        // bar calls do nothing.
        super.onDestroy();

        m_isPageValid = false;
        m_pageFrameFragment = null;
    }

    /**
     * Should be called by the owner of the content fragment after this fragment returns to the foreground
     */
    public void onForeground() {

        /*
         * The session is restored only if more than 100 ms have elapsed since the last pause.
         */
        if (m_lastPauseTime + 100 < AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds()) {
            // The flag is consumed only when more than 100 ms have passed since the pause.
            // Example: paused at 1000 ms and resumed at 1050 ms skips the restore, and the flag
            // stays set for the next resume.
            if (shouldRestoreSessionOnForeground()) {
                // The frame is not null-checked here, so it must still be attached when a restore
                // is requested.
                getPageFrameFragment().restoreSession();
            }
        }
    }

    /**
     * Is called from PageFragment.
     *
     * @param type License type.
     */
    @Override
    public void onLicenseTypeChanged(LicenseType type) {
        getFragment().onLicenseTypeChanged(type);
    }

    public void onNavigateFromPage() {
    }

    /**
     * Refreshes the page content when the page state changes.
     */
    public void onPageStateChanged() {
        getFragment().refreshPageContent();
    }

    @Override
    public void onPremiumFeatureClick() {
        CommandHelper.fireEvent(GuiEventCode.SHOW_PREMIUM_LANDING_PAGE);
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> state) {
        // do nothing
    }

    /**
     * Called when the screen orientation have changed. On tablets the content offset is updated according to
     * the PageFragment type.
     *
     * @param orientation New screen orientation
     */
    @Handler(declaredIn = com.quanorix.commoncore.common.GuiEventCode.class, key = "SCREEN_ORIENTATION_CHANGED")
    public void onScreenRotated(int orientation) {
        if (ApplicationComponents.getAndroidApi(DeviceInfo.class).isTabletVersion() && getPageFrameFragment() != null) {
            getFragment().setOuterOffset(getPageFrameFragment().isBaseFrame()
                    ? R.dimen.page_content_outer_offset
                    : R.dimen.page_content_outer_device_lock_offset);
        }
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> state) {
        // do nothing
    }

    /**
     * Reading current page status from the cached event.
     */
    public void reloadFromPageStatusEvent() {
        // UNDEFINED is used when no status event has been set.
        ItemStatus status = ItemStatus.UNDEFINED;
        if (m_pageStatusEvent != null) {
            status = CommandHelper.getLastEventData(m_pageStatusEvent);
        }
        setPageStatus(status);
    }

    public void setBottomBarDarkMode(boolean enabled) {
        if (m_pageFrameFragment != null) {
            m_pageFrameFragment.setBottomBarDarkMode(enabled);
        }
    }

    public void setBottomButtonsBarLocked(boolean bottomButtonsBarLocked) {
        // The lock affects only later show and hide calls. Buttons already on screen stay as they
        // are.
        m_bottomButtonsLocked = bottomButtonsBarLocked;
    }

    /**
     * Sets header in the header layout on top of the action bar.
     */
    public void setHeader(int resourceId) {
        if (!m_headerLocked && m_pageFrameFragment != null) {
            m_pageFrameFragment.getActionBar().setHeader(resourceId);
        }
    }

    public void setHeader(final String title) {
        if (!m_headerLocked && m_pageFrameFragment != null) {
            m_pageFrameFragment.getActionBar().setHeader(title);
        }
    }

    public void setHeaderLocked(boolean headerLocked) {
        // The lock affects only later setHeader calls. The current header is left unchanged.
        m_headerLocked = headerLocked;
    }

    public void setHelpPage(HelpPage helpPage) {
        m_helpPage = helpPage;
        // Called before a frame is attached, this only stores the page. No button is added,
        // although existHelpPage() reports true.
        if (m_helpPage != null && m_pageFrameFragment != null) {
            m_pageFrameFragment.getActionBar()
                    .addFixedActionButtons(ActionButtonFactory.createButtons(CommonActionButtons.HELP_BUTTON), true);
        }
    }

    public void setPageFrameFragment(PageFragment pageFrameFragment) {
        m_pageFrameFragment = pageFrameFragment;
    }

    /**
     * The method is used to set handler for navigation events.
     *
     * @param pageNavigation Handler of navigation requests.
     */
    public void setPageNavigation(PageNavigation pageNavigation) {
        m_pageNavigation = pageNavigation;
    }

    /**
     * Sets current page status.
     *
     * @param status Status
     */
    @Handler(declaredIn = com.quanorix.commoncore.common.GuiEventCode.class, key = "PAGE_STATUS_CHANGED")
    public void setPageStatus(ItemStatus status) {
        // Both checks are needed because this also runs as an event handler, possibly while no
        // frame is attached.
        if (getPageFrameFragment() != null && getPageFrameFragment().getActionBar() != null) {
            getPageFrameFragment().getActionBar().setStatus(status);
        }
    }

    /**
     * Sets cached page status event and updates current page status.
     *
     * @param pageStatusEvent Status event.
     */
    public void setPageStatusEvent(CacheableEventCodeItem<ItemStatus> pageStatusEvent) {
        // The handler is registered before the reload, and the reload shows the last cached value
        // right away instead of waiting for the next event.
        CommandHelper.registerRuntimeHandler(this, GuiEventCode.PAGE_STATUS_CHANGED, pageStatusEvent);
        m_pageStatusEvent = pageStatusEvent;

        reloadFromPageStatusEvent();
    }

    public void setRestoreSessionOnForeground(boolean restoreSessionOnForeground) {
        this.m_restoreSessionOnForeground = restoreSessionOnForeground;
    }

    /**
     * Returns whether the session should be restored on foreground; the request is consumed by this call.
     *
     * @return True, if the session should be restored, false otherwise
     */
    public final boolean shouldRestoreSessionOnForeground() {
        // Store the value of the flag, and reset it to false.
        boolean restoreSession = m_restoreSessionOnForeground;
        // Read-and-clear, so one request triggers at most one restore.
        m_restoreSessionOnForeground = false;

        return restoreSession;
    }

    public void showBottomBarButtons(ActionButton firstBottomButton, ActionButton secondBottomButton) {
        if (!m_bottomButtonsLocked && m_pageFrameFragment != null) {
            m_pageFrameFragment.showBottomBarButtons(firstBottomButton, secondBottomButton);
        }
    }

    public void updateFragmentsAccessRights(CurrentAccessRights accessRights) {
        // set authorizaton information to page fragments
        if (getPageFrameFragment() != null) {
            getPageFrameFragment().setCurrentAccessRights(accessRights);
        }

        // getFragment() is dereferenced without a check, so it must be non-null.
        getFragment().setCurrentAccessRights(accessRights);
    }

    @Override
    public abstract PageContentFragment getFragment();

    /**
     * Navigate to sub page.
     *
     * @param subPageClass Class of the sub page
     * @param subPageState State passed to the sub page
     */
    public void navigateToSubPage(Class<?> subPageClass, StateWriter<ControllerStateKey> subPageState) {
        // The PageNavigation has priority
        if (m_pageNavigation != null) {
            m_pageNavigation.navigateToSubPage(subPageClass, subPageState);
        } else {
            if (m_pageFrameFragment != null) {
                m_pageFrameFragment.navigateToSubPage(subPageClass, subPageState);
            }
        }
    }


    /**
     * Without an attached frame, the request is dropped and the handler is never called.
     */
    @Override
    public void authorizeAccess(AccessRight requiredAccessRight, IAccessGranted accessGrantedHandler) {
        if (m_pageFrameFragment != null) {
            m_pageFrameFragment.authorizeAccess(requiredAccessRight, accessGrantedHandler);
        }
    }


    /**
     * Without an attached frame, the request is dropped and the handler is never called.
     */
    @Override
    public void authorizeAccess(int actionId, AccessRight requiredAccessRight, IAccessGranted accessGrantedHandler) {
        if (m_pageFrameFragment != null) {
            m_pageFrameFragment.authorizeAccess(actionId, requiredAccessRight, accessGrantedHandler);
        }
    }

    /**
     * This goes through the content fragment, not the page frame, and does not depend on a frame
     * being attached.
     */
    public void authorizeAccessIfNeeded(AccessRight requiredAccessRight, IAccessGranted accessGrantedHandler) {
        getFragment().authorizeAccessIfNeeded(requiredAccessRight, accessGrantedHandler);
    }

    public SimpleClickFragment.OnFragmentClickListener getOnFragmentClickListener() {
        return this;
    }

    @Override
    public void onFragmentClick(int viewId) {
    }

    @Override
    public Context getApplicationContext() {
        // Explicitly selects the IEnvironmentInjector default implementation. The overrides below
        // do the same.
        return IEnvironmentInjector.super.getApplicationContext();
    }

    @Override
    public <T extends IComponent> T getComponent(Class<T> componentClass) {
        return IEnvironmentInjector.super.getComponent(componentClass);
    }

    @Override
    public IEnvironment getEnvironment() {
        return IEnvironmentInjector.super.getEnvironment();
    }

    @Override
    public <T extends IDirectAccessModule> T getModule(Class<T> moduleClass) {
        return IEnvironmentInjector.super.getModule(moduleClass);
    }

    @Override
    public <T extends IProvider> T getProvider(Class<T> providerClass) {
        return IEnvironmentInjector.super.getProvider(providerClass);
    }
}
