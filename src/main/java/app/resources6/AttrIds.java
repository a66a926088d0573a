/*
 * Three attribute ids; the first two reappear inside StyleableIds.STYLEABLE_a.
 */
package app.resources6;

public abstract class AttrIds {
    public static int ATTR_A = 2130968631;
    public static int ATTR_B = 2130969338;
    public static int ATTR_C = 2130969628;
}
