/*
 * Runs the same permission logic as a wizard step. Its helper asks the host activity for
 * permissions and uses the host's shouldShowRequestRationale as the grant test. When no group
 * matches, it dispatches WizardEvent.NEXT to the attached router, or finishes the screen if
 * onAttach never supplied one. onAttachToFragment sets the title and transitions and performs the
 * first view update, and the list presenter is bound when the page view is ready.
 */
package app.permissions;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import android.view.View;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import app.choice.Entitlement;
import app.resid.Layouts;
import app.resid.ResourceIds;
import app.ui8.WizardPageFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import host.HostActivity;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

public class RoutedPermissionFragment extends PageController implements FlowHandler {

    public static final ControllerStateKey paramKey = ControllerStateKey.PARAM_1;

    public StepContext router;

    public PermissionBaseFragment permissionHelper;

    public WizardPageFragment pageFragment;

    public RoutedPermissionFragment() {
        super();
        // The helper is built in the constructor so that its overrides can reach this step's
        // router and host activity.
        permissionHelper = new PermissionBaseFragment() {
            @Override
            public void requestPermissionsFromSystem(String[] permissions, int requestId) {
                ((HostActivity) RoutedPermissionFragment.this.getActivityHost()).requestAppPermissions(permissions, requestId);
            }

            @Override
            public void showEmptyState() {
                // router stays null until onAttach is called.
                if (RoutedPermissionFragment.this.router != null) {
                    RoutedPermissionFragment.this.router.dispatch(WizardEvent.NEXT);
                } else {
                    RoutedPermissionFragment.this.finishScreen();
                }
            }

            @Override
            public boolean isPermissionGranted(String permission) {
                return ((HostActivity) RoutedPermissionFragment.this.getActivityHost()).shouldShowRequestRationale(permission);
            }
        };
        this.pageFragment = new WizardPageFragment(Layouts.permissionScreen) {
            @Override
            public void onViewReady(View rootView) {
                super.onViewReady(rootView);
                PermissionBaseFragment helper = RoutedPermissionFragment.this.permissionHelper;
                // Binding here runs after the page's own view setup, which is why the presenter
                // gets a ready root view.
                helper.getPresenter().bindView(rootView);
            }
        };
    }


    public static StateWriter applyPermissionGroups(StateWriter writer, Entitlement permissionGroups) {
        return writer.write(paramKey, permissionGroups);
    }

    @Override
    public WizardPageFragment getFragment() {
        return this.pageFragment;
    }

    @Override
    public void onAttach(StepContext router) { this.router = router;}

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setTitleRes(ResourceIds.permissionScreenTitle);
        // Registers the shared permission action item; its selection arrives through onAction and
        // is passed to the helper.
        setTransitions(null, PermissionBaseFragment.requestCodeProvider);
        // The first view update runs only after the page fragment is attached.
        this.permissionHelper.updateViewState();
    }

    @Override
    public void refreshIfStale() {
        this.permissionHelper.refresh();
    }

    @Override
    public void restoreState(StateReader reader) {
        Entitlement permissionGroups = new Entitlement();
        // A fresh Entitlement is filled from the reader and always replaces the helper's current
        // one.
        reader.read(paramKey, permissionGroups);
        this.permissionHelper.setPermissionGroups(permissionGroups);
    }

    @Override
    public void saveState(StateWriter writer) {
        if (this.permissionHelper.getPermissionGroups() != null) {
            writer.write(paramKey, this.permissionHelper.getPermissionGroups());
        }
    }

    @Override
    public void onAction(int id) {
        // The helper sees the id before the base handling runs.
        permissionHelper.onItemSelected(id);
        super.handleItemSelected(id);
    }

    public PermissionBaseFragment getPermissionHelper() { return this.permissionHelper; }

    @Override
    public boolean accepts(IWizardEvent action) {
        // Every wizard event is accepted.
        return true;
    }

}
