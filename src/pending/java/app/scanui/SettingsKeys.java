/*
 * Holds shared menu-item constants, each built from an icon and a string id. updateConfig is the
 * restore action used by the quarantine screens. Three of the four require ADMIN access, while
 * moduleConfig is created without an access level.
 */
package app.scanui;

import app.antivirus2.IconResources;
import app.antivirus2.StringIds;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.resid.Drawables;
import app.usb.PermissionLevel;

public abstract class SettingsKeys {
    public static final MenuItem limitConfig;
    public static final MenuItem moduleConfig = MenuItemFactory.createItem(
            IconResources.iconQuarantine, StringIds.n0);
    public static final MenuItem scanTypeConfig = MenuItemFactory.createItemWithAccess(
            IconResources.iconStatusBackground, StringIds.N, PermissionLevel.ADMIN);
    public static final MenuItem updateConfig = MenuItemFactory.createItemWithAccess(
            Drawables.p0, StringIds.p1, PermissionLevel.ADMIN);


    static {
        // limitConfig is assigned in the static initializer, which runs after the field
        // initializers above in textual order.
        limitConfig = app.base3.MenuItemFactory.createItemWithAccess(IconResources.iconPhone, StringIds.J, PermissionLevel.ADMIN);
    }
}
