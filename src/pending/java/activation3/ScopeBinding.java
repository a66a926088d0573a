package activation3;

import static java.util.Objects.requireNonNull;

public final class ScopeBinding implements app.feature.StateSource {
    public final ScopeProvider scope;

    public ScopeBinding(ScopeProvider scope) {
        this.scope = requireNonNull(scope);
    }

    @Override
    public kotlinx.coroutines.flow.Flow getState() {
        // Each call converts the scope's lifecycle anew through tu0.k_2.b.
        return tu0.k_2.b(scope.getLifecycle());
    }
}
