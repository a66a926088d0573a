/*
 * Maps date-change broadcasts to the current local date, computed from the injected clock and time
 * zone rather than from the intent's contents.
 */
package app.broadcast;

import android.content.Intent;

import kotlin.time.Clock;

import intent.IntentAction;

import javax.inject.Inject;

import kotlin.collections.SetsKt;

import power.state.DateChangedSource;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.TimeZone;

public final class DateChangedReceiver extends IntentFilterReceiver implements DateChangedSource {

	public final Clock clock;

	public final TimeZone timeZone;

	@Inject
	public DateChangedReceiver(Clock clock, TimeZone timeZone, EventSource source) {
		super(source, SetsKt.setOf(IntentAction.of("android.intent.action.DATE_CHANGED")));
		// Fails fast with NullPointerException if either dependency is null.
		clock.getClass();
		timeZone.getClass();
		this.clock = clock;
		this.timeZone = timeZone;
	}

	@Override
	public LocalDate mapIntent(Intent intent) {
		intent.getClass();
		// The date is read at mapping time, so a delayed delivery reports the date when it is
		// handled.
		return kotlinx.datetime.ClockKt.todayIn(clock, timeZone);
	}
}
