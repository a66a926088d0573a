/*
 * Ties a PageFragment and its presenter to the command bus, access rights and navigation.
 * attachFragment() wires the fragment, applies theme and permissions, refreshes the presenter and
 * registers the screen for its @Handler events. onDestroyed() undoes this by releasing handlers,
 * disposing Rx subscriptions and dropping the fragment. Navigation and back requests go to a
 * Navigator2 when one is set, and otherwise to the fragment. A pending HelpPage adds a HELP action
 * that dispatches it as a deep link.
 */
package app.base3;

import android.content.Context;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.PageComponent;
import com.quanorix.framework.commands.Handler;

import authorization.AuthorizationKeys;
import app.config6.AppEventKeys;
import app.config6.LicenseType2;
import app.config6.NotificationSeverity;
import app.data.Permissions;
import app.data.SessionScope;
import app.deeplink.DeepLinkHandler;
import com.quanorix.commontools.common.HelpPage;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import events.AccessEventKeys;
import app.events3.BlockEventKeys;
import app.license.LicenseTypeResolver;
import com.quanorix.logger.Logger;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.resid.Dimens;
import app.usb.PermissionLevel;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.environment.IEnvironmentInjector;

/**
 * Abstract screen controller that binds a PageFragment, an optional Navigator2 and event bus
 * handlers. Subclasses supply the presenter through getPresenter().
 */
public abstract class BaseScreen extends BaseController implements SelectionListener, IEventHandler, IEnvironmentInjector, PageComponent.ClickListener, CommonListFragment.ActionListener {

    /**
     * Null before attachFragment() or setFragment(), and null again after onDestroyed().
     */
    public PageFragment fragment;

    /**
     * When set, it takes over navigateTo, navigateToPath and back handling from the fragment.
     */
    public Navigator2 navigator;

    /**
     * While true, showNotice and showStatusText leave the action bar title and subtitle unchanged.
     */
    public boolean inputBlocked;

    /**
     * While true, onItemChanged and notifyUpdated do nothing, so menu transitions and back-stack
     * clearing are muted.
     */
    public boolean frozen;

    /**
     * Non-null adds a HELP action to the action bar; selecting that action dispatches this page
     * through DeepLinkHandler.
     */
    public HelpPage pendingRequest;

    public boolean refreshPending;

    /**
     * Milliseconds from Tools.getTimeInMiliseconds(); recordLastRefresh() writes it and
     * refreshIfStale() compares against it.
     */
    public long lastRefreshTime;

    /**
     * Sticky event key whose last data gives the current page status; with no key the status is
     * UNDEFINED.
     */
    public CacheableEventCodeItem pageStatus;
    /**
     * Holds subscriptions added through addListener and is disposed in onDestroyed(). After that,
     * RxJava's CompositeDisposable disposes anything added to it immediately.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Set false in onDestroyed(); once false, onBackAction no longer asks the fragment to navigate
     * back.
     */
    public boolean resumed = true;

    /**
     * The flag is passed unchanged to setToolbarVisible, so true shows the toolbar and false hides
     * it.
     */
    public void setSuspended(boolean z) {
        PageFragment fragmentContract = this.fragment;
        if (fragmentContract != null) {
            fragmentContract.setToolbarVisible(z);
        }
    }

    /**
     * Runs from the command bus once attachFragment() has registered the screen. It shows search,
     * fetches permissions synchronously through CommandHelper.send, applies them to fragment and
     * presenter, and then refreshes.
     */
    @Handler(declaredIn = AccessEventKeys.class, key = "ACCESS_RIGHTS_CHANGED")
    public void onAccessRightsChanged() {
        PageFragment fragmentContract = this.fragment;
        if (fragmentContract != null) {
            fragmentContract.setSearchVisible(true);
        }
        applySettings((Permissions) CommandHelper.send(AuthorizationKeys.getPermissions).getResult());
        refreshMenu();
    }

    public void attachFragment(PageFragment fragmentContract) {
        // Stored first because the getFragment() calls below read this field.
        this.fragment = fragmentContract;
        fragmentContract.getActionBar().setScreenListener(this);
        applyTheme(LicenseTypeResolver.getLicenseLevel());
        getFragment().getViewHolder().setMode(CommonListFragment.SelectionMode.STANDARD);
        // Starts at UNDEFINED; a later setPageStatus() or PAGE_STATUS_CHANGED event replaces it.
        onPageStatusChanged(NotificationSeverity.UNDEFINED);
        getFragment().getViewHolder().setToolbarShown(false);
        getFragment().getViewHolder().getPresenter().setParent(fragmentContract);
        getPresenter().setParent(fragmentContract);
        applySettings((Permissions) CommandHelper.send(AuthorizationKeys.getPermissions).getResult());
        getPresenter().refresh();
        // From here on the @Handler methods receive bus events; by this point the fragment,
        // presenter and permissions are already wired.
        CommandHelper.registerEventHandler(this);
        if (!fragmentContract.isLoading()) {
            getPresenter().showMessage(Dimens.placeholder);
        }
        // setSuspended(false) hides the toolbar.
        setSuspended(false);
    }

    public void recordLastRefresh() {
        this.lastRefreshTime = ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();
    }

    public void refreshIfStale() {
        // Because of the short-circuit, the pending flag is consumed only when more than 100 ms
        // have passed since the last recorded refresh. Example: with a refresh recorded at 5000, a
        // call at 5080 keeps the flag. A call at 5101 clears it and, if it was set, dismisses the
        // fragment's dialogs.
        if (this.lastRefreshTime + 100L < ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds() && consumeRefreshPending()) {
            getFragment().dismissDialogs();
        }
    }

    public void applyTheme(LicenseType2 licenseType2) {
        getPresenter().setWindowMode(licenseType2);
    }

    public void onItemChanged(MenuItem menuItem, MenuItem menuItem2) {
        if (!this.frozen) {
            PageFragment fragmentContract = this.fragment;
            if (fragmentContract != null) {
                fragmentContract.setTransitions(menuItem, menuItem2);
            }
        }
    }

    public void onEnter() {
    }

    public void refreshMenu() {
        getPresenter().refresh();
    }

    public void notifyUpdated() {
        if (!this.frozen) {
            PageFragment fragmentContract = this.fragment;
            if (fragmentContract != null) {
                fragmentContract.clearBackStack();
            }
        }
    }

    public void onSettingsLoaded(StateReader stateReader) {
    }

    public void onSettingsSaved(StateWriter stateWriter) {
    }

    public void refreshPageStatus() {
        // Falls back to UNDEFINED when no status key has been set.
        NotificationSeverity notificationSeverity = NotificationSeverity.UNDEFINED;
        CacheableEventCodeItem stickyEventKey = this.pageStatus;
        if (stickyEventKey != null) {
            notificationSeverity = (NotificationSeverity) CommandHelper.getLastEventData(stickyEventKey);
        }
        onPageStatusChanged(notificationSeverity);
    }

    public void setFrozen(boolean z) {
        this.frozen = z;
    }

    public void setInputBlocked(boolean z) {
        this.inputBlocked = z;
    }

    public void setPendingRequest(HelpPage helpPage) {
        this.pendingRequest = helpPage;
        if (helpPage != null) {
            PageFragment fragmentContract = this.fragment;
            if (fragmentContract != null) {
                fragmentContract.getActionBar().addItems(MenuItemFactory.listOf(MenuItems.HELP), true);
            }
        }
    }

    public void setFragment(PageFragment fragmentContract) {
        this.fragment = fragmentContract;
    }

    /**
     * Replaces the BaseController behaviour, so item selections reach the callback only if a
     * subclass forwards them.
     */
    @Override
    public void onItemSelected(int i) {
    }

    public void setNavigator(Navigator2 navigator2) {
        this.navigator = navigator2;
    }

    /**
     * Also called directly by attachFragment() and refreshPageStatus(). It does nothing until both
     * the fragment and its view holder exist.
     */
    @Handler(declaredIn = BlockEventKeys.class, key = "PAGE_STATUS_CHANGED")
    public void onPageStatusChanged(NotificationSeverity notificationSeverity) {
        if (getFragment() != null && getFragment().getViewHolder() != null) {
            getFragment().getViewHolder().setStatus(notificationSeverity);
        }
    }

    public void setPageStatus(CacheableEventCodeItem stickyEventKey) {
        // The runtime handler is registered before the key is stored and its cached value read, so
        // later status events on this key reach onPageStatusChanged.
        CommandHelper.registerRuntimeHandler(this, AppEventKeys.pageStatusChanged, stickyEventKey);
        this.pageStatus = stickyEventKey;
        // Applies the key's last event data right away instead of waiting for the next event.
        refreshPageStatus();
    }

    @Override
    public void onActionSelected(int i) {
        // BACK always goes to onBackAction. HELP acts only while a pending request exists;
        // otherwise the selection is ignored.
        if (i == MenuItems.BACK.getResolvedId()) {
            onBackAction();
        } else if (i == MenuItems.HELP.getResolvedId() && this.pendingRequest != null) {
            dispatchRequest(this.pendingRequest);
        }
    }

    public void setRefreshPending(boolean z) {
        this.refreshPending = z;
    }

    /** Returns the pending refresh flag and clears it. */
    public final boolean consumeRefreshPending() {
        boolean pending = this.refreshPending;
        this.refreshPending = false;
        return pending;
    }

    @Override
    public void onSelected(PermissionLevel permissionLevel, SelectionListener.DoneCallback doneCallback) {
        // The fragment itself acts as the SelectionListener; with no fragment, the DoneCallback is
        // not invoked here.
        SelectionListener selectionListener = this.fragment;
        if (selectionListener != null) {
            selectionListener.onSelected(permissionLevel, doneCallback);
        }
    }

    public void applySettings(Permissions permissions) {
        // The fragment is optional here, but the presenter is always given the permissions.
        if (getFragment() != null) {
            getFragment().setAccessChecker(permissions);
        }
        getPresenter().setAccessChecker(permissions);
    }

    public void showNotice(int i) {
        if (!this.inputBlocked && this.fragment != null) {
            this.fragment.getActionBar().setTitleRes(i);
        }
    }

    @Override
    public void onRestricted() {
        // Replaces the BaseController behaviour: instead of notifying the callback, a restricted
        // action opens the premium landing page through the command bus.
        CommandHelper.send(AppEventKeys.showPremiumLandingPage);
    }

    /**
     * A set navigator handles the request even when its onOpen is the default that only logs. The
     * fragment is used only when no navigator is set.
     */
    public void navigateTo(Class cls, StateWriter stateWriter) {
        Navigator2 navigator2 = this.navigator;
        if (navigator2 != null) {
            navigator2.onOpen(cls, stateWriter);
            return;
        }
        PageFragment fragmentContract = this.fragment;
        if (fragmentContract != null) {
            fragmentContract.navigateTo(cls, stateWriter);
        }
    }

    @Override
    public void onDestroyed() {
        // super releases the presenter, unregisters this screen (always an IEventHandler here) and
        // clears the callback. Only then are the subscriptions disposed and the fragment dropped.
        super.onDestroyed();
        this.disposables.dispose();
        this.resumed = false;
        this.fragment = null;
    }

    public void addListener(io.reactivex.rxjava3.disposables.Disposable disposable) {
        this.disposables.add(disposable);
    }

    public void requestPermission(PermissionLevel permissionLevel, SelectionListener.DoneCallback doneCallback) {
        getPresenter().checkAccess(permissionLevel, doneCallback);
    }

    public boolean hasPendingRequest() {
        return this.pendingRequest != null;
    }

    public SessionScope getScope() {
        return SessionScope.SESSION;
    }

    public androidx.fragment.app.FragmentActivity getHostActivity() {
        Context context = getPresenter().getHostFragment().getContext();
        // A null context also fails instanceof, so in that case the error is logged and null is
        // returned to the caller.
        if (context instanceof androidx.fragment.app.FragmentActivity) {
            return (androidx.fragment.app.FragmentActivity) context;
        }
        Logger.error(getClass(), "8ee9bb598b5416017567f26cc222f1c02327b46b307c3af168fd410c63bbf00e", context);
        return null;
    }

    public HelpPage getPendingRequest() {
        return this.pendingRequest;
    }

    public PageComponent.ClickListener getListener() {
        return this;
    }

    public PageFragment getFragment() {
        return this.fragment;
    }

    public PermissionLevel getDefaultRight() {
        return PermissionLevel.EVERYONE;
    }

    public boolean hasRight(PermissionLevel permissionLevel) {
        return getPresenter().hasAccess(permissionLevel);
    }

    public boolean canShowPage() {
        return true;
    }

    public void onBackAction() {
        Navigator2 navigator2 = this.navigator;
        // A navigator reset takes precedence; the fragment navigates back only while resumed and
        // attached.
        if (navigator2 != null) {
            navigator2.onReset();
        } else if (this.resumed && this.fragment != null) {
            this.fragment.navigateBack();
        }
    }

    /**
     * Resolves DeepLinkHandler on each call and hands it the help page.
     */
    public void dispatchRequest(HelpPage helpPage) {
        ((DeepLinkHandler) resolve(DeepLinkHandler.class)).handleLink(helpPage);
    }

    /**
     * Uses the same precedence as navigateTo: the navigator first, and the fragment only when
     * there is no navigator.
     */
    public void navigateToPath(GuiModuleNavigationPath guiModuleNavigationPath) {
        Navigator2 navigator2 = this.navigator;
        if (navigator2 != null) {
            navigator2.onNavigate(guiModuleNavigationPath);
            return;
        }
        PageFragment fragmentContract = this.fragment;
        if (fragmentContract != null) {
            fragmentContract.navigateToPath(guiModuleNavigationPath);
        }
    }

    @Override
    public abstract PageContentFragment getPresenter();

    public void showStatusText(String str) {
        if (!this.inputBlocked && this.fragment != null) {
            this.fragment.getActionBar().setSubtitle(str);
        }
    }

    /**
     * Same as navigateTo with no state writer.
     */
    public void navigateToClass(Class cls) {
        navigateTo(cls, null);
    }

    /**
     * An inner class, so each instance belongs to a BaseScreen. Only onReset must be implemented;
     * the default onNavigate and onOpen log an error and do nothing. Because a set navigator
     * bypasses the fragment fallback, requests sent to those defaults are dropped.
     */
    public abstract class Navigator2 {
        public abstract void onReset();

        public void onNavigate(GuiModuleNavigationPath guiModuleNavigationPath) {
            Logger.error(getClass(), "919c0d4eb6e0fd114e1a65b52f69ecaae95bf0a72d86600bd120f91610f56842");
        }

        public void onOpen(Class cls, StateWriter stateWriter) {
            Logger.error(getClass(), "f2b966ab3d1d8403b088fd44e66f0329a8d46a1dc778431cfeb694580a44777f");
        }
    }

    /**
     * Forwards each state change to the fragment's refreshing indicator, which needs an attached
     * fragment.
     */
    public class ToggleListener implements StateChangeListener {
        @Override
        public void onStateChanged(boolean z) {
            BaseScreen.this.getFragment().setRefreshing(z);
        }
    }
}
