/*
 * Subscribes to package-added broadcasts with no extra filtering, relying on PackageReceiver for
 * the data check and package-name mapping.
 */
package app.broadcast;

import intent.IntentAction;

import javax.inject.Inject;

import kotlin.collections.SetsKt;

import power.state.PackageAddedSource;

public final class PackageAddedReceiver extends PackageReceiver implements PackageAddedSource {

  @Inject
  public PackageAddedReceiver(EventSource source) {
    super(source, SetsKt.setOf(IntentAction.of("android.intent.action.PACKAGE_ADDED")));
  }
}
