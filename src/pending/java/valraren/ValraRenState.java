/*
 * Builds a single flow once, in the constructor, from the feature builder and preferences, and
 * returns that flow as this source's state; collect hands the caller's continuation to the
 * interface's default.
 */
package valraren;

import com.quanorix.feature.antivirus.domain.onidlescan.settings.OnValraRenPreferences;

import app.feature.StateSource;
import app.feature.FeatureBuilder2;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public final class ValraRenState implements StateSource {

    public final Flow stateFlow;

    public ValraRenState(OnValraRenPreferences onValraRenPreferences, FeatureBuilder2 featureBuilder2) {
        // Each getClass call throws NullPointerException on a null argument before the flow is
        // built.
        onValraRenPreferences.getClass();
        featureBuilder2.getClass();
        // State is on only when the feature is enabled and premium, and the on-idle-scan enabled
        // preference also holds.
        this.stateFlow = FeatureBuilder2.withCondition$default(featureBuilder2.requireEnabled().requirePremium(), onValraRenPreferences.observeEnabled(), null, 2, null).build();
    }

    @Override
    public Object collect(Continuation continuation) {
        return StateSource.super.collect(continuation);
    }

    @Override
    public Flow state() {
        // Each call returns the same flow instance built in the constructor.
        return this.stateFlow;
    }
}
