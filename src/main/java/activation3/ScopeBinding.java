/*
 * Adapts a ScopeProvider to app.feature.StateSource by exposing the scope's Rx lifecycle
 * Observable as a Kotlin coroutine Flow through RxConvertKt.asFlow.
 */
package activation3;

import static java.util.Objects.requireNonNull;

public final class ScopeBinding implements app.feature.StateSource {
    public final ScopeProvider scope;

    public ScopeBinding(ScopeProvider scope) {
        this.scope = requireNonNull(scope);
    }

    @Override
    public kotlinx.coroutines.flow.Flow state() {
        // Each call converts the scope's lifecycle anew.
        return kotlinx.coroutines.rx3.RxConvertKt.asFlow(scope.getLifecycle());
    }
}
