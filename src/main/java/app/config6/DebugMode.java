/*
 * Debug modes; allValues builds a new array of both on each call.
 */
package app.config6;

public enum DebugMode
{
	APPLICATION_DEBUG, MDM_DEBUG;

	public static DebugMode[] allValues()
	{
		return new DebugMode[] {APPLICATION_DEBUG, MDM_DEBUG};
	}
}
