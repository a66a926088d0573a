/*
 * Keeps a list of pending commands and actions, each with a due time and flags, and fires them
 * when they fall due. The scheduling methods first drop any matching entry unless duplicates are
 * allowed, then add the new entry and call updateAlarms. updateAlarms finds the earliest
 * untriggered time in each of three categories, and rescheduleAlarms arms a delayed main-thread
 * callback plus waking and non-waking alarms from those times. Each trigger path
 * (m_messageQueueTrigger, onAlarmTriggered, onInternetAvaliable) ends in triggerScheduledCommands.
 * That method takes the due entries whose network needs are met, sends or posts them, then re-arms
 * the alarms. The list has no locking, and checkUiThread only logs when it is called off the main
 * thread.
 */
package com.quanorix.commoncore.core.servicemodules;

import android.os.Looper;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.WakeUpUtils;
import com.quanorix.commoncore.core.debug.SchedulerDebugMonitor;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.logger.Logger;

import java.util.Date;
import java.util.LinkedList;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SchedulerServiceModule extends DestroyableComponent implements IServiceModule
{
	/**
	 * Kept in insertion order, not sorted by time, so every lookup scans the whole list. An entry
	 * leaves the list when it runs, is cancelled or is replaced.
	 */
	public final LinkedList<ScheduledCommand> m_scheduledCommands =
			new LinkedList<SchedulerServiceModule.ScheduledCommand>();

	/**
	 * One Action instance is reused for every delay that scheduleRuntimeAlarm hands to
	 * UiThreadHandler.
	 */
	public Action m_messageQueueTrigger = () ->
	{
		getDebugEventsProvider().logDebugEvent(SchedulerDebugMonitor.class, "ATM", "alarm triggered via message");
		triggerScheduledCommands();
	};

	public SchedulerServiceModule()
	{
	}
	
	/**
	 * Uses the device's default time zone and feeds only debug-event text.
	 */
	public static String formatDateTime(long time)
	{
		return DateTimeHelper.formatXmlDateTime(time, TimeZone.getDefault());
	}

	/**
	 * Alarms are recomputed only when an entry was actually removed.
	 */
	public void cancelSchedule(CmdCodeItem cmdCode)
	{
		checkUiThread(cmdCode.getStringKey());

		if (removeScheduledCommand(cmdCode))
		{
			updateAlarms();
		}
	}

	public final void checkUiThread(String whichCommand)
	{
		// Only logs; the caller carries on even when it is on the wrong thread.
		if (Looper.getMainLooper().getThread() != Thread.currentThread())
		{
			Logger.error(SchedulerServiceModule.class, "checkUiThread() Call allowed only from main thread:", whichCommand);
		}

	}

	/**
	 * An entry is returned when it is due (m_sendAtTime <= now) and all of its required connection
	 * bits are present now. Due entries that lack network stay in the list.
	 */
	public final LinkedList<ScheduledCommand> getCommandsToExecute()
	{
		int currentNetworkFlags = getCurrentConnectivityFlags();
		DateTimeProvider dateProvider = getProvider(DateTimeProvider.class);
		long now = dateProvider.getCurrentTime();

		LinkedList<ScheduledCommand> result = new LinkedList<SchedulerServiceModule.ScheduledCommand>();
		for (ScheduledCommand cmd : m_scheduledCommands)
		{
			if (cmd.m_sendAtTime <= now)
			{
				// Example: with a required 4 (Wi-Fi) and current 2, 4 & 2 = 0, not 4, so the entry
				// waits. A required 0 always passes, and a required 2 passes when current is 2 or
				// 6.
				int requiredNetworkFlags = cmd.m_flags & ScheduledCommand.FLAG_CONNECTION_MASK;

				if ((requiredNetworkFlags & currentNetworkFlags) == requiredNetworkFlags)
				{
					// Runs more than 60 000 ms late are logged but still executed.
					if (now > cmd.m_sendAtTime + 1000 * 60)
					{
						getDebugEventsProvider().logDebugEvent(SchedulerDebugMonitor.class, "EXDL", "Delayed execution: ",
								cmd.getDebugTag(), "expected time was: ", formatDateTime(cmd.m_sendAtTime));
					}

					result.add(cmd);
				}
				else
				{
					// Marking the entry logs the wait once. It also excludes the entry from
					// updateAlarms, so only a later trigger such as onInternetAvaliable picks it
					// up again.
					if (!cmd.wasTriggered())
					{
						getDebugEventsProvider().logDebugEvent(SchedulerDebugMonitor.class, "EXPD",
								"Pending execution (no network): ", cmd.getDebugTag());
						cmd.setTriggered();
					}
				}
			}
		}
		// Removal happens after the loop, so the list is not changed while it is being iterated.
		m_scheduledCommands.removeAll(result);

		return result;
	}

	// 1 = no network, 2 = network available, 6 = network available over Wi-Fi
	public final int getCurrentConnectivityFlags()
	{
		// Bit values: 1 means no network, 2 means any network, and 4 means Wi-Fi, so 6 = 2 | 4. A
		// required 1 therefore matches only when there is no network.
		int result = 1;
		if (getComponent(Network.class).isNetworkAvailable())
		{
			result = 2;

			boolean isNetworkWiFi = getComponent(Network.class).isWifiNetworkAvailable();
			if (isNetworkWiFi)
			{
				result = 6;
			}
		}
		return result;
	}

	public final DebugEventsProvider getDebugEventsProvider()
	{
		return getProvider(DebugEventsProvider.class);
	}

	public void onAlarmTriggered()
	{
		getDebugEventsProvider().logDebugEvent(SchedulerDebugMonitor.class, "AT", "alarm triggered");
		triggerScheduledCommands();
	}

	@Override
	public void onComponentDestroy()
	{
		m_scheduledCommands.clear();
		super.onComponentDestroy();
	}

	public void onInternetAvaliable()
	{
		triggerScheduledCommands();
	}

	/**
	 * Matches by reference and removes only the first match. The immediate return keeps the
	 * for-each loop from continuing after the list has changed.
	 */
	public final boolean removeScheduledAction(Action action)
	{
		for (ScheduledCommand scheduledCommand : m_scheduledCommands)
		{
			if (scheduledCommand.m_action != null && scheduledCommand.m_action == action)
			{
				getDebugEventsProvider()
						.logDebugEvent(SchedulerDebugMonitor.class, "RMA", "removed scheduled action:", scheduledCommand.getDebugTag());
				m_scheduledCommands.remove(scheduledCommand);
				return true;
			}
		}

		return false;
	}

	/**
	 * Matches by command code and removes only the first match. The immediate return keeps the
	 * loop from continuing after the list has changed.
	 */
	public final boolean removeScheduledCommand(CmdCodeItem cmdCode)
	{
		for (ScheduledCommand scheduledCommand : m_scheduledCommands)
		{
			if (scheduledCommand.m_command != null && scheduledCommand.m_command.getCode().equals(cmdCode))
			{
				getDebugEventsProvider().logDebugEvent(SchedulerDebugMonitor.class, "RMC", "removed scheduled command:",
						scheduledCommand.getDebugTag());
				m_scheduledCommands.remove(scheduledCommand);
				return true;
			}
		}

		return false;
	}

	public final void rescheduleAlarms(long timeRuntime, long timeWakingUp, long timeNonWakingUp)
	{
		// Offset of the system clock from the provider's clock. It is added to the waking and
		// non-waking times before they go to WakeUpUtils. Example: provider 1000 ms behind the
		// system means +1000.
		long additionalTime = System.currentTimeMillis()
				- getProvider(DateTimeProvider.class).getCurrentTime();

		// The main-thread callback takes the earliest of all three times, so it also fires for
		// waking and non-waking entries while the process runs. Long.MAX_VALUE means that no entry
		// is pending in any category.
		long runTime = Math.min(timeRuntime, Math.min(timeWakingUp, timeNonWakingUp));
		if (runTime != Long.MAX_VALUE)
		{
			// alarm for runAtTime in the runtime is handled by thread message handler
			scheduleRuntimeAlarm(runTime);
			getDebugEventsProvider().logDebugEvent(SchedulerDebugMonitor.class, "RESTH",
					"rescheduled thread-handler managed alarm at ", formatDateTime(runTime));
		}

		// alarm for exact time for waking Idle if needed
		if (timeWakingUp != Long.MAX_VALUE)
		{
			timeWakingUp += additionalTime;

			boolean scheduled = getComponent(WakeUpUtils.class).scheduleWakingAlarm(timeWakingUp);
			if (scheduled)
			{
				getDebugEventsProvider().logDebugEvent(SchedulerDebugMonitor.class, "RESW", "scheduled waking alarm at ",
						formatDateTime(timeWakingUp));
			}
		}

		// alarm for exact time for non-waking Idle if needed
		if (timeNonWakingUp != Long.MAX_VALUE)
		{
			timeNonWakingUp += additionalTime;

			boolean scheduled = getComponent(WakeUpUtils.class).scheduleNonWakingAlarm(timeNonWakingUp);
			if (scheduled)
			{
				getDebugEventsProvider().logDebugEvent(SchedulerDebugMonitor.class, "RESNW",
						"scheduled non-waking alarm at ", formatDateTime(timeNonWakingUp));
			}
		}
	}

	public void scheduleActionAfter(Action action, long sendAfterMs, int flags, String descr)
	{
		// An oversized delay is only logged; the action is still scheduled.
		if (sendAfterMs > TimeUnit.DAYS.toMillis(360))
		{
			Logger.error(SchedulerServiceModule.class, "scheduleActionAfter() - alarm delay too big");
		}

		long currentTime = getProvider(DateTimeProvider.class).getCurrentTime();
		scheduleActionAt(action, currentTime + sendAfterMs, flags, descr);
	}

	public void scheduleActionAt(Action action, long sendAtTime, int flags, String descr)
	{
		checkUiThread(action.getClass().toString());

		// Without FLAG_ALLOW_DUPLICATE, scheduling the same action instance again replaces its
		// earlier entry.
		if ((flags & ScheduledCommand.FLAG_ALLOW_DUPLICATE) == 0)
		{
			removeScheduledAction(action);
		}

		// A non-positive time is logged and dropped. Any entry replaced above is already gone, and
		// updateAlarms still runs.
		if (sendAtTime > 0)
		{
			Logger.verbose(SchedulerServiceModule.class, "scheduleActionAt - ", descr, " runAtTime ", new Date(sendAtTime));

			getDebugEventsProvider()
					.logDebugEvent(SchedulerDebugMonitor.class, "SCHA", "scheduling action ", descr, " at ",
							formatDateTime(sendAtTime));

			m_scheduledCommands.add(new ScheduledCommand(descr, action, sendAtTime, flags));
		}
		else
		{
			Logger.error(SchedulerServiceModule.class, "scheduleActionAt - runAtTime argument must be > 0.", descr);
		}

		updateAlarms();
	}

	public void scheduleCommandAfter(Command command, long sendAfterMs, int flags)
	{
		// Only logs; the command is still scheduled.
		if (sendAfterMs > TimeUnit.DAYS.toMillis(360))
		{
			Logger.error(SchedulerServiceModule.class, "scheduleActionAfter() - alarm delay too big");
		}

		long currentTime = getProvider(DateTimeProvider.class).getCurrentTime();
		scheduleCommandAt(command, currentTime + sendAfterMs, flags);
	}

	public void scheduleCommandAt(Command command, long sendAtTime, int flags)
	{
		checkUiThread(command.getCode().getStringKey());

		// Without FLAG_ALLOW_DUPLICATE, an earlier entry with the same command code is replaced.
		if ((flags & ScheduledCommand.FLAG_ALLOW_DUPLICATE) == 0)
		{
			removeScheduledCommand(command.getCode());
		}

		if (sendAtTime > 0)
		{
			Logger.verbose(SchedulerServiceModule.class, "scheduleCommandAt - ", command.getCode(), " runAtTime ",
					new Date(sendAtTime));

			getDebugEventsProvider()
					.logDebugEvent(SchedulerDebugMonitor.class, "SCHC", "scheduling command",
							command.getCode().getStringKey(), " at ", formatDateTime(sendAtTime));

			m_scheduledCommands.add(new ScheduledCommand(command, sendAtTime, flags));
		}
		else
		{
			Logger.error(SchedulerServiceModule.class, "scheduleCommandAt - runAtTime argument must be > 0.",
					command.getCode());
		}

		updateAlarms();
	}

	public final void scheduleRuntimeAlarm(long runTime)
	{
		DateTimeProvider dateProvider = getProvider(DateTimeProvider.class);
		long now = dateProvider.getCurrentTime();

		// Overdue times are clamped. Example: overdue by 5000 ms gives -5000 + 1000 < 0, so the
		// delay is 1000. Overdue by 500 ms gives -500 + 1000 >= 0, so the delay is 0.
		long alarmDueMillis = runTime - now;
		if (alarmDueMillis < 0)
		{
			alarmDueMillis = (alarmDueMillis + 1000L < 0) ? 1000L : 0;
		}

		UiThreadHandler.getInstance().invokeDelayed(m_messageQueueTrigger, alarmDueMillis, true);
	}

	public final void triggerScheduledCommands()
	{
		// After the component is no longer alive, triggers do nothing and queued entries stay
		// unrun.
		if (!isAlive())
		{
			return;
		}

		LinkedList<ScheduledCommand> commands = getCommandsToExecute();

		for (ScheduledCommand scheduledCommand : commands)
		{
			if (scheduledCommand.m_command != null)
			{
				getDebugEventsProvider()
						.logDebugEvent(SchedulerDebugMonitor.class, "EXC", "executing command ", scheduledCommand.getDebugTag());
				// Commands are sent at once through CommandProvider, while actions are posted to
				// run later on the UI thread.
				getProvider(CommandProvider.class).send(scheduledCommand.m_command);
			}

			if (scheduledCommand.m_action != null)
			{
				getDebugEventsProvider()
						.logDebugEvent(SchedulerDebugMonitor.class, "EXA", "executing action ", scheduledCommand.getDebugTag());
				UiThreadHandler.getInstance().post(scheduledCommand.m_action);
			}
		}

		// Alarms are re-armed only when something ran, since the due set changed only then.
		if (commands.size() > 0)
		{
			updateAlarms();
		}
	}

	public void updateAlarms()
	{
		if (!isAlive())
		{
			return;
		}

		// Long.MAX_VALUE marks an empty category, which rescheduleAlarms skips.
		long timeRuntime = Long.MAX_VALUE;
		long timeWakingUp = Long.MAX_VALUE;
		long timeNonWakingUp = Long.MAX_VALUE;

		for (ScheduledCommand cmd : m_scheduledCommands)
		{
			// Entries waiting for network are left out, so no alarm is set for a time already
			// past.
			if (!cmd.wasTriggered())
			{
				// An entry with both FLAG_ONLY_WHILE_DEVICE_IN_AWAKE and FLAG_WAKING counts only
				// as awake-only.
				if (cmd.onlyWhileDeviceInAwake())
				{
					timeRuntime = Math.min(timeRuntime, cmd.m_sendAtTime);
				}
				else if (cmd.isWaking())
				{
					timeWakingUp = Math.min(timeWakingUp, cmd.m_sendAtTime);
				}
				else
				{
					timeNonWakingUp = Math.min(timeNonWakingUp, cmd.m_sendAtTime);
				}
			}
		}

		rescheduleAlarms(timeRuntime, timeWakingUp, timeNonWakingUp);
	}

	/**
	 * Cancel the scheduled {@code Action}.
	 * 
	 * @param action
	 *            the {@code Action} scheduled after or at specified time.
	 */
	public void cancelSchedule(Action action)
	{
		// Like the command overload, alarms are recomputed only when a matching action instance
		// was removed.
		checkUiThread(action.getClass().toString());

		if (removeScheduledAction(action))
		{
			updateAlarms();
		}
	}

	/**
	 * Each constructor sets exactly one of m_command and m_action and leaves the other null. The
	 * due time and flags cannot change after construction.
	 */
	public class ScheduledCommand
	{
		/**
		 * The low three bits hold the required connectivity, checked against
		 * getCurrentConnectivityFlags. The higher bits are independent options.
		 */
		static final int FLAG_CONNECTION_MASK = 0x00000007;

		static final int FLAG_ALLOW_DUPLICATE = 0x00000008;
		static final int FLAG_WAKING = 0x00000010;
		static final int FLAG_ONLY_WHILE_DEVICE_IN_AWAKE = 0x00000020;

		public final Command m_command;
		public final Action m_action;
		public String m_actionDescription;
		public final long m_sendAtTime;
		public final int m_flags;
		/**
		 * Set only by getCommandsToExecute, for due entries held back by missing network.
		 */
		public boolean m_triggered = false;

		public ScheduledCommand(Command certCmd, long sendAtTime, int flags)
		{
			m_sendAtTime = sendAtTime;
			m_command = certCmd;
			m_action = null;
			m_flags = flags;
		}

		public ScheduledCommand(String descr, Action action, long sendAtTime, int flags)
		{
			m_sendAtTime = sendAtTime;
			m_actionDescription = descr;
			m_action = action;
			m_command = null;
			m_flags = flags;
		}

		public final String getDebugTag()
		{
			if (m_command != null)
			{
				return m_command.getCode().getStringKey();
			}

			if (m_action != null)
			{
				return m_actionDescription;
			}

			// Returns an empty string when neither a command nor an action is set.
			return "";
		}

		public final boolean isWaking()
		{
			return (m_flags & FLAG_WAKING) != 0;
		}

		public final boolean onlyWhileDeviceInAwake()
		{
			return (m_flags & FLAG_ONLY_WHILE_DEVICE_IN_AWAKE) != 0;
		}

		public final void setTriggered()
		{
			m_triggered = true;
		}

		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("Scheduled command,");
			if (m_command != null)
			{
				sb.append("[").append(m_command.toString()).append("]");
			}
			if (m_action != null)
			{
				sb.append("[").append(m_actionDescription + " - ").append(m_action.getClass().getName()).append("]");
			}
			sb.append("]\n");

			sb.append("sendAtTime=").append(m_sendAtTime).append("\n");
			sb.append("flags=").append(m_flags).append("\n");

			return sb.toString();
		}

		public final boolean wasTriggered()
		{
			return m_triggered;
		}
	}
}
