/*
 * Page controller that relays activity results, result codes and runtime permission requests to
 * the ActivityHost set through setActivity, and clears that reference on destroy. The firstAttach
 * flag stays true until the first onAttachToFragment. navigateBack uses that flag to choose
 * between base navigation and dismissing the overlay content directly.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.PageController;

import android.content.Intent;

import app.host.ActivityHost;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.OverlayFragment;

/**
 * Screen hosted by an activity; forwards results and permission requests to it.
 */
public abstract class ActivityFragment extends PageController implements IEnvironmentInjector {
    public ActivityHost activity;
    /**
     * Cleared on the first attach; true means the controller has never been attached to a
     * fragment.
     */
    public boolean firstAttach = true;

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        firstAttach = false;
        super.onAttachToFragment(fragment);
    }

    public abstract void initFragment();

    @Override
    public void onRestoreState(StateReader stateReader) {
    }

    @Override
    public void onSaveState(StateWriter outState) {
    }

    /**
     * Simulates a back press on the overlay and then drops its click listener.
     */
    public void detachContent() {
        getFragment().onBackPressed();
        getFragment().setClickListener(null);
    }

    public void forwardActivityResult(int requestCode, Intent data) {
        // Requires setActivity to have been called; the reference is null before that and after
        // onDestroy.
        activity.deliverResult(requestCode, data);
    }

    public void onReady() {
    }

    public void askPermissions(String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    @Override
    public abstract OverlayFragment getFragment();

    public void setActivity(ActivityHost activity) {
        this.activity = activity;
    }

    public void setFragmentListener(OverlayFragment.DismissListener listener) {
        getFragment().attachListView(listener);
    }

    public void setActivityResult(int result, Intent data) {
        activity.setResult(result, data);
    }

    public boolean shouldShowRationale(String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void onDestroy() {
        // When the fragment reports a consumed key, a back press is replayed before the activity
        // reference is cleared.
        if (getFragment().isKeyConsumed()) {
            getFragment().onBackPressed();
        }
        activity = null;
        super.onDestroy();
    }

    @Override
    public void navigateBack() {
        if (!firstAttach) {
            super.navigateBack();
        } else {
            // The controller was never attached, so base navigation is bypassed and the overlay
            // content is dismissed directly.
            detachContent();
        }
    }

}
