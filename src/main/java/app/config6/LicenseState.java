/*
 * License states; allValues returns a new array of all five in order.
 */
package app.config6;

public enum LicenseState
{
	VALID, RESYNC_NEEDED, EXPIRE_SOON, EXPIRED, MISSING;

	public static LicenseState[] allValues()
	{
		return new LicenseState[] {VALID, RESYNC_NEEDED, EXPIRE_SOON, EXPIRED, MISSING};
	}
}
