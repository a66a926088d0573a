/*
 * Wraps an integer result code from an update and sorts it into classes with predicate methods,
 * each of which compares the code against fixed values. Some codes fall into more than one class.
 * The static instances supply the codes that wasSuccess, wasOffline and wasUnauthorized test for.
 */
package com.quanorix.commoncore.entities;

public class UpdateResult {

    /**
     * Success update result
     */
    public static UpdateResult DEFAULT = new UpdateResult(0);

    public static UpdateResult OFFLINE = new UpdateResult(-2);

    public static UpdateResult UNAUTHORIZED = new UpdateResult(8193);

    public int m_nativeResult;

    public UpdateResult(int res){
        m_nativeResult = res;
    }

    public int getNativeResult(){
        return m_nativeResult;
    }

    public boolean isCriticalError(){
        int result = getNativeResult();
        // 8451 is listed here and also in wasWrongConfiguration, so that code is both critical and
        // a wrong configuration.
        return result == 4117 || result == 8451 || result == 8453 || result == 8705 || result == 4119 || result == 4358 || result == 4114;
    }

    public boolean wasWrongConfiguration(){
        return getNativeResult() == 4611 || getNativeResult() == 12547 || getNativeResult() == 8451;
    }

    public boolean wasOffline(){
        return getNativeResult() == -2;
    }

    public boolean wasSuccess(){
        return getNativeResult() == 0;
    }

    public boolean wasUnauthorized(){
        return getNativeResult() == 8196 || getNativeResult() == 8193;
    }

    public boolean wasUpToDate(){
        return getNativeResult() == 20483;
    }

    public boolean wasUnhandledResult() {
        // Unhandled means no other check matched and the code is not 4612, -1 or 8705.
        // isCriticalError is not consulted, so 4117 counts as unhandled while 8705 does not.
        return !wasOffline() && !wasSuccess() && !wasUpToDate() && !wasWrongConfiguration() && getNativeResult() != 4612
                && getNativeResult() != -1 && !wasUnauthorized() && getNativeResult() != 8705;
    }
}
