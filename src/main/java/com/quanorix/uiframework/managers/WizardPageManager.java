/*
 * Wizard navigation overrides the base manager so that a page change is the transaction from
 * more().replaceFragment, which navigateToPage commits at once through SafeTransaction.commit.
 */
package com.quanorix.uiframework.managers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class WizardPageManager extends PageManager {

    public WizardPageManager(FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);
    }

    @Override
    public SafeTransaction getNavigationTransaction(Fragment fragment) {
        return more().replaceFragment(fragment);
    }

    @Override
    public void navigateToPage(Fragment fragment) {
        getNavigationTransaction(fragment).commit();
    }
}
