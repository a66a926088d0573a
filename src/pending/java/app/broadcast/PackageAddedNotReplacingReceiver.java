/*
 * Reports package-added broadcasts that carry data, skipping those flagged as replacing an
 * existing package.
 */
package app.broadcast;

import android.content.Intent;

import intent.IntentAction;

import javax.inject.Inject;

import kotlin.collections.SetsKt;

import power.state.BatteryHealthSource;

public final class PackageAddedNotReplacingReceiver extends PackageReceiver
		implements BatteryHealthSource {

	@Inject
	public PackageAddedNotReplacingReceiver(EventSource source) {
		super(source, SetsKt.setOf(IntentAction.of("android.intent.action.PACKAGE_ADDED")));
	}

	@Override
	public boolean accepts(Intent intent) {
		intent.getClass();
		// EXTRA_REPLACING defaults to false, so an intent without that extra is accepted.
		return super.accepts(intent) &&
				!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
	}
}
