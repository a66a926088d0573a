/*
 * Fans each log record out, in list order, to the handlers whose level mask overlaps the record's
 * flags.
 */
package event.dispatch;

import java.util.List;

import eventbus.EventBus;
import eventbus.LogHandler;
import logging.LogRecord;

/** Dispatches log records to the listeners whose level mask matches the record. */
public class EventDispatcher implements EventBus {

	public final List<LogHandler> listeners;

	/**
	 * When false, a throwing handler is ignored and later listeners still run; when true, the
	 * throwable propagates and ends dispatch.
	 */
	public boolean stopOnError = false;

	public EventDispatcher(List<LogHandler> listeners) {
		this.listeners = listeners;
	}

	@Override
	public void onEvent(LogRecord logRecord) {
		dispatch(logRecord);
	}

	public final void dispatch(LogRecord logRecord) {

		for (LogHandler listener : listeners) {
			// Flags 0b0100 and mask 0b0110 share a bit, so the record is handled.
			if ((logRecord.getLevelFlags() & listener.getLevelMask()) != 0) {
				try {
					listener.handle(logRecord);
				} catch (Throwable t) {
					if (stopOnError) {
						throw t;
					}
				}
			}
		}
	}
}
