/*
 * Owns a child page manager, built in onAttach by initChildPageManager and exposed through
 * getChildPageManager, providePageManager and a tag on the root view. Back presses and background
 * or foreground events go to the child page currently shown, with a fallback that pops the child
 * back stack. The manager field stays null until onAttach runs.
 */
package com.quanorix.uiframework.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.quanorix.uiframework.R;
import com.quanorix.uiframework.interfaces.IBackPressedListener;
import com.quanorix.uiframework.interfaces.IPage;
import com.quanorix.uiframework.interfaces.IPageManager;
import com.quanorix.uiframework.interfaces.IPageManagerProvider;
import com.quanorix.uiframework.managers.PageManager;

/**
 * Class ContainerPage is special page which can contain or provide different pages.
 * Every container page has own page manager which can be used to solve navigation.
 */

public abstract class ContainerPage extends Page implements IPageManagerProvider {

    public PageManager m_childPageManager;

    public abstract PageManager initChildPageManager();

    public @NonNull
    IPageManager getChildPageManager() {
        return m_childPageManager;
    }

    @Override
    public int getLayout() {
        return R.layout.page_container;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        m_childPageManager = initChildPageManager();
    }

    @Override
    public boolean onBackPressed() {
        boolean backPressHandled = false;

        // The child manager gets the back press only when its current page implements
        // IBackPressedListener; otherwise its own handling is skipped.
        Fragment currentFragment = m_childPageManager.more().getCurrentFragment();
        if (currentFragment != null && currentFragment instanceof IBackPressedListener) {
            backPressHandled |= m_childPageManager.onBackPressed();
        }

        // Fragment manager has entry on fragment back stack.
        // Just pop this entry.
        if (!backPressHandled && getChildPageManager().more().getFragmentManager().getBackStackEntryCount() > 0) {
            getChildPageManager().more().popBackStack();
            backPressHandled |= true;
        }

        return backPressHandled;
    }

    @Override
    public void onBackground() {
        super.onBackground();
        Fragment currentFragment = getChildPageManager().more().getCurrentFragment();
        // Only Page children get the call, and only once started, so a stopped child, which
        // already got onBackground from Page.onStop, is not told again.
        if (currentFragment != null && currentFragment instanceof Page
                && currentFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((IPage) currentFragment).onBackground();
        }
    }

    @Override
    public void onForeground() {
        super.onForeground();
        Fragment currentFragment = getChildPageManager().more().getCurrentFragment();
        // A child that has not reached STARTED is skipped here; Page.onStart later calls its
        // onForeground itself once it is visible.
        if (currentFragment != null && currentFragment instanceof Page
                && currentFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((IPage) currentFragment).onForeground();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tags the root view so code holding only the view can reach this page's child manager.
        view.setTag(R.id.tag_page_container, m_childPageManager);
    }

    @Override
    public @NonNull
    IPageManager providePageManager() {
        return m_childPageManager;
    }
}
