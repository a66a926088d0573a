/*
 * Holds ten attribute resource identifiers as public static int fields; the class is abstract, so
 * it cannot be instantiated directly.
 */
package resources;

public abstract class Attrs {
  public static int attrA = 0x7f0400c2;

  public static int attrB = 0x7f0401b7;

  public static int attrC = 0x7f0401df;

  public static int attrD = 0x7f0401e4;

  public static int attrE = 0x7f040462;

  public static int attrF = 0x7f040469;

  public static int attrG = 0x7f04046a;

  public static int attrH = 0x7f0404a6;

  public static int attrI = 0x7f04052d;

  public static int attrJ = 0x7f04052e;
}
