/*
 * Holds one mutable static integer resource identifier for lookup elsewhere.
 */
package app.resources4;

public abstract class ResourceIds {
	public static int resourceId = 2131230912;
}
