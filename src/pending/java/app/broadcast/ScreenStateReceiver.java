/*
 * Maps screen-on, screen-off and user-present broadcasts to ScreenEvent values, with user-present
 * becoming SCREEN_UNLOCKED.
 */
package app.broadcast;

import android.content.Intent;

import intent.IntentAction;

import javax.inject.Inject;

import kotlin.collections.SetsKt;

import com.quanorix.logger.Logger;

import power.state.BatteryTempSource;
import power.state.ScreenEvent;

public final class ScreenStateReceiver extends IntentFilterReceiver implements BatteryTempSource {

  @Inject
  public ScreenStateReceiver(EventSource source) {
    super(source, SetsKt.setOf(new IntentAction[]{
            IntentAction.of("android.intent.action.SCREEN_ON"),
            IntentAction.of("android.intent.action.SCREEN_OFF"),
            IntentAction.of("android.intent.action.USER_PRESENT")}));
  }

	@Override
	public ScreenEvent mapIntent(Intent intent) {
  	intent.getClass();
		var action = intent.getAction();
    // A null action skips the switch, since switching on a null string would throw
    // NullPointerException.
    if (action != null) {
			// @formatter:off
			switch (action) {
        case "android.intent.action.SCREEN_ON":
          return ScreenEvent.SCREEN_ON;
        case "android.intent.action.SCREEN_OFF":
          return ScreenEvent.SCREEN_OFF;
        case "android.intent.action.USER_PRESENT":
          return ScreenEvent.SCREEN_UNLOCKED;
      }
			// @formatter:on
    }
    // Reached for a null action or any action outside the three cases. It logs the action and
    // returns null instead of an event.
    Logger.verbose(ScreenStateReceiver.class, "Unknown intent action: ", intent.getAction());
    return null;
  }
}
