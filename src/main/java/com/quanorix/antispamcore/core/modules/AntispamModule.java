/*
 * Decides whether phone calls are blocked, and reacts to call-state events while the module is
 * active. For each incoming or outgoing number it checks the admin and user rules against the
 * cached contacts. It logs the result, then blocks the call and records statistics, activity and
 * telemetry. A ringing state starts an audio-mode monitoring task that can mute the ringtone. The
 * incoming-call notification that follows runs the block decision, schedules call-log cleanup and
 * unmutes the ringtone. Contact data is reloaded by one background sync task at a time. Requests
 * that arrive during a sync are folded into a single follow-up sync.
 */
package com.quanorix.antispamcore.core.modules;

import android.Manifest;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;

import com.quanorix.activitylog.ActivityLogId;
import com.quanorix.activitylog.ActivityLogItem;
import com.quanorix.activitylog.ActivityLogProvider;
import com.quanorix.antispamcore.androidapi.Call;
import com.quanorix.antispamcore.androidapi.CallStateMonitor;
import com.quanorix.antispamcore.common.CmdCode;
import com.quanorix.antispamcore.common.GuiEventCode;
import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;
import com.quanorix.antispamcore.common.entities.AntispamHistoryItem.BlockedState;
import com.quanorix.antispamcore.common.entities.AntispamHistoryItem.Direction;
import com.quanorix.antispamcore.common.entities.AntispamHistoryItem.Type;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.common.entities.AntispamRule.OwnerType;
import com.quanorix.antispamcore.core.debug.CallBlockDebugMonitor;
import com.quanorix.antispamcore.core.helper.AntispamCoreHelper;
import com.quanorix.antispamcore.core.helper.ContactsCache;
import com.quanorix.antispamcore.core.helper.RulesEvaluator;
import com.quanorix.antispamcore.core.helper.RulesEvaluator.EventType;
import com.quanorix.antispamcore.core.logs.AntispamLogItem;
import com.quanorix.antispamcore.core.tasks.AudioModeMonitoringTask;
import com.quanorix.antispamcore.core.tasks.CallLogClearTask;
import com.quanorix.antispamcore.core.tasks.ContactDatabaseSyncTask;
import com.quanorix.commoncore.androidapi.Audio;
import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ActivableModuleBase;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.commoncore.core.providers.PhoneFeaturesProvider;
import com.quanorix.commoncore.core.providers.StatisticsProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.entities.PhoneContactGroup;
import com.quanorix.commontools.log.TelemetryEvents;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.telemetrylogger.TelemetryLogger;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class AntispamModule extends ActivableModuleBase implements ICallFilterApi
{
    /**
     * Set when the call state turns idle. onPhoneNumberDatabaseChanged skips contact reloads for
     * 10 seconds after it.
     */
    public long m_lastCallEndedTime;

    // -1: no call state received yet
    public int m_callState = -1;
    /**
     * Passed to RulesEvaluator on every decision. It is replaced as a whole only when a sync
     * returns a non-null contact set that differs from it.
     */
    public ContactsCache m_contactsCache = new ContactsCache();
    /**
     * Loaded from settings at construction. A sync that reports a different set of groups replaces
     * it and persists it again.
     */
    public List<PhoneContactGroup> m_contactGroups;
    /**
     * Cleared when the phone starts ringing and set at the end of handleIncomingCall. The
     * audio-monitor listener mutes only while this is false, so an audio report that comes after
     * the call was processed does not mute the ringtone.
     */
    public boolean m_callHandled;
    public AudioModeMonitoringTask m_audioModeMonitoringTask;
    public ContactDatabaseSyncTask m_contactsSyncTask;
    /**
     * Set when a reload is requested while a sync task is running. onContactDatabaseSyncFinished
     * then starts exactly one more sync, however many requests came in.
     */
    public boolean m_performAnotherContactsSync;
    /**
     * True only when this module muted the ring itself. restoreRingtone unmutes only in that case,
     * so a mute set elsewhere is left as it is.
     */
    public boolean m_ringtoneMuted;

    /**
     * These handlers are switched on in onActivate and switched off in onDeactivate through
     * setCommandHandlingActive.
     */
    public List<EventCodeItem<?>> m_activableHandlers = Arrays.asList(//
            EventCode.PERMISSION_GRANTED, //
            EventCode.PHONE_NUMBER_DATABASE_CHANGED, //
            com.quanorix.antispamcore.common.EventCode.CALL_STATE_CHANGED, //
            EventCode.PHONE_INCOMING_CALL_NOTIFICATION //
    );

    public AntispamModule()
    {
        // The base class gets the setting that stores the active flag, the event posted when that
        // flag changes and the command that sets it.
        super(com.quanorix.antispamcore.core.settings.SettingKey.ANTISPAM_ACTIVE,
                com.quanorix.antispamcore.common.EventCode.ANTISPAM_ACTIVE_CHANGED, CmdCode.ANTISPAM_SET_ACTIVE);
        m_contactGroups = getSettingsProvider().getList(SettingKey.CONTACT_GROUPS);
    }

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi()
    {
        return ICallFilterApi.class;
    }

    @Override
    public boolean isAvailable()
    {
        return getProvider(PhoneFeaturesProvider.class).isSimCardSupported();
    }

    @Override
    public boolean isEnabled()
    {
        return getProvider(LicensingProvider.class).isPremiumFeatureSetActive();
    }

    public long m_lastTrackingTime = 0;

    /**
     * Throttles statistics: an event is sent only if more than 1000 ms have passed since the
     * previous call to this method. The timestamp moves on every call, including calls that send
     * nothing. For calls at t=5000, 5500 and 6200 ms, only the first is sent: the gaps are 500 and
     * 700 ms.
     */
    public final void trackEvent(int statisticsEventId)
    {
        final long ctime = getCurrentTime(); // in milliseconds
        if (ctime - m_lastTrackingTime > 1000)
            getProvider(StatisticsProvider.class).trackStatisticsItem(statisticsEventId);
        m_lastTrackingTime = ctime;
    }

    public final long getCurrentTime()
    {
        return getComponent(Tools.class).getTimeInMiliseconds();
    }

    /**
     * Returns false without checking any rules when the module is inactive, or when less than one
     * second has passed since the last block. Otherwise every checked number is written to the
     * log. Only a non-null evaluator result means block, and only then are the block time, debug
     * event, activity item and telemetry recorded.
     */
    public final boolean toBlockCall(final Direction direction, final EventType eventType, String number)
    {
        boolean blockCall = false;

        if (isActive())
        {
            final long time = getCurrentTime();
            // ignore repeated events within one second after the last blocking
            if (time - m_lastBlockingTime > 1000)
            {
                final List<AntispamRule> userRules = AntispamCoreHelper.getRuleList(AntispamRule.OwnerType.USER);
                final List<AntispamRule> adminRules = AntispamCoreHelper.getRuleList(AntispamRule.OwnerType.ADMIN);

                // A null result means no rule applies and the call is allowed. A non-null result
                // carries the matching rule, which the steps below read without a further null
                // check.
                final RulesEvaluator.EvaluatorResult result = RulesEvaluator.blockWithRule(number, eventType, m_contactsCache, adminRules, userRules, new Date());

                writeToLog(result, direction, number);

                blockCall = result != null;
                if (blockCall)
                {
                    // Only blocked calls update this, so the one-second window in which rules are
                    // not checked starts at the last block, not at the last check.
                    m_lastBlockingTime = time;
                    writeToDebugLog(result, eventType, direction, number);

                    final ActivityLogItem activityLog = new ActivityLogItem(ActivityLogId.NUMBER_BLOCKED);
                    activityLog.setAdditionalInfoString(number);
                    activityLog.setAdditionalInfoString2(result.m_blockByRule.getUUID());
                    trackActivityItem(activityLog);

                    TelemetryLogger.EventLogger loggingEvent = TelemetryLogger.asEvent();
                    loggingEvent.set("ruleType", AntispamRule.getRuleTypeName(result.m_blockByRule.getRuleType()));
                    loggingEvent.set("direction", direction.toString());
                    loggingEvent.track(TelemetryEvents.ANTISPAM_BLOCKED_COMMUNICATION);
                }
            }
        }
        return blockCall;
    }

    /**
     * Called only for blocked results, so result.m_blockByRule is expected to be set. The
     * known-number fields fall back to the literal text "(null)" when the evaluator gave no
     * known-number info.
     */
    public final void writeToDebugLog(final RulesEvaluator.EvaluatorResult result, final EventType eventType, final Direction direction, String number)
    {
        String groupMembership = "(null)";
        String knownNumber = "(null)";

        if (result.m_knownNumberInfo != null)
        {
            if (result.m_knownNumberInfo.getGroupMembership() != null)
                groupMembership = result.m_knownNumberInfo.getGroupMembership().toString();

            if (result.m_knownNumberInfo.getPhoneNumber() != null)
                knownNumber = result.m_knownNumberInfo.getPhoneNumber();
        }

        DebugEventsProvider debugEventsProvider = getDebugEventsProvider();

        debugEventsProvider.logDebugEvent(
                CallBlockDebugMonitor.class,
                CallBlockDebugMonitor.COMMUNICATION_BLOCKED,
                m_contactsCache.getPhoneNumbersCount(),
                Type.CALL.ordinal(),
                direction.ordinal(),
                eventType.ordinal(),
                number,
                result.m_blockByRule.getUUID(),
                result.m_isAnonymous,
                knownNumber,
                groupMembership
        );
    }

    /**
     * Posts one ANTISPAM_NEW_LOG event for every decision, blocked or not. Blocked items carry the
     * rule UUID and raise the stored new-items counter by one. AntispamUIModule watches that
     * counter and resets it to 0 when the history page is visited.
     */
    public final void writeToLog(final RulesEvaluator.EvaluatorResult result, final Direction direction, final String number)
    {
        final AntispamLogItem logItem = new AntispamLogItem();
        logItem.setDate(getCurrentTime());
        logItem.setType(Type.CALL);
        logItem.setDirection(direction);
        logItem.setContent(null);
        logItem.setNumber(number);
        if (result != null && result.m_blockByRule != null)
        {
            logItem.setRuleUUID(result.m_blockByRule.getUUID());
            logItem.setBlockedState(BlockedState.BLOCKED);

            int actualCount = getSettingsProvider().get(com.quanorix.antispamcore.core.settings.SettingKey.ANTISPAM_LOG_NEW_ITEMS_COUNT);
            ++actualCount;
            getSettingsProvider().set(com.quanorix.antispamcore.core.settings.SettingKey.ANTISPAM_LOG_NEW_ITEMS_COUNT, actualCount);
        }
        else
        {
            // Items that were not blocked have no rule, so each one gets a newly generated UUID in
            // place of a rule id.
            logItem.setRuleUUID(UUID.randomUUID().toString());
            logItem.setBlockedState(BlockedState.UNDEFINED);
        }

        getCommandProvider().postEvent(com.quanorix.antispamcore.common.EventCode.ANTISPAM_NEW_LOG, logItem);
    }

    public final boolean toBlockIncomingCall(final String number)
    {
        return toBlockCall(Direction.IN, EventType.IN_CALL, number);
    }

    public final boolean toBlockOutgoingCall(final String number)
    {
        return toBlockCall(Direction.OUT, EventType.OUT_CALL, number);
    }

    public final void trackActivityItem(final ActivityLogItem item)
    {
        ActivityLogProvider activityLogProvider = getProvider(ActivityLogProvider.class);
        activityLogProvider.trackActivityItem(item);
    }

    /**
     * Does something only on API 21 and later, and only if the ring is not already muted. It
     * records that this module muted the ring so restoreRingtone can undo exactly that.
     */
    public final void muteRingtone()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Audio audio = getComponent(Audio.class);
            if (!audio.isRingMute())
            {
                getDebugEventsProvider().logDebugEvent(CallBlockDebugMonitor.class, CallBlockDebugMonitor.RINGTONE_MUTE);
                audio.setRingMute(true);
                m_ringtoneMuted = true;
            }
        }
    }

    public final void restoreRingtone()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            if (m_ringtoneMuted)
            {
                getDebugEventsProvider().logDebugEvent(CallBlockDebugMonitor.class, CallBlockDebugMonitor.RINGTONE_RESTORE);
                getComponent(Audio.class).setRingMute(false);
                m_ringtoneMuted = false;
            }
        }
    }

    public final PermissionProvider getPermissionProvider()
    {
        return getProvider(PermissionProvider.class);
    }

    public final DebugEventsProvider getDebugEventsProvider()
    {
        return getProvider(DebugEventsProvider.class);
    }

    /**
     * The contacts observer and contact reload both check READ_CONTACTS themselves, so activation
     * without that permission still starts call-state monitoring and enables the handlers.
     */
    @Override
    public void onActivate()
    {
        registerContactsChangeObserver();
        CallStateMonitor.startMonitoring();
        reloadContacts();
        getCommandProvider().setCommandHandlingActive(this, m_activableHandlers, true);
    }

    /**
     * Only stops monitoring and disables the handlers. A running sync task and the contacts
     * observer stay in place.
     */
    @Override
    public void onDeactivate()
    {
        CallStateMonitor.stopMonitoring();
        getCommandProvider().setCommandHandlingActive(this, m_activableHandlers, false);
    }

    /**
     * Message code -3 delivers the sync result and -4 ends the sync with null. Either way
     * onContactDatabaseSyncFinished clears m_contactsSyncTask, so a later reload can start again.
     * The listener ignores all other codes.
     */
    public final ContactDatabaseSyncTask createContactDatabaseSyncTask()
    {
        ContactDatabaseSyncTask task = new ContactDatabaseSyncTask();
        task.setOnMessageListener((code, data) -> {
            switch (code)
            {
                case -3:
                    onContactDatabaseSyncFinished((ContactDatabaseSyncTask.Result) data);
                    break;
                case -4:
                    onContactDatabaseSyncFinished(null);
                    break;
            }
        });

        return task;
    }

    /**
     * Stamps the given owner type onto each rule in place, so the rules handed to callers say
     * which list they came from.
     */
    public final void completeRulesList(List<AntispamRule> rulesList, OwnerType ruleListOwner)
    {
        for (AntispamRule rule : rulesList)
            rule.setOwnerType(ruleListOwner);
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTISPAM_GET_RULES")
    public List<AntispamRule> handleGetRules(final OwnerType ruleListOwner)
    {
        List<AntispamRule> rules = AntispamCoreHelper.getRuleList(ruleListOwner);
        completeRulesList(rules, ruleListOwner);
        return rules;
    }

    /**
     * On a block, ends the call, schedules call-log cleanup if WRITE_CALL_LOG is granted and
     * tracks 302; otherwise it tracks 301. In both cases it then stops the audio monitor, unmutes
     * the ringtone and marks the call handled.
     */
    @Handler(declaredIn = CmdCode.class, key = "ANTISPAM_INCOMING_CALL")
    public void handleIncomingCall(String phoneNumber)
    {
        if (toBlockIncomingCall(phoneNumber))
        {
            Call.blockIncomingCall();

            PermissionProvider permissionProvider = getPermissionProvider();
            boolean removeFromCallLog = permissionProvider.checkPermissions(Manifest.permission.WRITE_CALL_LOG);

            if (removeFromCallLog)
            {
                final CallLogClearTask removeTask = new CallLogClearTask(phoneNumber, getCurrentTime());
                // The cleanup task gets the number and the current time and runs 1000 ms later.
                getProvider(TasksProvider.class).processTaskDelayed(removeTask, 1000);
            }
            trackEvent(302);
        }
        else
        {
            trackEvent(301);
        }
        // Cancelling here stops a monitor that is still running from muting after the decision has
        // been made.
        if (m_audioModeMonitoringTask != null && m_audioModeMonitoringTask.isRunning())
            m_audioModeMonitoringTask.cancel();
        restoreRingtone();
        m_callHandled = true;
    }

    /**
     * Returns the decision to the caller at once. The actual block of the outgoing call runs on
     * the UI thread 2000 ms later, and the GUI is told which number was blocked.
     */
    @Handler(declaredIn = CmdCode.class, key = "ANTISPAM_OUTGOING_CALL")
    public Boolean handleOutgoingCall(String phoneNumber)
    {
        boolean blockCall = toBlockOutgoingCall(phoneNumber);
        if (blockCall)
        {
            trackEvent(302);
            UiThreadHandler.getInstance().invokeDelayed(Call::blockOutgoingCall, 2000L);
            getCommandProvider().postEvent(GuiEventCode.BLOCKED_OUTGOING_CALL, phoneNumber);
        }
        else
        {
            trackEvent(300);
        }
        return blockCall;
    }

    /**
     * Reloads only while active, and not within 10 seconds after a call ended. With a call ending
     * at t, a change at t+4 s is ignored and one at t+12 s reloads. The field starts at 0, so
     * before any call has ended a change always reloads.
     */
    @Handler(declaredIn = com.quanorix.antispamcore.common.EventCode.class, key = "PHONE_NUMBER_DATABASE_CHANGED")
    @InactiveHandler
    public void onPhoneNumberDatabaseChanged()
    {
        if (isActive() && getCurrentTime() - m_lastCallEndedTime > 10 * DateUtils.SECOND_IN_MILLIS)
        {
            reloadContacts();
        }
    }

    /**
     * Does nothing without READ_CONTACTS. If no task is running it starts one, otherwise it only
     * raises the follow-up flag.
     */
    public final void reloadContacts()
    {
        PermissionProvider permissionProvider = getPermissionProvider();
        if (permissionProvider.checkPermissions(Manifest.permission.READ_CONTACTS))
        {
            if (m_contactsSyncTask == null)
            {
                // Cleared before the new task starts, so a request made before this point does not
                // cause an extra sync.
                m_performAnotherContactsSync = false;
                m_contactsSyncTask = createContactDatabaseSyncTask();
                getProvider(TasksProvider.class).processTask(m_contactsSyncTask);
            }
            else
            {
                m_performAnotherContactsSync = true;
            }
        }
    }

    /**
     * A null result, which comes from message code -4, keeps the current cache and groups. Groups
     * are compared as HashSets, so order and duplicates do not count as a change. A real change is
     * persisted by clearing and rewriting the setting, and CONTACT_GROUPS_CHANGED is posted.
     */
    public final void onContactDatabaseSyncFinished(ContactDatabaseSyncTask.Result result)
    {
        if (result != null)
        {
            if (result.getContacts() != null && !m_contactsCache.equals(result.getContacts()))
            {
                m_contactsCache = result.getContacts();
                getProvider(DebugEventsProvider.class).logDebugEvent(
                        CallBlockDebugMonitor.class,
                        CallBlockDebugMonitor.CONTACTS_NUMBERS_LOADED,
                        m_contactsCache.getPhoneNumbersCount());
            }

            final HashSet<PhoneContactGroup> actualList = new HashSet<PhoneContactGroup>(m_contactGroups);
            final HashSet<PhoneContactGroup> previousList = new HashSet<PhoneContactGroup>(result.getContactGroups());

            if (!actualList.equals(previousList))
            {
                m_contactGroups = result.getContactGroups();
                getSettingsProvider().clearList(SettingKey.CONTACT_GROUPS);
                getSettingsProvider().addList(SettingKey.CONTACT_GROUPS, m_contactGroups);

                getCommandProvider().postEvent(com.quanorix.antispamcore.common.EventCode.CONTACT_GROUPS_CHANGED);
            }
        }

        // Must be cleared before the follow-up reloadContacts, or that call would only set the
        // flag again and start no task.
        m_contactsSyncTask = null;
        if (m_performAnotherContactsSync)
        {
            reloadContacts();
        }
    }

    @Handler(declaredIn = com.quanorix.antispamcore.common.EventCode.class, key = "PERMISSION_GRANTED")
    @InactiveHandler
    public void onPermissionGranted(String permissionName)
    {
        // Only READ_CONTACTS matters here: once it is granted, contacts load and the change
        // observer is registered.
        if (permissionName.equals(Manifest.permission.READ_CONTACTS))
        {
            reloadContacts();
            registerContactsChangeObserver();
        }
    }

    public final void registerContactsChangeObserver()
    {
        PermissionProvider permissionProvider = getPermissionProvider();
        if (permissionProvider.checkPermissions(Manifest.permission.READ_CONTACTS))
        {
            getComponent(Contacts.class).registerContactsChangeObserver();
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTISPAM_GET_CONTACT_GROUPS")
    public List<PhoneContactGroup> getContactGroups()
    {
        return m_contactGroups;
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTISPAM_GET_CONTACT_GROUP")
    public PhoneContactGroup handleGetContactGroup(final int groupId)
    {
        // A groupId of -1 returns null without searching. Otherwise this is a linear search by id,
        // and null means no group matched.
        if (groupId != -1)
        {
            for (PhoneContactGroup g : getContactGroups())
            {
                if (g.getId() == groupId)
                    return g;
            }
        }
        return null;
    }

    @Handler(declaredIn = com.quanorix.antispamcore.common.EventCode.class, key = "CALL_STATE_CHANGED")
    @InactiveHandler
    public void handleCallStateChanged(final int state)
    {
        // Each ringing state creates and starts a new monitoring task and marks the call as not
        // yet handled.
        if (TelephonyManager.CALL_STATE_RINGING == state)
        {
            m_callHandled = false;

            m_audioModeMonitoringTask = new AudioModeMonitoringTask(getComponent(Audio.class));
            m_audioModeMonitoringTask.setOnMessageListener((code, data) -> {
                // When the task reports code 0 with value 1, it is cancelled and the ringtone is
                // muted unless the incoming call was already handled.
                if (code == 0 && ((Integer) data).intValue() == 1)
                {
                    m_audioModeMonitoringTask.cancel();
                    if (!m_callHandled)
                    {
                        muteRingtone();
                    }
                }
            });
            getProvider(TasksProvider.class).processTask(m_audioModeMonitoringTask);
        }
        else if (TelephonyManager.CALL_STATE_IDLE == state)
        {
            m_lastCallEndedTime = getCurrentTime();
        }
        // Stored so that handleIncomingCallNotification acts only while the phone is ringing.
        m_callState = state;
    }

    @Handler(declaredIn = com.quanorix.antispamcore.common.EventCode.class, key = "PHONE_INCOMING_CALL_NOTIFICATION")
    @InactiveHandler
    public void handleIncomingCallNotification(String phoneNumber)
    {
        // Resetting the state to -1 means a second notification for the same ring is ignored. A
        // null number becomes an empty string before the rules are checked.
        if (TelephonyManager.CALL_STATE_RINGING == m_callState)
        {
            m_callState = -1;
            if (phoneNumber == null)
                phoneNumber = "";
            handleIncomingCall(phoneNumber);
        }
    }

    /**
     * Starts at 0, so the one-second check passes on the first decision.
     */
    public long m_lastBlockingTime = 0;

}
