/*
 * Holds thirty-seven mutable static int values, style0 to style36; they are declared out of name
 * order, yet sorted by the number in each name their values strictly ascend.
 */
package app.resources;

public abstract class StyleIds {
    /**
     * style26 is one above style25, which is declared further down, so this block continues that
     * run; its steps are one or two.
     */
    public static int style26 =                   2131952134;
    public static int style27 =                   2131952135;
    public static int style28 =                   2131952137;
    public static int style29 =                   2131952139;
    public static int style30 =                   2131952140;
    public static int style31 =                   2131952141;
    public static int style32 =                   2131952142;
    public static int style33 =                   2131952143;
    public static int style34 =                   2131952144;
    public static int style35 =                   2131952145;
    /**
     * style36 sits 2781 above style35, far past every other gap in this class.
     */
    public static int style36 =                   2131954926;
    /**
     * style0 is the smallest value; its step of 188 to style1 is the largest gap apart from the
     * one before style36.
     */
    public static int style0 =                    2131951896;
    public static int style1 =                    2131952084;
    public static int style2 =                    2131952085;
    public static int style3 =                    2131952086;
    public static int style4 =                    2131952087;
    public static int style5 =                    2131952088;
    public static int style6 =                    2131952089;
    public static int style7 =                    2131952090;
    /**
     * From style7 to style12 the steps are 7, 2, 6, 5 and 7, so a value cannot be worked out from
     * its index.
     */
    public static int style8 =                    2131952097;
    public static int style9 =                    2131952099;
    public static int style10 =                   2131952105;
    public static int style11 =                   2131952110;
    public static int style12 =                   2131952117;
    public static int style13 =                   2131952118;
    public static int style14 =                   2131952119;
    public static int style15 =                   2131952120;
    public static int style16 =                   2131952121;
    public static int style17 =                   2131952122;
    public static int style18 =                   2131952123;
    public static int style19 =                   2131952124;
    public static int style20 =                   2131952127;
    public static int style21 =                   2131952128;
    public static int style22 =                   2131952129;
    public static int style23 =                   2131952130;
    public static int style24 =                   2131952132;
    public static int style25 =                   2131952133;
}
