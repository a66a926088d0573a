/*
 * Turns battery broadcasts into BatteryState values in two ways: mapIntent handles a delivered
 * intent, and getState reads the current sticky battery intent on demand. Both paths go through
 * toBatteryState, which picks a state from the status extra. It then fills in the level from the
 * intent extras and the time estimates from BatteryManager properties.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.core.content.ContextCompat;

import bu0.b_2;
import bu0.f_2;
import bu0.g_2;

import dagger.hilt.android.qualifiers.ApplicationContext;

import intent.IntentAction;

import javax.inject.Inject;

import kotlin.collections.SetsKt;

import power.state.BatteryState;
import power.state.BatteryStateProvider;

public final class BatteryReceiver extends IntentFilterReceiver implements BatteryStateProvider {

  public final Context context;

  public final BatteryManager batteryManager;

  @Inject
  public BatteryReceiver(
			@ApplicationContext Context context,
			BatteryManager batteryManager,
			EventSource source
	) {
    super(source, SetsKt.setOf(IntentAction.of("android.intent.action.BATTERY_CHANGED")));
    this.context = context;
    this.batteryManager = batteryManager;
  }

	@Override
	public BatteryState getState() {
		return toBatteryState(getBatteryIntent());
	}

	@Override
	public BatteryState mapIntent(Intent intent) {
		// Throws NullPointerException on a null intent before any mapping.
		intent.getClass();
		return toBatteryState(intent);
	}

  public final long getChargeTimeRemaining() {
    Long millis = batteryManager.computeChargeTimeRemaining();
    // Values of -1 or below count as no estimate and take the b_2.Y.b() fallback below.
    if (millis.longValue() <= -1L) millis = null;
    if (millis != null) {
      return f_2.C(millis, g_2.MILLISECONDS);
    }
    return b_2.Y.b();
  }

  public final long getTimeToEmpty() {
    // The charge counter is divided by 1000. With a counter of 2,000,000 and a current of -1000,
    // the estimate below is 2000 / 1000 * 3600 = 7200 seconds.
    var current = ((float) batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)) / 1000F;
    var currentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
    b_2 duration = null;
    // A zero current would divide by zero, so that case goes straight to the fallback.
    if (currentNow != 0) {
      Float nullable = (current / -currentNow) * 60 * 60;
      // The negated comparison also rejects NaN. A positive current gives a negative estimate,
      // which is dropped here.
      if (!(nullable > -1.0F)) {
        nullable = null;
      }
      if (nullable != null) {
        var timeInSeconds = (int) nullable.floatValue();
        duration = b_2.t(f_2.B(timeInSeconds, g_2.SECONDS));
      }
    }
    return duration != null ? duration.a0() : b_2.Y.b();
  }

  public final int getBatteryLevel(Intent intent) {
    var i = -1;
    var percentage = -1;

    if (intent == null)
      return percentage;

    var level = intent.getIntExtra("level", i);
    var scale = intent.getIntExtra("scale", i);

    // Level 45 with scale 100 gives 45, and level 3 with scale 4 gives 75. A zero scale leaves -1,
    // as a null intent does.
    if (scale != 0) {
      percentage = (int) (((float) (level * 100)) / ((float) scale));
    }

    return percentage;
  }

  public final BatteryState toBatteryState(Intent intent) {
    var state = 1;
    BatteryState batteryState;

    if (intent == null)
      return BatteryState.Unknown.UNKNOWN;

    // A missing status extra defaults to 1, which lands in the default branch as UNKNOWN. Only the
    // charging and discharging states also carry a time estimate.
    switch (intent.getIntExtra("status", state)) {
      case 2: // CHARGING
        var percentage = getBatteryLevel(intent);
        batteryState = new BatteryState.Charging(percentage, getChargeTimeRemaining(), null);
        break;
      case 3: // DISCHARGING
        percentage = getBatteryLevel(intent);
        batteryState = new BatteryState.Discharging(percentage, getTimeToEmpty(), null);
        break;
      case 4: // NOT_CHARGING
        batteryState = new BatteryState.NotCharging(getBatteryLevel(intent));
        break;
      case 5: // FULL
        batteryState = BatteryState.Full.FULL;
        break;
      default:
        batteryState = BatteryState.Unknown.UNKNOWN;
    }

    return batteryState;
  }

  public final Intent getBatteryIntent() {
    // With a null receiver nothing is subscribed. The call only returns the current sticky battery
    // intent, or null if there is none, which toBatteryState turns into UNKNOWN.
    return ContextCompat.registerReceiver(
            context,
            null,
            new IntentFilter("android.intent.action.BATTERY_CHANGED"),
            4);
  }
}
