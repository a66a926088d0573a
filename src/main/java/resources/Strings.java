/*
 * Holds a single string resource value in a public, non-final static field.
 */
package resources;

public abstract class Strings {
  public static int stringValue = 0x7f130a67;
}
