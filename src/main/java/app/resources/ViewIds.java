/*
 * Holds ten mutable static int values in ascending order with irregular gaps; only view8 and view9
 * are adjacent integers.
 */
package app.resources;

public abstract class ViewIds {
    public static int view0 =                2131296494;
    public static int view1 =                2131296509;
    public static int view2 =                2131296647;
    public static int view3 =                2131296822;
    public static int view4 =                2131297119;
    public static int view5 =                2131297172;
    public static int view6 =                2131297179;
    public static int view7 =                2131297348;
    public static int view8 =                2131297517;
    public static int view9 =                2131297518;
}
