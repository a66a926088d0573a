package com.quanorix.commongui.gui.common.fragments;

import analytics.AnalyticsTracker;
import app.base3.ActivityFragment;
import app.base3.BaseScreen;
import app.base3.MenuItem;
import app.base3.SelectionListener;
import app.choice.FragmentHolder;
import app.choice.LookupTable;
import app.config6.TypedPair;
import app.data.ActivityResultInfo;
import app.data.Permissions;
import app.data.SessionScope;
import app.eventbus.EventBus;
import app.events3.EventKeys;
import app.factory.ClassFactory;
import app.fragment.ExtendedFragment;
import app.gui.EventType;
import app.gui.PermissionEvents;
import app.gui.PermissionResultListener;
import app.logging.Logger2;
import app.overlay.PageLauncher;
import app.page.DirectActivityPage;
import app.resid.Dimens;
import app.resid.Ids;
import app.resid.Layouts;
import app.state.StateReader;
import app.state.StateWriter;
import app.stats.ExecutionStats;
import app.support.ViewUtils;
import app.ui.BaseFragment;
import app.ui8.KeyboardInsetHelper;
import app.usb.PermissionLevel;
import app.viewmodel.ViewModelFactoryDelegate;
import authorization.AuthorizationKeys;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NavigationStack;
import com.quanorix.commongui.gui.common.controllers.NavigationStack.Entry;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hosts a stack of BaseScreen controllers and shows the top one's page inside container. Before a
 * controller is replaced or the instance is saved, its state is written into its own stack entry,
 * so returning to it rebuilds it from that state.
 */
public class PageFragmentImp extends ExtendedFragment implements FragmentContract, PermissionResultListener, OverlayFragment.DismissListener, ViewModelFactoryDelegate {

    public SelectionListener.DoneCallback callback;

    public ViewGroup container;
    public BaseScreen controller;

    public BaseFragment page;

    public CommonListFragment   host;
    public ButtonBarFragment presenter;

    public FragmentHolder        presenterHolder;
    public KeyboardInsetHelper layoutListener;


    public NavigationStack navigationStack = new NavigationStack();

    public ControllerListener navigationListener;
    public RefreshListener    closeListener;
    public FinishListener     resultListener;

    public PageFragmentImp() {
        // Created in the constructor so presenter setters work before any view exists.
        presenter = createPresenter();
    }

    /**
     * Tears down the current page and controller. Failures are logged, not thrown. removeAllViews
     * still runs when no page is attached or teardown threw, so the container never keeps views
     * from a previous page.
     */
    private void releasePage() {
        if(page != null) {
            try {
                refreshData();

                container.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                container.getViewTreeObserver().removeOnGlobalFocusChangeListener(layoutListener);

                controller.onEnter();

                controller.destroy();
                controller = null;
                page = null;

                container.setTag(Ids.VIEW_CONTROLLER_TAG, null);
            }
            catch(Exception e) {
                Logger2.logError(FragmentContract.class, "c15183e7be4d7d5064db604ca464ec3450705a17264fc4a917be01fa92307eac", e);
            }
        }

        // Runs even after an exception, so the container is emptied in every case.
        if(container != null) container.removeAllViews();
    }

    public static ButtonBar.ClickListener getControllerListenerOf(PageFragmentImp controllerFragment) {
        return controllerFragment.getControllerListener();
    }

    public static void navigateWithPath(PageFragmentImp page, GuiModuleNavigationPath navigationPath) {
        page.navigateToPath2(navigationPath);
    }

    public static void navigateToController(PageFragmentImp page, Class controllerClass, StateWriter settings) {
        page.openControllerWithState(controllerClass, settings);
    }

    /**
     * Returns null when there is no bundle or the key is absent, and callers then skip restoring.
     */
    private StateReader restoreControllerState(Bundle bundle) {
        byte[] state = bundle != null ? bundle.getByteArray("CONTROLLER_STATE_KEY") : null;
        return state != null ? new StateReader(state) : null;
    }

    private StateReader restoreFragmentState(Bundle bundle) {
        byte[] state = bundle != null ? bundle.getByteArray("FRAGMENT_STATE_KEY") : null;
        return state != null ? new StateReader(state) : null;
    }



    @Override
    public void setToolbarVisible(boolean visible) {
        getPresenter().setCompact(visible);
    }

    public ControllerListener getNavigationListener() {
        return navigationListener;
    }

    public View inflatePage(BaseFragment page) {
        // The keyboard is hidden and the previous page released before the new page's view is
        // created into the same container.
        ViewUtils.hideKeyboard(container);
        releasePage();

        this.page = page;

        ExecutionStats.begin(ExecutionStats.Category.GUI_RENDERING, page.getClass());
        View view = this.page.createView(LayoutInflater.from(this.page.wrapContext(container.getContext())), container, null);

        if(usesPageLayout()) {
            // The helper listens to both layout and focus changes. releasePage removes both
            // registrations.
            layoutListener = new KeyboardInsetHelper(this, view);
            view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            view.getViewTreeObserver().addOnGlobalFocusChangeListener(layoutListener);
        }

        ExecutionStats.end(ExecutionStats.Category.GUI_RENDERING, page.getClass());
        return view;
    }

    @Override
    public boolean isLoading() {
        return true;
    }

    /**
     * Does nothing until a host is set. Otherwise it releases the current page and resets the
     * presenter, then creates a fresh controller for the entry type.
     */
    public void openNavigationEntry(Entry top) {
        if(!hasHost()) return;

        releasePage();
        resetPresenter();

        controller = (BaseScreen)ClassFactory.create(BaseScreen.class, top.getType());

        if(controller != null) {
            ((AnalyticsTracker)getService(AnalyticsTracker.class)).trackScreen(controller.getClass());

            if(!controller.canShowPage()) {
                navigationStack.pop();
            }

            try {
                // Controller settings are restored before getPresenter, so the page is built from
                // the restored settings.
                StateReader state = restoreControllerState(top.getBundle());
                if(state != null) controller.onSettingsLoaded(state);

                BaseFragment page = controller.getPresenter();
                inflatePage(page);

                // The tag is set and VIEW_CHANGED posted only after inflation, so receivers see
                // the new controller and its views together.
                container.setTag(Ids.VIEW_CONTROLLER_TAG, controller);
                EventBus.post(EventType.VIEW_CHANGED, container);

                host.setSelectionLocked(keepsNavigationStack());
                host.setToolbarVisible(true);

                ExecutionStats.begin(ExecutionStats.Category.GUI_LOGIC, controller.getClass());
                controller.attachFragment(this);
                ExecutionStats.end(ExecutionStats.Category.GUI_LOGIC, controller.getClass());

                // Page state is restored last, after attachFragment. A failure here is logged on
                // its own and leaves the screen shown.
                StateReader fragmentState = restoreFragmentState(top.getBundle());
                try {
                    if(fragmentState != null) page.restoreState(fragmentState);
                }
                catch(Exception e) {
                    Logger2.logError(FragmentContract.class, "b774172a373805639672714695f6213199368bcd4c39946703006d035a722d79", e);
                }
            }
            catch(Exception e) {
                Logger2.logWarning(FragmentContract.class, "fcc5ea4b40c5c6281f860300a908b92bf9bf1c5409dd90e079a166fb76db2c8b", top.getType(),
                        "40884c77f5e1395d8d7175dc586e60f38fb02d29f5ece52caa7fa3695bc57142", e);
            }
        }
        else {
            Logger2.logWarning(FragmentContract.class, "a362749fe715e93cabbc8107833d08f2eeeccf2d5220c12f3d0aa8756fc33681", top.getType());
        }
    }



    public final void bindPresenter(PermissionLevel level) {
        presenterHolder.showFragment(this).attach(level, this, container);
    }

    @Override
    public void setTransitions(MenuItem error, MenuItem offline) {
        presenter.showItems(error, offline);
    }

    /**
     * The result is the authorization service's answer to whether authorization is required for
     * this level and scope.
     */
    public boolean isAccessible(PermissionLevel level, SessionScope scope) {
        TypedPair pair = new TypedPair(level, scope);
        return (Boolean)EventBus.request(AuthorizationKeys.IS_AUTHORIZATION_REQUIRED, pair).get();
    }

    public final boolean canOpenController(BaseScreen controller, boolean backgroundAction) {
        if(controller != null) {
            // A background action is checked against SESSION scope instead of the controller's own
            // scope. A null controller gives false.
            SessionScope scope = backgroundAction ? SessionScope.SESSION : controller.getScope();
            return isAccessible(controller.getDefaultRight(), scope);
        }
        else {
            return false;
        }
    }

    @Override
    public void clearBackStack() {
        presenter.hide();
    }

    public boolean usesPageLayout() {
        return true;
    }

    public boolean hasHost() {
        return host != null;
    }

    /**
     * The stack is replaced only when the saved bundle holds one. Otherwise the current stack is
     * kept.
     */
    public void restoreNavigationStack(Bundle bundle) {
        if(bundle != null && bundle.containsKey("NAVIGATION_STACK")) {
            this.navigationStack = bundle.getParcelable("NAVIGATION_STACK");
        }
    }

    @Override
    public ButtonBarFragment getController() {
        return presenter;
    }

    public final void navigateToPath2(GuiModuleNavigationPath path) {
        // Saves the outgoing screen's state into the current top entry before the stack is
        // changed.
        saveControllerState();

        boolean startTaskOnly = DirectActivityPage.class.isAssignableFrom(path.getNavigationStack().getTop().getType());

        // DirectActivityPage targets are launched with their bundle and leave this stack
        // untouched.
        if(startTaskOnly) {
            Class<?> type = path.getNavigationStack().getTop().getType();

            PageLauncher.openPageWithArgs(type, path.getNavigationStack().getTop().getBundle());
        }
        else {
            // The stack becomes a copy of the path's entries. The listener is told before the new
            // top is opened.
            this.navigationStack.clear();
            this.navigationStack.addAllFrom(path.getNavigationStack());

            if(this.navigationListener != null) this.navigationListener.onControllerSelected(path.getNavigationStack());
            openNavigationEntry(this.navigationStack.getTop());
        }
    }


    public final void openControllerWithState(Class<? extends BaseScreen> controller, StateWriter settings) {
        saveControllerState();

        Bundle bundle = null;

        // With null settings the entry gets no bundle and nothing is restored on open. Otherwise
        // the bytes go under the key that restoreControllerState reads.
        if(settings != null) {
            bundle = new Bundle();
            byte[] data = settings.toByteArray();
            bundle.putByteArray("CONTROLLER_STATE_KEY", data);
        }

        openNavigationEntry(this.navigationStack.push(controller, bundle));
    }

    public void resetPresenter() {
        presenter.reset();
    }

    @Override
    public void setAccessChecker(Permissions checker) {
        if(presenter != null) {
            presenter.setAccessChecker(checker);
        }
    }

    public void resumeNavigation() {
        Entry top = navigationStack.getTop();

        // Reopens the top only when no controller is live, as after the view was recreated. It
        // then backs out of screens that still require authorization.
        if(top != null && this.controller == null) {
            openNavigationEntry(top);
        }

        setSearchVisible(false);
    }

    /**
     * Does nothing unless a page is showing. Both states are written even if saving threw, and
     * they go into the top entry, which must still be the current screen.
     */
    public final void saveControllerState() {
        if(page != null) {
            Bundle bundle = new Bundle();
            StateWriter state = new StateWriter();
            StateWriter fragmentState = new StateWriter();

            try {
                controller.onSettingsSaved(state);
                page.saveState(fragmentState);
            }
            catch(Exception e) {
                Logger2.logWarning(FragmentContract.class, "e8bafec123645cea60ea9cd54e6728e70e83793932b0aae5d862872c4398df26", controller, "f24b2639a53306f9a7ebced217d015aee2858244213e338edaf37d1706195386", e);
            }

            bundle.putByteArray("CONTROLLER_STATE_KEY", state.toByteArray());
            bundle.putByteArray("FRAGMENT_STATE_KEY", fragmentState.toByteArray());

            if(!bundle.isEmpty()) navigationStack.updateTopBundle(bundle);
        }
    }

    public void setHost(CommonListFragment host) {
        this.host = host;
    }

    public void setPresenterHolder(FragmentHolder presenter) {
        this.presenterHolder = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are published on the event bus, not passed to the controller directly.
        EventBus.publish(EventKeys.externalActivityResult, new ActivityResultInfo(requestCode, resultCode, data));
    }

    public void setupToolbar(View view) {
        if(view != null) {
            presenter.setPaddingEnabled(true);
            presenter.setPaddingResource(this.isLoading() ? Dimens.PADDING_LARGE : Dimens.PADDING_SMALL);
            presenter.setSelectionListener(new ButtonBar.ClickListener() {
                @Override
                public void onItemSelected(int errorId) {
                    // The listener is looked up on every click, so it follows whichever controller
                    // is current. Clicks are dropped when there is none.
                    ButtonBar.ClickListener listener = PageFragmentImp.getControllerListenerOf(PageFragmentImp.this);
                    if(listener != null) {
                        listener.onItemSelected(errorId);
                    }
                }

                @Override
                public void onRestricted() {
                }
            });

            presenter.bindContainer(view);
        }
    }

    public void setResultListener(FinishListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void onSelected(PermissionLevel level, SelectionListener.DoneCallback callback) {
        // Kept until onClose, which calls it once and clears it.
        this.callback = callback;
        bindPresenter(level);
    }

    public void setCloseListener(RefreshListener toolbarCallback) {
        this.closeListener = toolbarCallback;
    }

    public void setNavigationListener(ControllerListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    @Override
    public void setTitleRes(int res) {
        getViewHolder().setTitleRes(res);
    }

    public void closePage() {
        releasePage();
        if(closeListener != null) closeListener.onRetry();
    }

    /**
     * Returns true when the stack has no earlier entry, and the page is then closed. Otherwise the
     * earlier entry is opened.
     */
    @Override
    public boolean isActive() {
        boolean canClose = tryPopNavigation();

        if(canClose) closePage();
        return canClose;
    }

    @Override
    public void setSearchVisible(boolean backgroundAction) {
        // Keeps going back while the current controller still requires authorization.
        while(canOpenController(controller, backgroundAction)) {
            // Each call either opens the earlier entry or closes the page.
            isActive();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the container is looked up here. The page itself is opened later from onResume
        // through resumeNavigation.
        View rootView = inflater.inflate(Layouts.PAGE_LAYOUT, null);

        findContainer(rootView);
        restoreNavigationStack(savedInstanceState);
        return rootView;
    }

    @Override
    public void onClose() {
        // Cleared after the call so a second onClose does not repeat it.
        if(callback != null) {
            callback.onDone();
            callback = null;
        }

        if(controller != null) {
            controller.refreshMenu();
        }

        presenterHolder.destroyFragment();
    }

    @Override
    public void onDestroyView() {
        releaseResources();
        super.onDestroyView();
    }

    @Override
    public void navigateTo(Class<? extends BaseScreen> controller, StateWriter settings) {
        // Direct pages open without settings.
        if(DirectActivityPage.class.isAssignableFrom(controller)) {
            PageLauncher.openPage(controller);
        }
        else {
            // This instance only serves the access check. openNavigationEntry creates its own
            // controller.
            BaseScreen instance = (BaseScreen)ClassFactory.create(BaseScreen.class, controller);

            // When authorization is required, navigation waits for the DoneCallback, which onClose
            // invokes.
            if(canOpenController(instance, false)) {
                onSelected(instance.getDefaultRight(), new SelectionListener.DoneCallback() {
                    @Override
                    public void onDone() {
                        navigateToController(PageFragmentImp.this, controller, settings);
                    }
                });
            }
            else {
                openControllerWithState(controller, settings);
            }
        }
    }


    @Override
    public boolean canGoBack() {
        if(host != null) host.triggerSelectionAction();
        // Always false. The host handles the action itself.
        return false;
    }

    @Override
    public BaseScreen getToolbarState() {
        return controller;
    }

    @Override
    public void setRefreshing(boolean show) {
        presenter.setSecondEnabled(show);
    }

    @Override
    public void setBusy(boolean show) {
        presenter.setFirstEnabled(show);
    }

    @Override
    public void refreshData() {
        if(layoutListener != null) layoutListener.refresh();
    }

    @Override
    public void onDismiss() {
        EventBus.post(EventType.VIEW_CHANGED, container);

        if(controller instanceof OverlayFragment.DismissListener) {
            ((OverlayFragment.DismissListener)this.controller).onDismiss();
        }
    }

    @Override
    public boolean navigateToPath(GuiModuleNavigationPath navigationPath) {
        // This controller is created only for the access check. The return value is false on both
        // paths.
        BaseScreen controller = findControllerOf(navigationPath.getNavigationStack());

        if(controller != null && canOpenController(controller, false)) {
            onSelected(controller.getDefaultRight(), new SelectionListener.DoneCallback() {
                @Override
                public void onDone() {
                    navigateWithPath(PageFragmentImp.this, navigationPath);
                }
            });
            return false;
        }

        navigateToPath2(navigationPath);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LookupTable table = new LookupTable(requestCode, permissions, grantResults);
        EventBus.request(PermissionEvents.PERMISSIONS_RESULT, table);
    }

    public void findContainer(View view) {
        this.container = (ViewGroup)view.findViewById(Ids.PAGE_CONTAINER);
    }

    private ButtonBar.ClickListener getControllerListener() {
        BaseScreen state = getToolbarState();
        return state != null ? state.getListener() : null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Errors are logged so lifecycle handling continues.
        try {
            if(controller != null) controller.refreshIfStale();

            if(presenterHolder != null && presenterHolder.getFragment() instanceof ActivityFragment) {
                ((ActivityFragment)presenterHolder.getFragment()).onStartFragment();
            }
        }
        catch(Exception e) {
            Logger2.logError(FragmentContract.class, "552a79a12907356dcda8d539c587ac57af004ba60bd6d0cb71ae0237b71d6ecb", e);
        }
    }

    public boolean keepsNavigationStack() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The current screen's state goes into the top entry before the stack is parceled, so it
        // survives recreation.
        saveControllerState();
        outState.putParcelable("NAVIGATION_STACK", navigationStack);
    }

    /**
     * The page is released first, while container and layoutListener are still set. Each field is
     * nulled, so a second call does nothing more.
     */
    public void releaseResources() {
        releasePage();

        if(presenterHolder != null) {
            presenterHolder.destroyFragment();
            presenterHolder = null;
        }

        if(host != null) {
            host.destroy();
            host = null;
        }

        if(presenter != null) {
            presenter.ensureReleased();
            presenter = null;
        }

        if(container != null) {
            container.setTag(Ids.VIEW_CONTROLLER_TAG, null);
        }

        layoutListener = null;
    }

    @Override
    public void dismissDialogs() {
        onClose();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeNavigation();
    }

    public ButtonBarFragment createPresenter() {
        ButtonBarFragment presenter = new ButtonBarFragment();
        presenter.setParent(this);
        return presenter;
    }

    @Override
    public void popBackStack() {
        saveControllerState();
        Entry top = navigationStack.getTop();

        if(top != null) {
            openNavigationEntry(top);

            if(resultListener != null) {
                resultListener.onFinished();
            }
        }
    }

    @Override
    public void onPause() {
        try {
            if(controller != null) controller.recordLastRefresh();
            if(presenterHolder != null && presenterHolder.getFragment() instanceof ActivityFragment) {
                ((ActivityFragment)presenterHolder.getFragment()).onPauseFragment();
            }
        }
        catch(Exception e) {
            Logger2.logError(FragmentContract.class, "d1b641f22ead95cb49e050f76ead4c96b05462ade9619fb23ffb2e59ffbaaf9f", e);
        }
        super.onPause();
    }

    /**
     * True means there is no earlier entry left. False means the earlier entry has been opened.
     */
    public boolean tryPopNavigation() {
        Entry top = navigationStack.navigateBack();

        if(top != null) {
            openNavigationEntry(top);
            return false;
        }
        return true;
    }

    public ButtonBarFragment getPresenter() {
        return presenter;
    }

    public final BaseScreen findControllerOf(NavigationStack navigationStack){
        Entry entry = navigationStack.getTop();
        // Null for an empty stack.
        return entry != null ? (BaseScreen)ClassFactory.create(BaseScreen.class, entry.getType()) : null;
    }

    @Override
    public CommonListFragment getViewHolder() {
        return host;
    }

    @Override
    public void setSubtitle(String res) {
        getViewHolder().setSubtitle(res);
    }

    public NavigationStack getNavigationStack() {
        return navigationStack;
    }
}
