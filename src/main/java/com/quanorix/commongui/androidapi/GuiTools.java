/*
 * Static helpers that launch activities, dialogs, toasts and notifications from the application
 * context obtained through ApplicationComponents. The main and page activity classes and the
 * module root controller map are static fields that the init methods must set during startup;
 * showMainActivity, clearFromRecents, restartToMainActivity and the legacy branch of
 * navigateToPage read them, and the check methods only log an error when they are unset. Most
 * launches go through startActivityInternal or the nested IntentHandler builder, and both catch
 * any launch exception, log it and return false instead of throwing. Dialogs are hosted by
 * DialogActivity, which gets the controller class in the "DETACHED_DIALOG_NAME" extra and its
 * parameters as bundled extras.
 */
package com.quanorix.commongui.androidapi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.androidapi.Processes;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.commongui.gui.LockSupportActivity;
import com.quanorix.commongui.gui.SimpleLockActivity;
import com.quanorix.commongui.gui.common.controllers.BasicDialogController;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.fragments.OverlayLockPageFragment;
import com.quanorix.commongui.gui.common.permissions.AskForPermissionsDialogController;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;
import com.quanorix.logger.Logger;
import com.quanorix.uiframework.interfaces.IPage;

import java.util.List;
import java.util.Map;

/**
 * convenience GUI functions
 */
public class GuiTools
{
    /**
     * Read by showMainActivity, clearFromRecents, restartToMainActivity and the legacy branch of
     * navigateToPage; it stays null until initMainActivityType is called.
     */
    public static Class<? extends Activity> m_mainActivityClass;
    /**
     * Launched by showPageActivity and set by initPageActivityType; it stays null until then.
     */
    public static Class<? extends Activity> m_pageActivityClass;

    //Contains RootController types for all available GUI Modules
    public static Map<GuiModule.GuiModuleId, Class<?>> m_modulesRootControllers;

    /**
     * Locks the screen through DeviceAdministrator when the keyguard is not already locked, or
     * always when forceRefresh is true, and then returns the keyguard state read right after that
     * call. It returns false without locking when no KeyguardManager is available, and also when
     * the lock has not taken effect by the time isKeyguardLocked is read.
     */
    @TargetApi(16)
    @SuppressWarnings("deprecation")
    public static boolean activateLockDeviceL16(boolean forceRefresh) {
        Context ctx = ApplicationComponents.getApplicationContext();
        KeyguardManager km = (KeyguardManager)ctx.getSystemService(Context.KEYGUARD_SERVICE);
        boolean lockingResult = false;
        if (km != null) {
            // With forceRefresh false, an already locked device is left alone, so repeated calls
            // do not lock it again.
            if (!km.isKeyguardLocked() || forceRefresh) {
                ApplicationComponents.getAndroidApi(DeviceAdministrator.class).lockDeviceNow();
            }
            lockingResult = km.isKeyguardLocked();
        }
        return lockingResult;
    }

    /**
     * Places a call without showing a chooser. The ACTION_CALL intent is resolved, the first match
     * that belongs to a system app (FLAG_SYSTEM set) is preferred, and if there is none the first
     * match is used. The intent is then pinned to that component. If nothing resolves, the intent
     * is sent unpinned, and startActivityInternal logs any launch failure.
     */
    public static void callNumberDirect(String numberToCall) {
        final Intent callIntent= new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numberToCall));
        // NEW_TASK is required because the call is started from the application context, not from
        // an activity.
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // now we need to get primary dialer activity - following code does it.
        List<ResolveInfo> infoList = ApplicationComponents.getApplicationContext().getPackageManager().queryIntentActivities(callIntent, PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo foundActivity = null;
        if (infoList != null && !infoList.isEmpty()) {
            for (ResolveInfo current : infoList) {
                // Bit test on the owning app's flags; it is nonzero only for system apps.
                if ((current.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    foundActivity = current;
                    break;
                }
            }
            // For example, when only two non-system dialers resolve, the one listed first is used.
            if (foundActivity == null) {// bad luck - pick the first one
                foundActivity = infoList.get(0);
            }
        }

        // we found the system calling activity, set it to intent
        if (foundActivity != null) {
            ActivityInfo aInfo = foundActivity.activityInfo;
            ComponentName dialerClass = new ComponentName(aInfo.packageName, aInfo.name);
            callIntent.setClassName(dialerClass.getPackageName(), dialerClass.getClassName());
        }
        GuiTools.startActivityInternal(callIntent);
    }

    /**
     * Removes a notification that was posted under the same id, for example by showNotification.
     */
    public static void cancelNotification(int id) {
        Context context = ApplicationComponents.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /*
     * Property checkers
     */

    public static void checkMainActivityInitialized() {
        // It only logs and does not throw, so the caller goes on with a null class.
        if (null == m_mainActivityClass)
            Logger.error(GuiTools.class, "checkMainActivityInitialized() main activity type is null call initMainActivityType() during initialization");
    }

    public static void checkPageActivityInitialized() {
        if (null == m_pageActivityClass)
            Logger.error(GuiTools.class, "checkMainActivityInitialized() page activity type is null call initPageActivityType() during initialization");
    }

    /**
     * Starts the main activity again. CLEAR_TOP finishes any activities above it in its task, and
     * EXCLUDE_FROM_RECENTS marks the new task to be kept out of the recent apps list.
     */
    public static void clearFromRecents() {
        checkMainActivityInitialized();
        Intent escLauchIntent = new Intent(ApplicationComponents.getApplicationContext(), m_mainActivityClass);
        escLauchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivityInternal(escLauchIntent);
    }

    /**
     * Closes all system dialogs, including split window
     */
    public static void closeSystemDialogs()
    {
        IntentServicesHelper.sendCloseSystemDialogsIntent();
    }

    /**
     * Shows a long toast from a string resource and returns it, so the caller can cancel it early.
     */
    public static Toast displayMessage(int resId) {
        return displayMessage(resId, Toast.LENGTH_LONG);
    }

    public static Toast displayMessage(int resId, int duration) {
        Toast toast = Toast.makeText(ApplicationComponents.getApplicationContext(), resId, duration);
        toast.show();
        return toast;
    }

    /**
     * Builds a toast with a custom view. The layout must contain an ImageView with id R.id.icon
     * and a TextView with id R.id.message; otherwise findViewById returns null and the following
     * setter throws.
     */
    public static void displayMessageWithIcon(String text, @LayoutRes int layoutId, @DrawableRes int iconResId, int duration) {
        Context context = ApplicationComponents.getApplicationContext();
        // It is inflated without a parent, because the toast, not a view group, hosts it.
        View layout = LayoutInflater.from(context).inflate(layoutId, null);
        ImageView iconElement = (ImageView)layout.findViewById(R.id.icon);
        iconElement.setImageDrawable(GuiResources.getDrawable(iconResId));
        TextView textElement = (TextView)layout.findViewById(R.id.message);
        textElement.setText(text);

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Uses the short toast duration by default.
     */
    public static void displayMessageWithIconDark(String text, @DrawableRes int iconResId) {
        displayMessageWithIconDark(text, iconResId, Toast.LENGTH_SHORT);
    }

    public static void displayMessageWithIconDark(String text, @DrawableRes int iconResId, int duration) {
        // dark_toast_layout is expected to provide the icon and message ids that
        // displayMessageWithIcon looks up.
        int layoutId = R.layout.dark_toast_layout;
        displayMessageWithIcon(text, layoutId, iconResId, duration);
    }

    /**
     * Unlike the resource id overloads, this one does not return the toast, so it cannot be
     * cancelled.
     */
    public static void displayMessage(String text) {
        Toast.makeText(ApplicationComponents.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * getter of the main activity class.
     *
     * @return type of the main activity
     */
    public static Class<? extends Activity> getMainActivityClass() {
        return m_mainActivityClass;
    }

    /**
     * Returns the map that was stored, not a copy; it is null until initModulesRootControllers is
     * called.
     */
    public static Map<GuiModule.GuiModuleId, Class<?>> getModulesRootControllers() {
        return m_modulesRootControllers;
    }

    /**
     * getter of the page activity class.
     *
     * @return type of the page activity
     */
    public static Class<? extends Activity> getPageActivityClass() {
        return m_pageActivityClass;
    }

    /**
     * Setter of main activity type that is used by some activity launchers,
     * it is supplied in application framework on object construction.
     *
     * @param mainActivityClass Class of main activity to be set
     */
    public static void initMainActivityType(Class<? extends Activity> mainActivityClass) {
        GuiTools.m_mainActivityClass = mainActivityClass;
    }

    /**
     * The caller's map itself is kept, so later changes the caller makes to it are visible through
     * getModulesRootControllers.
     */
    public static void initModulesRootControllers(Map<GuiModule.GuiModuleId, Class<?>> rootControllersMap) {
        m_modulesRootControllers = rootControllersMap;
    }

    /**
     * Setter of page activity type that is used by some activity launchers,
     * it is supplied in application framework on object construction.
     *
     * @param pageActivityClass Class of page activity to be set
     */
    public static void initPageActivityType(Class<? extends Activity> pageActivityClass) {
        GuiTools.m_pageActivityClass = pageActivityClass;
    }

    /**
     * Shows a lock screen whose content is the page of escPageToSave. With overlay permission, an
     * OverlayLockPageFragment is built by calling onCreateView directly, without a fragment
     * manager; its bottom buttons bar is wired, it is navigated to the page, and
     * LockSupportActivity is then brought up. Without the permission, SimpleLockActivity is
     * started with the navigation path in "DETAIL_PAGE_LOADER". Both branches use
     * REORDER_TO_FRONT, so an existing instance of the activity is moved forward instead of a
     * second one being stacked.
     */
    public static void lockDevice(Class<? extends PageController> escPageToSave) {
        Context ctx = ApplicationComponents.getApplicationContext();
        SystemOverlay sysOverlay = ApplicationComponents.getAndroidApi(SystemOverlay.class);

        if (sysOverlay.hasOverlayPermission())
        {
            // with overlay permission the lock page is drawn over everything else
            OverlayLockPageFragment pageFragment = new OverlayLockPageFragment();
            // onCreateView is called by hand with no container and no saved state, so the
            // fragment's view exists before the page is navigated.
            View fragViewRoot = pageFragment.onCreateView(LayoutInflater.from(ctx), null, null);
            // The buttons bar is wired only when a view was created; a null root skips it.
            if (fragViewRoot != null) {
                View buttonsHolder = fragViewRoot.findViewById(R.id.bottom_buttons_bar);
                pageFragment.setButtonsBar(buttonsHolder);
            }
            // attach page fragment params before we render it
            pageFragment.navigateToPage(GuiModuleNavigationPath.create(escPageToSave));

            Intent activityIntent = new Intent(ctx, LockSupportActivity.class);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityInternal(activityIntent);
        }
        else
        {
            // for other systems - show lock activity directly
            Intent activityIntent = new Intent(ctx, SimpleLockActivity.class);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activityIntent.putExtra("DETAIL_PAGE_LOADER",  GuiModuleNavigationPath.create(escPageToSave));
            startActivityInternal(activityIntent);
        }
    }

    /**
     * If device has a pattern lock and is not locked, it will be locked
     * Only lock screen is shown. If the device is locked, pattern is not
     * required to unlock.
     * Fails for old android versions or when no pattern is set.
     * @return true if pattern is set and is locked
     */
    public static boolean lockDeviceIfUnlocked() {
        // forceRefresh is false, so a device that is already locked is not locked again.
        return lockDeviceInternal(false);
    }

    /**
     * Below API 16 it returns false without trying to lock.
     */
    public static boolean lockDeviceInternal(boolean forceRefresh) {
        boolean lockingResult = false;

        if (Tools.getAndroidVersion() >= 16) {
            lockingResult = activateLockDeviceL16(forceRefresh);
        }

        return lockingResult;
    }

    /**
     * navigates to google play to given application
     * @param appGooglePackage
     */
    public static void navigateToGooglePlay(String appGooglePackage)
    {
        // first try market protocol if installed
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + appGooglePackage));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivityInternal returns false when no app handles the market scheme, because the
        // launch exception is caught; only then is the web address opened instead.
        if (!startActivityInternal(intent))
        {
            // we can not open anythig, open google Web
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appGooglePackage));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityInternal(intent);
        }
    }

    /**
     * Shows the launcher by starting the main activity of the HOME category.
     */
    public static void navigateToHomeScreen() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityInternal(startMain);
    }

    public static void navigateToPage(GuiModuleNavigationPath pageNavigationPath) {
        navigateToPage(pageNavigationPath, false);
    }

    /**
     * Routes on the type at the top of the navigation stack. If it implements IPage, or if the
     * legacy adapter is enabled, NewUiTools opens it with that entry's bundle, and ignoreWizards
     * is not passed on. Otherwise the main activity is started with the whole path in
     * "DETAIL_PAGE_LOADER", plus "IGNORE_WIZARDS" set to true when requested.
     */
    public static void navigateToPage(GuiModuleNavigationPath pageNavigationPath, boolean ignoreWizards) {
        // Only the top entry is used by the new UI branch; the entries below it are not passed.
        final Class<?> paramsHolderClazz = pageNavigationPath.getNavigationStack().getTop().getType();
        if (IPage.class.isAssignableFrom(paramsHolderClazz) || NewUiTools.isLegacyPageAdapterEnabled()) {
            NewUiTools.goToPage(paramsHolderClazz, pageNavigationPath.getNavigationStack().getTop().getBundle());
        } else {
            checkMainActivityInitialized();

            IntentHandler activityIntentHandler = new IntentHandler();

            activityIntentHandler.createActivityIntent(m_mainActivityClass);
            activityIntentHandler.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (ignoreWizards) {
                activityIntentHandler.getIntent().putExtra("IGNORE_WIZARDS", true);
            }

            activityIntentHandler.getIntent().putExtra("DETAIL_PAGE_LOADER", pageNavigationPath);
            activityIntentHandler.startActivity();
        }
    }

    /**
     * opens preferred web browser and navigates to given page
     * @param webPageAddress Web address to open
     */
    public static void openWebBrowser(String webPageAddress)
    {
        // Tools.parseUri turns the address into a Uri, with "http" as its scheme argument. Any app
        // that handles ACTION_VIEW for that Uri opens it, and a launch failure is only logged.
        Uri webPageUri = AndroidApiServiceManager.get(com.quanorix.commoncore.androidapi.Tools.class).parseUri(webPageAddress, "http");

        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setData(webPageUri);
        GuiTools.startActivityInternal(browserIntent);
    }

    /**
     * Opens the accessibility settings and, 300 ms later, starts the given controller in
     * DialogActivity from the caller's context as a tip. The delay lets the settings screen start
     * before the dialog is launched.
     */
    public static void requestAccessibilitySettingsWithTip(final Context activityContext, final Class<? extends PageController> dialogControllerClass) {
        SystemSettingsGUI.navigateToAccessibilitySettingsScreen(activityContext);

        UiThreadHandler.getInstance().invokeDelayed(new Action()
        {
            @Override
            public void performAction()
            {
                IntentHandler dialogIntentHandler = new IntentHandler();
                dialogIntentHandler.createDialogIntent();
                dialogIntentHandler.setLaunchContext(activityContext);
                dialogIntentHandler.setPageController(dialogControllerClass);
                // No flags are set here, so if the launch fails, startActivity retries once with
                // NEW_TASK.
                dialogIntentHandler.startActivity();
            }
        }, 300L);
    }

    /**
     * Shows AskForPermissionsDialogController for a result. requestCode becomes the activity
     * request code, so the fragment receives the dialog's result under that same code.
     */
    public static void requestPermissions(Fragment fragment, int requestCode, PermissionRequestData dialogRequestParams) {
        int showDialogResultId = requestCode;
        final StateWriter<ControllerStateKey> stateWriter = new StateWriter<ControllerStateKey>();
        // getOpenParams writes the permission request data into stateWriter, and
        // showDialogForResult then bundles it into the dialog intent.
        AskForPermissionsDialogController.getOpenParams(stateWriter, dialogRequestParams);

        Class<? extends BasicDialogController> dialogControllerType = AskForPermissionsDialogController.class;
        showDialogForResult(fragment, showDialogResultId, dialogControllerType, stateWriter);
    }

    /**
     * Relaunches the app. An alarm is set to start the main activity 100 ms later, and then the
     * process is killed; the alarm is held by the system, so it still fires after the process is
     * gone. FLAG_CANCEL_CURRENT replaces any pending restart intent with request code 100.
     */
    public static void restartToMainActivity() {
        Context context = ApplicationComponents.getApplicationContext();

        int RESTART_APP_REQUEST_CODE = 100;
        Intent intent = new Intent(context, m_mainActivityClass);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, RESTART_APP_REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // RTC counts in wall clock time and does not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        // This must come after mgr.set, or the process would end before the alarm was registered.
        AndroidApiServiceManager.get(Processes.class).killCurrentProcess();
    }

    /**
     * NEW_TASK is set because the intent is started from the application context.
     */
    public static void showActivity(Class<? extends Activity> type) {
        IntentHandler activityIntentHandler = new IntentHandler();

        activityIntentHandler.createActivityIntent(type);

        activityIntentHandler.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntentHandler.startActivity();
    }

    /**
     * Below API 9 nothing happens.
     */
    public static void showApplicationInfo(String packageName) {
        if (com.quanorix.commoncore.androidapi.Tools.getAndroidVersion() >= 9) {
            showApplicationInfoGingerbread(packageName);
        }
    }

    /**
     * Opens the system app details screen for the package. The activity is started directly on the
     * application context, so unlike startActivityInternal, a launch exception reaches the caller.
     */
    @TargetApi(9)
    public static void showApplicationInfoGingerbread(String packageName) {
        final Context context = ApplicationComponents.getApplicationContext();

        Intent displayApplicationIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        displayApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(displayApplicationIntent);
    }

    /**
     * Shows a dialog with no parameters and without the single top flag.
     */
    public static void showDialog(Class<? extends BasicDialogController> dialogControllerType) {
        showDialog(dialogControllerType, null);
    }

    public static void showDialog(Class<? extends BasicDialogController> dialogControllerType, StateWriter<ControllerStateKey> dialogParams) {
        showDialog(dialogControllerType, dialogParams, false);
    }

    /**
     * withSingleTopFlag true adds SINGLE_TOP, which reuses a DialogActivity already on top; false
     * adds MULTIPLE_TASK, which together with NEW_TASK opens a separate task each time. For
     * example, false gives NEW_TASK | EXCLUDE_FROM_RECENTS | MULTIPLE_TASK.
     */
    public static void showDialog(Class<? extends BasicDialogController> dialogControllerType, StateWriter<ControllerStateKey> dialogParams, boolean withSingleTopFlag) {
        int intentFlags = withSingleTopFlag ? Intent.FLAG_ACTIVITY_SINGLE_TOP : Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        showDialog(dialogControllerType, dialogParams, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | intentFlags);
    }

    /**
     * The intent must be created first, because setPageController and the setters after it write
     * into it. setIntentFlags replaces all flags with intentFlags.
     */
    public static void showDialog(Class<? extends BasicDialogController> dialogControllerType, StateWriter<ControllerStateKey> dialogParams, int intentFlags) {
        IntentHandler dialogIntentHandler = new IntentHandler();

        dialogIntentHandler.createDialogIntent();

        dialogIntentHandler.setPageController(dialogControllerType);
        dialogIntentHandler.setDialogControllerState(dialogParams);

        dialogIntentHandler.setIntentFlags(intentFlags);
        dialogIntentHandler.startActivity();
    }

    /**
     * Starts DialogActivity from the fragment so the result comes back to it, with act as the
     * request code. NEW_TASK is not set here. A null dialogParams adds only the controller class.
     */
    public static void showDialogForResult(Fragment fragment, int act, Class<? extends BasicDialogController> dialogControllerType, StateWriter<ControllerStateKey> dialogParams) {
        Context context = ApplicationComponents.getApplicationContext();
        Intent dialogIntent = new Intent(context, DialogActivity.class);

        dialogIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        dialogIntent.putExtra("DETACHED_DIALOG_NAME", dialogControllerType);
        if (dialogParams != null) {
            Bundle dialog = DialogActivity.bundleControllerParams(dialogParams);
            dialogIntent.putExtras(dialog);
        }

        startActivityForResult(fragment, act, dialogIntent);
    }

    public static void showMainActivity() {
        checkMainActivityInitialized();
        showActivity(m_mainActivityClass);
    }

    /**
     * A notification already posted under the same id is replaced.
     */
    public static void showNotification(int id, Notification notification) {
        Context context = ApplicationComponents.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);
    }

    public static void showPageActivity() {
        checkPageActivityInitialized();
        showActivity(m_pageActivityClass);
    }

    /**
     * Returns false and logs a warning on any exception, for example when the fragment is not
     * attached to an activity.
     */
    public static boolean startActivityForResult(Fragment fragment, int act, Intent intent) {
        boolean functionResult = true;
        try {
            fragment.startActivityForResult(intent, act);
        } catch (Exception startFailed) {
            functionResult = false;
            Logger.warning(GuiTools.class, "startActivityForResult failed: ", startFailed);
        }

        return functionResult;
    }

    public static boolean startActivityInternal(Intent intent) {
        return startActivityInternal(intent, false);
    }

    /**
     * errorOnTraceLevel selects the log level on failure: true logs an error, false a warning.
     * True means only that startActivity returned without throwing.
     */
    public static boolean startActivityInternal(Intent intent, boolean errorOnTraceLevel) {
        boolean result = true;
        try{
            ApplicationComponents.getApplicationContext().startActivity(intent);
        } catch (Exception startFailed) {
            result = false;
            if (errorOnTraceLevel) {
                Logger.error(GuiTools.class, "startActivityInternal() failed: ",  startFailed);
            } else {
                Logger.warning(GuiTools.class, "startActivityInternal() failed: ",  startFailed);
            }
        }

        return result;
    }

    /**
     * A mutable builder that holds one intent and the context it is launched from. A create
     * method, or setIntent, must be called first, because the other setters dereference m_intent.
     * The launch context defaults to the application context and can be replaced through
     * setLaunchContext. Setters return this for chaining.
     */
    public static class IntentHandler {
        public Intent m_intent;
        public Context m_launchContext;

        public IntentHandler() {
            m_launchContext = ApplicationComponents.getApplicationContext();
        }

        public IntentHandler createActionIntent(String action) {
            m_intent = new Intent(action);
            return this;
        }

        public IntentHandler createActivityIntent(Class<? extends Activity> activityClass) {
            // The component is built from the application context, even when a different launch
            // context is set later.
            m_intent = new Intent(ApplicationComponents.getApplicationContext(), activityClass);
            return this;
        }

        public IntentHandler createDialogIntent() {
            m_intent = new Intent(ApplicationComponents.getApplicationContext(), DialogActivity.class);
            return this;
        }

        public Intent getIntent() {
            return m_intent;
        }

        public ComponentName getIntentComponent() {
            return m_intent.getComponent();
        }

        /**
         * A null dialogParams leaves the intent unchanged.
         */
        public IntentHandler setDialogControllerState(StateWriter<ControllerStateKey> dialogParams) {
            Bundle dialog;

            if (dialogParams != null) {
                dialog = DialogActivity.bundleControllerParams(dialogParams);
                m_intent.putExtras(dialog);
            }

            return this;
        }

        public IntentHandler setIntent(Intent intent) {
            m_intent = intent;
            return this;
        }

        public IntentHandler setIntentComponent(ComponentName componentName) {
            m_intent.setComponent(componentName);
            return this;
        }

        /**
         * All existing flags are replaced, not added to.
         */
        public IntentHandler setIntentFlags(int flags) {
            m_intent.setFlags(flags);
            return this;
        }

        public IntentHandler setLaunchContext(Context context) {
            m_launchContext = context;
            return this;
        }

        public IntentHandler setPageController(Class<? extends PageController> dialogControllerType) {
            m_intent.putExtra("DETACHED_DIALOG_NAME", dialogControllerType);
            return this;
        }

        /**
         * If the first launch fails and NEW_TASK was not set, it retries once with NEW_TASK added
         * and then removes it again, so the intent keeps the caller's flags. For example, flags 0
         * fail, the retry runs with NEW_TASK, and the flags end as 0. The subtraction is exact
         * because this branch runs only when that bit was clear before it was added.
         */
        public boolean startActivity() {
            boolean success = tryStartActivity();

            // retry once with a new task when the launch context is not an activity
            if (!success && (m_intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                m_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                success = tryStartActivity();

                m_intent.setFlags(m_intent.getFlags() - Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            return success;
        }

        /**
         * Catches any exception from startActivity, logs a warning and returns false; it does not
         * retry.
         */
        public final boolean tryStartActivity() {
            boolean success = true;

            try {
                m_launchContext.startActivity(m_intent);
            } catch (Exception startFailed) {
                Logger.warning(GuiTools.class, "startActivityInternal failed: ",  startFailed);
                success = false;
            }

            return success;
        }
    }
}
