/*
 * allValues returns a new array of all six severities in declaration order.
 */
package app.config6;

/**
 * Severity levels of page statuses (pageStatusChanged).
 */
public enum NotificationSeverity
{
	UNDEFINED,

	ATTENTION_REQUIRED,

	SECURITY_RISK,

	INFORMATION,

	NORMAL,

	NONE;

	public static NotificationSeverity[] allValues()
	{
		return new NotificationSeverity[] {UNDEFINED, ATTENTION_REQUIRED, SECURITY_RISK, INFORMATION, NORMAL, NONE};
	}
}
