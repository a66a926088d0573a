/*
 * Builds and drives a menu of navigation tiles and reports which page the user picks.
 * attachViewController is the entry point. It stores the view, registers for bus events, adds the
 * notification center tile on tablets, and calls the subclass's initContent to add its own tiles.
 * It then adds the legal tile on phones with spare room, fills the rows, opens the status page
 * when a footer exists, and applies the current license. Each tile is a child of this group, so
 * enabling, license changes and bus refreshes walk the children. Tiles with a module id are also
 * kept in controllerMap so navigation changes can highlight the matching tile.
 */
package app.compliance;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import app.base3.BaseController;
import app.base3.DisposableGroup;
import app.base3.LifecycleHandler;
import app.base3.NavigationPathFragment;
import app.base3.NavigationPathProvider;
import app.base3.ObservableTileScreen;
import app.base3.TileScreen;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import app.config6.AppEventKeys;
import app.config6.LicenseType2;
import app.events3.EventKeys;
import app.fragments.LegalFragment;
import app.inject2.AppServices;
import app.license.LicenseHelper;
import app.license.LicenseTypeResolver;
import io.reactivex.rxjava3.core.Observable;
import app.resid.Drawables;
import app.resid.Ids;
import app.resid.ResourceIds;
import app.ui.fragments.ExpandableRowFragment;
import app.ui8.StatusIconFragment;
import com.quanorix.commongui.gui.common.controllers.GuiModuleLookup;
import com.quanorix.commongui.gui.common.controllers.GuiModuleLookup.ModuleId;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.GuiStatusController;
import com.quanorix.commongui.gui.common.controllers.NavigationStack;
import com.quanorix.commongui.gui.common.fragments.BaseFragment;
import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseNavigationController extends DisposableGroup implements BaseController.Callback, PageFragment.OnSwitchGuiNavigationPathListener, BaseFragment.ClickListener, IEventHandler {
    /**
     * Mirrored onto the view's expanded state and onto every TileScreen child by
     * refreshLayoutVisibility.
     */
    public boolean enabled = true;
    /**
     * The highlighted tile. On tablets it shows its progress indicator while current, and it is
     * null when no tile matches.
     */
    public NavigationPathFragment currentFragment = null;
    public PathListener pathListener = null;
    public RefreshListener refreshListener = null;
    public ExpandableRowFragment view = new ExpandableRowFragment();
    public CommonListFragment fragmentHost = null;
    /**
     * Holds only entries bound with a non-null ModuleId, so the legal tile is never found by
     * onSwitchNavigationPath.
     */
    public final Map controllerMap = new HashMap();

    public interface PathListener {
        void onPathSelected(GuiModuleNavigationPath guiModuleNavigationPath);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Adds a status controller that shares the host list fragment and the menu's root view;
     * attachViewController calls this only when the view has a footer.
     */
    public void openDefaultPage() {
        GuiStatusController guiStatusController = new GuiStatusController();
        guiStatusController.setFragment(this.fragmentHost);
        guiStatusController.getModel().setRootView(this.view.getRootView());
        guiStatusController.attachModel(guiStatusController.getModel());
        addChild(guiStatusController);
    }

    /**
     * The old tile is cleared first, so at most one tile shows progress; a null argument leaves no
     * current tile.
     */
    public final void switchCurrentFragment(NavigationPathFragment navigationPathFragment) {
        clearCurrentFragment();
        this.currentFragment = navigationPathFragment;
        if (navigationPathFragment != null && ((DeviceInfo) AppServices.findDependency(DeviceInfo.class)).isTabletVersion()) {
            navigationPathFragment.setProgressVisible(true);
        }
    }

    public void setFragmentHost(CommonListFragment commonListFragment) {
        this.fragmentHost = commonListFragment;
    }

    /**
     * Takes effect at once on the view and on every tile already added.
     */
    public void setEnabled(boolean z) {
        this.enabled = z;
        refreshLayoutVisibility();
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPathListener(PathListener pathListener) {
        this.pathListener = pathListener;
    }

    /**
     * i is the title resource and i2 the icon resource. The tile is attached to this controller,
     * and only entries with a module id become reachable from onSwitchNavigationPath.
     */
    public final void bindEntry(NavigationPathFragment navigationPathFragment, ModuleId moduleId, View view, int i, int i2) {
        StatusIconFragment statusIconFragment = navigationPathFragment.getPresenter();
        statusIconFragment.bindRootView(view);
        statusIconFragment.setIconResource(i2);
        statusIconFragment.setTitleResource(i);
        navigationPathFragment.attachController(this);
        if (moduleId != null) {
            this.controllerMap.put(moduleId, navigationPathFragment);
        }
    }

    /**
     * True when no trial is running or the trial has expired. Only an active, unexpired trial
     * gives false, which suppresses the refresh in onLicenseTypeChanged.
     */
    public final boolean isProductAllowed() {
        return !LicenseHelper.isTrialActive() || LicenseHelper.isExpired();
    }

    @Override
    public void onItemSelected(int i) {
    }

    @Override
    public void onResult(LifecycleHandler lifecycleHandler, Object obj) {
        // Without a path listener, tile results are ignored entirely, including the current-tile
        // switch.
        if (this.pathListener != null) {
            if ((lifecycleHandler instanceof NavigationPathFragment) && this.currentFragment != ((NavigationPathFragment) lifecycleHandler)) {
                switchCurrentFragment((NavigationPathFragment) lifecycleHandler);
            }
            // The handler is cast to NavigationPathProvider to read its path; a null path is
            // dropped by notifyPathSelected.
            notifyPathSelected(((NavigationPathProvider) lifecycleHandler).getNavigationPath());
        }
    }

    @Override
    public void onRestricted() {
    }

    @Override
    public void onSwitchNavigationPath(NavigationStack navigationStack) {
        // Navigation stacks with no module are ignored. A module with no bound tile yields null
        // from the map, which clears the current tile.
        ModuleId findControllerFor = GuiModuleLookup.findControllerFor(navigationStack);
        if (findControllerFor != null) {
            NavigationPathFragment navigationPathFragment = (NavigationPathFragment) this.controllerMap.get(findControllerFor);
            NavigationPathFragment navigationPathFragment2 = this.currentFragment;
            if (navigationPathFragment != navigationPathFragment2) {
                switchCurrentFragment(navigationPathFragment);
            }
            // Arriving at the notification center sends the rating-dialog check command, but only
            // when its tile exists, which addNotificationCenter limits to tablets.
            if (navigationPathFragment != null && findControllerFor.equals(ModuleId.NOTIFICATION_CENTER)) {
                CommandHelper.send(AppEventKeys.appStoreCheckRatingDialog);
            }
        }
    }

    @Override
    public void dispose() {
        // Listeners and tile references are dropped before the superclass disposes the children.
        this.pathListener = null;
        this.refreshListener = null;
        this.controllerMap.clear();
        this.currentFragment = null;
        super.dispose();
    }

    public void addNotificationCenter() {
        if (((DeviceInfo) AppServices.findDependency(DeviceInfo.class)).isTabletVersion()) {
            // The notification center tile starts with its UI inactive.
            addNavigationEntry(ModuleId.NOTIFICATION_CENTER, AppEventKeys.notificationCenterStatusChanged, Ids.notificationCenterTile, ResourceIds.notificationCenterTitle, Drawables.notificationCenterIcon, false);
        }
    }

    /**
     * i is the view id of the tile slot, i2 the title, i3 the icon, and z the initial UI active
     * flag; the tile's status comes from the given Observable.
     */
    public void addPageFragment(ModuleId moduleId, Observable observable, int i, int i2, int i3, boolean z) {
        View findViewById = this.view.findViewById(i);
        ObservableTileScreen observableTileScreen = new ObservableTileScreen();
        bindEntry(observableTileScreen, moduleId, findViewById, i2, i3);
        observableTileScreen.setNavigationPath(GuiModuleNavigationPath.create(GuiModuleLookup.getModuleClass(moduleId)));
        observableTileScreen.setSource(observable);
        observableTileScreen.attachPageModel(observableTileScreen.getPresenter());
        addChild(observableTileScreen);
        // The active flag is set after addChild, once the tile belongs to the group.
        observableTileScreen.getPresenter().setUiActive(z);
    }

    /**
     * Works like addPageFragment, but the tile's status comes from a sticky event key, and the
     * tile comes from createNavigationItem, so subclasses can supply their own type.
     */
    public void addNavigationEntry(ModuleId moduleId, CacheableEventCodeItem stickyEventKey, int i, int i2, int i3, boolean z) {
        View findViewById = this.view.findViewById(i);
        TileScreen createNavigationItem = createNavigationItem();
        bindEntry(createNavigationItem, moduleId, findViewById, i2, i3);
        createNavigationItem.setNavigationPath(GuiModuleNavigationPath.create(GuiModuleLookup.getModuleClass(moduleId)));
        createNavigationItem.setTileStatusKey(stickyEventKey);
        createNavigationItem.attachPageModel(createNavigationItem.getPresenter());
        addChild(createNavigationItem);
        createNavigationItem.getPresenter().setUiActive(z);
    }

    public void addAppSettingsEntry() {
        // The slot is looked up through getViewController, which subclasses may override. The tile
        // is bound with no module id, so it never becomes current through onSwitchNavigationPath,
        // and its UI active flag is never set here.
        View findViewById = getViewController().findViewById(Ids.legalTile);
        TileScreen createNavigationItem = createNavigationItem();
        bindEntry(createNavigationItem, null, findViewById, ResourceIds.legalTitle, R.drawable.legal_icon);
        createNavigationItem.setNavigationPath(GuiModuleNavigationPath.create(LegalFragment.class));
        createNavigationItem.attachPageModel(createNavigationItem.getPresenter());
        addChild(createNavigationItem);
    }

    public final void refreshLayoutVisibility() {
        getViewController().setExpanded(this.enabled);
        Iterator it = childrenIterator();
        while (it.hasNext()) {
            LifecycleHandler lifecycleHandler = (LifecycleHandler) it.next();
            if (lifecycleHandler instanceof TileScreen) {
                ((TileScreen) lifecycleHandler).setTileEnabled(this.enabled);
            }
        }
    }

    /**
     * Hides the progress indicator before forgetting the tile.
     */
    public final void clearCurrentFragment() {
        NavigationPathFragment navigationPathFragment = this.currentFragment;
        if (navigationPathFragment != null) {
            navigationPathFragment.setProgressVisible(false);
            this.currentFragment = null;
        }
    }

    public abstract void initContent();

    /**
     * Factory used by addNavigationEntry and addAppSettingsEntry; overriding it changes the type
     * of those tiles.
     */
    public TileScreen createNavigationItem() {
        return new TileScreen();
    }

    public ExpandableRowFragment getViewController() {
        return this.view;
    }

    /**
     * Releases this controller from the bus, then asks each tile child to refresh its content.
     */
    public void unregisterFromBus() {
        CommandHelper.releaseEventHandler(this);
        Iterator it = childrenIterator();
        while (it.hasNext()) {
            LifecycleHandler lifecycleHandler = (LifecycleHandler) it.next();
            if (lifecycleHandler instanceof NavigationPathFragment) {
                ((NavigationPathFragment) lifecycleHandler).refreshContent();
            }
        }
    }

    public void attachViewController(ExpandableRowFragment expandableRowFragment) {
        // The view must be stored first, since every add method looks up tile views in it.
        this.view = expandableRowFragment;
        expandableRowFragment.setNavigationController(this);
        // Registering lets onLicenseTypeChanged receive license events from here on.
        CommandHelper.registerEventHandler(this);
        addNotificationCenter();
        // Subclass tiles come after the notification center tile and before the legal tile.
        initContent();
        if (!((DeviceInfo) AppServices.findDependency(DeviceInfo.class)).isTabletVersion() && getViewController().hasMoreSpace()) {
            addAppSettingsEntry();
        }
        // Rows are filled only after all tiles are bound.
        this.view.fillRows();
        if (getViewController().hasFooter()) {
            openDefaultPage();
        }
        // The license is applied last, so every tile just added receives it.
        onLicenseTypeChanged(LicenseTypeResolver.getLicenseLevel());
    }

    @Handler(declaredIn = EventKeys.class, key = "LICENSE_TYPE_CHANGED")
    public void onLicenseTypeChanged(LicenseType2 licenseType2) {
        // Tiles and the view get the license before any refresh runs.
        propagateLicense(licenseType2);
        if (isProductAllowed()) {
            RefreshListener refreshListener = this.refreshListener;
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    public final void propagateLicense(LicenseType2 licenseType2) {
        Iterator it = childrenIterator();
        while (it.hasNext()) {
            LifecycleHandler lifecycleHandler = (LifecycleHandler) it.next();
            if (lifecycleHandler instanceof NavigationPathFragment) {
                ((NavigationPathFragment) lifecycleHandler).getPresenter().setLicenseType(licenseType2);
            }
        }
        this.view.setLicenseType(licenseType2);
    }

    public void notifyPathSelected(GuiModuleNavigationPath guiModuleNavigationPath) {
        // Both a listener and a non-null path are needed before anything is reported.
        PathListener pathListener = this.pathListener;
        if (pathListener != null && guiModuleNavigationPath != null) {
            pathListener.onPathSelected(guiModuleNavigationPath);
        }
    }
}
