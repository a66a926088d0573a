/*
 * Holds six mutable static int values in ascending order with uneven gaps; string0 and string1,
 * for instance, differ by five.
 */
package app.resources;

public abstract class StringIds {
    public static int string0 =                   2131886083;
    public static int string1 =                   2131886088;
    public static int string2 =                   2131886090;
    public static int string3 =                   2131886095;
    public static int string4 =                   2131886096;
    public static int string5 =                   2131886097;
}
