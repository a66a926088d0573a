/*
 * Opens pages of the newer UI by starting m_uiActivityClass with the page class, an optional
 * arguments bundle and a retain-stack flag as extras. GuiTools.navigateToPage routes here when the
 * target implements IPage, or when m_legacyAdapterFactory is non-null, which is what
 * isLegacyPageAdapterEnabled reports.
 */
package com.quanorix.commongui.androidapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanorix.commontools.core.library.Utils;
import com.quanorix.framework.components.ApplicationComponents;

public class NewUiTools {
    private static final String KEY_PAGE_ARGS = "KEY_PAGE_ARGS";
    private static final String KEY_PAGE_CLASS = "KEY_PAGE_CLASS";
    private static final String KEY_RETAIN_PAGE_STACK = "KEY_RETAIN_PAGE_STACK";

    // legacy page adapter factory, null when the adapter is disabled
    public static Utils.Factory<Object> m_legacyAdapterFactory;
    // root UI activity in which pages are hosted
    public static Class<? extends Activity> m_uiActivityClass;

    public static void goToPage(Class<?> pageClazz) {
        goToPage(pageClazz, null);
    }

    public static boolean isLegacyPageAdapterEnabled() {
        return m_legacyAdapterFactory != null;
    }

    public static void goToPage(Class<?> pageClazz, Bundle args) {
        goToPage(pageClazz, args, false);
    }

    /**
     * m_uiActivityClass must be set before this is called. The retain-stack extra is always
     * written and is false through the shorter overloads, while args are left out when null.
     * CLEAR_TOP with NEW_TASK reuses a running UI activity and finishes the activities above it. A
     * launch failure is logged by startActivityInternal.
     */
    public static void goToPage(Class<?> pageClazz, Bundle args, boolean retainStack) {
        Intent intent = new Intent(ApplicationComponents.getApplicationContext(), m_uiActivityClass);
        intent.putExtra(KEY_PAGE_CLASS, pageClazz);
        intent.putExtra(KEY_RETAIN_PAGE_STACK, retainStack);

        if (args != null) {
            intent.putExtra(KEY_PAGE_ARGS, args);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        GuiTools.startActivityInternal(intent);
    }

}
