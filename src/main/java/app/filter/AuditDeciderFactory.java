/*
 * Dagger factory that builds an AuditDecider from four providers. get asks each provider for a
 * value on every call and hands them to newInstance, which constructs a new AuditDecider each
 * time. create just wraps the providers. Whether the parts are shared between deciders depends on
 * the providers passed in, not on this class.
 */
package app.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dna.report.remote.DnaReportSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuditDeciderFactory implements Factory<AuditDecider> {
    public final Provider<PolicyLookup> lookupProvider;

    public final Provider<PackageFilter> listCheckerProvider;

    public final Provider<DnaReportSource> rulesProvider;

    public final Provider<ThrottleTracker> throttleProvider;

    public AuditDeciderFactory(Provider<PolicyLookup> lookupProvider,
            Provider<PackageFilter> listCheckerProvider,
            Provider<DnaReportSource> rulesProvider,
            Provider<ThrottleTracker> throttleProvider) {
        this.lookupProvider = lookupProvider;
        this.listCheckerProvider = listCheckerProvider;
        this.rulesProvider = rulesProvider;
        this.throttleProvider = throttleProvider;
    }

    /**
     * Provider order matches the AuditDecider constructor: lookup, list checker, report source,
     * throttle.
     */
    @Override
    public AuditDecider get() {
        return newInstance(
                this.lookupProvider.get(),
                this.listCheckerProvider.get(),
                this.rulesProvider.get(),
                this.throttleProvider.get());
    }

    public static AuditDeciderFactory create(Provider<PolicyLookup> lookupProvider,
            Provider<PackageFilter> listCheckerProvider,
            Provider<DnaReportSource> rulesProvider,
            Provider<ThrottleTracker> throttleProvider) {
        return new AuditDeciderFactory(lookupProvider, listCheckerProvider, rulesProvider, throttleProvider);
    }

    /**
     * throttle is typed Object and cast, so anything other than a ThrottleTracker throws
     * ClassCastException here.
     */
    public static AuditDecider newInstance(PolicyLookup lookup, PackageFilter listChecker, DnaReportSource rules, Object throttle) {
        return new AuditDecider(lookup, listChecker, rules, (ThrottleTracker) throttle);
    }
}
