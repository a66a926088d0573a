/*
 * Holds the browser role name and the shared settings intents used by RoleRequest. All intents are
 * created once in the static initializer, so every getter returns the same Intent object. A caller
 * that adds extras or flags to one changes it for all later callers.
 */
package app.permission2;

import android.content.Intent;
import android.net.Uri;

public abstract class RoleIntents {
    public static final String browserRole = "android.app.role.BROWSER";
    public static final Intent browserRoleIntent;
    public static final Intent defaultAppsIntent;
    public static final Intent preferredSettingsIntent;

    static {
        browserRoleIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://example.com"));
        defaultAppsIntent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
        preferredSettingsIntent = new Intent("com.android.settings.PREFERRED_SETTINGS");
    }

    public static final Intent getDefaultAppsIntent() {
        return defaultAppsIntent;
    }

    public static final Intent getPreferredSettingsIntent() {
        return preferredSettingsIntent;
    }

    public static final String getBrowserRole() {
        return browserRole;
    }
}
