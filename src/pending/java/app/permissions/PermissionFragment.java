/*
 * Wraps the permission logic in a progress screen whose outcome is returned as an activity result.
 * onReady first sets RESULT_CANCELED as the default. The anonymous helper routes requests to
 * askPermissions, uses shouldShowRationale as its grant test, and forwards RESULT_OK with the
 * result intent when no group matches. The page fragment binds the helper's list presenter once
 * its view is ready, and the entitlement is saved and restored under PARAM_1.
 */
package app.permissions;

import com.quanorix.commongui.common.FragmentStateKey;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.base3.ProgressFragment;
import app.choice.Entitlement;
import app.resid.Layouts;
import app.resid.ResourceIds;

import binary.io.IntentPayload;

import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

/**
 * Permission screen that hands its outcome back as an activity result.
 */
public class PermissionFragment extends ProgressFragment {

    public static final FragmentStateKey paramKey = FragmentStateKey.PARAM_1;

    public PermissionBaseFragment permissionHelper = new PermissionBaseFragment() {
        @Override
        public void requestPermissionsFromSystem(String[] permissions, int requestId) {
            PermissionFragment.this.askPermissions(permissions, requestId);
        }

        @Override
        public void updateViewState() {
            super.updateViewState();
            // After the base update, the request starts immediately when allPermissionsGranted
            // holds.
            if (this.allPermissionsGranted()) {
                requestMissingPermissions();
            }
            // Header, title and loading indicator are all hidden once the view state is set.
            PermissionFragment.this.pageFragment.setHeaderVisible(false);
            PermissionFragment.this.pageFragment.setTitleVisible(false);
            setLoadingVisible(false);
        }


        @Override
        public void showEmptyState() {
            PermissionFragment.this.forwardActivityResult(Activity.RESULT_OK, PermissionFragment.this.createResultIntent());
        }

        @Override
        public void updateContent() {
            super.updateContent();
            View rootView = PermissionFragment.this.getPresenter().getContentView();
            if (PermissionFragment.this.permissionHelper.hasRequiredPermissions()) {
                // 4 is View.INVISIBLE and 0 is View.VISIBLE. The content stays hidden unless some
                // required name passes isPermissionGranted or one is missing. With no required
                // names, the visibility is not touched.
                int visibility = 4;
                if (PermissionFragment.this.permissionHelper.hasAnyGranted() || PermissionFragment.this.permissionHelper.hasMissingPermissions()) {
                    visibility = 0;
                }
                rootView.setVisibility(visibility);
            }
        }

        // True only when required names exist, none passes isPermissionGranted, and
        // hasMissingPermissions finds none.
        public final boolean allPermissionsGranted() {
            return PermissionFragment.this.permissionHelper.hasRequiredPermissions()
                    && !PermissionFragment.this.permissionHelper.hasAnyGranted()
                    && !PermissionFragment.this.permissionHelper.hasMissingPermissions();
        }

        @Override
        public boolean isPermissionGranted(String permission) {
            return PermissionFragment.this.shouldShowRationale(permission);
        }
    };

    public AbstractPageFragment pageFragment = new AbstractPageFragment(Layouts.permissionScreen) {
        @Override
        public void onViewReady(View rootView) {
            super.onViewReady(rootView);
            PermissionFragment.this.permissionHelper.getPresenter().bindView(rootView);
        }
    };

    public static StateWriter applyPermissionGroups(StateWriter writer, Entitlement permissionGroups) {
        return writer.write(paramKey, permissionGroups);
    }

    @Override
    public void onItemSelected(int id) {
        // The helper sees the id before the base handling runs.
        this.permissionHelper.onItemSelected(id);
        super.handleItemSelected(id);
    }

    @Override
    public void onReady() {
        // Leaving before showEmptyState forwards RESULT_OK reports this cancelled result.
        setActivityResult(Activity.RESULT_CANCELED, createResultIntent());
    }

    @Override
    public void initFragment() {
        super.initFragment();
        this.permissionHelper.updateViewState();
        showMessage(ResourceIds.permissionScreenTitle);
        showOptions(null, PermissionBaseFragment.requestCodeProvider);
    }

    @Override
    public void saveState(StateWriter writer) {
        if (this.permissionHelper.getPermissionGroups() != null) {
            writer.write(paramKey, this.permissionHelper.getPermissionGroups());
        }

    }

    @Override
    public void restoreState(StateReader reader) {
        // A fresh Entitlement is filled from the reader and always replaces the helper's current
        // one.
        Entitlement permissionGroups = new Entitlement();
        reader.read(paramKey, permissionGroups);
        this.permissionHelper.setPermissionGroups(permissionGroups);
    }

    @Override
    public AbstractPageFragment getPresenter() {
        return this.pageFragment;
    }

    @Override
    public void refreshIfStale() {
        this.permissionHelper.refresh();
    }

    public Intent createResultIntent() {
        Intent intent = new Intent();
        // The entitlement's level goes under EXTRA_CLIENT_OPERATION. Its payload is added under
        // EXTRA_CLIENT_DATA only when it is non-null.
        intent.putExtra("EXTRA_CLIENT_OPERATION", this.permissionHelper.getPermissionGroups().getLevel());

        IntentPayload payload = this.permissionHelper.getPermissionGroups().getBundle();
        if (payload != null) {
            payload.putIntoIntent(intent, "EXTRA_CLIENT_DATA");
        }

        return intent;
    }
}
