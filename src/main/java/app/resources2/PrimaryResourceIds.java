/*
 * Holds one Android resource id in a mutable static field.
 */
package app.resources2;

public abstract class PrimaryResourceIds {
   public static int resourceId = 2131886091;
}
