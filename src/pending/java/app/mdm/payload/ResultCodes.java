/*
 * Holds result codes built by ResultCode.of at class initialization, exposed as static constants
 * and through getters on the singleton INSTANCE.
 */
package app.mdm.payload;

import codes.ResultCode;

public final class ResultCodes {
    public static final ResultCodes INSTANCE = new ResultCodes();
    public static final int RESULT_0 = ResultCode.of(0);
    public static final int RESULT_1 = ResultCode.of(1);
    /**
     * Static fields initialize in declaration order, so DEFAULT_RESULT copies RESULT_1 only
     * because it is declared after it; moved above it, it would read 0.
     */
    public static final int DEFAULT_RESULT = ResultCodes.RESULT_1;
    public static final int RESULT_2 = ResultCode.of(2);
    public static final int RESULT_3 = ResultCode.of(3);
    public static final int RESULT_4 = ResultCode.of(4);
    public static final int RESULT_5 = ResultCode.of(5);
    public static final int RESULT_6 = ResultCode.of(6);

    public final int getResult0() {
        return RESULT_0;
    }

    public final int getResult1() {
        return RESULT_1;
    }

    public final int getResult2() {
        return RESULT_2;
    }

    public final int getResult3() {
        return RESULT_3;
    }

    public final int getResult5() {
        return RESULT_5;
    }

    public final int getResult6() {
        return RESULT_6;
    }
}
