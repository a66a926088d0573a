/*
 * Starts activities, dialogs, system screens and notifications from the application context
 * through static helpers. Most launches go through startActivityOrLog, which swallows failures, or
 * through IntentBuilder, whose start method retries once with FLAG_ACTIVITY_NEW_TASK. The static
 * main, secondary and loader fields are shared state filled by the setters. The main and secondary
 * launches, openPageWithOptions and restartApplication read them, and the ensure methods only log
 * when they are still null. Page opening hands off to PageLauncher when the top page is a wizard
 * page or a navigator is present.
 */
package app.overlay;

import com.quanorix.framework.components.ApplicationComponents;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.commongui.gui.LockSupportActivity;
import com.quanorix.commongui.gui.SimpleLockActivity;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.choice.Entitlement;
import app.locator.ServiceLocator;
import com.quanorix.logger.Logger;
import app.permissions.PermissionFragment;
import app.resid.Ids;
import app.shared2.IntentUtils;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.ui.Sentinel;
import app.ui8.LockPageFragment;
import com.quanorix.framework.environment.EnvironmentHolder;
import app.wizard.WizardPage;
import device2.DeviceAdminController;
import com.quanorix.commoncore.androidapi.Tools;
import device2.ProcessMonitor;

import java.util.List;
import java.util.Map;

public abstract class ActivityLauncher {
	/**
	 * Target of startMainActivity, openPageWithOptions and restartApplication; it stays null until
	 * setMainActivityClass is called.
	 */
	public static Class mainActivityClass = null;
	public static Class secondaryActivityClass = null;
	/**
	 * Only stored and returned by the accessors in this class.
	 */
	public static Map loaderMap = null;

	/**
	 * Fluent holder of one Intent and the Context that starts it; the context defaults to the
	 * application context. setAction, setTargetClass and forDialog each replace the intent, so
	 * they must come before the calls that add a component, flags or extras, which otherwise act
	 * on the old intent or on null.
	 */
	public static class IntentBuilder {
		public Intent intent;
		public Context context;

		public IntentBuilder() {
			this.context = ApplicationComponents.getApplicationContext();
		}

		public Intent getIntent() {
			return this.intent;
		}

		public ComponentName getComponent() {
			return this.intent.getComponent();
		}

		public IntentBuilder withArguments(StateWriter stateWriter) {
			// A null writer leaves the extras as they are; otherwise the controller state bundle
			// from DialogActivity is merged into them.
			if (stateWriter != null) {
				Bundle bundle = DialogActivity.createControllerStateBundle(stateWriter);
				this.intent.putExtras(bundle);
			}
			return this;
		}

		public IntentBuilder setIntent(Intent intent) {
			this.intent = intent;
			return this;
		}

		public IntentBuilder setComponent(ComponentName componentName) {
			this.intent.setComponent(componentName);
			return this;
		}

		public IntentBuilder setFlags(int flags) {
			// Replaces every flag already on the intent rather than adding to it.
			this.intent.setFlags(flags);
			return this;
		}

		public IntentBuilder setContext(Context context) {
			this.context = context;
			return this;
		}

		public IntentBuilder setAction(String str) {
			this.intent = new Intent(str);
			return this;
		}

		public IntentBuilder setTargetClass(Class cls) {
			this.intent = new Intent(ApplicationComponents.getApplicationContext(), (Class<?>) cls);
			return this;
		}

		public IntentBuilder forDialog() {
			this.intent = new Intent(ApplicationComponents.getApplicationContext(), (Class<?>) DialogActivity.class);
			return this;
		}

		public IntentBuilder putDetachedDialogName(Class cls) {
			this.intent.putExtra("DETACHED_DIALOG_NAME", cls);
			return this;
		}

		/**
		 * Any exception from startActivity, for example when no activity matches, is caught and
		 * reported as false.
		 */
		public final boolean tryStartActivity() {
			try {
				this.context.startActivity(this.intent);
				return true;
			} catch (Exception ignored) {
				return false;
			}
		}

		/**
		 * Starting from a non-Activity context, such as the default application context, throws
		 * unless FLAG_ACTIVITY_NEW_TASK (268435456) is set. A first try that fails without that
		 * flag is therefore repeated once with it.
		 */
		public boolean start() {
			boolean started = tryStartActivity();
			if (!started && (this.intent.getFlags() & 268435456) == 0) {
				Intent intent = this.intent;
				intent.addFlags(intent.getFlags() | 268435456);
				started = tryStartActivity();
				Intent intent2 = this.intent;
				// The flag is cleared again after the retry, so a builder that is reused
				// afterwards sends the intent with its original flags.
				intent2.setFlags(intent2.getFlags() & (-268435457));
			}
			return started;
		}
	}

	public static void startDialog(Class cls, StateWriter stateWriter) {
		startDialogWithOptions(cls, stateWriter, false);
	}

	public static void startDialogWithFlags(Class cls, StateWriter stateWriter, int flags) {
		// The order of the chain matters: forDialog creates the intent before the dialog name,
		// arguments and flags are put on it.
		new IntentBuilder().forDialog().putDetachedDialogName(cls).withArguments(stateWriter).setFlags(flags).start();
	}

	public static void startDialogWithOptions(Class cls, StateWriter stateWriter, boolean singleTop) {
		// Example: singleTop true gives FLAG_ACTIVITY_SINGLE_TOP plus 0x10800000, which is
		// NEW_TASK with EXCLUDE_FROM_RECENTS; false swaps SINGLE_TOP for MULTIPLE_TASK.
		startDialogWithFlags(cls, stateWriter, (singleTop ? 536870912 : 134217728) | 0x10800000);
	}

	/**
	 * Builds the same dialog intent as startDialogWithFlags but with only
	 * FLAG_ACTIVITY_MULTIPLE_TASK. It delivers the intent through the sentinel so the result comes
	 * back under requestCode, and a failed start is dropped silently.
	 */
	public static void startDialogForResult(Sentinel sentinel, int requestCode, Class cls, StateWriter stateWriter) {
		Context context = ApplicationComponents.getApplicationContext();
		Intent intent = new Intent(context, (Class<?>) DialogActivity.class);
		intent.setFlags(134217728);
		intent.putExtra("DETACHED_DIALOG_NAME", cls);
		if (stateWriter != null) {
			intent.putExtras(DialogActivity.createControllerStateBundle(stateWriter));
		}
		startActivityForResultSafe(sentinel, requestCode, intent);
	}

	public static void startMainActivity() {
		// If the main class was never set, this only logs and then still tries to start with a
		// null class.
		ensureMainClassSet();
		startActivityNewTask(mainActivityClass);
	}

	public static void showNotification(int id, Notification notification) {
		((NotificationManager) ApplicationComponents.getApplicationContext().getSystemService("notification")).notify(id, notification);
	}

	public static void startSecondaryActivity() {
		ensureSecondaryClassSet();
		startActivityNewTask(secondaryActivityClass);
	}

	/**
	 * Returns false instead of throwing when the sentinel cannot start the intent.
	 */
	public static boolean startActivityForResultSafe(Sentinel sentinel, int requestCode, Intent intent) {
		try {
			sentinel.startActivityForResult(intent, requestCode);
			return true;
		} catch (Exception ignored) {
			return false;
		}
	}

	public static boolean startActivitySafe(Intent intent) {
		return startActivityOrLog(intent, false);
	}

	/**
	 * Both outcomes return a flag. The exception is logged only when logFailure is true, so
	 * startActivitySafe fails silently.
	 */
	public static boolean startActivityOrLog(Intent intent, boolean logFailure) {
		try {
			ApplicationComponents.getApplicationContext().startActivity(intent);
			return true;
		} catch (Exception e) {
			if (logFailure) {
				Logger.error(ActivityLauncher.class, "85a13eadf8ecc75657a619402fb60491da8d773c2ffb867612a8d296be6bbafa", e);
			}
			return false;
		}
	}

	/**
	 * Calls lockDevice on the device admin controller when the keyguard is not locked or force is
	 * true, then reports the keyguard's locked state after that call. Without a keyguard service
	 * nothing is called and false is returned.
	 */
	public static boolean unlockKeyguard(boolean force) {
		KeyguardManager keyguardManager = (KeyguardManager) ApplicationComponents.getApplicationContext().getSystemService("keyguard");
		if (keyguardManager != null) {
			if (!keyguardManager.isKeyguardLocked() || force) {
				((DeviceAdminController) ApplicationComponents.getAndroidApi(DeviceAdminController.class)).lockDevice();
			}
			return keyguardManager.isKeyguardLocked();
		}
		return false;
	}

	public static void callNumber(String number) {
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
		intent.setFlags(268435456);
		// 65536 is MATCH_DEFAULT_ONLY, so only activities that accept implicit intents are listed.
		List<ResolveInfo> activities = ApplicationComponents.getApplicationContext().getPackageManager().queryIntentActivities(intent, 65536);
		ResolveInfo chosen = null;
		if (activities != null && !activities.isEmpty()) {
			// Prefer a dialer that belongs to a system app
			for (ResolveInfo candidate : activities) {
				if ((candidate.activityInfo.applicationInfo.flags & 1) != 0) {
					chosen = candidate;
					break;
				}
			}
			if (chosen == null) {
				// When no system app is among the matches, the first match is used.
				chosen = activities.get(0);
			}
		}
		// When nothing resolves, the intent stays implicit and startActivitySafe returns false
		// without the caller seeing it.
		if (chosen != null) {
			ActivityInfo activityInfo = chosen.activityInfo;
			intent.setClassName(activityInfo.packageName, activityInfo.name);
		}
		startActivitySafe(intent);
	}

	public static void cancelNotification(int id) {
		((NotificationManager) ApplicationComponents.getApplicationContext().getSystemService("notification")).cancel(id);
	}

	/**
	 * Only logs at verbose level; it neither sets a class nor stops the caller.
	 */
	public static void ensureMainClassSet() {
		if (mainActivityClass == null) {
			Logger.verbose(ActivityLauncher.class, "e517f7d703cbd10773b90ebd7ff30dcae920787065c78113f1434618c1ab0d4b");
		}
	}

	public static void ensureSecondaryClassSet() {
		if (secondaryActivityClass == null) {
			Logger.verbose(ActivityLauncher.class, "41f4d3c818b23571d5bedac0aa3c3d8d83f964d007eef668054c49dba75997d0");
		}
	}

	public static void initialize() {
		IntentUtils.closeSystemDialogs();
	}

	public static Class getMainActivityClass() {
		return mainActivityClass;
	}

	public static Map getLoaderMap() {
		return loaderMap;
	}

	public static Class getSecondaryActivityClass() {
		return secondaryActivityClass;
	}

	public static void setMainActivityClass(Class cls) {
		mainActivityClass = cls;
	}

	public static void setLoaderMap(Map map) {
		loaderMap = map;
	}

	public static void setSecondaryActivityClass(Class cls) {
		secondaryActivityClass = cls;
	}

	/**
	 * With overlay permission, a lock page fragment gets its view and page set and
	 * LockSupportActivity is started. Without it, SimpleLockActivity is started with the page path
	 * in DETAIL_PAGE_LOADER. Both use NEW_TASK with REORDER_TO_FRONT and NO_ANIMATION (268632064).
	 */
	public static void showLockedPage(Class cls) {
		Context context = ApplicationComponents.getApplicationContext();
		if (((LockOverlay) EnvironmentHolder.getEnvironment().getComponent(LockOverlay.class)).canDrawOverlays()) {
			LockPageFragment lockFragment = new LockPageFragment();
			View view = lockFragment.createView(LayoutInflater.from(context), null, null);
			if (view != null) {
				lockFragment.setContentContainer(view.findViewById(Ids.lockContentContainer));
			}
			lockFragment.setPage(GuiModuleNavigationPath.create(cls));
			Intent intent = new Intent(context, (Class<?>) LockSupportActivity.class);
			intent.setFlags(268632064);
			startActivitySafe(intent);
			return;
		}
		Intent intent2 = new Intent(context, (Class<?>) SimpleLockActivity.class);
		intent2.setFlags(268632064);
		intent2.putExtra("DETAIL_PAGE_LOADER", GuiModuleNavigationPath.create(cls));
		startActivitySafe(intent2);
	}

	public static boolean unlockKeyguardDefault() {
		return unlockKeyguardIfNeeded(false);
	}

	public static boolean unlockKeyguardIfNeeded(boolean force) {
		return unlockKeyguard(force);
	}

	/**
	 * Tries the store app's market URI first and, only if no activity handles it, the web address
	 * for the same package id.
	 */
	public static void openPlayStore(String str) {
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str));
		intent.setFlags(268435456);
		if (!startActivitySafe(intent)) {
			Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + str));
			webIntent.setFlags(268435456);
			startActivitySafe(webIntent);
		}
	}

	public static void goHome() {
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.HOME");
		// 268500992 is NEW_TASK plus NO_ANIMATION.
		intent.setFlags(268500992);
		startActivitySafe(intent);
	}

	public static void openPage(GuiModuleNavigationPath guiModuleNavigationPath) {
		openPageWithOptions(guiModuleNavigationPath, false);
	}

	/**
	 * Only the top entry of the navigation stack decides the route. A wizard page, or any page
	 * while a navigator is present, goes to PageLauncher with the top entry's arguments, and
	 * ignoreWizards has no effect there. Other pages start the main activity with the whole path
	 * in DETAIL_PAGE_LOADER.
	 */
	public static void openPageWithOptions(GuiModuleNavigationPath guiModuleNavigationPath, boolean ignoreWizards) {
		Class pageClass = guiModuleNavigationPath.getNavigationStack().getTop().getPageClass();
		if (WizardPage.class.isAssignableFrom(pageClass) || PageLauncher.hasNavigator()) {
			PageLauncher.openPageWithArgs(pageClass, guiModuleNavigationPath.getNavigationStack().getTop().getPageArguments());
			return;
		}
		ensureMainClassSet();
		IntentBuilder builder = new IntentBuilder().setTargetClass(mainActivityClass).setFlags(268435456);
		if (ignoreWizards) {
			builder.getIntent().putExtra("IGNORE_WIZARDS", true);
		}
		builder.getIntent().putExtra("DETAIL_PAGE_LOADER", guiModuleNavigationPath);
		builder.start();
	}

	public static void openUrl(String str) {
		// The URI is parsed by the Tools API with "http" passed as a second argument, and a
		// failure to start is swallowed.
		Uri uri = ApplicationComponents.getAndroidApi(Tools.class).parseUri(str, "http");
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setFlags(268435456);
		intent.setData(uri);
		startActivitySafe(intent);
	}

	public static void startDetailForResult(Sentinel sentinel, int requestCode, Entitlement entitlement) {
		startDialogForResult(sentinel, requestCode, PermissionFragment.class, PermissionFragment.applyPermissionGroups(new StateWriter(), entitlement));
	}

	/**
	 * Schedules the main activity through a PendingIntent (request code 100, CANCEL_CURRENT with
	 * IMMUTABLE) on the wall-clock RTC alarm 100 ms ahead, then shuts down through ProcessMonitor.
	 * The alarm is set before the shutdown call so the relaunch is already registered with the
	 * system.
	 */
	public static void restartApplication() {
		Context context = ApplicationComponents.getApplicationContext();
		PendingIntent activity = PendingIntent.getActivity(context, 100, new Intent(context, (Class<?>) mainActivityClass), 335544320);
		((AlarmManager) context.getSystemService("alarm")).set(1, System.currentTimeMillis() + 100, activity);
		((ProcessMonitor) ServiceLocator.get(ProcessMonitor.class)).shutdown();
	}

	public static void startActivityNewTask(Class cls) {
		new IntentBuilder().setTargetClass(cls).setFlags(268435456).start();
	}

	public static void openAppSettings(String str) {
		openAppDetails(str);
	}

	/**
	 * Unlike the other launchers, exceptions from startActivity are not caught here and reach the
	 * caller.
	 */
	public static void openAppDetails(String str) {
		Context context = ApplicationComponents.getApplicationContext();
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", str, null));
		intent.setFlags(268435456);
		context.startActivity(intent);
	}

	public static void startDialogNoArgs(Class cls) {
		startDialog(cls, null);
	}
}
