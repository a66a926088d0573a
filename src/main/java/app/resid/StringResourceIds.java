/*
 * Holds one mutable static int, 2132018079, above every ResourceIds value.
 */
package app.resid;

public abstract class StringResourceIds {
	public static int resourceIdA = 2132018079;
}
