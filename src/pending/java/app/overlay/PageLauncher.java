/*
 * Opens a page class inside the activity held in pageActivityClass, passing the page, optional
 * arguments and a retain-stack flag as intent extras. pageActivityClass has to be set through the
 * setter beforehand. navigator is only tested for presence here, through hasNavigator, which
 * ActivityLauncher uses to choose this route.
 */
package app.overlay;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Intent;
import android.os.Bundle;

import app.factory.ClassFactory;

public abstract class PageLauncher {
	public static Class pageActivityClass = null;
	public static ClassFactory.Navigator navigator = null;

	public static Class getPageActivityClass() {
		return pageActivityClass;
	}

	public static void openPage(Class cls) {
		openPageWithArgs(cls, null);
	}

	public static void openPageWithArgs(Class cls, Bundle bundle) {
		openPageRetainStack(cls, bundle, false);
	}

	public static void openPageRetainStack(Class cls, Bundle bundle, boolean retainStack) {
		Intent intent = new Intent(ApplicationComponents.getApplicationContext(), (Class<?>) pageActivityClass);
		intent.putExtra("KEY_PAGE_CLASS", cls);
		intent.putExtra("KEY_RETAIN_PAGE_STACK", retainStack);
		if (bundle != null) {
			intent.putExtra("KEY_PAGE_ARGS", bundle);
		}
		// 335544320 is NEW_TASK with CLEAR_TOP. The arguments extra is left out when bundle is
		// null, and a failed start is swallowed by startActivitySafe.
		intent.setFlags(335544320);
		ActivityLauncher.startActivitySafe(intent);
	}

	public static void setPageActivityClass(Class cls) {
		pageActivityClass = cls;
	}

	public static boolean hasNavigator() {
		return navigator != null;
	}
}
