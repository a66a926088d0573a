/*
 * Static table of shared menu items, built once in declaration order when the class is first used.
 * Items with action id 0 take their resolved id from the title resource. Pairs such as ITEM_10 and
 * ITEM_11 share action and title ids and differ only in ADMIN access, so they resolve to the same
 * id.
 */
package app.base3;

import java.util.Collections;
import java.util.List;

import app.resid.Drawables;
import app.resid.Ids;
import app.resid.ResourceIds;
import app.usb.PermissionLevel;

/**
 * Shared menu item definitions.
 */
public abstract class MenuItems {
    /**
     * Basic items take the given id directly as the resolved id, with group and title ids of 0.
     */
    public static final MenuItem ITEM_1 = MenuItemFactory.createBasicItem(Ids.idK, 0, 0x0);
    public static final MenuItem ITEM_2 = MenuItemFactory.createBasicItem(Ids.idN0, 0, 0x0);
    public static final MenuItem ITEM_3 = MenuItemFactory.createItem(0x0, ResourceIds.styleLowerC7);
    public static final MenuItem ITEM_4 = MenuItemFactory.createItem(0x0, ResourceIds.styleK6);
    /**
     * ITEM_5, ITEM_6 and ITEM_9 share the group id Drawables.iconLowerF but resolve to their own
     * title ids when those are non-zero.
     */
    public static final MenuItem ITEM_5 = MenuItemFactory.createItem(Drawables.iconLowerF, ResourceIds.styleW2);
    public static final MenuItem ITEM_6 = MenuItemFactory.createItem(Drawables.iconLowerF, ResourceIds.styleLowerS7);
    /**
     * Ordered item: iconLowerG is both the group id and the resolved id, the title id is 0 and
     * styleLowerU5 is the order.
     */
    public static final MenuItem ITEM_7 = MenuItemFactory.createOrderedItem(Drawables.iconLowerG, ResourceIds.styleLowerU5);
    public static final MenuItem ITEM_8 = MenuItemFactory.createItem(Drawables.iconLowerC, ResourceIds.styleK5);
    /**
     * Grouped item: styleX2 is the title and resolved id (iconLowerF if styleX2 is 0), and
     * styleLowerT5 is the order.
     */
    public static final MenuItem ITEM_9 = MenuItemFactory.createGroupedItem(Drawables.iconLowerF, ResourceIds.styleX2, ResourceIds.styleLowerT5);
    public static final MenuItem ITEM_10 = MenuItemFactory.createItem(Drawables.iconLowerF0, ResourceIds.styleLowerA6);
    /**
     * Same ids as ITEM_10 but with ADMIN access; SelectableListFragment picks between the two by
     * expertMode, so matching on the id alone cannot tell them apart.
     */
    public static final MenuItem ITEM_11 = MenuItemFactory.createItemWithAccess(Drawables.iconLowerF0, ResourceIds.styleLowerA6, PermissionLevel.ADMIN);
    public static final MenuItem ITEM_12 = MenuItemFactory.createItem(Drawables.iconLowerO0, ResourceIds.styleG6);
    public static final MenuItem ITEM_13 = MenuItemFactory.createItemWithAccess(Drawables.iconLowerO0, ResourceIds.styleG6, PermissionLevel.ADMIN);
    /**
     * ITEM_14 and ITEM_15 both resolve to iconLowerB, because ITEM_15 passes it as the title id
     * too.
     */
    public static final MenuItem ITEM_14 = MenuItemFactory.createSimpleItem(Drawables.iconLowerB);
    public static final MenuItem ITEM_15 = MenuItemFactory.createItemWithAccess(Drawables.iconLowerB, Drawables.iconLowerB, PermissionLevel.ADMIN);
    public static final MenuItem ITEM_16 = MenuItemFactory.createItem(Drawables.iconLowerB, ResourceIds.styleLowerX5);
    public static final MenuItem ITEM_17 = MenuItemFactory.createItemWithAccess(Drawables.iconLowerB, ResourceIds.styleLowerX5, PermissionLevel.ADMIN);
    public static final MenuItem ITEM_18 = MenuItemFactory.createItem(Drawables.iconLowerQ0, ResourceIds.styleLowerFa);
    public static final MenuItem ITEM_19 = MenuItemFactory.createItem(Drawables.iconLowerH0, ResourceIds.styleLowerS6);
    public static final MenuItem ITEM_20 = MenuItemFactory.createItemWithAccess(Drawables.iconLowerT0, ResourceIds.styleO6, PermissionLevel.ADMIN);
    public static final MenuItem ITEM_21 = MenuItemFactory.createItemWithAccess(Drawables.iconLowerS0, ResourceIds.styleLowerGa, PermissionLevel.ADMIN);
    public static final MenuItem ITEM_22 = MenuItemFactory.createItem(Drawables.iconLowerS0, ResourceIds.styleLowerGa);
    /**
     * Its resolved id switches multi-selection on in SelectableListFragment, which also reports
     * this item as selected in multi-select mode.
     */
    public static final MenuItem ITEM_23 = MenuItemFactory.createItem(Drawables.iconLowerH, ResourceIds.styleL6);
    public static final MenuItem ITEM_24 = MenuItemFactory.createItem(Drawables.iconLowerD, ResourceIds.styleLowerN8);
    public static final MenuItem ITEM_25 = MenuItemFactory.createItem(0x0, ResourceIds.styleLowerCb);
    public static final MenuItem ITEM_26 = MenuItemFactory.createItem(0x0, ResourceIds.styleLowerDb);
    public static final MenuItem ITEM_27 = MenuItemFactory.createItem(0x0, ResourceIds.styleD5);
    public static final MenuItem ITEM_28 = MenuItemFactory.createItem(0x0, ResourceIds.styleM6);
    public static final MenuItem ITEM_29 = MenuItemFactory.createItem(0x0, ResourceIds.styleLowerN7);
    /**
     * Immutable shared empty list; SelectableListFragment compares filters against it with equals,
     * which any empty list satisfies.
     */
    public static final List NO_ITEMS = Collections.EMPTY_LIST;
}
