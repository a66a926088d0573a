/*
 * Dagger factory that builds a FeatureGate on each get(), reading the SDK version from an Integer
 * provider and the TelephonyChecker from a second provider. The qualifier metadata on the class
 * marks the integer binding as a qualified OS version code, so the plain Integer provider passed
 * to create must be the one bound to that qualifier.
 */
package app.request2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.OsVersionCode")
@ScopeMetadata
public final class FeatureGateFactory implements Factory<FeatureGate> {
    public final Provider sdkVersionProvider;
    public final Provider telephonyCheckerProvider;

    public FeatureGateFactory(Provider sdkVersionProvider, Provider telephonyCheckerProvider) {
        this.sdkVersionProvider = sdkVersionProvider;
        this.telephonyCheckerProvider = telephonyCheckerProvider;
    }

    public static FeatureGateFactory create(Provider<Integer> sdkVersionProvider, Provider<TelephonyChecker> telephonyCheckerProvider) {
        return new FeatureGateFactory(sdkVersionProvider, telephonyCheckerProvider);
    }

    public static FeatureGate newInstance(int sdkVersion, TelephonyChecker telephonyChecker) {
        return new FeatureGate(sdkVersion, telephonyChecker);
    }

    @Override
    public FeatureGate get() {
        // Both providers are queried on every call, SDK version first; the Integer is unboxed with
        // intValue(), so a null from that provider throws NullPointerException here.
        return newInstance(((Integer) sdkVersionProvider.get()).intValue(), (TelephonyChecker) telephonyCheckerProvider.get());
    }
}
