package app.di.services;

import app.suspend.SuspendResultChecker;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SuspendResultCheckerFactory implements Factory<SuspendResultChecker> {
    public final ServiceGraph serviceGraph;

    public SuspendResultCheckerFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static SuspendResultCheckerFactory create(ServiceGraph serviceGraph) {
        return new SuspendResultCheckerFactory(serviceGraph);
    }

    /**
     * Throws NullPointerException if the graph's getter yields null, so consumers never receive a
     * null checker.
     */
    public static SuspendResultChecker provideSuspendResultChecker(ServiceGraph serviceGraph) {
        return (SuspendResultChecker) Preconditions.checkNotNullFromProvides(serviceGraph.getSuspendResultChecker());
    }

    @Override // Provider
    public SuspendResultChecker get() {
        return provideSuspendResultChecker(this.serviceGraph);
    }
}
