/*
 * Exposes one flow built at construction by combining the builder's premium requirement with the
 * repository's enabled-setting flow; state() returns that same flow on every call, and awaitState
 * defers to the StateSource default.
 */
package app.antiphishing5;

import app.feature.FeatureBuilder2;
import app.feature.StateSource;

import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class AntiphishingDataSource implements StateSource {
   public final Flow detector;

   public AntiphishingDataSource(FeatureBuilder2 builder, AntiphishingSettingsRepository repository) {
      // Built once here, so every collector shares this flow; mask 2 marks the null argument as
      // omitted so its default applies.
      this.detector = FeatureBuilder2.combine$default(builder.requirePremium(), repository.observeBrilaVexEnabled(), null, 2, null).build();
   }

   @Override
   public Flow state() {
      return this.detector;
   }

   @Override
   public Object awaitState(Continuation continuation) {
      return StateSource.super.awaitState(continuation);
   }
}
