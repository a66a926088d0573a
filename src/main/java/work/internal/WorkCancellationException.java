/*
 * CancellationException tagged with an integer reason code, which catchers read back through
 * getReason().
 */
package work.internal;

import java.util.concurrent.CancellationException;

public final class WorkCancellationException extends CancellationException {

	public final int reason;

	public WorkCancellationException(int reason) {
		this.reason = reason;
	}

	public int getReason() {
		return reason;
	}

}
