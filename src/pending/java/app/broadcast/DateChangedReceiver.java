package app.broadcast;

import android.content.Intent;

import bu0.a_2;

import intent.IntentAction;

import javax.inject.Inject;

import kotlin.collections.SetsKt;

import power.state.DateChangedSource;

import yu0.m_2;
import yu0.z;

public final class DateChangedReceiver extends IntentFilterReceiver implements DateChangedSource {

	public final a_2 clock;

	public final z timeZone;

	@Inject
	public DateChangedReceiver(a_2 clock, z timeZone, EventSource source) {
		super(source, SetsKt.setOf(IntentAction.of("android.intent.action.DATE_CHANGED")));
		// Fails fast on null before any field is assigned.
		clock.getClass();
		timeZone.getClass();
		this.clock = clock;
		this.timeZone = timeZone;
	}

	/**
	 * Nothing in the intent is used. The value comes from the clock and time zone at the moment
	 * the broadcast is mapped.
	 */
	@Override
	public m_2 mapIntent(Intent intent) {
		intent.getClass();
		return yu0.a_2.a(clock, timeZone);
	}
}
