/*
 * Keeps at most one ItemActionListener created by a subclass. replaceFragment destroys and clears
 * the current listener before creating the next one, and showFragment does the same using
 * container id 0.
 */
package app.choice;

import app.base3.ItemActionListener;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

public abstract class FragmentHolder {
    public ItemActionListener fragment;

    public final void destroyFragment() {
        // Once the listener is cleared, further calls do nothing.
        if (fragment != null) {
            fragment.destroy();
            fragment = null;
        }
    }

    public abstract ItemActionListener createFragment(int containerId, PageFragment contract);

    public ItemActionListener replaceFragment(int containerId, PageFragment contract) {
        destroyFragment();
        fragment = createFragment(containerId, contract);
        return fragment;
    }

    public ItemActionListener showFragment(PageFragment contract) {
        return replaceFragment(0, contract);
    }

    public ItemActionListener getFragment() {
        return fragment;
    }
}
