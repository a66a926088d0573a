/*
 * Composite fragment built around a lock toggle child, a content area and an optional button.
 * onViewCreated caches these views. After that, setWindowMode shows the optional button only in
 * FREE mode, and the lock helpers read or write the toggle child's state. setViewsVisible changes
 * the visibility of listed views inside the content area. Both showRoleSelector variants create a
 * child fragment at the lock toggle's view; the refresh variant also marks the UI active.
 */
package app.ui8;

import android.view.View;

import app.config6.LicenseType2;
import app.resid.Ids;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.usb.PermissionLevel;
import app.widget.StatusRowFragment;
import app.widget.ToggleRowFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

public abstract class LockableFragment extends CompositeFragment {
    public View contentView;
    public View optionalView;
    public View rootView;

    public void setLockedState(boolean isLocked) {
        // true maps to LOCKED and false to UNLOCKED for the child at lockToggle.
        setChildListener(Ids.lockToggle, isLocked ? StatusRowFragment.LockState.LOCKED : StatusRowFragment.LockState.UNLOCKED);
    }

    public boolean isLocked() {
        // The child at lockToggle must be a ToggleRowFragment, or the cast fails; the lock state
        // read here is that toggle's own flag.
        return ((ToggleRowFragment) findChildById(Ids.lockToggle)).isToggled();
    }

    public void setLocked(boolean isLocked) {
        ((ToggleRowFragment) findChildById(Ids.lockToggle)).setToggled(isLocked);
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        this.rootView = rootView;
        this.contentView = rootView.findViewById(Ids.content);
        this.optionalView = rootView.findViewById(Ids.optionalButton);
        View extra = this.optionalView;
        // The optional button may be missing from the layout; this fragment becomes the click
        // listener only when it is present.
        if (extra != null) {
            extra.setOnClickListener(this);
        }
        // Only the content view is passed to revertView, not the whole root.
        RTLHelper.revertView(this.contentView);
    }

    @Override
    public void setWindowMode(LicenseType2 mode) {
        super.setWindowMode(mode);
        View view = this.optionalView;
        if (view == null) {
            return;
        }
        // FREE is the only mode that shows the optional button; every other mode sets it to GONE.
        if (mode == LicenseType2.FREE) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setRootVisible(boolean isVisible) {
        // contentView comes from onViewCreated, so this must be called after the view exists.
        View mContentView = this.contentView;
        if (isVisible) {
            mContentView.setVisibility(View.VISIBLE);
        } else {
            mContentView.setVisibility(View.GONE);
        }
    }

    public void setViewsVisible(boolean isVisible, int... idList) {
        int mVisibility = isVisible ? View.VISIBLE : View.GONE;
        for (int mId : idList) {
            // Each id must resolve to a view inside contentView, e.g. setViewsVisible(false, a, b)
            // sets both a and b to GONE.
            this.contentView.findViewById(mId).setVisibility(mVisibility);
        }
    }

    public void showRoleSelector(int layoutId, PermissionLevel currentRole) {
        // Both variants pass the lock toggle's view, layoutId, 0 and currentRole; they differ only
        // in the boolean argument and in the setUiActive call that follows.
        createChildFragment(this.rootView.findViewById(Ids.lockToggle), layoutId, 0, false, currentRole);
    }

    public void showRoleSelectorAndRefresh(int layoutId, PermissionLevel currentRole) {
        createChildFragment(this.rootView.findViewById(Ids.lockToggle), layoutId, 0, true, currentRole);
        setUiActive(true);
    }
}
