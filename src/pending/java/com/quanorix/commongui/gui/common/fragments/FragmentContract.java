/*
 * Declares the calls a fragment can make on the screen that hosts it. Because it extends
 * AccessRequestHandler, a host can be set as a fragment's parent and receive the access requests
 * that BaseFragment.onSelected forwards up the chain.
 */
package com.quanorix.commongui.gui.common.fragments;

import access.AccessRights;
import base.AccessRequestHandler;
import app.base3.BaseScreen;
import base.ScreenTransition;
import events.GuiEventListener;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NavigationStack;

/**
 * Operations a hosting screen offers its fragments: back-stack navigation, toolbar, title, busy
 * and refresh state, dialogs, and access requests through AccessRequestHandler.
 */
public interface FragmentContract extends AccessRequestHandler, GuiEventListener {
    void clearBackStack();

    /**
     * Reports its outcome as a boolean, unlike navigateTo, which returns nothing.
     */
    boolean navigateToPath(GuiModuleNavigationPath path);

    void navigateTo(Class fragmentClass, StateWriter parameters);

    void popBackStack();

    void refreshData();

    boolean canGoBack();

    BaseScreen getToolbarState();

    boolean isLoading();

    ButtonBarFragment getController();

    void setSubtitle(String str);

    void setTitleRes(int i);

    void setBusy(boolean z);

    void setRefreshing(boolean z);

    void setToolbarVisible(boolean z);

    void setTransitions(ScreenTransition transition, ScreenTransition otherTransition);

    void setSearchVisible(boolean z);

    boolean isActive();

    /**
     * Matches BaseFragment.setAccessChecker, which CompositeFragment overrides to pass the checker
     * on to every registered row.
     */
    void setAccessChecker(AccessRights permissions);

    void dismissDialogs();

    CommonListFragment getViewHolder();

    /**
     * Each nested listener has a single method, so it can be given as a lambda.
     */
    public interface ControllerListener {
        void onControllerSelected(NavigationStack navigationStack);
    }

    public interface FinishListener {
        void onFinished();
    }

    public interface RefreshListener {
        void onRetry();
    }
}
