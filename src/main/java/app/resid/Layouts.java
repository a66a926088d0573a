/*
 * Static int fields named layout_ plus their own value, in an abstract class that cannot be
 * instantiated directly. Because the fields are not final, they are not compile-time constants:
 * callers read the current value at run time, the values cannot be switch case labels, and any
 * code may reassign them. The declarations form four rising blocks. Sorted by value, the values
 * run from the odd-placed middle run, to the closing block, to the opening block, to the
 * even-placed middle run. No value appears twice.
 */
package app.resid;

public abstract class Layouts {
    /**
     * The opening block rises from 2131493046 to 2131493219, just above the 2131493045 that closes
     * the file.
     */
    public static int layout_2131493046 = 2131493046;
    public static int layout_2131493047 = 2131493047;
    public static int layout_2131493070 = 2131493070;
    public static int layout_2131493072 = 2131493072;
    public static int layout_2131493073 = 2131493073;
    public static int layout_2131493076 = 2131493076;
    public static int layout_2131493077 = 2131493077;
    public static int layout_2131493078 = 2131493078;
    public static int layout_2131493080 = 2131493080;
    public static int layout_2131493081 = 2131493081;
    public static int layout_2131493082 = 2131493082;
    public static int layout_2131493083 = 2131493083;
    public static int layout_2131493097 = 2131493097;
    public static int layout_2131493102 = 2131493102;
    public static int layout_2131493119 = 2131493119;
    public static int layout_2131493121 = 2131493121;
    public static int layout_2131493122 = 2131493122;
    public static int layout_2131493124 = 2131493124;
    public static int layout_2131493128 = 2131493128;
    public static int layout_2131493145 = 2131493145;
    public static int layout_2131493166 = 2131493166;
    public static int layout_2131493171 = 2131493171;
    public static int layout_2131493173 = 2131493173;
    public static int layout_2131493179 = 2131493179;
    public static int layout_2131493197 = 2131493197;
    public static int layout_2131493219 = 2131493219;
    /**
     * From here two runs alternate field by field. This run, on odd positions, rises from
     * 2131492894 to 2131493011.
     */
    public static int layout_2131492894 = 2131492894;
    /**
     * The run on even positions rises from 2131493222 to 2131493316, continuing above the opening
     * block.
     */
    public static int layout_2131493222 = 2131493222;
    public static int layout_2131492895 = 2131492895;
    public static int layout_2131493227 = 2131493227;
    public static int layout_2131492896 = 2131492896;
    public static int layout_2131493233 = 2131493233;
    public static int layout_2131492899 = 2131492899;
    public static int layout_2131493235 = 2131493235;
    public static int layout_2131492900 = 2131492900;
    public static int layout_2131493238 = 2131493238;
    public static int layout_2131492901 = 2131492901;
    public static int layout_2131493240 = 2131493240;
    public static int layout_2131492913 = 2131492913;
    public static int layout_2131493249 = 2131493249;
    public static int layout_2131492914 = 2131492914;
    public static int layout_2131493250 = 2131493250;
    public static int layout_2131492916 = 2131492916;
    public static int layout_2131493271 = 2131493271;
    public static int layout_2131492920 = 2131492920;
    public static int layout_2131493277 = 2131493277;
    public static int layout_2131492923 = 2131492923;
    public static int layout_2131493281 = 2131493281;
    public static int layout_2131492948 = 2131492948;
    public static int layout_2131493301 = 2131493301;
    public static int layout_2131492978 = 2131492978;
    public static int layout_2131493304 = 2131493304;
    public static int layout_2131493001 = 2131493001;
    public static int layout_2131493305 = 2131493305;
    public static int layout_2131493003 = 2131493003;
    public static int layout_2131493307 = 2131493307;
    public static int layout_2131493007 = 2131493007;
    public static int layout_2131493314 = 2131493314;
    public static int layout_2131493008 = 2131493008;
    public static int layout_2131493316 = 2131493316;
    public static int layout_2131493011 = 2131493011;
    /**
     * The closing block rises from 2131493021 to 2131493045. It fills the gap between the
     * odd-position run and the opening block.
     */
    public static int layout_2131493021 = 2131493021;
    public static int layout_2131493023 = 2131493023;
    public static int layout_2131493025 = 2131493025;
    public static int layout_2131493031 = 2131493031;
    public static int layout_2131493032 = 2131493032;
    public static int layout_2131493038 = 2131493038;
    public static int layout_2131493039 = 2131493039;
    public static int layout_2131493045 = 2131493045;
}
