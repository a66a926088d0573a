/*
 * Subscribes to package-changed broadcasts, inheriting the data check and package-name mapping
 * from PackageReceiver without adding any filtering.
 */
package app.broadcast;

import intent.IntentAction;

import javax.inject.Inject;

import kotlin.collections.SetsKt;

import power.state.ChargerStateSource;

public final class PackageChangedReceiver extends PackageReceiver implements ChargerStateSource {

  @Inject
  public PackageChangedReceiver(EventSource source) {
    super(source, SetsKt.setOf(IntentAction.of("android.intent.action.PACKAGE_CHANGED")));
  }
}
