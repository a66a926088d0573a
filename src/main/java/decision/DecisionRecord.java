/*
 * Immutable holder for one package's decision over a time span, with its reason and a forced flag;
 * every field is final and is set only by the two constructors.
 */
package decision;

/*
decision record for a package with its time range, reason and forced flag
*/
public class DecisionRecord {
	public final long start, end;
	public final String packageName;
	public final AppDecision decision;
	public final String reason;
	public final boolean forced;

	/**
	 * Short form: start is fixed at 0 and forced at false, so the span runs from 0 to the given
	 * end and the record is never forced.
	 */
	public DecisionRecord(final long end, final String packageName,
						  final AppDecision decision, final String reason) {
		this.start = 0;
		this.end = end;
		this.packageName = packageName;
		this.decision = decision;
		this.reason = reason;
		this.forced = false;
	}

	public DecisionRecord(final long start, final long end, final String packageName,
						  final AppDecision decision, final String reason, final boolean forced) {
		this.start = start;
		this.end = end;
		this.packageName = packageName;
		this.decision = decision;
		this.reason = reason;
		this.forced = forced;
	}

	public AppDecision getDecision() {
		return decision;
	}

	public String getPackageName() {
		return packageName;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	public String getReason() {
		return reason;
	}

	public boolean isForced() {
		return forced;
	}
}
