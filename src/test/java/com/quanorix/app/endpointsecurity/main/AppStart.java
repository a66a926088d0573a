package com.quanorix.app.endpointsecurity.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.endpoint.R;
import com.quanorix.framework.components.ApplicationComponentsLoader;
import com.quanorix.framework.components.ApplicationMode;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.LicenseServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start of the job tests: the manifest's application as Robolectric creates it (a test class
 * that uses this runs with {@code @Config(application = MainApplication.class)}), the product
 * configuration it ships, and a user who opens the app from the launcher. {@link #setUp()} goes on
 * through the start-up wizard's pages (local set-up) to the main menu, with the licence a device
 * receives on the wizard's activation step given by the test's own call ({@link #giveLicence()}).
 * Nothing is registered or set by the test but the device's own state (no managed configuration,
 * the permissions the app asks for granted, external storage, network).
 * Surefire forks a JVM for each test class; a class that starts the application in more than one
 * test calls {@link #stop()} after each.
 */
public final class AppStart {
    /** The admin password the user sets in the wizard. */
    public static final String PASSWORD = "Admin-Pass1";

    public ActivityController<? extends Activity> controller;

    private AppStart() {
    }

    /** The device: no managed configuration, the app's permissions granted, storage, online. */
    public static void device() {
        Application application = RuntimeEnvironment.getApplication();
        // A device with no managed configuration hands an empty Bundle (Robolectric's is null).
        shadowOf((RestrictionsManager) application.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(new Bundle());
        try {
            shadowOf(application).grantPermissions(application.getPackageManager().getPackageInfo(application.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** The user taps the app's icon: the manifest's launcher activity, once the components are loaded. */
    public static AppStart launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        AppStart app = new AppStart();
        try {
            app.controller = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        app.waitLoaded(CommonApplicationMode.STARTUP);
        return app;
    }

    /**
     * A first start on a device with a licence: the wizard's welcome, EULA, consent, local set-up,
     * admin password, cloud reputation and unwanted-applications pages to "setup complete", and
     * the application's reload into RUNNING mode with the main menu.
     */
    public static AppStart setUp() {
        return setUp(LocalDate.now().plusYears(1));
    }

    /** {@link #setUp()} with a licence that expires at the end of the given day. */
    public static AppStart setUp(LocalDate licenceExpires) {
        device();
        AppStart app = launch().acceptTerms();
        giveLicence(licenceExpires);
        return app.finishSetUp();
    }

    /** The wizard's first pages: welcome (start setup), EULA and consent accepted. */
    public AppStart acceptTerms() {
        click(R.id.button_left);    // Welcome: start setup
        click(R.id.button_right);   // EULA: accept
        click(R.id.button_right);   // Consent: accept
        return this;
    }

    /**
     * The rest of {@link #setUp()} from the Licence page: local set-up, admin password, cloud
     * reputation and unwanted applications to "setup complete", and the reload into RUNNING mode.
     */
    public AppStart finishSetUp() {
        click(R.id.start_wizard_button);   // Set up on this device
        type(R.id.password, PASSWORD);
        type(R.id.password_confirm, PASSWORD);
        click(R.id.button_right);   // Set password
        click(R.id.button_right);   // Cloud reputation: allow
        click(activity().getString(R.string.common_yes));   // Unwanted applications: yes
        click(R.id.button_right);   // Next
        click(R.id.button_right);   // Setup complete: finish
        reloaded();
        return this;
    }

    /**
     * The licence stand-in, and the app's devel setting ECP_SERVER naming it, which points the
     * licensing connection at this machine.
     */
    public static LicenseServer licenceServer() throws Exception {
        LicenseServer server = new LicenseServer();
        SettingsHelper.set(SettingKey.ECP_SERVER, server.host());
        return server;
    }

    /**
     * The licence the licence server sends a device for its key, kept as the device keeps it: the
     * received file, applied through the licensing module, which moves it to the licence path.
     * The start gives it on the wizard's remote/local page, before the activation step (which is
     * shown only while there is no licence): the licence stand-in refuses every key.
     */
    public static void giveLicence() {
        giveLicence(LocalDate.now().plusYears(1));
    }

    /** {@link #giveLicence()} with a licence that expires at the end of the given day. */
    public static void giveLicence(LocalDate expires) {
        ECPLicensingServiceModule licensing = (ECPLicensingServiceModule) ServiceModulesManager.get(ILicenseServiceModule.class);
        String xml = "<?xml version=\"1.0\"?><ESET><PRODUCT_LICENSE_FILE VERSION=\"1.0\" ID=\"licence-1\" SEQUENCE=\"1\">"
                + "<LICENSE PUBLIC_ID=\"AAA-BBB-CCC\" USERNAME=\"USER-0123456789\" PASSWORD=\"secret\" TYPE=\"FULL_PAID\" FLAGS=\"0\" DEAL_CODE=\"0\">"
                + "<ACTIVE_PRODUCT EXPIRATION_DATE=\"" + expires + "T23:59:59\" LICENSE_STATUS=\"ACTIVE\" RENEWAL_PERIOD=\"12\""
                + " PRODUCT_CODE=\"2\" PRODUCT_NAME=\"Premium\"/></LICENSE></PRODUCT_LICENSE_FILE></ESET>";
        File received = new File(RuntimeEnvironment.getApplication().getCacheDir(), "received.lic");
        try {
            Files.write(received.toPath(), xml.getBytes(StandardCharsets.UTF_16LE));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        if (!licensing.applyLicense(received.getPath())) {
            throw new AssertionError("licence not applied");
        }
    }

    public Activity activity() {
        return controller.get();
    }

    /** Waits until the components are loaded in the given mode, running the main looper. */
    public void waitLoaded(ApplicationMode mode) {
        ApplicationComponentsLoader loader = ApplicationComponentsManager.getInstance().getComponentsLoader();
        long end = System.nanoTime() + Duration.ofSeconds(90).toNanos();
        while (!(loader.areComponentsLoaded() && ApplicationComponentsManager.getInstance().isApplicationMode(mode)) && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        if (!loader.areComponentsLoaded()) {
            throw new AssertionError("components not loaded");
        }
        idle();
    }

    /**
     * The application reloaded its components (the wizard's finish, an import, ...): the finishing
     * activity is destroyed, as the device does, and the activity the reload starts is opened.
     */
    public void reloaded() {
        if (activity().isFinishing()) {
            controller.pause().stop().destroy();
        }
        idle();
        Intent next = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(activity().getClass().getName())) {
                next = started;
            }
        }
        if (next != null) {
            controller = Robolectric.buildActivity(activity().getClass(), next).setup();
        }
        waitLoaded(CommonApplicationMode.RUNNING);
    }

    /**
     * Ends this start as the process ends: the activity and the application's components are
     * destroyed, so that the next test's application starts anew.
     */
    public void stop() {
        controller.pause().stop().destroy();
        idle();
        ApplicationComponentsManager.getInstance().onApplicationReload();
        ApplicationComponentsManager.clearInstance();
    }

    /** The activity the app started last (a page in a new activity, a tapped notification) is created and shown, as on a device. */
    public void opened() {
        Intent next = lastStarted();
        if (next == null) {
            throw new AssertionError("no activity started on: " + texts());
        }
        try {
            controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The activity the app started last, or null; the ones before it are passed over. */
    public static Intent lastStarted() {
        Intent last = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = started;
        }
        return last;
    }

    /** The content of the popup window the app shows now (the admin password dialog). */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no popup shown");
        }
        return popup.getContentView();
    }

    /** Runs what the main looper and the app's background tasks post now. */
    public static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** Lets the given time pass on the main looper's clock (delayed posts, notifications). */
    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        idle();
    }

    /**
     * Runs the app (main looper, its clock going on with the time that passes, and its background
     * tasks) until the condition holds, at most a minute.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        long last = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            long now = System.currentTimeMillis();
            if (now > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(20, now - last)));
            last = now;
            sleep(20);
        }
    }

    /** Taps the shown, enabled view (a disabled one takes no tap on a device). */
    public AppStart click(int id) {
        View view = activity().findViewById(id);
        if (view == null || !view.isShown() || !view.isEnabled()) {
            throw new AssertionError("no enabled view " + activity().getResources().getResourceEntryName(id) + " shown on: " + texts());
        }
        tap(view);
        return this;
    }

    /** Taps the shown text (its nearest clickable view, which must be enabled). */
    public AppStart click(String text) {
        View view = find(text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown on: " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isEnabled()) {
            throw new AssertionError("\"" + text + "\" is disabled on: " + texts());
        }
        tap(find(text));
        return this;
    }

    /**
     * Taps the row where the finger lands, scrolled into view: the middle of its read-only overlay
     * while the admin's rights are needed (then the admin password), else of its switch, else of
     * the row.
     */
    public AppStart tapRow(int id) {
        View row = activity().findViewById(id);
        View overlay = row.findViewById(R.id.read_only_overlay);
        View box = row.findViewById(R.id.menu_item_enabled);
        if (overlay != null && overlay.isShown()) {
            tap(overlay);
            enterPassword();
        } else if (box != null && box.isShown()) {
            tap(box);
        } else {
            tap(row);
        }
        return this;
    }

    /** The app asks for the admin password in its popup: the user enters it. */
    public static void enterPassword() {
        ((TextView) popup().findViewById(R.id.password_input)).setText(PASSWORD);
        tap(popup().findViewById(R.id.button_right));
    }

    /** Taps the text in the popup the app shows (pickers, dialogs, menus): its nearest clickable view. */
    public static void tapInPopup(String text) {
        List<TextView> views = new ArrayList<>();
        collect(popup(), views);
        View view = views.stream().filter(shown -> text.contentEquals(shown.getText())).findFirst()
                .orElseThrow(() -> new AssertionError("no \"" + text + "\" in the popup"));
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The user presses Back. */
    public AppStart back() {
        activity().onBackPressed();
        idle();
        return this;
    }

    public AppStart type(int id, String text) {
        ((TextView) activity().findViewById(id)).setText(text);
        idle();
        return this;
    }

    /** The shown view with exactly this text, or null. */
    public View find(String text) {
        List<TextView> views = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), views);
        for (TextView view : views) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The texts the screen shows, in order. */
    public List<String> texts() {
        List<TextView> views = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            if (view.getText().length() > 0) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private static void collect(View view, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the page, as the user does, until the view is on the screen; whether the whole of it is there. */
    public static boolean scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect shown = new Rect();
        return view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /** The text stays readable on the plain-colour art behind it (a contrast of at least 3:1). */
    public static void readable(TextView text, Drawable behind) {
        standsOut(text.getCurrentTextColor(), behind);
    }

    /** The colour stands out from the plain-colour art behind it (a contrast of at least 3:1). */
    public static void standsOut(int colour, Drawable behind) {
        int behindColour = ((BitmapDrawable) behind).getBitmap().getPixel(0, 0);
        assertTrue(ColorUtils.calculateContrast(colour, behindColour) >= 3);
    }

    /** The finger lands on the middle of the view, scrolled to, and lifts a moment later. */
    public static void tap(View view) {
        assertTrue(scrolledTo(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(Duration.ofMillis(50));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));   // a list takes the tap once its row has shown pressed
    }
}
