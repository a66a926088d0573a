/*
 * Holds six mutable static int values, layout0 to layout5, consecutive integers in declaration
 * order; they are not final, so any code may reassign them.
 */
package app.resources;

public abstract class LayoutIds {
    public static int layout0 =                   2131492928;
    public static int layout1 =                   2131492929;
    public static int layout2 =                   2131492930;
    public static int layout3 =                   2131492931;
    public static int layout4 =                   2131492932;
    public static int layout5 =                   2131492933;
}
