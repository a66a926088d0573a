package app.mdm;

import com.quanorix.framework.commands.Handler;

import app.time.TimeSource;
import app.base2.SettingsKeys;
import app.command2.NativeCommandExecutor;
import app.dispatch2.ServiceModule;
import app.scan.component.ScanComponent;
import app.tasks.AlarmTask;
import com.quanorix.framework.commands.CommandHelper;
import io.reactivex.rxjava3.disposables.Disposable;
import featuremodules.BaseModule;
import com.quanorix.logger.Logger;
import logging.Tags;
import mdmcore.EnrollmentStatus;
import mdmcore.MdmTask;
import mdmcore.ServerTaskHandler;
import mdmkeys.MdmEvents;
import mdmkeys.MdmTasks;
import push.PushSignal;
import results.TaskResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes tasks from the MDM server to their registered handlers and, while the device is enrolled,
 * periodically asks the server for new tasks.
 */
public class ServerTaskScheduler extends BaseModule implements ServiceModule
{

    // Tag of the server check alarm.
    private static final String TASK_REFRESH_INTERVAL = "CHCK";

    // Maximum interval without ping from MDM server allowed.
    private static final long SERVER_PING_TIME = 259200000L;

    // Regular check interval.
    private static final long SERVER_CHECK_INTERVAL = 86400000L;

    // Repeated check interval after missing ping.
    private static final long SERVER_PING_CHECK_INTERVAL = 1800000L;

    /**
     * Command name maps to its ServerTaskHandler. Registering the same command again replaces the
     * earlier handler.
     */
    public Map serverTasks = new HashMap();
    public AlarmTask refreshTimer;
    public Disposable enrollmentSubscription = Disposable.disposed();

    /**
     * Event handler - Registers a server task handler.
     *
     * @param task Task delegate for an MDM server service.
     */
    @Handler(declaredIn = MdmTasks.class, key = "MDM_REGISTER_SERVER_TASK_HANDLER")
    private void onServerTaskRegistered(ServerTaskHandler task)
    {
        // Store the handler to the map.
        serverTasks.put(task.getCommand(), task);
    }

    @Handler(declaredIn = MdmEvents.class, key = "MDM_ENROLLMENT_STATUS_CHANGED")
    public void onEnrollmentStatusChanged(EnrollmentStatus status)
    {
        // Any other status is ignored, and the current enrollment state stays as it is.
        if ((EnrollmentStatus.ENROLLED == status) || (EnrollmentStatus.NOT_ENROLLED == status)) {
            final boolean enrolled = EnrollmentStatus.ENROLLED == status;
            setEnrolled(enrolled);
            NativeCommandExecutor executor = getModule(NativeCommandExecutor.class);
            // The native environment flag mirrors the enrollment state.
            executor.putEnvironmentFlag("MDM_ENROLLED", enrolled);
        }
    }

    public final void saveLastCheckTime()
    {
        final TimeSource timer = getCoreService(TimeSource.class);
        long currentTime = timer.getCurrentTimeMillis();
        // Records when the last push arrived, measured in uptime. computeNextDelay measures the
        // time without push from this value.
        getSettings().set(SettingsKeys.LAST_PUSH_MESSAGE_RECEIVED_TIME, currentTime);
    }


    /**
     * Input task handler - Routes server tasks received on mdm channel.
     *
     * @param task Task delegate.
     */
    @Handler(declaredIn = MdmEvents.class, key = "MDM_SERVER_TASK")
    public void onServerTask(MdmTask task)
    {
        ServerTaskHandler handler = findServerTask(task.getCommand());
        if (handler != null) {
            // Route the task to the recipient.
            CommandHelper.send(handler.getEventKey(), task);
        } else {
            // A command with no registered handler is marked unsupported and reported back through
            // UNSUPPORTED_TASK.
            task.markUnsupported();
            CommandHelper.send(
                    MdmTasks.UNSUPPORTED_TASK,
                    new TaskResult(task));

            Object[] arguments = new Object[]{"be270af98af381620dc68d5c1723d82477f36f22799bfa88a02bc26621726ae3", task.getCommand()};
            Logger.warning(ServerTaskScheduler.class, arguments);
        }
    }

    /**
     * Computes the delay of the next server check.
     */
    public final long computeNextDelay()
    {
        final TimeSource timer = getCoreService(TimeSource.class);
        long nextCheckDelay = SERVER_CHECK_INTERVAL;

        long nextCheck;
        long currentTime = timer.getCurrentTimeMillis();

        long lastPushAt = (Long)getSettings().get(SettingsKeys.LAST_PUSH_MESSAGE_RECEIVED_TIME);
        long lastCheckAt = (Long)getSettings().get(SettingsKeys.LAST_MDM_SERVER_CHECK_TIME);

        // Example: 80 hours without push exceeds the 72-hour limit (259200000 ms), so the next
        // check is due in 30 minutes.
        long timeWithoutPush = currentTime - lastPushAt;

        if (timeWithoutPush >= SERVER_PING_TIME) {
            // Server has not pinged recently, plan to check the server sooner.
            nextCheckDelay = SERVER_PING_CHECK_INTERVAL;
        } else {
            // Ideally, we want to check on server every full day.
            nextCheck = lastCheckAt + SERVER_CHECK_INTERVAL;
            // Example: last check at uptime 10 h, now 20 h, gives a check at 34 h, a delay of 14
            // h.
            nextCheckDelay = nextCheck - currentTime;
            if (nextCheckDelay < 0) {
                nextCheckDelay = SERVER_CHECK_INTERVAL;
            }
        }

        return nextCheckDelay;
    }

    public final void cancelTimer()
    {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public ServerTaskHandler findServerTask(String cmdName)
    {
        return (ServerTaskHandler)serverTasks.get(cmdName);
    }

    @Override
    public Class getModuleClass()
    {
        return ServerTaskScheduler.class;
    }

    public final void onTaskSignal(PushSignal signal)
    {
        // Any push signal resets the time without push, which postpones the shortened 30-minute
        // checks.
        saveLastCheckTime();
    }

    public final void setEnrolled(boolean enrolled)
    {
        // Server tasks are received only while the device is enrolled.
        CommandHelper.setCommandHandlingActive(this, MdmEvents.SERVER_TASK, enrolled);

        if (enrolled) {
            // Track incoming push messages and start the periodic check.
            addDisposable(enrollmentSubscription = getService(ScanComponent.class).getComponent()
                    .B0(signal -> onTaskSignal((PushSignal)signal)));
            startTimer();
        } else {
            // Leaving enrollment stops the push tracking and the timer. A later enrollment
            // subscribes again and starts a new timer.
            enrollmentSubscription.dispose();
            cancelTimer();
        }
    }

    //
    // Timers
    //

    private void runPeriodicCheck()
    {
        final TimeSource timer = getCoreService(TimeSource.class);
        // The check time is stored before the delay is computed, so computeNextDelay measures from
        // this check.
        getSettings().set(
                SettingsKeys.LAST_MDM_SERVER_CHECK_TIME,
                timer.getCurrentTimeMillis());
        CommandHelper.send(MdmTasks.SERVER_CHECK);

        // Reset the automatic update timer to reflect next update.
        long nextCheckDelay = computeNextDelay();
        // After cancelTimer, no further check is scheduled.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.updateDelay(nextCheckDelay);
        }
    }

    public final void startTimer()
    {
        refreshTimer = new AlarmTask(
                this::runPeriodicCheck,
                2,
                Tags.create(ServerTaskScheduler.class, TASK_REFRESH_INTERVAL));
        // The first check runs 30 minutes after enrollment.
        refreshTimer.updateDelay(SERVER_PING_CHECK_INTERVAL);
        refreshTimer.fire();
    }

}
