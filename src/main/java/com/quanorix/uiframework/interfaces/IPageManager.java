package com.quanorix.uiframework.interfaces;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanorix.uiframework.managers.SafeTransaction;

/**
 * Navigation between the pages of one container.
 */
public interface IPageManager {

    /**
     * The fragment operations on the container behind the navigation.
     */
    More more();

    /**
     * Returns whether the back press was consumed.
     */
    boolean onBackPressed();

    interface More {

        FragmentManager getFragmentManager();

        Fragment getCurrentFragment();

        void popBackStack();

        SafeTransaction replaceFragment(Fragment fragment);
    }
}
