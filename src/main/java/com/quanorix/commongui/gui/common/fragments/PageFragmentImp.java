/*
 * Runs a page area inside a fragment: a navigation stack of controller classes with saved state
 * bytes, the controller built from the top entry, and that controller's content page inflated into
 * the page_container view, with a bottom button bar and an authentication dialog alongside.
 * onCreateView binds the container and restores the stack, onResume opens the top entry when no
 * controller is live, and onSaveInstanceState stores the current state in the top entry before
 * parcelling the stack. navigateToPath2, openControllerWithState and reloadCurrentPage save the
 * leaving controller first. Access checks go through command codes, and an IAccessGranted callback
 * waits for authentication.
 */
package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commongui.androidapi.NewUiTools;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.CmdCode;
import com.quanorix.commongui.gui.common.GuiRecorderEventCode;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NavigationStack;
import com.quanorix.commongui.gui.common.controllers.NavigationStack.Entry;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.entities.AuthenticationDialogFactory;
import com.quanorix.commongui.gui.common.entities.PermissionSystemRequestResult;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commontools.common.RequiredAccess;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.commontools.common.entities.CurrentAccessRights;
import com.quanorix.commontools.common.entities.ExternalActivityResult;
import com.quanorix.commontools.core.library.Utils;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.common.PerformanceMonitor;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.logger.Logger;
import com.quanorix.uiframework.interfaces.IPage;
import com.quanorix.utilities.AccessRight;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Hosts a stack of PageController controllers and shows the top one's page inside container.
 * Before a controller is replaced or the instance is saved, its state is written into its own
 * stack entry, so returning to it rebuilds it from that state.
 */
public class PageFragmentImp extends Fragment implements PageFragment, BasicDialogFragment.OnDismissListener, IEnvironmentInjector {

    /**
     * Pending action for the current authorizeAccess request; only one is held, so a newer request
     * replaces an older one that has not been granted yet.
     */
    public IAccessGranted callback;

    /**
     * The page_container view found by bindToView; openNavigationEntry tags it with the current
     * controller and fires page events on it.
     */
    public ViewGroup container;
    /**
     * Controller of the top navigation entry, or null when no page is shown; resumeNavigation uses
     * null to decide whether to reopen the top entry.
     */
    public PageController controller;

    /**
     * Content fragment of the current controller, set by inflatePage; saveControllerState does
     * nothing while it is null.
     */
    public PageContentFragment page;

    /**
     * Action bar set through setActionBar; openNavigationEntry returns without doing anything
     * while it is null, which is also the state after clean().
     */
    public ActionBarController   host;
    /**
     * Bottom button bar created in the constructor; clean() destroys it and sets it to null.
     */
    public BottomButtonBarFragment presenter;

    /**
     * Factory for the authentication dialog; must be set through setAuthenticationDialogFactory
     * before bindPresenter runs.
     */
    public AuthenticationDialogFactory presenterHolder;
    /**
     * Listener for the most recently inflated page; releasePage removes it from the container's
     * view tree observer.
     */
    public BottomButtonBarGlobalLayoutListener layoutListener;


    /**
     * Entries hold a controller class and an optional Bundle with the saved controller and page
     * state; restoreNavigationStack can replace the whole object.
     */
    public NavigationStack navigationStack = new NavigationStack();

    public OnSwitchGuiNavigationPathListener navigationListener;
    public OnReturnFromActivityListener    closeListener;
    public OnReloadCurrentPageListener     resultListener;

    public PageFragmentImp() {
        presenter = createPresenter();
    }

    /**
     * Tears down the shown page in order: notify the layout listener, detach it from the
     * container's view tree, tell the controller it is being left, then destroy it and clear
     * controller, page and the container tag. An exception is logged and skips the remaining
     * steps; the container's child views are removed either way, also when no page is shown.
     */
    private void releasePage() {
        if(page != null) {
            try {
                onUnloadCurrentContent();

                container.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                container.getViewTreeObserver().removeOnGlobalFocusChangeListener(layoutListener);

                controller.onNavigateFromPage();

                controller.destroy();
                controller = null;
                page = null;

                container.setTag(R.id.page_controller_tag, null);
            }
            catch(Exception e) {
                Logger.error(PageFragment.class, "c15183e7be4d7d5064db604ca464ec3450705a17264fc4a917be01fa92307eac", e);
            }
        }

        if(container != null) container.removeAllViews();
    }

    /**
     * Lets the anonymous click forwarder in setButtonsBar reach the private getControllerListener.
     */
    public static SimpleClickFragment.OnFragmentClickListener getControllerListenerOf(PageFragmentImp controllerFragment) {
        return controllerFragment.getControllerListener();
    }

    /**
     * Static entry used by the IAccessGranted callback in navigateToPage, so the deferred
     * navigation runs navigateToPath2 on this instance.
     */
    public static void navigateWithPath(PageFragmentImp page, GuiModuleNavigationPath navigationPath) {
        page.navigateToPath2(navigationPath);
    }

    /**
     * Static entry used by the IAccessGranted callback in navigateToSubPage, so the deferred push
     * runs openControllerWithState on this instance.
     */
    public static void navigateToController(PageFragmentImp page, Class controllerClass, StateWriter<ControllerStateKey> settings) {
        page.openControllerWithState(controllerClass, settings);
    }

    /**
     * Returns null when the bundle is null or has no CONTROLLER_STATE_KEY bytes, so
     * openNavigationEntry skips onRestoreState; the key is written by saveControllerState and
     * openControllerWithState.
     */
    private StateReader<ControllerStateKey> restoreControllerState(Bundle bundle) {
        byte[] state = bundle != null ? bundle.getByteArray("CONTROLLER_STATE_KEY") : null;
        return state != null ? new StateReader<ControllerStateKey>(state) : null;
    }

    /**
     * Same as restoreControllerState for the page's FRAGMENT_STATE_KEY bytes, which only
     * saveControllerState writes.
     */
    private StateReader<FragmentStateKey> restoreFragmentState(Bundle bundle) {
        byte[] state = bundle != null ? bundle.getByteArray("FRAGMENT_STATE_KEY") : null;
        return state != null ? new StateReader<FragmentStateKey>(state) : null;
    }



    @Override
    public void setBottomBarDarkMode(boolean visible) {
        getPresenter().setDarkMode(visible);
    }

    public OnSwitchGuiNavigationPathListener getNavigationListener() {
        return navigationListener;
    }

    /**
     * Makes page the current content: hides the soft keyboard, releases the previous page, and
     * times the page's onCreateView under GUI_RENDERING, using the context the page returns for
     * the container's context. When openNavigationEntry calls this, its own releasePage has
     * already cleared page, so this second release only empties the container and leaves the new
     * controller in place. When usesPageLayout is true a new BottomButtonBarGlobalLayoutListener
     * watches the new view's layout and focus changes.
     */
    public View inflatePage(PageContentFragment page) {
        GuiHelper.hideSoftKeyboard(container);
        releasePage();

        this.page = page;

        PerformanceMonitor.start(PerformanceMonitor.Type.GUI_RENDERING, page.getClass());
        View view = this.page.onCreateView(LayoutInflater.from(this.page.getContextForInflate(container.getContext())), container, null);

        if(usesPageLayout()) {
            layoutListener = new BottomButtonBarGlobalLayoutListener(this, view);
            view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            view.getViewTreeObserver().addOnGlobalFocusChangeListener(layoutListener);
        }

        PerformanceMonitor.finish(PerformanceMonitor.Type.GUI_RENDERING, page.getClass());
        return view;
    }

    @Override
    public boolean isBaseFrame() {
        return true;
    }

    /**
     * Shows the controller for entry top in place of the current one, instantiating its class
     * through Utils.getInstance; a null result only logs a warning and leaves the area empty. A
     * controller that is not stored in the navigation stack has its entry popped right after
     * instantiation, while it is still shown. Exceptions during restore, inflation or attachment
     * are logged as a warning.
     */
    public void openNavigationEntry(Entry top) {
        if(!hasHost()) return;

        releasePage();
        resetPresenter();

        controller = Utils.getInstance(PageController.class, top.getType());

        if(controller != null) {
            getProvider(AnalyticsProvider.class).trackPage(controller.getClass());

            if(!controller.isStoredInNavigationStack()) {
                navigationStack.pop();
            }

            try {
                // Controller settings are restored before getFragment, so the page is built from
                // the restored settings.
                StateReader<ControllerStateKey> state = restoreControllerState(top.getBundle());
                if(state != null) controller.onRestoreState(state);

                PageContentFragment page = controller.getFragment();
                inflatePage(page);

                // The tag is set and PAGE_OPEN fired only after inflation, so receivers see the
                // new controller and its views together.
                container.setTag(R.id.page_controller_tag, controller);
                CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_PAGE_OPEN, container);

                // The up button follows keepsNavigationStack, which subclasses override.
                host.setUpButtonEnabled(keepsNavigationStack());
                host.setHeaderVisibility(true);

                PerformanceMonitor.start(PerformanceMonitor.Type.GUI_LOGIC, controller.getClass());
                // Attachment is timed under GUI_LOGIC, separately from the GUI_RENDERING time
                // taken in inflatePage.
                controller.onAttachToFragment(this);
                PerformanceMonitor.finish(PerformanceMonitor.Type.GUI_LOGIC, controller.getClass());

                // Page state is restored last, after onAttachToFragment. A failure here is logged
                // on its own and leaves the screen shown.
                StateReader<FragmentStateKey> fragmentState = restoreFragmentState(top.getBundle());
                try {
                    if(fragmentState != null) page.onRestoreState(fragmentState);
                }
                catch(Exception e) {
                    Logger.error(PageFragment.class, "b774172a373805639672714695f6213199368bcd4c39946703006d035a722d79", e);
                }
            }
            catch(Exception e) {
                Logger.warning(PageFragment.class, "fcc5ea4b40c5c6281f860300a908b92bf9bf1c5409dd90e079a166fb76db2c8b", top.getType(),
                        "40884c77f5e1395d8d7175dc586e60f38fb02d29f5ece52caa7fa3695bc57142", e);
            }
        }
        else {
            Logger.warning(PageFragment.class, "a362749fe715e93cabbc8107833d08f2eeeccf2d5220c12f3d0aa8756fc33681", top.getType());
        }
    }



    /**
     * Builds the authentication dialog with this fragment as its listener and the container as its
     * view; presenterHolder must have been set, or this throws NullPointerException.
     */
    public final void bindPresenter(AccessRight level) {
        presenterHolder.create(this).authenticateUser(level, this, container);
    }

    @Override
    public void showBottomBarButtons(ActionButton error, ActionButton offline) {
        presenter.showBottomBarButtons(error, offline);
    }

    /**
     * Wraps the right and scope into a RequiredAccess and returns the result of the
     * AUTHORIZATION_IS_AUTHORIZATION_REQUIRED command; callers in this class treat true as needing
     * authorization before opening.
     */
    public boolean isAccessible(AccessRight level, AccessAuthorization scope) {
        RequiredAccess pair = new RequiredAccess(level, scope);
        return CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_IS_AUTHORIZATION_REQUIRED, pair).getResult();
    }

    /**
     * A background action is checked against the SESSION scope instead of the controller's own
     * AccessAuthorization. A null controller gives false, which is what ends the loop in
     * leavePageIfUnauthorized once the page has been closed.
     */
    public final boolean canOpenController(PageController controller, boolean backgroundAction) {
        if(controller != null) {
            AccessAuthorization scope = backgroundAction ? AccessAuthorization.SESSION : controller.getAccessAuthorization();
            return isAccessible(controller.getRequiredAccessRight(), scope);
        }
        else {
            return false;
        }
    }

    @Override
    public void hideBottomBarButtons() {
        presenter.hideBottomBarButtons();
    }

    /**
     * Overridable: when false, inflatePage attaches no bottom-bar layout listener.
     */
    public boolean usesPageLayout() {
        return true;
    }

    public boolean hasHost() {
        return host != null;
    }

    /**
     * Without a NAVIGATION_STACK entry the existing stack is kept, which on first creation is the
     * empty one from the field initializer.
     */
    public void restoreNavigationStack(Bundle bundle) {
        if(bundle != null && bundle.containsKey("NAVIGATION_STACK")) {
            this.navigationStack = bundle.getParcelable("NAVIGATION_STACK");
        }
    }

    @Override
    public BottomButtonBarFragment getButtonBar() {
        return presenter;
    }

    /**
     * State is saved first; it survives only when the target is an IPage, because otherwise the
     * stack is cleared and refilled from the path before its top entry is opened.
     */
    public final void navigateToPath2(GuiModuleNavigationPath path) {
        saveControllerState();

        boolean startTaskOnly = IPage.class.isAssignableFrom(path.getNavigationStack().getTop().getType());

        // IPage targets are launched with their bundle and leave this stack untouched.
        if(startTaskOnly) {
            Class<?> type = path.getNavigationStack().getTop().getType();

            NewUiTools.goToPage(type, path.getNavigationStack().getTop().getBundle());
        }
        else {
            this.navigationStack.clear();
            this.navigationStack.addAllFrom(path.getNavigationStack());

            if(this.navigationListener != null) this.navigationListener.onSwitchNavigationPath(path.getNavigationStack());
            openNavigationEntry(this.navigationStack.getTop());
        }
    }


    /**
     * Pushes controller as a new entry and shows it, after saving the leaving controller into the
     * current top entry. Settings, when given, become the new entry's CONTROLLER_STATE_KEY bytes,
     * which openNavigationEntry restores before getFragment; with null settings the entry has no
     * bundle and no onRestoreState call is made.
     */
    public final void openControllerWithState(Class<? extends PageController> controller, StateWriter<ControllerStateKey> settings) {
        saveControllerState();

        Bundle bundle = null;

        if(settings != null) {
            bundle = new Bundle();
            byte[] data = settings.getBytes();
            bundle.putByteArray("CONTROLLER_STATE_KEY", data);
        }

        openNavigationEntry(this.navigationStack.push(controller, bundle));
    }

    public void resetPresenter() {
        presenter.resetButtons();
    }

    @Override
    public void setCurrentAccessRights(CurrentAccessRights checker) {
        // Guarded because clean() sets presenter to null.
        if(presenter != null) {
            presenter.setCurrentAccessRights(checker);
        }
    }

    /**
     * Called from onResume. The top entry is reopened only when no controller is live, for example
     * after onDestroyView ran clean() and the view was rebuilt; then any controller that now needs
     * authorization is left through leavePageIfUnauthorized.
     */
    public void resumeNavigation() {
        Entry top = navigationStack.getTop();

        if(top != null && this.controller == null) {
            openNavigationEntry(top);
        }

        leavePageIfUnauthorized(false);
    }

    /**
     * Writes the controller state and the page state as two byte arrays into a fresh bundle and
     * hands it to updateTopBundle. A failing onSaveState is logged, and whatever bytes were
     * written up to that point are still stored. Nothing happens while no page is shown.
     */
    public final void saveControllerState() {
        if(page != null) {
            Bundle bundle = new Bundle();
            StateWriter<ControllerStateKey> state = new StateWriter<ControllerStateKey>();
            StateWriter<FragmentStateKey> fragmentState = new StateWriter<FragmentStateKey>();

            try {
                controller.onSaveState(state);
                page.onSaveState(fragmentState);
            }
            catch(Exception e) {
                Logger.warning(PageFragment.class, "e8bafec123645cea60ea9cd54e6728e70e83793932b0aae5d862872c4398df26", controller, "f24b2639a53306f9a7ebced217d015aee2858244213e338edaf37d1706195386", e);
            }

            bundle.putByteArray("CONTROLLER_STATE_KEY", state.getBytes());
            bundle.putByteArray("FRAGMENT_STATE_KEY", fragmentState.getBytes());

            if(!bundle.isEmpty()) navigationStack.updateTopBundle(bundle);
        }
    }

    public void setActionBar(ActionBarController host) {
        this.host = host;
    }

    public void setAuthenticationDialogFactory(AuthenticationDialogFactory presenter) {
        this.presenterHolder = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are posted as an event, not passed to the controller directly.
        CommandHelper.postEvent(EventCode.EXTERNAL_ACTIVITY_RESULT, new ExternalActivityResult(requestCode, resultCode, data));
    }

    /**
     * Binds the bottom button bar to view; a null view leaves the bar unbound. The vertical offset
     * depends on isBaseFrame, which is true here, so page_content_outer_offset applies unless a
     * subclass overrides it. Clicks go to the listener of whichever controller is current at click
     * time and are dropped when there is none.
     */
    public void setButtonsBar(View view) {
        if(view != null) {
            presenter.setHandlePadding(true);
            presenter.setButtonsVerticalOffset(this.isBaseFrame() ? R.dimen.page_content_outer_offset : R.dimen.page_content_outer_device_lock_offset);
            presenter.setOnFragmentClickForward(new SimpleClickFragment.OnFragmentClickListener() {
                @Override
                public void onFragmentClick(int errorId) {
                    SimpleClickFragment.OnFragmentClickListener listener = PageFragmentImp.getControllerListenerOf(PageFragmentImp.this);
                    if(listener != null) {
                        listener.onFragmentClick(errorId);
                    }
                }

                @Override
                public void onPremiumFeatureClick() {
                }
            });

            presenter.bindToView(view);
        }
    }

    public void setOnReloadCurrentPageListener(OnReloadCurrentPageListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void authorizeAccess(AccessRight level, IAccessGranted callback) {
        // Kept until onAuthenticated, which calls it once and clears it.
        this.callback = callback;
        bindPresenter(level);
    }

    public void setOnReturnFromActivityListener(OnReturnFromActivityListener toolbarCallback) {
        this.closeListener = toolbarCallback;
    }

    public void setOnSwitchGuiNavigationPathListener(OnSwitchGuiNavigationPathListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    @Override
    public void setHeader(int res) {
        getActionBar().setHeader(res);
    }

    /**
     * Used when the stack has nothing to go back to; the page is released before closeListener is
     * notified.
     */
    public void closePage() {
        releasePage();
        if(closeListener != null) closeListener.onReturnFromActivity();
    }

    /**
     * Returns true only when the stack had nothing to go back to, in which case the page is closed
     * as well; otherwise tryPopNavigation has already shown the previous entry.
     */
    @Override
    public boolean navigateBack() {
        boolean canClose = tryPopNavigation();

        if(canClose) closePage();
        return canClose;
    }

    /**
     * Example: with A below B and B needing authorization, navigateBack opens A and the loop stops
     * if A needs none. If every entry needs it, the last pop returns true, closePage releases the
     * page and sets controller to null, and canOpenController(null) ends the loop.
     */
    @Override
    public void leavePageIfUnauthorized(boolean backgroundAction) {
        // Keeps going back while the current controller still requires authorization.
        while(canOpenController(controller, backgroundAction)) {
            navigateBack();
        }
    }

    /**
     * The passed container is ignored; the frame is inflated without a parent and its
     * page_container becomes the field container. The saved stack is restored here, but opening
     * its top entry waits for onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.page_frame, null);

        bindToView(rootView);
        restoreNavigationStack(savedInstanceState);
        return rootView;
    }

    @Override
    public void onAuthenticated() {
        // Cleared after the call so a second onAuthenticated does not repeat it.
        if(callback != null) {
            callback.onAccessGranted();
            callback = null;
        }

        // The controller gets onPageStateChanged and the dialog factory is cleaned after every
        // authentication, also when no callback was pending.
        if(controller != null) {
            controller.onPageStateChanged();
        }

        presenterHolder.clean();
    }

    /**
     * Leaves callback set; the next authorizeAccess overwrites it, and restoreSession would still
     * run it.
     */
    @Override
    public void onAuthenticationCanceled() {
    }

    @Override
    public void onDestroyView() {
        // clean() runs before the superclass handles the view's destruction, so teardown still has
        // the container to clear.
        clean();
        super.onDestroyView();
    }

    @Override
    public void navigateToSubPage(Class<?> controller, StateWriter<ControllerStateKey> settings) {
        // IPage pages open without settings.
        if(IPage.class.isAssignableFrom(controller)) {
            NewUiTools.goToPage(controller);
        }
        else {
            // If getInstance returns null, canOpenController gives false and the class is pushed
            // anyway; openNavigationEntry then only logs a warning.
            PageController instance = Utils.getInstance(PageController.class, controller);

            // When authorization is required, navigation waits for the IAccessGranted callback,
            // which onAuthenticated invokes.
            if(canOpenController(instance, false)) {
                authorizeAccess(instance.getRequiredAccessRight(), new IAccessGranted() {
                    @Override
                    public void onAccessGranted() {
                        navigateToController(PageFragmentImp.this, controller, settings);
                    }
                });
            }
            else {
                openControllerWithState((Class<? extends PageController>) controller, settings);
            }
        }
    }


    /**
     * Forwards to the action bar and returns false in every case.
     */
    @Override
    public boolean backButtonPressed() {
        if(host != null) host.backButtonPressed();
        return false;
    }

    @Override
    public PageController getPageController() {
        return controller;
    }

    @Override
    public void setRightButtonEnabled(boolean show) {
        presenter.setRightButtonEnabled(show);
    }

    @Override
    public void setLeftButtonEnabled(boolean show) {
        presenter.setLeftButtonEnabled(show);
    }

    /**
     * Called first by releasePage, while the listener is still registered on the container.
     */
    @Override
    public void onUnloadCurrentContent() {
        if(layoutListener != null) layoutListener.onNavigateFromPage();
    }

    /**
     * When a dialog closes, fires the same GUI_CONTROL_PAGE_OPEN event as openNavigationEntry,
     * then passes the dismissal on to the controller if it implements the dismiss listener.
     */
    @Override
    public void onDismiss() {
        CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_PAGE_OPEN, container);

        if(controller instanceof BasicDialogFragment.OnDismissListener) {
            ((BasicDialogFragment.OnDismissListener)this.controller).onDismiss();
        }
    }

    /**
     * A controller is instantiated only to read its access needs. If it needs authorization,
     * navigation waits until the granted callback runs navigateToPath2 through navigateWithPath.
     * Returns false on both paths.
     */
    @Override
    public boolean navigateToPage(GuiModuleNavigationPath navigationPath) {
        PageController controller = findControllerOf(navigationPath.getNavigationStack());

        if(controller != null && canOpenController(controller, false)) {
            authorizeAccess(controller.getRequiredAccessRight(), new IAccessGranted() {
                @Override
                public void onAccessGranted() {
                    navigateWithPath(PageFragmentImp.this, navigationPath);
                }
            });
            return false;
        }

        navigateToPath2(navigationPath);
        return false;
    }

    /**
     * Does not call super; the result is handed to the permissions command handler as one
     * PermissionSystemRequestResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionSystemRequestResult table = new PermissionSystemRequestResult(requestCode, permissions, grantResults);
        CommandHelper.send(CmdCode.PERMISSIONS_PROCESS_SYSTEM_RESPONSE, table);
    }

    /**
     * Must run before any page is opened, since inflatePage and openNavigationEntry use container
     * without a null check.
     */
    public void bindToView(View view) {
        this.container = (ViewGroup)view.findViewById(R.id.page_container);
    }

    private SimpleClickFragment.OnFragmentClickListener getControllerListener() {
        PageController state = getPageController();
        return state != null ? state.getOnFragmentClickListener() : null;
    }

    /**
     * The foreground notice goes to the shown controller and to the authentication dialog's
     * controller when that is a PageController; an exception is logged rather than thrown out of
     * onStart.
     */
    @Override
    public void onStart() {
        super.onStart();

        try {
            if(controller != null) controller.onForeground();

            if(presenterHolder != null && presenterHolder.getAuthenticationDialogController() instanceof PageController) {
                ((PageController)presenterHolder.getAuthenticationDialogController()).onForeground();
            }
        }
        catch(Exception e) {
            Logger.error(PageFragment.class, "552a79a12907356dcda8d539c587ac57af004ba60bd6d0cb71ae0237b71d6ecb", e);
        }
    }

    /**
     * Drives the up button in openNavigationEntry; TabletPageFragment overrides it.
     */
    public boolean keepsNavigationStack() {
        return true;
    }

    @Override
    public boolean canNavigateBack() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The current state goes into the top entry before the stack is parcelled, so a recreated
        // fragment restores the page as it was left.
        saveControllerState();
        outState.putParcelable("NAVIGATION_STACK", navigationStack);
    }

    /**
     * Full teardown, run from onDestroyView. Afterwards host is null, so openNavigationEntry
     * refuses to run, and presenterHolder is null until setAuthenticationDialogFactory is called
     * again.
     */
    public void clean() {
        releasePage();

        if(presenterHolder != null) {
            presenterHolder.clean();
            presenterHolder = null;
        }

        if(host != null) {
            host.destroy();
            host = null;
        }

        if(presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        if(container != null) {
            container.setTag(R.id.page_controller_tag, null);
        }

        layoutListener = null;
    }

    /**
     * Runs the same path as a finished authentication, including any pending callback.
     */
    @Override
    public void restoreSession() {
        onAuthenticated();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeNavigation();
    }

    /**
     * Overridable factory called from the constructor; registers this fragment as the bar's
     * authorization handler.
     */
    public BottomButtonBarFragment createPresenter() {
        BottomButtonBarFragment presenter = new BottomButtonBarFragment();
        presenter.setAuthorizationHandler(this);
        return presenter;
    }

    /**
     * Saves first, so the rebuilt controller and page restore from the state they had just now.
     * The listener is notified only when there was a top entry to reopen.
     */
    @Override
    public void reloadCurrentPage() {
        saveControllerState();
        Entry top = navigationStack.getTop();

        if(top != null) {
            openNavigationEntry(top);

            if(resultListener != null) {
                resultListener.onReloadCurrentPage();
            }
        }
    }

    /**
     * Mirror of onStart; super.onPause comes after the try, so it is reached even when a
     * controller throws.
     */
    @Override
    public void onPause() {
        try {
            if(controller != null) controller.onBackground();
            if(presenterHolder != null && presenterHolder.getAuthenticationDialogController() instanceof PageController) {
                ((PageController)presenterHolder.getAuthenticationDialogController()).onBackground();
            }
        }
        catch(Exception e) {
            Logger.error(PageFragment.class, "d1b641f22ead95cb49e050f76ead4c96b05462ade9619fb23ffb2e59ffbaaf9f", e);
        }
        super.onPause();
    }

    /**
     * Returns false when the stack still had an entry to go back to, which is opened here, and
     * true when it did not, which navigateBack reads as permission to close.
     */
    public boolean tryPopNavigation() {
        Entry top = navigationStack.navigateBack();

        if(top != null) {
            openNavigationEntry(top);
            return false;
        }
        return true;
    }

    public BottomButtonBarFragment getPresenter() {
        return presenter;
    }

    /**
     * Creates a separate controller instance for the path's top type without touching this
     * fragment's stack, or returns null for an empty path.
     */
    public final PageController findControllerOf(NavigationStack navigationStack){
        Entry entry = navigationStack.getTop();
        return entry != null ? Utils.getInstance(PageController.class, entry.getType()) : null;
    }

    @Override
    public ActionBarController getActionBar() {
        return host;
    }

    @Override
    public void setHeader(String res) {
        getActionBar().setHeader(res);
    }

    public NavigationStack getNavigationStack() {
        return navigationStack;
    }
}
