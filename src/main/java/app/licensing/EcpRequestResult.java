/*
 * Carries the outcome of a request as untyped result data, a success flag and a numeric result
 * code, with equals, hashCode and toString that compare, hash and print all three fields.
 */
package app.licensing;

import kotlin.jvm.internal.Intrinsics;

public final class EcpRequestResult {

    public final Object resultData;

    public final boolean success;

    /**
     * This is the only mutable field. Because equals and hashCode read it, changing it while the
     * object sits in a hash-based collection changes its hash.
     */
    public long resultCode;

    public EcpRequestResult(Object resultData, boolean success, long resultCode) {
        this.resultData = resultData;
        this.success = success;
        this.resultCode = resultCode;
    }

    public final long getResultCode() {
        return resultCode;
    }

    public final boolean isSuccess() {
        return success;
    }

    /**
     * Compares resultData null-safely through Intrinsics.areEqual, then success, then resultCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EcpRequestResult)) {
            return false;
        }
        obj = (EcpRequestResult)obj;
        if (!Intrinsics.areEqual(resultData, ((EcpRequestResult) (obj)).resultData))
        {
            return false;
        }
        if (success != ((EcpRequestResult) (obj)).success)
        {
            return false;
        }
        return resultCode == ((EcpRequestResult) (obj)).resultCode;
    }

    /**
     * Example: null resultData, success true and resultCode 0 give (0*31+1231)*31+0 = 38161, since
     * Boolean.hashCode(true) is 1231.
     */
    @Override
    public int hashCode()
    {
        Object obj = resultData;
        int i;
        if (obj == null)
        {
            i = 0;
        } else
        {
            i = obj.hashCode();
        }
        return (i * 31 + Boolean.hashCode(success)) * 31 + Long.hashCode(resultCode);
    }

    @Override
    public String toString()
    {
        return "EcpRequestResult(resultData=" + resultData + ", success=" + success + ", resultCode=" + resultCode + ")";
    }
}
