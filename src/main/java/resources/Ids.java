/*
 * Holds a single id resource value in a public static, non-final field.
 */
package resources;

public abstract class Ids {
  public static int idValue = 0x7f0904ba;
}
