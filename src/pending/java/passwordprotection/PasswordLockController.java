/*
 * Keeps a password-protection unlock session in step with an AuthorizationSession and the settings
 * store. Call initialize first: it captures the session, resumes a timer whose start time is saved
 * in settings, subscribes to rights changes and listens for the protection setting. While
 * protection is on, rights becoming active start a timer lasting the configured timeout. When the
 * timer fires, or protection is switched off, expireSession revokes the rights and clears the
 * saved start time. The initial subject emits true when a timer starts and false when a recorded
 * one ends. The state subject carries whether rights are active.
 */
package passwordprotection;

import app.core.AuthorizationSession;

import app.model.BehaviorSubject;

import io.reactivex.rxjava3.disposables.Disposable;

import functional2.Consumer;
import functional2.Function;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.inject2.DependencyProvider;

import java.util.concurrent.TimeUnit;

import keys.PasswordSettingKeys;

import com.quanorix.framework.android.IAndroidApi;

import settings.SettingChange;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsServiceModule;

public final class PasswordLockController implements IAndroidApi, DependencyProvider {
	public final Lazy initialSubject$delegate;
	public final Lazy stateSubject$delegate;
	public AuthorizationSession passwordProtectionModule;
	public Disposable passwordCheckDisposable;
	public final SettingsServiceModule settings;
	/**
	 * Starts as an already-disposed handle, so startTimer can dispose it unconditionally on its
	 * first run.
	 */
	private Disposable timerDisposable = Disposable.disposed();

	public PasswordLockController(SettingsServiceModule settings) {
		this.settings = settings;
		// Both subjects are lazy. The state subject is seeded from hasActiveRights at its first
		// access, not at construction.
		this.initialSubject$delegate = LazyKt.lazy(PasswordLockController::initialSubject_delegate$lambda$0);
		this.stateSubject$delegate = LazyKt.lazy(() -> stateSubject_delegate$lambda$1(this));
		Disposable initial = Disposable.disposed();
		this.passwordCheckDisposable = initial;
	}

	public static BehaviorSubject<Boolean> stateSubject_delegate$lambda$1(PasswordLockController controller) {
		return BehaviorSubject.createDefault(controller.hasActiveRights());
	}

	public static BehaviorSubject<Boolean> initialSubject_delegate$lambda$0() {
		return BehaviorSubject.create();
	}

	// Reacts to the protection setting being switched on or off.
	public static void registerListener$lambda$2(PasswordLockController controller, SettingKeyItem key, Object value, SettingChange change) {
		if (!(Boolean) value) {
			controller.expireSession();
			return;
		}
		// Switching protection on revokes any rights held before, so they do not carry over. The
		// state subject then receives a fresh hasActiveRights reading.
		AuthorizationSession module = controller.passwordProtectionModule;
		if (module != null) {
			module.revokeRights();
		}
		controller.getStateSubject().onNext(controller.hasActiveRights());
	}

	public final Disposable startTimer() {
		// The start time is written only when none is recorded. A resumed timer therefore keeps
		// its original start and runs only for the time that is left.
		if (!isTimerActive()) {
			this.settings.write(PasswordSettingKeys.LOCK_TIMESTAMP, Long.valueOf(System.currentTimeMillis()));
		}
		getInitialSubject().onNext(Boolean.TRUE);
		// The previous timer is disposed first, so at most one pending expiry exists.
		this.timerDisposable.dispose();
		Disposable timer = io.reactivex.rxjava3.core.Completable.timer(getRemainingMillis(), TimeUnit.MILLISECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(() -> expireSession()).subscribe();
		this.timerDisposable = timer;
		return timer;
	}

	public final BehaviorSubject<Boolean> initialize() {
		observePasswordModuleInstance();
		resumeTimer();
		// subscribeToModuleState does nothing while no session is known, and it disposes any
		// earlier subscription. Calling it here after the consumer may already have done so still
		// leaves a single subscription.
		subscribeToModuleState();
		registerListener();
		return getInitialSubject();
	}

	public final void registerListener() {
		this.settings.addSettingsChangeListener(PasswordSettingKeys.PROTECTION_ENABLED, (key, value, change) -> registerListener$lambda$2(this, key, value, change));
	}

	public final long getRemainingMillis() {
		// Example: a 60000 ms timeout with a start stamp 45000 ms ago gives 15000. Once more than
		// the timeout has passed, the result is negative.
		long remainingMillis = getTimeoutMillis() - (System.currentTimeMillis() - ((Number) this.settings.get(PasswordSettingKeys.LOCK_TIMESTAMP)).longValue());
		return remainingMillis;
	}

	public final BehaviorSubject<Boolean> getStateObservable() {
		return getStateSubject();
	}

	public final int getTimeoutMillis() {
		Object obj = this.settings.get(PasswordSettingKeys.TIMEOUT_MILLIS);
		return ((Number) obj).intValue();
	}

	public final void subscribeToModuleState() {
		AuthorizationSession authorizationSession = this.passwordProtectionModule;
		if (authorizationSession != null) {
			// The old rights subscription is disposed before it is replaced, so a new session
			// instance does not leave the old one feeding applyEnabledState.
			this.passwordCheckDisposable.dispose();
			Disposable disposableSubscribe = authorizationSession.getRightsSubject().m0(new Function() {
				public final void updateEnabled(Boolean enabled) {
					applyEnabledState(enabled.booleanValue());
				}

				@Override
				public Object apply(Object obj) {
					updateEnabled((Boolean) obj);
					return Unit.INSTANCE;
				}
			}).A0();
			this.passwordCheckDisposable = disposableSubscribe;
		}
	}

	@SuppressWarnings("unchecked")
	public final BehaviorSubject<Boolean> getInitialSubject() {
		return (BehaviorSubject<Boolean>) this.initialSubject$delegate.getValue();
	}

	public final boolean isProtectionEnabled() {
		Object obj = this.settings.get(PasswordSettingKeys.PROTECTION_ENABLED);
		return ((Boolean) obj).booleanValue();
	}

	public final boolean hasActiveRights() {
		if (isProtectionEnabled()) {
			AuthorizationSession module = this.passwordProtectionModule;
			if (module != null && module.hasRights()) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public final BehaviorSubject<Boolean> getStateSubject() {
		return (BehaviorSubject<Boolean>) this.stateSubject$delegate.getValue();
	}

	// A stored timestamp of 0 means that no unlock timer is running.
	public final boolean isTimerActive() {
		Long timestamp = (Long) this.settings.get(PasswordSettingKeys.LOCK_TIMESTAMP);
		// A missing (null) value also counts as active.
		return timestamp == null || timestamp.longValue() != 0L;
	}

	public final void observePasswordModuleInstance() {
		observeDependency(AuthorizationSession.class).N(new Consumer() {
			public final void accept(AuthorizationSession value) {
				// Each delivered session instance replaces the stored one and is subscribed to at
				// once.
				passwordProtectionModule = value;
				subscribeToModuleState();
			}

			@Override
			public void accept(Object obj) {
				accept((AuthorizationSession) obj);
			}
		}, ErrorLogger.INSTANCE);
	}

	public final void applyEnabledState(boolean isAdminModeEnabled) {
		if (isProtectionEnabled()) {
			// Rights becoming active with no timer recorded start one. Rights values that arrive
			// while protection is off are ignored, and nothing is published.
			if (isAdminModeEnabled && !isTimerActive()) {
				startTimer();
			}
			BehaviorSubject<Boolean> stateSubject = getStateSubject();
			Boolean active = Boolean.valueOf(isAdminModeEnabled && isProtectionEnabled());
			stateSubject.onNext(active);
		}
	}

	public final void resumeTimer() {
		if (isTimerActive()) {
			// A timer whose time ran out while nothing was scheduled expires at once, instead of
			// being scheduled with a negative delay.
			if (getRemainingMillis() < 0) {
				expireSession();
			} else {
				startTimer();
			}
		}
	}

	public final void expireSession() {
		// This check must come before the timestamp is cleared below. False is emitted only when a
		// timer was recorded, so nothing is emitted when no timer was running.
		if (isTimerActive()) {
			getInitialSubject().onNext(Boolean.FALSE);
		}
		AuthorizationSession module = this.passwordProtectionModule;
		if (module != null) {
			module.revokeRights();
		}
		this.settings.write(PasswordSettingKeys.LOCK_TIMESTAMP, Long.valueOf(0L));
	}
}
