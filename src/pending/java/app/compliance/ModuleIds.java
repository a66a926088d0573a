/*
 * Creates four menu items once, in a static initializer, each requiring ADMIN permission level,
 * for screens such as AppUsageScreen and RuleTypeListScreen to reuse.
 */
package app.compliance;

import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.resid.Drawables;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.usb.PermissionLevel;

/**
 * Constant MenuItem references shared across the application/permissions screens.
 */
public abstract class ModuleIds {

    public static final MenuItem PRIMARY_ACTION;
    public static final MenuItem CONFIRM_ACTION;
    public static final MenuItem TEXT_ACTION;
    public static final MenuItem SECONDARY_ACTION;

    static {
        PRIMARY_ACTION = MenuItemFactory.createItemWithAccess(Drawables.primaryActionIcon, ResourceIdBlockTwo.primaryActionTitle, PermissionLevel.ADMIN);
        CONFIRM_ACTION = MenuItemFactory.createItemWithAccess(Drawables.confirmActionIcon, ResourceIds.confirmActionTitle, PermissionLevel.ADMIN);
        // TEXT_ACTION passes -1 as the first argument where the other three pass a Drawables id;
        // its title comes from ResourceIdBlockTwo, while CONFIRM_ACTION's title comes from
        // ResourceIds.
        TEXT_ACTION = MenuItemFactory.createItemWithAccess(-1, ResourceIdBlockTwo.textActionTitle, PermissionLevel.ADMIN);
        SECONDARY_ACTION = MenuItemFactory.createItemWithAccess(Drawables.secondaryActionIcon, ResourceIdBlockTwo.secondaryActionTitle, PermissionLevel.ADMIN);
    }
}
