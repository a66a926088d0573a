/*
 * Reports package-removed broadcasts that carry data, skipping those flagged as part of a
 * replacement.
 */
package app.broadcast;

import android.content.Intent;

import intent.IntentAction;

import javax.inject.Inject;

import kotlin.collections.SetsKt;

import power.state.BrowserProvider;

public final class PackageRemovedNotReplacingReceiver extends PackageReceiver
		implements BrowserProvider {

	@Inject
	public PackageRemovedNotReplacingReceiver(EventSource source) {
		super(source, SetsKt.setOf(IntentAction.of("android.intent.action.PACKAGE_REMOVED")));
	}

	@Override
	public boolean accepts(Intent intent) {
		intent.getClass();
		// EXTRA_REPLACING defaults to false, so an intent without that extra is accepted.
		return super.accepts(intent) &&
				!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
	}
}
