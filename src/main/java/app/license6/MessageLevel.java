/*
 * Message severities, each labelled with its own name.
 */
package app.license6;

public enum MessageLevel {

	NORMAL("NORMAL"),
	WARNING("WARNING"),
	ERROR("ERROR");

	public final String label;

	MessageLevel(String label) {
		this.label = label;
	}

	public static MessageLevel[] getAll() {
		return new MessageLevel[]{NORMAL, WARNING, ERROR};
	}

	/**
	 * Case-sensitive exact match over all constants, falling back to ERROR. For example, "WARNING"
	 * gives WARNING, while "warning" or null gives ERROR.
	 */
	public static MessageLevel fromLabel(String label) {
		MessageLevel value = ERROR;
		for (MessageLevel e : values())
			if (e.label.equals(label)) value = e;
		return value;
	}
}
