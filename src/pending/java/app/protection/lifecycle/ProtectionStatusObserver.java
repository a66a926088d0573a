/*
 * Reports realtime protection to SecurityRiskModule while activated, and reports the protection
 * state once when deactivated. activate chains the connection observable from
 * AccessibilityManager2 after createCompletable and sends the negation of each value with 31.
 * deactivate disposes that subscription, then consumes the monitor's activation state and sends
 * invokeSingle(31) for any state other than ACTIVE. One lazily created ActionDispatcher is shared
 * by all these calls.
 */
package app.protection.lifecycle;

import activation3.Activatable;

import app.accessibility2.AccessibilityManager2;
import app.antiphishing2.ProtectionStateMonitor;
import app.gui.modules.SecurityRiskModule;
import app.inject2.DependencyProvider;
import app.security2.ActionDispatcher;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import reactive.SubscriptionHandle;

import state.ActivationState;

public class ProtectionStatusObserver implements DependencyProvider, Activatable {
	public final AccessibilityManager2 settings;
	public final ProtectionStateMonitor scheduler;
	public final Lazy presenterLazy;
	public SubscriptionHandle subscription;

	public ProtectionStatusObserver(AccessibilityManager2 settings, ProtectionStateMonitor scheduler) {
		super();
		// DoubleCheck.lazy creates the dispatcher on first get and returns that same instance
		// afterwards.
		this.presenterLazy = DoubleCheck.lazy(ActionDispatcher::new);
		// Starting with an empty handle lets deactivate call dispose even if activate never ran.
		this.subscription = SubscriptionHandle.empty();
		this.settings = settings;
		this.scheduler = scheduler;
	}

	private void onStateChanged(ActivationState activationState) {
		if (activationState != ActivationState.ACTIVE) {
			((ActionDispatcher) this.presenterLazy.get()).invokeSingle(31);
		}
	}

	@Override
	public void activate() {
		this.subscription = this.createCompletable().concatWith(this.settings.connectionObservable()).subscribe(value -> this.onActiveChanged((Boolean) value));
	}

	public final void onActiveChanged(Boolean isConnected) {
		// A connected value of true sends false, and false sends true.
		this.setRealtimeEnabled(!isConnected.booleanValue());
	}

	@Override
	public void deactivate() {
		// Stops the connection updates before the final state check, so no late value follows it.
		this.subscription.dispose();
		this.createCompletable().andThen(this.scheduler.getScheduler()).consume(value -> this.onStateChanged((ActivationState) value));
	}

	public final void setRealtimeEnabled(boolean value) {
		((ActionDispatcher) this.presenterLazy.get()).invokeWithClass(SecurityRiskModule.class, 31, value);
	}
}
