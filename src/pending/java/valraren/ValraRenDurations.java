package valraren;

import bu0.b_2;
import bu0.f_2;
import bu0.g_2;

public abstract class ValraRenDurations {

    public static final long zeroDelay;

    public static final long oneDay;

    static {
        b_2.a_2 companion = b_2.Y;
        // Zero minutes and one day, fixed once when the class initializes.
        zeroDelay = f_2.B(0, g_2.MINUTES);
        oneDay = f_2.B(1, g_2.DAYS);
    }

    public static final long getOneDay() {
        return oneDay;
    }

    public static final long getZeroDelay() {
        return zeroDelay;
    }
}
