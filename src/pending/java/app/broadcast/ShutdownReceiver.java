/*
 * Handles shutdown broadcasts by passing each intent to onShutdown and then emitting Unit, so
 * observers get a signal with no payload.
 */
package app.broadcast;

import android.content.Intent;

import kotlin.Unit;

import intent.IntentAction;

import javax.inject.Inject;

import kotlin.collections.SetsKt;

import power.state.BatteryLevelSource;

public final class ShutdownReceiver extends IntentFilterReceiver implements BatteryLevelSource {

	@Inject
	public ShutdownReceiver(EventSource source) {
		super(source, SetsKt.setOf(IntentAction.of("android.intent.action.ACTION_SHUTDOWN")));
	}

	@Override
	public Object mapIntent(Intent intent) {
		onShutdown(intent);
		return Unit.INSTANCE;
	}

	public void onShutdown(Intent intent) {
		// Only null-checks the intent, throwing NullPointerException on null.
		intent.getClass();
	}
}
