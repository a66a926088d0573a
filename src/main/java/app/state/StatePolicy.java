package app.state;

import kotlinx.coroutines.flow.Flow;

/**
 * Whether features are allowed to run at all: FeatureBuilder.withDefaults requires it.
 */
public interface StatePolicy {
    Flow<Boolean> allowedFlow();
}
