/*
 * Turns the anti-spam opt-out state and the result of a permission request into a set of reasons
 * why call blocking is held back. combineInputs pairs the enabled stream with the set of
 * permission errors and wraps each pair, together with the current rules, in a BlockContext.
 * computeBlockedSet reads the context's checks into a set. The sets feed a BehaviorSubject that is
 * built lazily on first access, so every observer first gets the latest set.
 */
package app.callblock;

import app.features.FeatureConfigDefaults;
import app.permission3.PermissionRequirements;
import app.permissions2.PermissionRepository;
import app.permissions3.SmsFeature;
import blockreason.BlockedItemReason;
import call.blocking.BlockingRule;
import call.blocking.MissingCallLogPermissionError;
import permission.status.PermissionRuleStore;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class BlockedItemsStore {
	/**
	 * Holds the BehaviorSubject; its pipeline is wired up only when getBlockedItems is first
	 * called.
	 */
	public final kotlin.Lazy blockedItemsCache;
	public final FeatureConfigDefaults featureFlags;
	public final SmsFeature permissionRepository;
	public final PermissionRepository subscriptionRepository;
	public final PermissionRequirements blockingRules;
	public final PermissionRuleStore ruleMatcher;

	/**
	 * Inner class: its checks use the outer store's blockingRules to get the permission keys that
	 * are looked up in hiddenCategories, the error set that arrives with each permission result.
	 */
	public final class BlockContext {
		public final boolean optOutEnabled;
		public final Set hiddenCategories;
		public final List<BlockingRule> rules;

		public BlockContext(boolean optOutEnabled,
								 Set hiddenCategories,
								 List<BlockingRule> rules) {
			this.optOutEnabled = optOutEnabled;
			this.hiddenCategories = hiddenCategories;
			this.rules = rules;
		}

		public final boolean passesCategoryCheck() {
			return !hiddenCategories.contains(blockingRules.readCallLogPermission()) &&
					!hiddenCategories.contains(blockingRules.writeCallLogPermission()) &&
					!hiddenCategories.contains(blockingRules.outgoingCallsPermission());
		}

		public final boolean passesSpamCheck() {
			return !hiddenCategories.contains(blockingRules.callPhonePermission()) &&
					!hiddenCategories.contains(blockingRules.readPhoneStatePermission()) &&
					!isBlockedByRule();
		}

		public final boolean isEnabled() {
			return optOutEnabled;
		}

		/**
		 * True only when the contacts permission key is in the set and at least one rule passes
		 * isRuleTypeValid; with an empty rule list it is false.
		 */
		public final boolean isBlockedByRule() {
			boolean container = hiddenCategories.contains(blockingRules.readContactsPermission());
			boolean stop = container && rules.stream().anyMatch(BlockingRule::isRuleTypeValid);
			return container && stop;
		}
	}

	public BlockedItemsStore(
			FeatureConfigDefaults featureFlags,
			SmsFeature permissionRepository,
			PermissionRepository subscriptionRepository,
			PermissionRequirements blockingRules,
			PermissionRuleStore ruleMatcher) {
		this.featureFlags = featureFlags;
		this.permissionRepository = permissionRepository;
		this.subscriptionRepository = subscriptionRepository;
		this.blockingRules = blockingRules;
		this.ruleMatcher = ruleMatcher;
		this.blockedItemsCache = kotlin.LazyKt.lazy(this::createBlockedItems);
	}

	public final io.reactivex.rxjava3.subjects.BehaviorSubject getBlockedItems() {
		return (io.reactivex.rxjava3.subjects.BehaviorSubject) blockedItemsCache.getValue();
	}

	public final io.reactivex.rxjava3.core.Observable observeBlockedItems() {
		return getBlockedItems();
	}

	private io.reactivex.rxjava3.subjects.BehaviorSubject createBlockedItems() {
		io.reactivex.rxjava3.subjects.BehaviorSubject subject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
		combineInputs()
				.map(context -> computeBlockedSet((BlockContext) context))
				.subscribe(blocked -> subject.onNext((Set) blocked));
		return subject;
	}

	public final io.reactivex.rxjava3.core.Observable observeAntiSpamEnabled() {
		// Objects.equals treats a null or non-true flag value as off, and in that case the stream
		// is a single false.
		if (Objects.equals(true, featureFlags.get(FeatureConfigDefaults.optOutOption))) {
			return permissionRepository.observeGranted();
		} else {
			return io.reactivex.rxjava3.core.Single.just(false).toObservable();
		}
	}

	public final io.reactivex.rxjava3.core.Observable combineInputs() {
		// Rules are read from ruleMatcher each time a context is built, and a null rule list fails
		// with NullPointerException.
		return io.reactivex.rxjava3.core.Observable.i(
				observeAntiSpamEnabled(),
				subscriptionRepository.requestPermissions(
						blockingRules.readContactsPermission(),
						blockingRules.callPhonePermission(),
						blockingRules.readPhoneStatePermission(),
						blockingRules.readCallLogPermission(),
						blockingRules.writeCallLogPermission(),
						blockingRules.outgoingCallsPermission()
				),
				(enabled, errors) -> new BlockContext(
						(Boolean) enabled,
						(Set) errors,
						Objects.requireNonNull(ruleMatcher.getAllRules())
				)
		);
	}

	/**
	 * Example: flag off, the write-call-log key in the set, the call-phone key absent →
	 * MISSING_CALL_LOG_PERMISSION only; add the read-phone-state key and SPAM_CHECK_FAILED joins
	 * it. With the flag on, only the enabled state is checked, never the call-log keys. If every
	 * check passes, the set is empty.
	 */
	public final Set computeBlockedSet(BlockContext context) {
		Set result = new HashSet<>();

		// Add opt-out feature block if applicable
		if (Objects.equals(true, featureFlags.get(FeatureConfigDefaults.optOutOption))) {
			if (!context.isEnabled()) {
				result.add(BlockedItemReason.ANTISPAM_DISABLED);
			}
		} else {
			if (!context.passesCategoryCheck()) {
				result.add(MissingCallLogPermissionError.MISSING_CALL_LOG_PERMISSION);
			}
		}

		// Add regular blocking checks
		if (!context.passesSpamCheck()) {
			result.add(BlockedItemReason.SPAM_CHECK_FAILED);
		}

		return result;
	}
}
