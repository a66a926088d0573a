package telemetry;

import android.os.DeadObjectException;

import app.data.NamedParams;
import com.quanorix.framework.environment.IEnvironmentInjector;
import loghandler.LogHandler;
import logrecord.LogRecord;
import report.AnalyticsManager;

/**
 * Forwards log records to the analytics manager, skipping records whose
 * throwable was caused by a DeadObjectException.
 */
public class FilteredErrorReporter implements LogHandler, IEnvironmentInjector {

	/**
	 * May be null; send() then drops the event.
	 */
	public final AnalyticsManager sink;

	public FilteredErrorReporter(AnalyticsManager sink) {
		this.sink = sink;
	}

	@Override
	public int getPriority() {
		return 512;
	}

	private void send(NamedParams event) {
		if (sink != null) {
			// Goes to recordAnalyticsEvent, not the statistics path.
			sink.recordAnalyticsEvent(event);
		}
	}

	@Override
	public void handle(LogRecord record) {
		Throwable throwable = record.getThrowable();
		// A record without a throwable skips the filter and is always sent.
		if ((throwable != null)) {
			// filter certain exceptions
			if (isDeadObject(throwable)) {
				return;
			}

		}

		// Sent whatever the record's level.
		send(new NamedParams(record.getTag(), record.getParams()));
	}

	/**
	 * Walks the cause chain of the given throwable.
	 *
	 * @param throwable the throwable to inspect, may be null
	 *
	 * @return true if it or one of its causes is a DeadObjectException
	 */
	public final boolean isDeadObject(Throwable throwable) {
		Throwable cause = throwable;
		while (cause != null) {
			if (cause instanceof DeadObjectException) {
				return true;
			}
			cause = cause.getCause();
		}
		return false;
	}
}
