/*
 * Wizard step that asks for the location permission group through an embedded
 * PermissionBaseFragment and lets the user allow or skip. The embedded host forwards system
 * permission requests to the hosting fragment, which must implement PermissionHost, and checks
 * grants the same way; onResume refreshes it. The page mode is passed to the
 * AntiTheftStatusFragment view through setMode. It defaults to ANTITHEFT, is kept under
 * StateKeys.BACKGROUND_LOCATION_PERMISSION_PAGE_MODE, and createPageArguments builds that state
 * for a caller.
 */
package app.setup.ui;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import analytics.EventBusProxy;

import app.base3.MenuActions;
import app.base3.MenuItems;

import app.choice.Entitlement;
import app.choice.VersionedName;

import app.events3.EventKeys;

import app.permission8.PermissionGroups;

import app.permissionhost.PermissionHost;

import app.permissions.PermissionBaseFragment;

import app.resources.ids.ResourceIdBlockTwo;

import app.state.StateKeys;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import app.ui2.AntiTheftStatusFragment;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.wizard2.ListenerBase;
import app.wizard2.StepContext;

public class LocationPermissionFragment extends ListenerBase {
    private final AntiTheftStatusFragment permissionView = new AntiTheftStatusFragment();
    private final PermissionBaseFragment dialogHost = new PermissionBaseFragment() {
        // Requests go through the hosting fragment, cast to PermissionHost.
        // EventBusProxy.hasSubscriber is then called with the background location request key each
        // time.
        @Override
        public void requestPermissionsFromSystem(String[] strArr, int i) {
            ((PermissionHost) LocationPermissionFragment.this.getFragment()).requestPermissions(strArr, i);
            ((EventBusProxy) getComponent(EventBusProxy.class)).hasSubscriber(EventKeys.backgroundLocationPermissionRequested);
        }

        @Override
        public void showEmptyState() {
            // Moves the wizard forward when a StepContext is attached, and otherwise falls back to
            // onBackAction.
            StepContext coordinator = getPresenterFrom(LocationPermissionFragment.this);
            LocationPermissionFragment fragment = LocationPermissionFragment.this;
            if (coordinator != null) {
                getPresenterOwner(fragment).navigate(WizardEvent.NEXT);
                return;
            }
            fragment.onBackAction();
        }

        @Override
        public boolean isPermissionGranted(String str) {
            return ((PermissionHost) LocationPermissionFragment.this.getFragment()).checkPermission(str);
        }
    };
    /**
     * Read when onFragmentReady passes it to the view, so a mode restored by onStateRestored
     * reaches the view only if restoration runs first.
     */
    private PageMode pageMode = PageMode.ANTITHEFT;

    /**
     * getPresenterFrom and getPresenterOwner return the same listener field. The anonymous host
     * uses them to reach that field from inside its own scope.
     */
    public static StepContext getPresenterFrom(LocationPermissionFragment locationPermissionFragment) {
        return locationPermissionFragment.listener;
    }

    public static StepContext getPresenterOwner(LocationPermissionFragment locationPermissionFragment) {
        return locationPermissionFragment.listener;
    }

    /**
     * Packs a page mode under the key that onStateRestored reads. For example, a page restored
     * from createPageArguments(PageMode.DEVICE_SECURITY) takes DEVICE_SECURITY instead of the
     * ANTITHEFT default.
     */
    public static StateWriter createPageArguments(PageMode pageMode) {
        StateWriter stateWriter = new StateWriter();
        stateWriter.put(StateKeys.BACKGROUND_LOCATION_PERMISSION_PAGE_MODE, pageMode);
        return stateWriter;
    }

    @Override
    public void onFragmentReady(PageFragment fragmentContract) {
        super.onFragmentReady(fragmentContract);
        permissionView.setOwner(this);
        permissionView.setMode(pageMode);
        setTitleRes(ResourceIdBlockTwo.setupTitle);
        onItemChanged(MenuActions.SKIP, MenuItems.ALLOW);

        // Requests are scoped to the location permission group. The host's presenter is bound to
        // this page's state, and start() is called only after the groups and state are both set.
        Entitlement entitlement = new Entitlement(new VersionedName(), PermissionGroups.locationGroup);

        dialogHost.setPermissionGroups(entitlement);
        dialogHost.getPresenter().bindState(getPresenter().getState());
        dialogHost.start();
    }

    @Override
    public void onResume() {
        dialogHost.refresh();
    }

    @Override
    public void onStateRestored(StateReader stateReader) {
        // Without the key, the current mode is kept, which is ANTITHEFT unless it was changed.
        if (stateReader.containsKey(StateKeys.BACKGROUND_LOCATION_PERMISSION_PAGE_MODE)) {
            pageMode = (PageMode) stateReader.get(StateKeys.BACKGROUND_LOCATION_PERMISSION_PAGE_MODE, PageMode.class);
        }
    }

    @Override
    public void onStateSaved(StateWriter stateWriter) {
        stateWriter.put(StateKeys.BACKGROUND_LOCATION_PERMISSION_PAGE_MODE, pageMode);
    }

    @Override
    public void onItemSelected(int resourceId) {
        // ALLOW passes requestCodeProvider's code to the host's onItemSelected. SKIP moves on
        // without requesting, and other ids are ignored here.
        if (MenuItems.ALLOW.getResolvedId() == resourceId) {
            dialogHost.onItemSelected(PermissionBaseFragment.requestCodeProvider.getCode());
        } else if (MenuActions.SKIP.getResolvedId() == resourceId) {
            getListener2().navigate(WizardEvent.NEXT);
        }
    }

    @Override
    public PageContentFragment getPresenter() {
        return permissionView;
    }

    @Override
    public boolean accepts(IWizardEvent action) {
            return true;
    }

    public enum PageMode {
        ANTITHEFT,
        DEVICE_SECURITY
    }
}
