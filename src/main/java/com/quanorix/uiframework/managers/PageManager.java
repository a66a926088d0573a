package com.quanorix.uiframework.managers;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanorix.uiframework.interfaces.IPage;
import com.quanorix.uiframework.interfaces.IPageManager;

/**
 * Navigates between the pages shown in one container view of a fragment manager. A page opened
 * with navigateToPage goes on the back stack; WizardPageManager replaces without it.
 */
public class PageManager implements IPageManager, IPageManager.More {
    public final FragmentManager m_fragmentManager;
    public final int m_containerId;

    public PageManager(FragmentManager fragmentManager, @IdRes int containerId) {
        m_fragmentManager = fragmentManager;
        m_containerId = containerId;
    }

    @Override
    public More more() {
        return this;
    }

    @Override
    public FragmentManager getFragmentManager() {
        return m_fragmentManager;
    }

    @Override
    public Fragment getCurrentFragment() {
        return m_fragmentManager.findFragmentById(m_containerId);
    }

    @Override
    public void popBackStack() {
        m_fragmentManager.popBackStack();
    }

    @Override
    public SafeTransaction replaceFragment(Fragment fragment) {
        return new SafeTransaction(m_fragmentManager, m_containerId).replace(fragment);
    }

    public SafeTransaction getNavigationTransaction(Fragment fragment) {
        return replaceFragment(fragment).addToBackStackSafe(null);
    }

    public void navigateToPage(Fragment fragment) {
        getNavigationTransaction(fragment).commit();
    }

    /**
     * Hands the press to the page shown in the container.
     */
    @Override
    public boolean onBackPressed() {
        Fragment current = getCurrentFragment();
        return current instanceof IPage && ((IPage) current).onBackPressed();
    }
}
