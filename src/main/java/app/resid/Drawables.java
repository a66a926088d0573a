/*
 * Static int fields, each holding the number that ends its own name, in an abstract class that
 * cannot be instantiated directly. The fields are not final, so they are not compile-time
 * constants. Each read fetches the current value instead of a copy fixed into the caller when it
 * was compiled. They cannot be used as switch case labels, and any code can reassign them.
 */
package app.resid;

public abstract class Drawables {
    /**
     * The order is not numeric. Two rising runs alternate field by field, so find a value by
     * searching for its name rather than by its position. The values never repeat, because the
     * runs cover ranges that do not overlap.
     */
    public static int drawable_2131230989 = 2131230989;
    /**
     * This field starts the second alternating run, which climbs to 2131231567 and then restarts
     * lower.
     */
    public static int drawable_2131231403 = 2131231403;
    public static int drawable_2131231067 = 2131231067;
    public static int drawable_2131231425 = 2131231425;
    public static int drawable_2131231068 = 2131231068;
    public static int drawable_2131231468 = 2131231468;
    public static int drawable_2131231088 = 2131231088;
    public static int drawable_2131231470 = 2131231470;
    public static int drawable_2131231089 = 2131231089;
    public static int drawable_2131231471 = 2131231471;
    public static int drawable_2131231090 = 2131231090;
    public static int drawable_2131231485 = 2131231485;
    public static int drawable_2131231091 = 2131231091;
    public static int drawable_2131231486 = 2131231486;
    public static int drawable_2131231107 = 2131231107;
    public static int drawable_2131231487 = 2131231487;
    public static int drawable_2131231108 = 2131231108;
    public static int drawable_2131231488 = 2131231488;
    public static int drawable_2131231109 = 2131231109;
    public static int drawable_2131231489 = 2131231489;
    public static int drawable_2131231110 = 2131231110;
    public static int drawable_2131231520 = 2131231520;
    public static int drawable_2131231111 = 2131231111;
    public static int drawable_2131231522 = 2131231522;
    public static int drawable_2131231114 = 2131231114;
    public static int drawable_2131231523 = 2131231523;
    public static int drawable_2131231118 = 2131231118;
    public static int drawable_2131231524 = 2131231524;
    public static int drawable_2131231122 = 2131231122;
    public static int drawable_2131231525 = 2131231525;
    public static int drawable_2131231206 = 2131231206;
    public static int drawable_2131231526 = 2131231526;
    public static int drawable_2131231207 = 2131231207;
    public static int drawable_2131231527 = 2131231527;
    public static int drawable_2131231208 = 2131231208;
    public static int drawable_2131231528 = 2131231528;
    public static int drawable_2131231210 = 2131231210;
    public static int drawable_2131231529 = 2131231529;
    public static int drawable_2131231211 = 2131231211;
    public static int drawable_2131231530 = 2131231530;
    public static int drawable_2131231215 = 2131231215;
    public static int drawable_2131231531 = 2131231531;
    public static int drawable_2131231216 = 2131231216;
    public static int drawable_2131231555 = 2131231555;
    public static int drawable_2131231217 = 2131231217;
    public static int drawable_2131231556 = 2131231556;
    public static int drawable_2131231219 = 2131231219;
    public static int drawable_2131231566 = 2131231566;
    public static int drawable_2131231224 = 2131231224;
    public static int drawable_2131231567 = 2131231567;
    public static int drawable_2131231229 = 2131231229;
    /**
     * The second run restarts here at 2131230846 after reaching 2131231567. Its new values stay
     * below 2131230989, where the first run began. The first run goes on climbing from 2131231229.
     */
    public static int drawable_2131230846 = 2131230846;
    public static int drawable_2131231232 = 2131231232;
    public static int drawable_2131230849 = 2131230849;
    public static int drawable_2131231233 = 2131231233;
    public static int drawable_2131230850 = 2131230850;
    public static int drawable_2131231234 = 2131231234;
    public static int drawable_2131230851 = 2131230851;
    public static int drawable_2131231236 = 2131231236;
    public static int drawable_2131230852 = 2131230852;
    public static int drawable_2131231237 = 2131231237;
    public static int drawable_2131230853 = 2131230853;
    public static int drawable_2131231238 = 2131231238;
    public static int drawable_2131230854 = 2131230854;
    public static int drawable_2131231240 = 2131231240;
    public static int drawable_2131230855 = 2131230855;
    public static int drawable_2131231248 = 2131231248;
    public static int drawable_2131230864 = 2131230864;
    public static int drawable_2131231250 = 2131231250;
    public static int drawable_2131230938 = 2131230938;
    public static int drawable_2131231251 = 2131231251;
    public static int drawable_2131230950 = 2131230950;
    public static int drawable_2131231252 = 2131231252;
    public static int drawable_2131230963 = 2131230963;
    public static int drawable_2131231255 = 2131231255;
    public static int drawable_2131230964 = 2131230964;
    public static int drawable_2131231259 = 2131231259;
    public static int drawable_2131230965 = 2131230965;
    public static int drawable_2131231264 = 2131231264;
    public static int drawable_2131230966 = 2131230966;
    public static int drawable_2131231265 = 2131231265;
    public static int drawable_2131230967 = 2131230967;
    public static int drawable_2131231267 = 2131231267;
    public static int drawable_2131230968 = 2131230968;
    public static int drawable_2131231272 = 2131231272;
    public static int drawable_2131230969 = 2131230969;
    public static int drawable_2131231273 = 2131231273;
    public static int drawable_2131230970 = 2131230970;
    public static int drawable_2131231275 = 2131231275;
    public static int drawable_2131230971 = 2131230971;
    public static int drawable_2131231276 = 2131231276;
    public static int drawable_2131230981 = 2131230981;
    public static int drawable_2131231277 = 2131231277;
    public static int drawable_2131230982 = 2131230982;
    public static int drawable_2131231288 = 2131231288;
    public static int drawable_2131230983 = 2131230983;
    public static int drawable_2131231289 = 2131231289;
    public static int drawable_2131230984 = 2131230984;
    public static int drawable_2131231357 = 2131231357;
    public static int drawable_2131230985 = 2131230985;
    public static int drawable_2131231392 = 2131231392;
    public static int drawable_2131230986 = 2131230986;
    /**
     * This field ends the first run at 2131195 below the second run's 2131231403 start. When
     * adding or editing a field, keep the digits in its name equal to its value, since each name
     * states the value it holds.
     */
    public static int drawable_2131231395 = 2131231395;
}
