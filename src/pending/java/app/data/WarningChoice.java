/*
 * Two choices with fixed integer codes; fromCode scans values() and returns null for any code
 * other than 0 or 1.
 */
package app.data;

public enum WarningChoice {
	
	LEAVE(0),
	PROCEED_ANYWAY(1);
	
	public final int code;
	
	private WarningChoice(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
	
	public static WarningChoice fromCode(int code) {
		for (WarningChoice c : values()) {
			if (c.getCode() == code) {
				return c;
			}
		}
		return null;
	}

	public static WarningChoice[] all() {
		return new WarningChoice[]{
				LEAVE,PROCEED_ANYWAY
		};
	}
	
}
