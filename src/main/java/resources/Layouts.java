/*
 * Holds a single layout resource value in a public, non-final static field.
 */
package resources;

public abstract class Layouts {
  public static int layoutValue = 0x7f0c0184;
}
