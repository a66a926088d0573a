/*
 * Mutable holder for one menu entry: the resolved id that other code compares against incoming
 * action ids, plus a group id, title id, required permission level and sort order. Every field is
 * public, and only titleId also has a setter.
 */
package app.base3;

import app.usb.PermissionLevel;

public class MenuItem {
    public int groupId;
    public int titleId;
    public PermissionLevel accessLevel;
    public int resolvedId;
    public int order;

    /**
     * Delegates to the full constructor with order fixed at 0.
     */
    public MenuItem(int resolvedId, int groupId, int titleId, PermissionLevel accessLevel) {
        this(resolvedId, groupId, titleId, accessLevel, 0);
    }

    public MenuItem(int resolvedId, int groupId, int titleId, PermissionLevel accessLevel, int order) {
        PermissionLevel defaultLevel = PermissionLevel.EVERYONE;
        this.groupId = groupId;
        this.resolvedId = resolvedId;
        this.titleId = titleId;
        this.accessLevel = accessLevel;
        this.order = order;
    }

    public int getResolvedId() {
        return resolvedId;
    }

    public int getOrder() {
        return order;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getTitleId() {
        return titleId;
    }

    public PermissionLevel getAccessLevel() {
        return accessLevel;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }
}
