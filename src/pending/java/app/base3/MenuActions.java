/*
 * Catalogue of 31 MenuItem constants created once when the class loads. Thirty are created with
 * createItem(0, resource), and MENU_ITEM_28 uses createSimpleItem with a drawable. Screens compare
 * an incoming id with a constant's getResolvedId(): ConfigurableScreen does this with MENU_ITEM_18
 * and MENU_ITEM_01, and PresenterScreen with MENU_ITEM_01.
 */
package app.base3;

import app.resid.Drawables;
import app.resid.ResourceIds;

/**
 * Abstract and holding only static fields; the constants are read through the class name.
 */
public abstract class MenuActions {
    /**
     * Used as the confirming choice: ConfigurableScreen sends its pending request on it, and
     * PresenterScreen closes on it.
     */
    public static final MenuItem MENU_ITEM_01 = MenuItemFactory.createItem(0, ResourceIds.styleA6);
    public static final MenuItem MENU_ITEM_02 = MenuItemFactory.createItem(0, ResourceIds.styleN5);
    public static final MenuItem MENU_ITEM_03 = MenuItemFactory.createItem(0, ResourceIds.styleT5);
    public static final MenuItem MENU_ITEM_04 = MenuItemFactory.createItem(0, ResourceIds.styleK5);
    public static final MenuItem MENU_ITEM_05 = MenuItemFactory.createItem(0, ResourceIds.styleD5);
    public static final MenuItem MENU_ITEM_06 = MenuItemFactory.createItem(0, ResourceIds.styleJ6);
    public static final MenuItem MENU_ITEM_07 = MenuItemFactory.createItem(0, ResourceIds.styleLowerB7);
    public static final MenuItem MENU_ITEM_08 = MenuItemFactory.createItem(0, ResourceIds.styleLowerL6);
    public static final MenuItem MENU_ITEM_09 = MenuItemFactory.createItem(0, ResourceIds.styleLowerW6);
    public static final MenuItem MENU_ITEM_10 = MenuItemFactory.createItem(0, ResourceIds.styleZ5);
    public static final MenuItem MENU_ITEM_11 = MenuItemFactory.createItem(0, ResourceIds.styleLowerP7);
    public static final MenuItem MENU_ITEM_12 = MenuItemFactory.createItem(0, ResourceIds.styleLowerX6);
    public static final MenuItem MENU_ITEM_13 = MenuItemFactory.createItem(0, ResourceIds.styleU5);
    public static final MenuItem MENU_ITEM_14 = MenuItemFactory.createItem(0, ResourceIds.styleK6);
    public static final MenuItem MENU_ITEM_15 = MenuItemFactory.createItem(0, ResourceIds.styleLowerE6);
    public static final MenuItem MENU_ITEM_16 = MenuItemFactory.createItem(0, ResourceIds.styleX5);
    public static final MenuItem MENU_ITEM_17 = MenuItemFactory.createItem(0, ResourceIds.styleLowerL7);
    /**
     * ConfigurableScreen installs this as its menu transition target in attachFragment and builds
     * the support request when it is selected.
     */
    public static final MenuItem MENU_ITEM_18 = MenuItemFactory.createItem(0, ResourceIds.styleLowerC7);
    public static final MenuItem MENU_ITEM_19 = MenuItemFactory.createItem(0, ResourceIds.styleG6);
    public static final MenuItem MENU_ITEM_20 = MenuItemFactory.createItem(0, ResourceIds.styleH6);
    public static final MenuItem MENU_ITEM_21 = MenuItemFactory.createItem(0, ResourceIds.styleLowerM7);
    public static final MenuItem MENU_ITEM_22 = MenuItemFactory.createItem(0, ResourceIds.styleLowerH6);
    public static final MenuItem MENU_ITEM_23 = MenuItemFactory.createItem(0, ResourceIds.styleLowerT6);
    public static final MenuItem MENU_ITEM_24 = MenuItemFactory.createItem(0, ResourceIds.styleLowerR6);
    public static final MenuItem MENU_ITEM_25 = MenuItemFactory.createItem(0, ResourceIds.styleM6);
    public static final MenuItem MENU_ITEM_26 = MenuItemFactory.createItem(0, ResourceIds.styleL5);
    public static final MenuItem MENU_ITEM_27 = MenuItemFactory.createItem(0, ResourceIds.styleLowerF6);
    /**
     * The only item built from a drawable instead of createItem with a leading 0 and a resource
     * id.
     */
    public static final MenuItem MENU_ITEM_28 = MenuItemFactory.createSimpleItem(Drawables.actionIcon);
    public static final MenuItem MENU_ITEM_29 = MenuItemFactory.createItem(0, ResourceIds.styleLowerGa);
    public static final MenuItem MENU_ITEM_30 = MenuItemFactory.createItem(0, ResourceIds.styleLowerW5);
    public static final MenuItem MENU_ITEM_31 = MenuItemFactory.createItem(0, ResourceIds.styleF6);
}
