/*
 * Three account states, each tagged @Keep; copyValues returns a fresh array of all three per call.
 */
package app.guard;

import com.quanorix.framework.proguard.Keep;

public enum AccountStatus {
    @Keep
    NEW,
    @Keep
    EXISTING,
    @Keep
    UNKNOWN;

    public static AccountStatus[] copyValues() {
        return new AccountStatus[]{
            NEW,
            EXISTING,
            UNKNOWN};
    }

}
