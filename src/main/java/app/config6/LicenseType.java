/*
 * License types marked @KeepName; allValues returns a new array of all three.
 */
package app.config6;

import com.quanorix.framework.proguard.KeepName;

public enum LicenseType
{
	@KeepName
	UNDEFINED,

	@KeepName
	FREE,

	@KeepName
	PREMIUM;

	public static LicenseType[] allValues()
	{
		return new LicenseType[] {UNDEFINED, FREE, PREMIUM};
	}
}
