package com.quanorix.mdmcore;

import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.commoncore.core.FirebaseMessagingService;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.endpoint.R;
import com.quanorix.framework.android.LongDelayedActionScheduler;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.AndroidKeyStores;
import standin.ManagementServer;

/**
 * The remote-management tests' start: AppStart's device with the host's part of remote management
 * (the device's key stores, the stand-in's, and the company's management server on this machine),
 * and a user who opens the app and, in the start-up wizard, connects it to remote management with
 * the server's enrolment URL and accepts the server's certificate. The console's tasks reach the
 * device through a push to the app's messaging service, on which the device polls the server.
 */
public final class MdmEnvironment {
    public static ManagementServer s_server;

    private MdmEnvironment() {
    }

    /** The device and the management server; the user taps the app's icon. */
    public static AppStart launch() throws Exception {
        AndroidKeyStores.install();
        s_server = new ManagementServer();
        AppStart.device();
        return AppStart.launch();
    }

    /**
     * A first start: the wizard's welcome, EULA and consent pages, "Connect to remote management",
     * "Connect manually" and the enrolment page; the device is enrolled.
     */
    public static AppStart enrol() throws Exception {
        AppStart app = launch().acceptTerms();
        app.click(R.id.connect_to_upek_button);
        overflow(app, R.string.mdm_button_connect_manually);
        app.type(R.id.m_url_edit, s_server.enrollmentUrl());
        app.click(R.id.button_right);   // Connect
        acceptCertificate(app);
        return app;
    }

    /** The server's certificate question on the progress page: proceed; the device is enrolled. */
    public static void acceptCertificate(AppStart app) {
        String proceed = app.activity().getString(R.string.common_proceed_anyway);
        AppStart.waitFor(() -> app.find(proceed) != null);
        app.click(proceed);
        AppStart.waitFor(() -> app.activity().findViewById(R.id.m_progress_company_name) == null);
    }

    /**
     * An enrolled device with a licence, the console's activation given at enrolment by the
     * test's own call (the licence stand-in refuses every key); the wizard's cloud reputation,
     * device identification and "setup complete" pages, and the reload into RUNNING mode.
     */
    public static AppStart setUp() throws Exception {
        AppStart app = enrol();
        AppStart.giveLicence();
        identify(app);
        app.click(R.id.button_right);   // Setup complete: finish
        app.reloaded();
        return app;
    }

    /** The enrolled device's next wizard pages: cloud reputation allowed, the device's name. */
    public static void identify(AppStart app) {
        app.click(R.id.button_right);   // Cloud reputation: allow
        app.type(R.id.input_new_password, "Front desk phone");
        app.click(R.id.button_right);   // Device identification: next
    }

    /** Taps the action bar's overflow button, then the given entry of its menu. */
    public static void overflow(AppStart app, int label) {
        AppStart.tap(app.activity().getWindow().getDecorView().findViewWithTag(CommonActionButtons.OVERFLOW_BUTTON));
        assertNotNull(AppStart.popup().getBackground());   // the menu covers the page under its texts
        AppStart.tapInPopup(app.activity().getString(label));
    }

    /** A push from the console: the app's messaging service gets it. */
    public static void push() {
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(new Bundle()));
    }

    /**
     * Queues a task at the console, which pushes the device to ask for it.
     *
     * @return the device's final answer for the task (a status other than ReceivedCommand)
     */
    public static MdmMessageObjectDict runTask(String type, MdmMessageObjectDict parameters) {
        String task = s_server.queueCommand(type, parameters);
        push();
        AppStart.waitFor(() -> result(task) != null);
        return result(task);
    }

    public static MdmMessageObjectDict result(String task) {
        for (MdmMessageObjectDict message : s_server.received("CommandUUID", task)) {
            if (!"ReceivedCommand".equals(message.getString("Status"))) {
                return message;
            }
        }
        return null;
    }

    /**
     * The given time passes: for the main looper's clock and for the app's waits on the wall
     * clock (UiThreadHandler's long delays), which this JVM's clock can't jump.
     */
    public static void passTime(Duration duration) {
        LongDelayedActionScheduler scheduler = UiThreadHandler.getInstance().m_longDelayedActionScheduler;
        synchronized (scheduler) {
            for (LongDelayedActionScheduler.DelayedAction action : scheduler.m_actionsQueue) {
                action.m_scheduledAtTime -= duration.toMillis();
            }
        }
        scheduler.m_schedulerThread.interrupt();
        AppStart.idleFor(duration);
    }
}
