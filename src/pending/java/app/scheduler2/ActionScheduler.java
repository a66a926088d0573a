package app.scheduler2;

import com.quanorix.logger.Type;

import android.os.Looper;

import analytics.EventBusProxy;
import app.time.TimeSource;

import app.dispatch2.CompositeHandler;
import app.inject2.ActiveComponent;
import app.inject2.ServiceHub;
import app.license.DateUtils2;
import app.scheduler.HandlerDispatcher;

import commands.Event;
import commands.Producer;

import device2.AlarmScheduler;
import device2.NetworkStatusProvider;

import diagnostics.Sentinel;

import com.quanorix.framework.entities.Action;

import com.quanorix.logger.loggerv2.Logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TimeZone;

/**
 * Schedules commands/actions for execution at a certain time, taking into account the state of the network
 * connection. Actions and commands are expected to be scheduled on the application's main thread.
 */
public class ActionScheduler extends ActiveComponent implements CompositeHandler {
    /**
     * List of the actions that had been scheduled for execution.
     */
    public final LinkedList scheduledItems = new LinkedList();
    /**
     * The same Runnable instance is posted by every scheduleAlarm call.
     */
    public Action alarmListener;
    public ActionScheduler() {
        // Receives alarm messages from the schedule manager
        alarmListener = () -> onAlarmTriggered();

    }

    /**
     * Formats any millisecond value as a UTC date-time for trace logs. Callers pass both uptime
     * values and wall-clock values, so only compare dates of the same kind.
     */
    public static String formatTime(long uptime) {
        return DateUtils2.formatDateTimeZone(uptime, TimeZone.getTimeZone("UTC"));
    }


    /**
     * Called through alarmListener once the delay set in scheduleAlarm has elapsed.
     */
    private void onAlarmTriggered() {
        Logger.asType(Type.VERBOSE).set(Sentinel.class).set("action", "alarm triggered via message").log("ATM");
        postDueActions();
    }

    /**
     * Posts alarmListener so it fires at eventTime, which is on the TimeSource uptime scale.
     * Example: uptime 5400 and eventTime 5000 give delay -400, which becomes 0. Uptime 7000 and
     * eventTime 5000 give delay -2000, which becomes 1000.
     */
    public final void scheduleAlarm(long eventTime) {
        TimeSource timer = (TimeSource) findBinding(TimeSource.class);
        long uptime = timer.getCurrentTimeMillis();
        long delay = eventTime - uptime;
        // A past time never yields a negative delay. Up to one second late fires at once; later
        // than that waits one second.
        if (delay < 0L) {
            if (delay + 1000L < 0L) {
                delay = 1000L;
            } else {
                delay = 0L;
            }

        }
        HandlerDispatcher.getInstance().postDelayedInternal(alarmListener, delay, true);
    }

    /**
     * Does nothing while the component is inactive. Due items are taken out of scheduledItems
     * before they run, so each one runs at most once.
     */
    public final void executeDueActions() {
        if (isActive()) {
            // Collect all items that match the current network status and due time
            // and are ready for execution
            LinkedList dueItems = collectDueItems();
            ScheduledItem item;
            for (Iterator iterator = dueItems.iterator(); iterator.hasNext(); ) {
                item = (ScheduledItem) iterator.next();

                // If the item is a command, submit it for execution
                if (ScheduledItem.getCommand(item) != null) {
                    // An item built with a command has a null action, and the reverse, so at most
                    // one branch runs per item.
                    Logger.asType(Type.VERBOSE).set(Sentinel.class).set("executing command", ScheduledItem.getDescription(item)).log("EXC");
                    ((EventBusProxy) findBinding(EventBusProxy.class)).attachEventHandle(ScheduledItem.getCommand(item));
                }

                // If the item is an action submits it for execution
                if (ScheduledItem.getAction(item) != null) {
                    Logger.asType(Type.VERBOSE).set(Sentinel.class).set("executing action", ScheduledItem.getDescription(item)).log("EXA");
                    HandlerDispatcher.getInstance().post2(ScheduledItem.getAction(item));
                }
            }

            // If there were any actions executed,
            // reschedule alarms to the next due action
            if (dueItems.size() > 0) {
                // The executed items are already gone from the list, so the alarms now target the
                // next remaining item.
                updateAlarms();
            }
        }
    }

    /**
     * Posts a task that dispatches all due actions.
     */
    public final void postDueActions() {
        // Execution is posted to the loader rather than run inside the alarm callback.
        ServiceHub.getInstance().getLoader().post(() -> executeDueActions());
    }

    /**
     * Finds the earliest pending command or action of each kind (thread-handled, waking and
     * non-waking) and reschedules the alarms to dispatch them.
     */
    public void updateAlarms() {
        // Nothing is recalculated while inactive, so the existing alarms stay as they are.
        if (isActive() == false) {
            return;
        }
        // Calculate the time to continue scheduling
        long nextUITime = Long.MAX_VALUE;
        long nextWakingTime = Long.MAX_VALUE;
        long nextNonWakingTime = Long.MAX_VALUE;
        for (Iterator iterator = scheduledItems.iterator(); iterator.hasNext(); ) {
            ScheduledItem item = (ScheduledItem) iterator.next();

            // Dont need to consider finished commands
            if (ScheduledItem.isFinished(item)) {
                // Items skipped for lack of network are marked finished but stay in the list. They
                // set no alarm and run only on a later pass whose network flags match.
                continue;
            }
            // Thread-handled takes precedence: an item with both 0x20 and 0x10 counts only toward
            // the UI time.
            if (ScheduledItem.isThreadHandled(item)) {
                nextUITime = Math.min(nextUITime, ScheduledItem.getSendAtTime(item));
                continue;
            }

            if (ScheduledItem.isWaking(item)) {
                nextWakingTime = Math.min(nextWakingTime, ScheduledItem.getSendAtTime(item));
                continue;
            }
            // Long.MAX_VALUE left in a slot means no item of that kind, and setAlarms skips it.
            nextNonWakingTime = Math.min(nextNonWakingTime, ScheduledItem.getSendAtTime(item));
        }

        // Reschedule the alarm timer
        setAlarms(nextUITime, nextWakingTime, nextNonWakingTime);

    }

    /**
     * Clears the list of remaining actions.
     */
    @Override
    public void dispose() {
        // Pending items are dropped before the parent disposes, so nothing remains to be
        // rescheduled.
        scheduledItems.clear();
        super.dispose();
    }

    /**
     * Invoked when a command should be cancelled. If the command is currently scheduled for
     * execution it is removed and the alarms are updated.
     *
     * @param producer the origin distinguishing the command.
     */
    public void onCommandCancelled(Producer producer) {
        // The thread check only logs an error; the cancellation still proceeds on any thread.
        checkUiThread2(producer.getName());

        if (removeScheduledCommand(producer)) {
            updateAlarms();
        }
    }

    /**
     * Invoked when an action should be cancelled. If the action is currently scheduled for
     * execution it is removed and the alarms are updated.
     *
     * @param taskBeingCancelled the action that will be removed from the queue if it is currently scheduled
     */
    public void onActionCancelled(Action taskBeingCancelled) {
        checkUiThread2(taskBeingCancelled.getClass()
                .toString());

        if (removeScheduledAction(taskBeingCancelled)) {
            updateAlarms();
        }
    }

    /**
     * Logs an error naming origin when called off the main thread. It never throws and never
     * blocks the call.
     */
    public final void checkUiThread2(String origin) {
        // Only the main thread is expected to call the method
        if (Looper.getMainLooper().getThread() != Thread.currentThread())
            Logger.asError().set(getClass()).log((new StringBuilder()).append("checkUiThread() Call allowed only from main thread: ").append(origin).toString());
    }

    /**
     * Returns the items that are due and whose network bits are satisfied, and removes them from
     * scheduledItems. Items that are due but lack the network they need are marked finished and
     * kept.
     */
    public final LinkedList collectDueItems() {
        // Get the current network status
        int timeFlags = currentNetworkFlags();
        // let's check what we can run
        Long requestedTime = Long.valueOf(((TimeSource) findBinding(TimeSource.class)).getCurrentTimeMillis());
        ScheduledItem item;
        LinkedList dueItems = new LinkedList();
        for (Iterator iterator = scheduledItems.iterator(); iterator.hasNext(); ) {
            item = (ScheduledItem) iterator.next();

            // Skip items not yet due
            long dueTime = ScheduledItem.getSendAtTime(item);
            // Items due exactly now are included.
            if (dueTime > requestedTime) {
                continue;
            }
            // Skip items that do not match the network connectivity (default = 0 - any state)
            int  networkState = ScheduledItem.getFlags(item) & 7;
            // The item's low three bits must all be present in the current flags. Example: item 4
            // with current 6 gives 4 & 6 = 4 and runs. Item 2 with current 1 gives 0 and waits.
            // Item 0 always matches.
            if ((networkState & timeFlags) != networkState) {
                if (!ScheduledItem.isFinished(item)) {
                    Logger.asType(Type.VERBOSE).set(Sentinel.class).set("Pending execution (no network)", ScheduledItem.getDescription(item)).log("EXPD");
                    ScheduledItem.skip(item);
                }
                continue;
            }

            // Items more than 60 s late still run; the delay is only logged.
            if (requestedTime > ScheduledItem.getSendAtTime(item) + 60000L) {
                Logger.asType(Type.VERBOSE).set(Sentinel.class).set("Delayed execution", ScheduledItem.getDescription(item)).set("expected time was: ", formatTime(ScheduledItem.getSendAtTime(item))).log("EXDL");
            }
            // Matches are collected first and removed after the loop, because removing while
            // iterating would throw ConcurrentModificationException.
            dueItems.add(item);
        }

        // Remove the due items from the schedule
        scheduledItems.removeAll(dueItems);
        return dueItems;
    }

    /**
     * @return the flags of the current network state.
     */
    public final int currentNetworkFlags() {
        // Result is 1 when offline, 2 when online without wifi, and 6 (2 | 4) on wifi.
        int timeFlags = 0;
        if (((NetworkStatusProvider) lookupBinding(NetworkStatusProvider.class)).isNetworkAvailable2()) {
            if (((NetworkStatusProvider) lookupBinding(NetworkStatusProvider.class)).isOnWifi()) {
                timeFlags = 6;
            } else {
                timeFlags = 2;
            }
        } else {
            timeFlags = 1;
        }
        return timeFlags;
    }

    /**
     * Handles a triggered alarm by dispatching all due items.
     */
    public void onAlarm() {
        Logger.asType(Type.VERBOSE).set(Sentinel.class).set("action", "alarm triggered").log("AT");
        postDueActions();
    }

    /**
     * Dispatches all due items.
     */
    public void onRescheduleRequested() {
        postDueActions();
    }

    /**
     * Removes the first scheduled item holding the given action and returns true. If no such
     * item was found nothing is changed and false is returned.
     *
     * @param taskBeingCancelled the action to remove from the scheduled list
     * @return true if the action was scheduled and false otherwise.
     */
    public final boolean removeScheduledAction(Action taskBeingCancelled) {
        // Matching is by reference and stops at the first hit. Duplicates added with flag 8 need
        // one call each.
        for (Iterator iterator = scheduledItems.iterator(); iterator.hasNext(); ) {
            ScheduledItem item = (ScheduledItem) iterator.next();
            if (ScheduledItem.getAction(item) != null && ScheduledItem.getAction(item) == taskBeingCancelled) {
                Logger.asType(Type.VERBOSE).set(Sentinel.class).set("removed scheduled action", ScheduledItem.getDescription(item)).log("RMA");
                scheduledItems.remove(item);
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the first matching command from the scheduled list.
     *
     * @param producer the origin distinguishing the command
     * @return true if the command was scheduled and false otherwise.
     */
    public final boolean removeScheduledCommand(Producer producer) {
        for (Iterator iterator = scheduledItems.iterator(); iterator.hasNext(); ) {
            ScheduledItem item = (ScheduledItem) iterator.next();
            // Commands match by Producer.equals, not by the Event instance.
            if (ScheduledItem.getCommand(item) != null && (ScheduledItem.getCommand(item)).getProducer().equals(producer)) {
                Logger.asType(Type.VERBOSE).set(Sentinel.class).set("removed scheduled command", ScheduledItem.getDescription(item)).log("RMC");
                scheduledItems.remove(item);
                return true;
            }
        }

        return false;
    }

    /**
     * Updates the system's alarm service to time the event broadcast accordingly.
     *
     * @param actionsUiDue  the due time of the next scheduled UI action
     * @param actionsWakeUp the due time of the next scheduled waking action
     * @param actionsNoWake the due time of the next scheduled non waking action
     */
    public final void setAlarms(long actionsUiDue, long actionsWakeUp, long actionsNoWake) {
        // Offset between wall clock and uptime. Example: currentTimeMillis 10,000,000 and uptime
        // 4,000 give 9,996,000. An uptime of 5,000 then maps to 10,001,000, one second from now.
        long uptimeDiff = System.currentTimeMillis() - ((TimeSource) findBinding(TimeSource.class)).getCurrentTimeMillis();
        long eventTime = Math.min(actionsUiDue, Math.min(actionsWakeUp, actionsNoWake));

        // The handler alarm covers the earliest item of all three kinds. System alarms are set
        // only for waking and non-waking items.
        if (eventTime != Long.MAX_VALUE) {
            scheduleAlarm(eventTime);
            Logger.asType(Type.VERBOSE).set(Sentinel.class).set("rescheduled thread-handler managed alarm at", formatTime(eventTime)).log("RESTH");
        }
        // Reschedule the on-wake up alarm
        if (actionsWakeUp != Long.MAX_VALUE) {
            long time = uptimeDiff + actionsWakeUp;

            if (((AlarmScheduler) getService(AlarmScheduler.class)).scheduleWakeUp(time)) {
                Logger.asType(Type.VERBOSE).set(Sentinel.class).set("scheduled waking alarm at", formatTime(time)).log("RESW");
            }
        }
        // Reschedule an alarm on the actions that do not require waking.
        if (actionsNoWake != Long.MAX_VALUE) {
            long time3 = uptimeDiff + actionsNoWake;

            if (((AlarmScheduler) getService(AlarmScheduler.class)).scheduleAlarm(time3)) {
                Logger.asType(Type.VERBOSE).set(Sentinel.class).set("scheduled non-waking alarm at", formatTime(time3)).log("RESNW");
            }
        }
    }

    /**
     * Schedules an action to be executed after the given delay
     *
     * @param action              the action to schedule
     * @param millisecondsInFuture the delay before the action should be executed
     * @param flags               the flags to decide when to run the action
     * @param actionName           the human readable name used for logging
     */
    public void scheduleActionDelayed(Action action, long millisecondsInFuture, int flags, String actionName) {
        // 31,104,000,000 ms is 360 days. Longer delays are logged but still scheduled.
        if (millisecondsInFuture > 31104000000L) {
            Logger.asError().set(getClass()).log("52603d168d4713325545dfcbf9d4abb1766a0d5aa0795f65e538882b6d8d4b86");
        }
        TimeSource clock = (TimeSource) findBinding(TimeSource.class);
        scheduleActionAt(action, millisecondsInFuture + clock.getCurrentTimeMillis(), flags, actionName);
    }

    /**
     * Schedules an action to be executed after the time has elapsed
     *
     * @param action      the action to schedule
     * @param runAtUptime the time at which the action must be executed
     * @param flags       the flags to decide when to run the action
     * @param actionName  the human readable name used for logging
     */
    public void scheduleActionAt(Action action, long runAtUptime, int flags, String actionName) {
        checkUiThread2(action.getClass().toString());

        // Without flag 8, an earlier scheduling of the same action is replaced. This removal
        // happens even when runAtUptime is rejected below.
        if ((flags & 8) == 0) {
            removeScheduledAction(action);
        }
        // A non-positive time is logged and not queued, but the alarms are still recomputed.
        if (runAtUptime > 0) {
            Logger.asType(Type.VERBOSE).set(Sentinel.class).set("scheduling action", actionName).set("at", formatTime(runAtUptime)).log("SCHA");
            scheduledItems.add(new ScheduledItem(actionName, action, runAtUptime, flags));
        } else {
            Logger.asError().set(app.scheduler2.ActionScheduler.class).log((new StringBuilder()).append("scheduleActionAt - runAtTime argument must be > 0.").append(actionName).toString());
        }
        updateAlarms();
    }

    /**
     * Schedules a delayed command invocation.
     *
     * @param cmd                 the command to be executed
     * @param millisecondsInFuture the delay before the commands should be executed
     * @param flags               flags to specify conditions under which the command is to be run
     */
    public void scheduleCommandDelayed(Event cmd, long millisecondsInFuture, int flags) {
        if (millisecondsInFuture > 31104000000L) {
            Logger.asError().set(getClass()).log("52603d168d4713325545dfcbf9d4abb1766a0d5aa0795f65e538882b6d8d4b86");
        }
        TimeSource clock = (TimeSource) findBinding(TimeSource.class);
        scheduleCommandAt(cmd, clock.getCurrentTimeMillis() + millisecondsInFuture, flags);
    }

    /**
     * Schedules a command to be executed when the time arrives
     *
     * @param cmd         the command to be executed
     * @param runAtUptime the earliest point in time when to run the command
     * @param flags       flags for the state of the network connection that must match to
     *                    run the command
     */
    public void scheduleCommandAt(Event cmd, long runAtUptime, int flags) {
        checkUiThread2(cmd.getProducer().getName());

        // Without flag 8, an earlier command from the same producer is replaced, even if this call
        // is then rejected for a non-positive time.
        if ((flags & 8) == 0) {
            removeScheduledCommand(cmd.getProducer());
        }
        if (runAtUptime > 0) {
            Logger.asType(Type.VERBOSE).set(Sentinel.class).set("scheduling command", cmd.getProducer().getName()).set("at ", formatTime(runAtUptime)).log("SCHC");
            scheduledItems.add(new ScheduledItem(cmd, runAtUptime, flags));
        } else {
            Logger.asError().set(app.scheduler2.ActionScheduler.class).log((new StringBuilder()).append("scheduleCommandAt - runAtTime argument must be > 0.").append(cmd.getProducer()).toString());
        }
        updateAlarms();
    }

    /**
     * Holds either an action or a command. Flag bits: 0-2 are network requirements, 8 allows
     * duplicates, 0x10 marks waking and 0x20 marks thread-handled.
     */
    public class ScheduledItem {
        public final long sendAtTime;
        public final Event command;
        public final Action action;
        public String name;
        /**
         * Set only through skip(), when an item was due but its network requirement did not match.
         */
        public boolean executed;
        public final int flags;

        /**
         * Creates a new instance that wraps a timed action.
         *
         * @param name      the name of the scheduled action for tracing purposes
         * @param action      the action to schedule
         * @param sendAtTime the event time when the action should be run
         * @param flags       the flags specifying network requirements for executing the command
         */
        public ScheduledItem(String name, Action action, long sendAtTime,
                             int flags) {
            executed = false;
            this.sendAtTime = sendAtTime;
            this.name = name;
            this.action = action;
            command = null;
            this.flags = flags;
        }

        public static Action getAction(ScheduledItem item) {
            return item.action;
        }

        public static Event getCommand(ScheduledItem item) {
            return item.command;
        }

        public static int getFlags(ScheduledItem item) {
            return item.flags;
        }

        public static long getSendAtTime(ScheduledItem item) {
            return item.sendAtTime;
        }


        public static String getDescription(ScheduledItem item) {
            return item.describe();
        }

        public static boolean isWaking(ScheduledItem item) {
            return item.isWakingFlag();
        }


        public static boolean isThreadHandled(ScheduledItem item) {
            return item.isThreadHandledFlag();
        }

        public static void skip(ScheduledItem item) {
            item.markDone();
        }

        public static boolean isFinished(ScheduledItem item) {
            return item.isDone();
        }

        /**
         * Returns the producer name for commands, the given name for actions, and "" when neither
         * is set.
         */
        public final String describe() {
            if (command != null) {
                return command.getProducer().getName();
            }
            if (action != null) {
                return name;
            } else {
                return "";
            }
        }

        public final boolean isWakingFlag() {
            return (flags & 0x10) != 0;
        }

        public final boolean isThreadHandledFlag() {
            return (flags & 0x20) != 0;
        }

        public final void markDone() {
            executed = true;
        }

        public final boolean isDone() {
            return executed;
        }

        @Override
        public String toString() {
            StringBuilder builder = (new StringBuilder()).append("Scheduled command,");
            if (command != null) {
                builder.append("[");
                builder.append(command.toString());
                builder.append("]");
            }
            if (action != null) {
                builder.append("[");
                builder.append((new StringBuilder()).append(name).append(" - ").toString());
                builder.append(action.getClass().getName());
                builder.append("]");
            }
            builder.append("]\n");
            builder.append((new StringBuilder()).append("sendAtTime=").append(sendAtTime).append("\n").toString());
            builder.append((new StringBuilder()).append("flags=").append(flags).append("\n").toString());
            return builder.toString();
        }

        /**
         * Creates a new instance that wraps a timed command.
         *
         * @param command   the command to schedule
         * @param sendAtTime the event time when the command should be run
         * @param flags       the flags specifying network requirements for executing the command
         */
        public ScheduledItem(Event command, long sendAtTime, int flags) {
            executed = false;
            this.sendAtTime = sendAtTime;
            this.command = command;
            action = null;
            this.flags = flags;
        }
    }


}
