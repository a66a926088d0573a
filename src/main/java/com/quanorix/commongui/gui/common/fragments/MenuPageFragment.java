package com.quanorix.commongui.gui.common.fragments;

import android.view.View;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.controllers.IAuthorizationHandler;
import com.quanorix.commongui.gui.controls.common.MenuItemDescriptor;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusDetailFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusStarFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.entities.CurrentAccessRights;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.AccessRight;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * This base class provides default functionality for implementation of page with menu items.
 */
public abstract class MenuPageFragment extends PageContentFragment {

    /**
     * Default listener responsible for reacting on menu item clicks. Clicks are redirected to {@link #m_onMenuClickListener}
     */
    public final SimpleClickFragment.OnFragmentClickListener m_defaultMenuClickListener  = new SimpleClickFragment.OnFragmentClickListener() {
        @Override
        public void onFragmentClick(int targetId) {
            // Clicks are dropped while no real listener is set.
            if (m_onMenuClickListener != null) {
                m_onMenuClickListener.onFragmentClick(targetId);
            }
        }

        @Override
        public void onPremiumFeatureClick() {
            if (m_onMenuClickListener != null) {
                m_onMenuClickListener.onPremiumFeatureClick();
            }
        }
    };

    /**
     * Listener notified when a switch component on menu item is toggled.
     */
    public MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener m_onMenuSwitchListener;


    /**
     * Maps a switch item to the items shown only while that switch is on. Looked up by the switch
     * instance on each toggle.
     */
    public HashMap<MenuItemStatusSwitchFragment, List<MenuItemFragment>> m_dynamicGroups;

    /**
     * Real listener for clicks. Default listener is redirecting calls to this listener.
     */
    public SimpleClickFragment.OnFragmentClickListener m_onMenuClickListener;

    /**
     * Collection of all menu items associated with this page.
     */
    public LinkedList<MenuItemFragment> m_menuItems;

    /**
     * MenuPageFragment constructor
     */
    public MenuPageFragment() {
        // Keeps insertion order. Lookups scan the list linearly.
        m_menuItems = new LinkedList<>();
        m_dynamicGroups = new HashMap<>();
    }

    /**
     * Adds provided menu item fragment to collection of menu items
     * @param menuItemFragment menu item fragment
     */
    public void addMenuItem(MenuItemFragment menuItemFragment) {
        // Duplicates are not checked, and getMenuItem returns the first match.
        m_menuItems.add(menuItemFragment);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);

        // Subclasses supply the descriptors. With the default empty list nothing is initialized,
        // and refreshPageContent is not called from here.
        List<MenuItemDescriptor> menuItems = getMenuItemDescriptors();

        if ((menuItems == null) || menuItems.isEmpty()) {
            return;
        }

        initializeMenuItems(rootView, menuItems);
    }

    /**
     * Returns listener for menu item clicks
     * @return listener for menu item clicks
     */
    public SimpleClickFragment.OnFragmentClickListener getMenuClickListener() {
        // Items receive this forwarding listener, so a real listener set later still reaches items
        // that already exist.
        return m_defaultMenuClickListener;
    }

    /**
     * Returns the menu item fragment for specified item id, if exists in collection.
     * @param menuId item id
     * @return menu item fragment, or null if doesn't exist
     */
    public MenuItemFragment getMenuItem(int menuId) {
        for (MenuItemFragment item : m_menuItems) {
            if (item.getMenuId() == menuId) {
                return item;
            }
        }

        return null;
    }

    /**
     * Returns default menu item descriptors.
     *
     * @return default empty list
     */
    public List<MenuItemDescriptor> getMenuItemDescriptors() {
        return Collections.emptyList();
    }

    /**
     * Returns menu item status fragment with menuId
     *
     * @param menuId item id
     * @return menu item status fragment if exists with specified menuId, otherwise null
     */
    public MenuItemStatusFragment getMenuItemStatus(int menuId) {
        // Throws ClassCastException if the item with this id is not a status item. A missing item
        // still yields null.
        return (MenuItemStatusFragment)getMenuItem(menuId);
    }

    /**
     * Returns menu item status switch fragment with menuId
     *
     * @param menuId item id
     * @return menu item status switch fragment if exists with specified menuId, otherwise null
     */
    public MenuItemStatusSwitchFragment getMenuItemStatusSwich(int menuId) {
        // Same cast rule as getMenuItemStatus, applied to switch items.
        return (MenuItemStatusSwitchFragment)getMenuItem(menuId);
    }

    /**
     * Hides icons of all menu items in this page
     */
    public void hideMenuItemIcons() {
        for (MenuItemFragment menuItem : m_menuItems) {
            // 0 is the same icon value the two-argument initializeMenuItem passes.
            menuItem.setIcon(0);
        }
    }

    /**
     * Sets up header item for particular menu item id
     *
     * @param rootView top view containing menu item
     * @param menuId   menu item resource id
     * @return menu item fragment
     */
    public MenuItemFragment initializeMenuHeader(View rootView, int menuId) {
        MenuItemFragment item = initializeMenuItem(rootView, menuId);
        item.setIsClickable(false);
        return item;
    }

    /**
     * Initializes and sets up menu item view for particular menu item id
     *
     * @param rootView top view containing menu item
     * @param menuId   menu item resource id
     * @return menu item fragment
     */
    public MenuItemFragment initializeMenuItem(View rootView, int menuId) {
        // The overload chain fills in the defaults: icon 0, premiumOnly false,
        // AccessRight.EVERYONE.
        return initializeMenuItem(rootView, menuId, 0);
    }

    /**
     * Initializes and sets up menu item view for particular menu item id
     *
     * @param rootView top view containing menu item
     * @param menuId   menu item resource id
     * @param iconId   icon resource id
     * @return menu item fragment
     */
     public MenuItemFragment initializeMenuItem(View rootView, int menuId, int iconId) {
        return initializeMenuItem(rootView, menuId, iconId, AccessRight.EVERYONE);
    }

    /**
     * Initializes and sets up menu item view for particular menu item id
     *
     * @param rootView        top viewContainer containing menu item
     * @param menuId          menu item resource id
     * @param iconId          icon resource id
     * @param accessRightMode required permissions for accessing this menu item
     * @return menu item fragment
     */
    public MenuItemFragment initializeMenuItem(View rootView, int menuId, int iconId, AccessRight accessRightMode) {
        return initializeMenuItem(rootView, menuId, iconId, false, accessRightMode);
    }

    /**
     * Initializes and sets up menu item view for particular menu item id
     *
     * @param rootView              top viewContainer containing menu item
     * @param menuId                menu item resource id
     * @param iconId                icon resource id
     * @param premiumOnly indicates if premium only badge should be displayed for this menu item
     * @return menu item fragment
     */
    public MenuItemFragment initializeMenuItem(View rootView, int menuId, int iconId, boolean premiumOnly) {
        return initializeMenuItem(rootView, menuId, iconId, premiumOnly, AccessRight.EVERYONE);
    }

    /**
     * Initializes and sets up menu item view for particular menu item id
     *
     * @param rootView              top viewContainer containing menu item
     * @param menuId                menu item resource id
     * @param iconId                icon resource id
     * @param premiumOnly indicates if premium only badge should be displayed for this menu item
     * @param accessRightMode required permissions for accessing this menu item
     * @return menu item fragment, or null if root view is null
     */
    public MenuItemFragment initializeMenuItem(View rootView, int menuId, int iconId, boolean premiumOnly,
                                           AccessRight accessRightMode) {
        if (rootView == null) {
            return null;
        }

        MenuItemFragment menuItemFragment;

        // The item type is chosen by which marker view rootView contains. The order matters: a
        // view holding both a star and a switch becomes a star item.
        if (rootView.findViewById(R.id.menu_item_star) != null) {
            menuItemFragment = new MenuItemStatusStarFragment();
        } else if (rootView.findViewById(R.id.menu_item_detail_layout) != null) {
            menuItemFragment = new MenuItemStatusDetailFragment();
        } else if (rootView.findViewById(R.id.menu_item_enabled) != null) {
            MenuItemStatusSwitchFragment menuItemStatusSwitchFragment = new MenuItemStatusSwitchFragment();
            // Dependent items are shown only while the switch is enabled, and the divider is shown
            // only while they are hidden. The page listener is notified afterwards.
            menuItemStatusSwitchFragment.setOnMenuSwitchToggleListener(new MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener() {
                @Override
                public void onMenuSwitchToggled(MenuItemStatusSwitchFragment menuItemStatusSwitchFragment) {
                    List<MenuItemFragment> dependentItems = m_dynamicGroups.get(menuItemStatusSwitchFragment);
                    if (dependentItems != null) {
                        for (MenuItemFragment menuItem : dependentItems) {
                            menuItem.setVisible(menuItemStatusSwitchFragment.getSwitchEnabled());
                        }

                        menuItemStatusSwitchFragment.setDividerVisibility(!menuItemStatusSwitchFragment.getSwitchEnabled());
                    }

                    if (m_onMenuSwitchListener != null) {
                        m_onMenuSwitchListener.onMenuSwitchToggled(menuItemStatusSwitchFragment);
                    }
                }
            });

            menuItemFragment = menuItemStatusSwitchFragment;
        } else if (rootView.findViewById(R.id.menu_item_status) != null) {
            menuItemFragment = new MenuItemStatusFragment();
        } else {
            menuItemFragment = new MenuItemFragment();
        }

        menuItemFragment.bindToView(rootView);
        menuItemFragment.setName(menuId);
        menuItemFragment.setIcon(iconId);
        menuItemFragment.setRequiredPremiumMode(premiumOnly);
        menuItemFragment.setRequiredAccessRight(accessRightMode);
        menuItemFragment.setOnFragmentClickListener(getMenuClickListener());
        // Registering every created item lets license, refresh, access right and authorization
        // changes reach it.
        addMenuItem(menuItemFragment);

        return menuItemFragment;
    }

    /**
     * Initializes given set of menu items defined by list of {@link com.quanorix.commongui.gui.controls.common.MenuItemDescriptor} with
     * view.findViewById(menuItemId).
     */
    public final void initializeMenuItems(View rootView, List<MenuItemDescriptor> menuItems) {
        // menuItems is iterated without a null check. bindToView filters out null and empty lists
        // before calling this.
        if (rootView == null) {
            Logger.error(getClass(), "Root view should not be null!");
            return;
        }

        for (MenuItemDescriptor menuItem : menuItems) {
            initializeMenuItem(rootView, menuItem);
        }

        // One refresh after all items are created, not one per item.
        refreshPageContent();
    }

    @Override
    public void onLicenseTypeChanged(LicenseType licenseType) {
        super.onLicenseTypeChanged(licenseType);

        for (MenuItemFragment menuItem : m_menuItems) {
            menuItem.onLicenseTypeChanged(licenseType);
        }
    }

    @Override
    public void refreshPageContent() {
        super.refreshPageContent();

        for (MenuItemFragment menuItem : m_menuItems) {
            menuItem.refreshPageContent();
        }
    }

    /**
     * Sets authorization handler to this page and it's underlying components.
     * @param authorizationHandler handler
     */
    @Override
    public void setAuthorizationHandler(IAuthorizationHandler authorizationHandler) {
        super.setAuthorizationHandler(authorizationHandler);

        for (MenuItemFragment menuItem : m_menuItems) {
            menuItem.setAuthorizationHandler(authorizationHandler);
        }
    }

    /**
     * Sets current user access rights to this page and it's underlying components.
     * @param access user access rights
     */
    @Override
    public void setCurrentAccessRights(CurrentAccessRights access) {
        super.setCurrentAccessRights(access);

        for (MenuItemFragment menuItem : m_menuItems) {
            menuItem.setCurrentAccessRights(access);
        }
    }

    /**
     * Sets the real listener, responsible for handling clicks on menu items.
     * @param clickListener listener to be set
     * @see #getMenuClickListener()
     */
    public void setMenuClickListener(SimpleClickFragment.OnFragmentClickListener clickListener) {
        m_onMenuClickListener = clickListener;
    }

    /**
     * Sets the real listener, responsible for handling clicks on menu switch items.
     * @param listener listener to be sent
     */
    public void setMenuSwitchListener(MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener listener) {
        m_onMenuSwitchListener = listener;
    }

    /**
     * The descriptor's item id locates the item's own view inside rootView. If it is missing, the
     * error is logged and the item is skipped.
     */
    public final void initializeMenuItem(View rootView, MenuItemDescriptor menuItem) {
        int viewId = menuItem.getItemId();
        rootView = rootView.findViewById(viewId);

        if (rootView == null) {
            Logger.error(getClass(), "Menu item view should not be null!");
            return;
        }

        MenuItemFragment createdFragment = initializeMenuItem(rootView, menuItem.getNameId());
        // rootView is non-null here, so the call above never returns null.
        createdFragment.setup(menuItem);
    }
}
