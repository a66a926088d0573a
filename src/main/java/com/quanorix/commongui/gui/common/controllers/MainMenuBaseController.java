/*
 * Builds and drives the main-menu tile grid. onAttachToFragment creates the tile controllers
 * through addHomeTile, the subclass's addTiles and padding tiles, binds each one to a view from
 * the MainMenuBaseFragment and adds it as a child controller. Tile clicks flow through onClick to
 * the TileClickListener. Navigation changes arrive in onSwitchNavigationPath and move the
 * highlighted tile through m_moduleTileMap. License changes, the enable state and application
 * reloads are passed down by iterating the child controllers.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import android.view.View;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.gui.common.fragments.ActionBarController;
import com.quanorix.commongui.gui.common.fragments.MainMenuBaseFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.common.fragments.TileFragment;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.commontools.core.helpers.LicensingHelperConverter;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MainMenuBaseController extends CompositeController implements
        SimpleClickController.OnClickListener, PageFragment.OnSwitchGuiNavigationPathListener, SimpleClickFragment.OnFragmentClickListener,
        IEventHandler, SimpleClickFragment.ILicenseChanged{

    /**
     * Replaced by the fragment passed to onAttachToFragment; the default instance only serves
     * until then.
     */
    public MainMenuBaseFragment m_fragment = new MainMenuBaseFragment();
    public ActionBarController m_actionBar;

    /**
     * Tile currently highlighted; it may be null, and on phones it is recorded but never drawn as
     * selected.
     */
    public TileController m_selectedTile;
    /**
     * Filled only by setupTile for tiles that have a module, so onSwitchNavigationPath can find
     * the tile of the page being shown; the about tile has no entry.
     */
    public final Map<GuiModule.GuiModuleId, TileController> m_moduleTileMap = new HashMap<>();

    /**
     * Kept so that applyEnableState, called from recreateMenu, can reapply the last setEnabled
     * value to freshly built tiles.
     */
    public boolean m_enabled = true;
    public TileClickListener m_tileClickListener;
    public OnShowLicenseExpiredWizard m_licenseExpiredWizardListener;

    public interface TileClickListener {
        public void onTileClick(GuiModuleNavigationPath targetPath);
    }

    public interface OnShowLicenseExpiredWizard {
        public void onShowLicenseExpiredWizard();
    }

    public void setTileClickListener(TileClickListener listener) {
        m_tileClickListener = listener;
    }

    public void setLicenseExpiredWizardListener(OnShowLicenseExpiredWizard listener) {
        m_licenseExpiredWizardListener = listener;
    }

    public void setActionBar(ActionBarController actionBar) {
        m_actionBar = actionBar;
    }

    public MainMenuBaseController() {
    }

    /**
     * Called from onAttachToFragment after the home tile; subclasses create their tiles here, for
     * example through addTile.
     */
    public abstract void addTiles();

    /**
     * Only tablets get the notification-center tile; on phones nothing is added.
     */
    public void addHomeTile() {
        if (ApplicationComponents.getAndroidApi(DeviceInfo.class).isTabletVersion())
            addTile(GuiModule.GuiModuleId.NOTIFICATION_CENTER, GuiEventCode.NOTIFICATION_CENTER_STATUS_CHANGED,
                    R.id.tile_notification_center, R.string.notification_center, R.drawable.tile_icon_notification_center, false);
    }

    /**
     * Order matters: the view is created and bound in setupTile before the controller attaches to
     * its fragment, and the premium flag is set last, after the tile has joined the children. The
     * target page is the module's root page.
     */
    public void addTile(GuiModule.GuiModuleId module, CacheableEventCodeItem<TileStatus> statusEventCode, int id, int name, int icon, boolean premiumFeature) {
        View view = m_fragment.createTileView(id);
        StatusTileController controller = createNewStatusTileController();

        setupTile(controller, module, view, name, icon);
        controller.setTargetPage(GuiModuleNavigationPath.create(GuiModule.getRootPage(module)));
        controller.setStatusEvent(statusEventCode);
        controller.onAttachToFragment(controller.getFragment());
        addChildController(controller);

        controller.getFragment().setRequiredPremiumMode(premiumFeature);
    }

    /**
     * Pads phone layouts: onAttachToFragment calls this only when the tile count is odd, so five
     * tiles become six. The tile passes a null module, so it never enters m_moduleTileMap and
     * navigation never highlights it.
     */
    public void addTileToEven() {
        View view = getFragment().createTileView(R.id.tile_about_eset);
        StatusTileController controller = createNewStatusTileController();

        setupTile(controller, null, view, R.string.home_about, R.drawable.tile_icon_about);
        controller.setTargetPage(GuiModuleNavigationPath.create(AboutController.class));
        controller.onAttachToFragment(controller.getFragment());
        addChildController(controller);
    }

    /**
     * Every tile routes its clicks back to this controller's onClick. A null module skips the map,
     * so the tile can still be clicked but is never selected by navigation.
     */
    public final void setupTile(TileController controller, GuiModule.GuiModuleId module, View view, int title, int icon) {
        TileFragment fragment = controller.getFragment();
        fragment.bindToView(view);
        fragment.setIcon(icon);
        fragment.setName(title);

        controller.setOnClickListener(this);
        if (module != null)
            m_moduleTileMap.put(module, controller);
    }

    /**
     * Overridable factory used by addTile and addTileToEven, so subclasses can supply their own
     * StatusTileController subtype.
     */
    @NonNull
    public StatusTileController createNewStatusTileController() {
        return new StatusTileController();
    }

    /**
     * Builds the whole menu; recreateMenu reruns it after removing the children and tiles.
     */
    public void onAttachToFragment(MainMenuBaseFragment fragment) {
        m_fragment = fragment;
        fragment.setOnFragmentClickListener(this);

        // Registration lets LICENSE_TYPE_CHANGED reach onLicenseTypeChanged; onApplicationReload
        // registers again.
        CommandHelper.registerEventHandler(this);
        addHomeTile();
        addTiles();

        // The padding tile is added only on phones, and only after the home tile and the subclass
        // tiles have been counted.
        boolean isTabletVersion = ApplicationComponents.getAndroidApi(DeviceInfo.class).isTabletVersion();
        if (!isTabletVersion && getFragment().isTilesCountOdd())
            addTileToEven();

        m_fragment.addEmptyTiles();

        // The global status tile binds to the fragment's root view rather than to a tile view, and
        // it is created only when that view contains one.
        if (getFragment().containsStatusTile()) {
            registerStatusTile();
        }

        // The current license is applied once at build time, so new tiles start in the right
        // license state and an expired license can request the wizard at once.
        LicenseType currentLicenseType = LicensingHelperConverter.getCurrentLicenseType();
        onLicenseTypeChanged(currentLicenseType);
    }

    public void registerStatusTile() {
        GlobalStatusTileController controller = new GlobalStatusTileController();
        controller.setActionBar(m_actionBar);
        controller.getFragment().bindToView(m_fragment.getView());
        controller.onAttachToFragment(controller.getFragment());
        addChildController(controller);
    }

    /**
     * Event entry point, also called directly at the end of onAttachToFragment. The wizard is
     * requested only when a listener is set and the license check fails.
     */
    @Override
    @Handler(key = "LICENSE_TYPE_CHANGED", declaredIn = EventCode.class)
    public void onLicenseTypeChanged(LicenseType licenseType) {
        onLicenseTypeChangedInternal(licenseType);

        if (shouldDisplayLicenseExpiredWizard()) {
            if (m_licenseExpiredWizardListener != null)
                m_licenseExpiredWizardListener.onShowLicenseExpiredWizard();
        }
    }

    /**
     * Only children that are TileController instances, plus the menu fragment itself, receive the
     * new license type.
     */
    public final void onLicenseTypeChangedInternal(LicenseType licenseType) {
        for (Iterator<IController> it = getChildsIterator(); it.hasNext(); ) {
            IController child = it.next();
            if (child instanceof TileController){
                ((TileController) child).getFragment().onLicenseTypeChanged(licenseType);
            }
        }

        m_fragment.onLicenseTypeChanged(licenseType);
    }

    /**
     * True when the current feature set is inactive or the current license has expired; either
     * condition alone is enough.
     */
    public final boolean shouldDisplayLicenseExpiredWizard() {
        return !LicensingHelper.isCurrentFeatureSetActive() || LicensingHelper.isCurrentLicenseExpired();
    }

    public MainMenuBaseFragment getFragment() {
        return m_fragment;
    }

    /**
     * Always clears the old selection first; passing null leaves nothing selected. The visual
     * highlight is applied only on tablets.
     */
    public final void selectTile(TileController tile) {
        this.clearSelection();

        m_selectedTile = tile;
        if (m_selectedTile != null && ApplicationComponents.getAndroidApi(DeviceInfo.class).isTabletVersion())
            m_selectedTile.setSelected(true);
    }

    public final void clearSelection() {
        if (m_selectedTile != null) {
            m_selectedTile.setSelected(false);
            m_selectedTile = null;
        }
    }

    /**
     * Does nothing, not even selection, until a TileClickListener is set. The clicked controller
     * must implement ITargetPageController, because it is cast without a check. A null target page
     * is dropped in onTileClick.
     */
    @Override
    public void onClick(IController controller, Object obj) {
        if (m_tileClickListener == null)
            return;

        if ((controller instanceof TileController) && (m_selectedTile != controller))
            selectTile((TileController) controller);

        GuiModuleNavigationPath targetPage = ((ITargetPageController)controller).getTargetPage();
        onTileClick(targetPage);
    }

    public void onTileClick(GuiModuleNavigationPath targetPath) {
        if (m_tileClickListener != null && targetPath != null)
            m_tileClickListener.onTileClick(targetPath);
    }

    @Override
    public void onFragmentClick(int Id) {

    }

    /**
     * Keeps the highlighted tile in step with navigation. A path outside any module is ignored,
     * and a module without a tile selects null, which clears the highlight. Reaching the
     * notification center through its tile also posts a unique rating-dialog check event.
     */
    @Override
    public void onSwitchNavigationPath(NavigationStack navigationStack) {
        GuiModule.GuiModuleId module = GuiModule.getModuleId(navigationStack);
        if (module == null)
            return;
        TileController controller = m_moduleTileMap.get(module);
        if (controller != m_selectedTile)
            selectTile(controller);

        if (controller != null && module.equals(GuiModule.GuiModuleId.NOTIFICATION_CENTER)) {
            CommandHelper.postUniqueEvent(GuiEventCode.APP_STORE_CHECK_RATING_DIALOG);
        }
    }

    @Override
    public void onPremiumFeatureClick() {
    }

    /**
     * The listeners, the module map and the selection are dropped before the base teardown runs.
     */
    @Override
    public void onDestroy() {

        m_tileClickListener = null;
        m_licenseExpiredWizardListener = null;
        m_moduleTileMap.clear();
        m_selectedTile = null;

        super.onDestroy();
    }

    /**
     * Registers this controller for events again and forwards the reload only to TileController
     * children.
     */
    public void onApplicationReload() {
        CommandHelper.registerEventHandler(this);
        for (Iterator<IController> it = getChildsIterator(); it.hasNext(); ) {
            IController controller = it.next();
            if (controller instanceof TileController)
                ((TileController) controller).onApplicationReload();
        }
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
        applyEnableState();
    }

    /**
     * Only StatusTileController children follow the flag; other children keep their own state.
     */
    public final void applyEnableState() {
        getFragment().setEnabled(m_enabled);

        for (Iterator<IController> it = getChildsIterator(); it.hasNext(); ) {
            IController controller = it.next();
            if (controller instanceof StatusTileController)
                ((StatusTileController) controller).setEnabled(m_enabled);
        }
    }

    /**
     * Order matters: children and tile views are removed before onAttachToFragment rebuilds them,
     * and the enable state is applied last so the new tiles pick up m_enabled.
     */
    public void recreateMenu() {
        removeAllChilds();
        m_fragment.removeAllTiles();
        onAttachToFragment(m_fragment);
        applyEnableState();
    }
}
