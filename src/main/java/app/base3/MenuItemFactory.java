/*
 * Static helpers that build MenuItem instances, each with its own argument order, and collect
 * items into lists. Six of the eight creators route through resolveId, which takes the title id
 * and falls back to the action id. The resolved id they produce is the value callers later match
 * against action ids.
 */
package app.base3;

import java.util.ArrayList;
import java.util.List;

import com.quanorix.logger.Logger;
import app.usb.PermissionLevel;

/**
 * Builds {@link MenuItem}s and lists of them.
 */
public abstract class MenuItemFactory {

    /**
     * The resolved id is titleId when non-zero, otherwise actionId; actionId also becomes the
     * group id.
     */
    public static MenuItem createItemWithAccess(int actionId, int titleId, PermissionLevel permission) {
        int finalId = resolveId(titleId, actionId);
        return new MenuItem(finalId, actionId, titleId, permission);
    }

    public static MenuItem newItem(int resolvedId, int actionId, int titleId, PermissionLevel permission) {
        return new MenuItem(resolvedId, actionId, titleId, permission);
    }

    /**
     * Skips id resolution: id becomes the resolved id, titleId the group id and tag the title id.
     */
    public static MenuItem createBasicItem(int id, int titleId, int tag) {
        return newItem(id, titleId, tag, PermissionLevel.EVERYONE);
    }

    /**
     * Returns null, not an empty list, when called with no items.
     */
    public static List listOf(MenuItem... items) {
        return appendItems(null, items);
    }

    // Falls back to the second id when the first one is unset.
    public static int resolveId(int resId, int fallbackId) {
        // Example: (5, 7) gives 5, (0, 7) gives 7, and (0, 0) logs an error and gives -1.
        if (resId != 0) {
            return resId;
        }
        if (fallbackId != 0) {
            return fallbackId;
        }
        Logger.error(MenuItemFactory.class, "47d3777a4beba22b9e136b5a55dac3bf269aac22e428ab0fdec22e0646f70299");
        return -1;
    }

    /**
     * Title id is 0, so the resolved id is groupId itself, or -1 if that is also 0.
     */
    public static MenuItem createSimpleItem(int groupId) {
        return createItemWithAccess(groupId, 0, PermissionLevel.EVERYONE);
    }

    public static MenuItem createItem(int actionId, int titleId) {
        return createItemWithAccess(actionId, titleId, PermissionLevel.EVERYONE);
    }

    /**
     * The given titleId is passed as the action id, so it becomes the group id and the resolved
     * id, while the item's own title id stays 0.
     */
    public static MenuItem createOrderedItem(int titleId, int order) {
        return createFullItem(titleId, 0, PermissionLevel.EVERYONE, order);
    }

    /**
     * Maps formatId to the group id, actionId to the title id and tag to the order; the resolved
     * id is actionId unless it is 0.
     */
    public static MenuItem createGroupedItem(int formatId, int actionId, int tag) {
        return createFullItem(formatId, actionId, PermissionLevel.EVERYONE, tag);
    }

    public static MenuItem createFullItem(int actionId, int titleId, PermissionLevel permission, int order) {
        int finalId = resolveId(titleId, actionId);
        return new MenuItem(finalId, actionId, titleId, permission, order);
    }

    /**
     * Appends source into target in place and returns it. A new list is made only when target is
     * null and source has items, so a null target with a null or empty source yields null.
     */
    public static List concat(List target, List source) {
        if (target == null && source != null && source.size() > 0) {
            target = new ArrayList(source.size());
        }
        if (source != null) {
            for (MenuItem item : (List<MenuItem>) source) {
                target.add(item);
            }
        }
        return target;
    }

    /**
     * Adds the items to list in place; a null list is replaced by a new one only when items is
     * non-empty, otherwise null is returned.
     */
    public static List appendItems(List list, MenuItem... items) {
        if (list == null && items.length > 0) {
            list = new ArrayList(items.length);
        }
        for (MenuItem item : items) {
            list.add(item);
        }
        return list;
    }
}
