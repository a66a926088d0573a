/*
 * Decides for each incoming or outgoing call or message whether to block it, and records the
 * outcome. Of the call sources and of the message sources it keeps one current source of each
 * kind, chosen by availability and count, and listens only to that one. Events from it go through
 * handleCallState, which asks shouldBlock, then blocks or releases and logs. activate must run
 * before any events flow, and deactivate drops all subscriptions and current sources so a later
 * activate starts over.
 */
package app.callblock;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import activation3.Activatable;
import app.activitylog.ActivityLogItem;
import app.activitylog.ActivityLogRecorder;
import com.quanorix.activitylog.ActivityLogId;
import app.antispam.AntispamLog;
import app.calls.CallEventType;
import com.quanorix.framework.android.IAndroidApi;
import app.permissions3.FeatureStateCache;
import app.statistics.StatisticEventReporter;
import app.time.TimeSource;
import app.wizard.WizardLog;
import com.quanorix.antispamcore.core.debug.CallBlockDebugMonitor;
import call.blocking.BlockTarget;
import call.blocking.Blockable;
import call.blocking.BlockingRule;
import call.blocking.CallBlockRuleEntry;
import call.blocking.CallPermissionStatus;
import call.blocking.ObservableCallPermission;
import call.blocking.RetryableCallPermission;
import callfilter.BlockChecker;
import callfilter.NumberFilter;
import permission.status.PermissionRuleStore;
import permission.status.RuleSyncPresenter;
import telemetry.AnalyticsEvent;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class CallBlockController implements Activatable, IAndroidApi {
	public final List<ObservableCallPermission> calls;
	public final List<RetryableCallPermission> messages;

	/**
	 * The source whose stream is subscribed; null before the first available source is found and
	 * after deactivate.
	 */
	public RetryableCallPermission currentMessage;
	public ObservableCallPermission currentCall;

	/**
	 * Start as already disposed so the first dispose in subscribeCall, subscribeMessage or
	 * deactivate needs no null check.
	 */
	public io.reactivex.rxjava3.disposables.Disposable callSubscription = io.reactivex.rxjava3.disposables.Disposable.disposed();
	public io.reactivex.rxjava3.disposables.Disposable messageSubscription = io.reactivex.rxjava3.disposables.Disposable.disposed();

	public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

	public final NumberFilter numberFilter;
	public final ActivityLogRecorder activityLog;
	public final RuleSyncPresenter callLogWriter;
	public final TimeSource clock;
	public final PermissionRuleStore ruleRepository;
	public final io.reactivex.rxjava3.subjects.PublishSubject blockedSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
	public final FeatureStateCache permissionChecker;

	/**
	 * Millisecond times from clock used as one-second throttles; both start at 0, so the first
	 * check passes for any clock reading above 1000.
	 */
	public long lastBlockTime;
	public long lastEventTime;

	public io.reactivex.rxjava3.disposables.Disposable permissionSubscription = io.reactivex.rxjava3.disposables.Disposable.disposed();

	public CallBlockController(
			List<ObservableCallPermission> callPermissions,
			List<RetryableCallPermission> messagePermissions,
			NumberFilter filter,
			ActivityLogRecorder logService,
			RuleSyncPresenter writer,
			TimeSource timeSource,
			PermissionRuleStore repository,
			FeatureStateCache stateHandler) {
		this.calls = callPermissions;
		this.messages = messagePermissions;
		this.numberFilter = filter;
		this.activityLog = logService;
		this.callLogWriter = writer;
		this.clock = timeSource;
		this.ruleRepository = repository;
		this.permissionChecker = stateHandler;
	}

	private void reportBlockedEvent(ActivityLogItem item) {
		activityLog.record(item);
	}

	private long now() {
		return clock.getCurrentTimeMillis();
	}

	public final void onCallStatus(ObservableCallPermission permission, CallPermissionStatus.Availability status) {
		updateCalls(permission, status);
	}

	/**
	 * When the current source turns unavailable, every source is offered again with its own
	 * availability; isUpdateNeeded then accepts an available one because the current one is no
	 * longer available. Status changes of non-current sources that are not available are ignored.
	 */
	public final void updateCalls(ObservableCallPermission perm, CallPermissionStatus.Availability status) {
		if (status == CallPermissionStatus.Availability.AVAILABLE) {
			subscribeCall(perm, status);
		} else {
			if (perm == currentCall) {
				for (ObservableCallPermission call : calls) {
					subscribeCall(call, call.getAvailability());
				}
			}
		}
	}

	/**
	 * The old subscription is disposed before the new one is made, so events never come from two
	 * call sources at once.
	 */
	public final void subscribeCall(ObservableCallPermission perm, CallPermissionStatus.Availability status) {
		if (isUpdateNeeded(perm, status, currentCall)) {
			callSubscription.dispose();
			currentCall = perm;
			callSubscription = perm.observeAvailability().subscribe(call -> handleCallState((Blockable) call));
			Logger.asType(Type.VERBOSE).set(CallBlockDebugMonitor.class)
					.set("class", perm.getClass().getName())
					.log("SICH");
		}
	}

	/**
	 * Calls and messages share this path: shouldBlock decides, the item is blocked or released,
	 * then logCommunication reports it.
	 */
	public final void handleCallState(Blockable call) {
		final boolean blocked = shouldBlock(call.getDirection(), call.getNumber());
		if (blocked) {
			call.block();
		} else {
			call.release();
		}
		logCommunication(call, blocked);
	}

	public final void onMessageStatus(RetryableCallPermission permission, CallPermissionStatus.Availability status) {
		updateMessages(permission, status);
	}

	public final void updateMessages(RetryableCallPermission permission, CallPermissionStatus.Availability status) {
		if (status == CallPermissionStatus.Availability.AVAILABLE) {
			subscribeMessage(permission, status);
		} else {
			if (permission == currentMessage) {
				for (RetryableCallPermission msg : messages) {
					subscribeMessage(msg, msg.getAvailability());
				}
			}
		}
	}

	public final void subscribeMessage(RetryableCallPermission permission, CallPermissionStatus.Availability status) {
		if (isUpdateNeeded(permission, status, currentMessage)) {
			messageSubscription.dispose();
			currentMessage = permission;
			messageSubscription = permission.observeRetry().subscribe(msg -> handleCallState((Blockable) msg));
			Logger.asType(Type.VERBOSE).set(CallBlockDebugMonitor.class)
					.set("class", permission.getClass().getName())
					.log("SOCH");
		}
	}

	public final void onContactsPermission(boolean granted) {
		if (granted) {
			numberFilter.reload();
		}
	}

	public io.reactivex.rxjava3.core.Observable observeBlocked() {
		return blockedSubject;
	}

	/**
	 * Only blocked items go to blockedSubject, a PublishSubject, so observers see only blocks made
	 * after they subscribed.
	 */
	public final void logCommunication(BlockTarget call, boolean blocked) {
		CallEventType eventType;
		if (blocked) {
			eventType = CallEventType.NEW_BLOCKED_COMMUNICATION;
			blockedSubject.onNext(call);
		} else if (call.getDirection() == CallBlockRuleEntry.Direction.IN) {
			eventType = CallEventType.NEW_INCOMING_CALL;
		} else {
			eventType = CallEventType.NEW_OUTGOING_CALL;
		}
		trackEvent(eventType);
	}

	/**
	 * Each source is first offered with its present availability, then its status stream is
	 * watched for changes; these watchers live in disposables, while the contacts-permission
	 * watcher reloads numberFilter whenever the permission is reported granted.
	 */
	@Override
	public void activate() {
		for (ObservableCallPermission p : calls) {
			subscribeCall(p, p.getAvailability());
			disposables.add(p.observe().subscribe(s -> onCallStatus(p, (CallPermissionStatus.Availability) s)));
		}
		for (RetryableCallPermission p : messages) {
			subscribeMessage(p, p.getAvailability());
			disposables.add(p.observe().subscribe(s -> onMessageStatus(p, (CallPermissionStatus.Availability) s)));
		}
		permissionSubscription = permissionChecker.observe("android.permission.READ_CONTACTS").subscribe(granted -> onContactsPermission((Boolean) granted));
	}

	/**
	 * clear, unlike dispose, keeps the CompositeDisposable usable for the next activate; setting
	 * the current sources to null lets that activate choose them again from scratch.
	 */
	@Override
	public void deactivate() {
		disposables.clear();
		permissionSubscription.dispose();
		callSubscription.dispose();
		messageSubscription.dispose();
		currentCall = null;
		currentMessage = null;
	}

	/**
	 * Throttled: within 1000 ms of the last block, every item passes unchecked and unrecorded.
	 * Example: a block at 5000, the next item at 5800 → 800 is not over 1000, so false; at 6200
	 * the rules run again. Otherwise user and admin rules are checked against new Date(), each
	 * checked item is passed to callLogWriter, and a non-null result means blocked, which updates
	 * lastBlockTime and logs details, an activity item and an analytics event.
	 */
	public final boolean shouldBlock(CallBlockRuleEntry.Direction direction, String number) {
		final BlockChecker.CallType eventType = toCallType(direction);
		final long currentTime = now();
		if (currentTime - lastBlockTime > 1000) {
			List<BlockingRule> userRules = ruleRepository.getRulesFor(BlockingRule.Owner.USER);
			List<BlockingRule> adminRules = ruleRepository.getRulesFor(BlockingRule.Owner.ADMIN);
			BlockChecker.BlockResult result = BlockChecker.check(number, eventType, numberFilter, adminRules, userRules, new Date());
			recordBlockedCall(result, direction, number);
			final boolean isBlocked = result != null;
			if (isBlocked) {
				lastBlockTime = currentTime;
				logBlockDetails(result, eventType, direction, number);
				reportBlockedEvent(new ActivityLogItem(ActivityLogId.NUMBER_BLOCKED)
						.setAdditionalInfoString(number)
						.setAdditionalInfoString2(result.rule.getRuleUuid()));
				WizardLog.newPageLog()
						.put("ruleType", BlockingRule.describeApplyTo(result.rule.getRuleType()))
						.put("direction", direction.toString())
						.log(AnalyticsEvent.ANTISPAM_BLOCKED_COMMUNICATION);
			}
			return isBlocked;
		}
		return false;
	}

	/**
	 * True only for an available candidate when there is no current source, the current one is
	 * unavailable, or its count is lower. Example: current source available with count 2; a
	 * candidate with count 3 takes over, one with count 2 does not.
	 */
	public final boolean isUpdateNeeded(CallPermissionStatus newStatus, CallPermissionStatus.Availability newAvailability, CallPermissionStatus oldStatus) {
		return newAvailability == CallPermissionStatus.Availability.AVAILABLE && (oldStatus == null ||
				oldStatus.getAvailability() != CallPermissionStatus.Availability.AVAILABLE ||
				oldStatus.getCount() < newStatus.getCount());
	}

	/**
	 * lastEventTime moves on every call, so an event is reported only after more than a second of
	 * quiet. Example: events at 3000, 3500, 4000 and 5200 ms are reported at 3000 and 5200 only,
	 * since the gaps of 500 in between are too short.
	 */
	public final void trackEvent(CallEventType eventType) {
		long currentTime = now();
		if (currentTime - lastEventTime > 1000) {
			StatisticEventReporter.create(eventType).reportEvent();
		}
		lastEventTime = currentTime;
	}

	/**
	 * Any direction other than IN maps to OUT_CALL.
	 */
	public final BlockChecker.CallType toCallType(CallBlockRuleEntry.Direction direction) {
		return direction == CallBlockRuleEntry.Direction.IN ? BlockChecker.CallType.IN_CALL : BlockChecker.CallType.OUT_CALL;
	}

	/**
	 * Match fields absent from the result are logged as the text (null); result.rule must be
	 * non-null here.
	 */
	public final void logBlockDetails(BlockChecker.BlockResult result, BlockChecker.CallType type, CallBlockRuleEntry.Direction direction, String sender) {
		String phoneNumber = "(null)";
		String groupMembership = "(null)";
		if (result.match != null) {
			if (result.match.getGroup() != null) {
				groupMembership = result.match.getGroup().toString();
			}
			if (result.match.getNumber() != null) {
				phoneNumber = result.match.getNumber();
			}
		}
		Logger.asType(Type.VERBOSE).set(CallBlockDebugMonitor.class)
				.set("phoneNumbersCount", numberFilter.count())
				.set("direction", direction.ordinal())
				.set("eventType", type.ordinal())
				.set("sender", sender)
				.set("rule ID", result.rule.getRuleUuid())
				.set("anonymous", result.anonymous)
				.set("phoneNumber", phoneNumber)
				.set("groupMembership", groupMembership)
				.log("BL: ");
	}

	/**
	 * Runs for every checked item: with no result or no rule it gets a fresh random UUID and
	 * UNDEFINED state, otherwise the rule's UUID and BLOCKED. The number is stored in the message
	 * field.
	 */
	public final void recordBlockedCall(BlockChecker.BlockResult result, CallBlockRuleEntry.Direction direction, String number) {
		AntispamLog logItem = new AntispamLog();
		logItem.setTimestamp(now());
		logItem.setType(CallBlockRuleEntry.Type2.CALL);
		logItem.setDirection(direction);
		logItem.setNumber(null);
		logItem.setMessage(number);
		if (result == null || result.rule == null) {
			logItem.setRuleUuid(UUID.randomUUID().toString());
			logItem.setBlockState(CallBlockRuleEntry.BlockState.UNDEFINED);
		} else {
			logItem.setRuleUuid(result.rule.getRuleUuid());
			logItem.setBlockState(CallBlockRuleEntry.BlockState.BLOCKED);
		}
		callLogWriter.requestPermission(logItem);
	}
}
