/*
 * Four decision levels, each tied to an integer code from 0 to 3, with a lookup that maps a code
 * back to its level.
 */
package decision;

public enum AppDecision {

	BLOCK (0),
	WARN (1),
	ALLOW_EXPLICIT (2),
	ALLOW_DEFAULT (3);

	public final int code;

	AppDecision (final int code) { this.code = code; }

	public static AppDecision[] getAll() {
		return new AppDecision[] {BLOCK, WARN, ALLOW_EXPLICIT, ALLOW_DEFAULT};
	}

	/**
	 * Scans every constant and keeps the match; a code with no level, such as 7, throws instead of
	 * returning null.
	 */
	public static AppDecision fromCode (final int code) {
		AppDecision val = null;
		for (AppDecision decision : values()) {
			if (decision.code == code)
				val = decision;
		}
		if (null == val)
			throw new RuntimeException("invalid decisionCode " + code);
		return val;
	}

	public int getCode() {
		return code;
	}
}
