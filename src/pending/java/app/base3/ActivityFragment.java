package app.base3;

import android.content.Intent;

import app.host.ActivityHost;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.viewmodel.ViewModelFactoryDelegate;
import com.quanorix.commongui.gui.common.fragments.FragmentContract;
import com.quanorix.commongui.gui.common.fragments.OverlayFragment;

/**
 * Screen hosted by an activity; forwards results and permission requests to it.
 */
public abstract class ActivityFragment extends BaseScreen implements ViewModelFactoryDelegate {
    public ActivityHost activity;
    public boolean firstAttach = true;

    @Override
    public void attachFragment(FragmentContract fragment) {
        // Cleared before super.attachFragment; after any attach, back handling goes to the
        // superclass.
        firstAttach = false;
        super.attachFragment(fragment);
    }

    public abstract void initFragment();

    @Override
    public void onSettingsLoaded(StateReader stateReader) {
    }

    @Override
    public void onSettingsSaved(StateWriter outState) {
    }

    public void detachContent() {
        getPresenter().onBackPressed();
        // The click listener is cleared after the back press.
        getPresenter().setClickListener(null);
    }

    public void forwardActivityResult(int requestCode, Intent data) {
        activity.deliverResult(requestCode, data);
    }

    public void onReady() {
    }

    public void askPermissions(String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    @Override
    public abstract OverlayFragment getPresenter();

    public void setActivity(ActivityHost activity) {
        this.activity = activity;
    }

    public void setFragmentListener(OverlayFragment.DismissListener listener) {
        getPresenter().attachListView(listener);
    }

    public void setActivityResult(int result, Intent data) {
        activity.setResult(result, data);
    }

    public boolean shouldShowRationale(String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void onDestroyed() {
        // A presenter still holding the key gets one final back press before the activity
        // reference is dropped.
        if (getPresenter().isKeyConsumed()) {
            getPresenter().onBackPressed();
        }
        // Methods that forward to the activity throw NullPointerException after this.
        activity = null;
        super.onDestroyed();
    }

    @Override
    public void onBackAction() {
        // Before any attach, back detaches the presenter instead.
        if (!firstAttach) {
            super.onBackAction();
        } else {
            detachContent();
        }
    }

}
