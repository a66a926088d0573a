/*
 * Holds another Android resource id, also in a mutable static field.
 */
package app.resources2;

public abstract class SecondaryResourceIds {
   public static int resourceId = 2131952299;
}
