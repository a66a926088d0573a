/*
 * Turns power connected and disconnected broadcasts into PowerEvent values. The constructor
 * registers the two actions with IntentFilterReceiver, and mapIntent translates the action string
 * back into an event. The same two action strings appear in both places, so adding an action means
 * changing both.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.qualifiers.ApplicationContext;

import intent.IntentAction;

import javax.inject.Inject;

import kotlin.collections.SetsKt;

import com.quanorix.logger.Logger;

import power.state.PowerEvent;
import power.state.PowerSaveSource;

public final class PowerConnectionReceiver extends IntentFilterReceiver implements PowerSaveSource {

  public final Context context;

  @Inject
  public PowerConnectionReceiver(@ApplicationContext Context context, EventSource source) {
    super(source, SetsKt.setOf(new IntentAction[]{
            IntentAction.of("android.intent.action.ACTION_POWER_CONNECTED"),
            IntentAction.of("android.intent.action.ACTION_POWER_DISCONNECTED")}));
    this.context = context;
  }

  /**
   * Maps only the two power actions. A null or unlisted action is logged and yields null, so
   * callers must accept null.
   */
  @Override
  public PowerEvent mapIntent(Intent intent) {
    // A null intent throws NullPointerException here, before any field is read.
    intent.getClass();
    var action = intent.getAction();
    // A switch on a null String throws, so this check has to come before the switch.
    if (action != null) {
      // @formatter:off
      switch (action) {
        case "android.intent.action.ACTION_POWER_CONNECTED":
          return PowerEvent.POWER_CONNECTED;
        case "android.intent.action.ACTION_POWER_DISCONNECTED":
          return PowerEvent.POWER_DISCONNECTED;
      }
      // @formatter:on
    }
    Logger.verbose(PowerConnectionReceiver.class, "Unknown intent action: ", intent.getAction());
    return null;
  }
}
