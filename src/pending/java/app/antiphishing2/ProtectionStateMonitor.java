/*
 * Derives the app protection ActivationState from three live inputs and shares it as one stream.
 * The sync controller state supplies an active flag and the protection settings supply the main
 * switch. Combiner merges the result provider with app preferences into a third flag, and
 * resolveState reduces the three to NOT_AVAILABLE, NOT_ACTIVE or ACTIVE. Each state is stored in
 * currentState and logged, and errors are logged. Two lazily built flows further narrow an ACTIVE
 * state by the web protection or the anti-phishing sub-switch.
 */
package app.antiphishing2;

import com.quanorix.logger.Type;

import app.activationstate.ActivationState;
import com.quanorix.antiphishingcore.core.tasks.AntiphishingDebugMonitor;
import http.result.ResultProvider;
import app.features.FeatureConfigDefaults;
import app.features.FeatureFlagDefaults;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.logger.loggerv2.Logger;
import app.preferences.AppPreferences;
import app.rx.Combiner;
import activation3.ScopeProvider;
import app.support.SupportStatus;
import app.sync4.SyncController;
import app.sync4.SyncController.StateHandle;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Objects;

public final class ProtectionStateMonitor implements ScopeProvider, IAndroidApi {
  /**
   * Fixed at construction from the feature flag and the restricted support status; later changes
   * to either are not picked up.
   */
  public final boolean available;

  public final io.reactivex.rxjava3.core.Observable stateObservable;

  public final io.reactivex.rxjava3.core.Single stateSingle;

  /**
   * Last resolved state, NOT_AVAILABLE until the stream delivers a value. It is written by the
   * state consumer in the chain below.
   */
  public ActivationState currentState;

  /**
   * Neither lazy flow is built until its value is first read. Both start from observe() and follow
   * the settings stream only while the state is ACTIVE.
   */
  public final Lazy activeStateFlow;

  public final Lazy extendedStateFlow;

  public ProtectionStateMonitor(FeatureConfigDefaults featureConfig,
      SyncController syncController, ProtectionSettings settings, SupportStatus supportStatus,
      ResultProvider resultProvider, AppPreferences appPreferences) {
    Objects.requireNonNull(featureConfig);
    Objects.requireNonNull(syncController);
    Objects.requireNonNull(settings);
    Objects.requireNonNull(supportStatus);
    Objects.requireNonNull(resultProvider);
    Objects.requireNonNull(appPreferences);
    this.available = (((Boolean)featureConfig.getFlag(FeatureFlagDefaults.appProtectionAvailable)).booleanValue() && !supportStatus.isRestricted());
    // The three sources feed resolve's parameters in the listed order: the sync active flag, the
    // main protection switch, and the combined result-provider and preferences flag.
    io.reactivex.rxjava3.core.Observable stateFlow = io.reactivex.rxjava3.core.Observable.h(syncController.observeState().m0(ProtectionEnabledMapper.INSTANCE), settings
        .observeState().m0(AntiPhishingEnabledMapper.INSTANCE), Combiner.combine(resultProvider.observe(), appPreferences.observe()), new io.reactivex.rxjava3.functions.Function3() {
          @Override
          public Object apply(Object first, Object second, Object third) { return resolve((Boolean)first, (Boolean)second, (Boolean)third); }

          public final ActivationState resolve(boolean active, boolean antiphishingActive, boolean protectApp) { return ProtectionStateMonitor.resolveStateOf(ProtectionStateMonitor.this, active, antiphishingActive, protectApp); }
        })
      .w()
      .s0(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
      .E(new io.reactivex.rxjava3.functions.Consumer() {
          // Stores and then logs each state, so getCurrentState gives callers the latest value
          // without subscribing.
          public final void onState(ActivationState state) {
            state.getClass();
            ProtectionStateMonitor.setCurrentState(ProtectionStateMonitor.this, state);
            ProtectionStateMonitor.onStateChanged(ProtectionStateMonitor.this, state);
          }

          @Override
          public void accept(Object value) { onState((ActivationState)value); }
        })
      .v0(1)
      .T0()
      .C(new io.reactivex.rxjava3.functions.Consumer() {
          public final void onError(Throwable error) {
            error.getClass();
            Logger.asError().set(ProtectionStateMonitor.this.getClass()).set(error)
              .log("2b7cfe29a7d18a2168c7da79ae4d6d7031adfbc72e1e5324bcbe68b73a8d6398");
          }

          @Override
          public void accept(Object value) { onError((Throwable)value); }
        });
    Objects.requireNonNull(stateFlow);
    this.stateObservable = stateFlow;
    // Must come after the field assignment, because observe() returns stateObservable and would
    // otherwise return null.
    io.reactivex.rxjava3.core.Single firstState = observe().firstOrError();
    Objects.requireNonNull(firstState);
    this.stateSingle = firstState;
    this.currentState = ActivationState.NOT_AVAILABLE;
    // The lambdas capture settings from the constructor parameter, since it is not kept as a
    // field.
    this.activeStateFlow = LazyKt.lazy(() -> createActiveStateFlow(this, settings));
    this.extendedStateFlow = LazyKt.lazy(() -> createExtendedStateFlow(this, settings));
  }

  public static io.reactivex.rxjava3.core.Observable createActiveStateFlow(ProtectionStateMonitor monitor, ProtectionSettings settings) { return monitor.observe().switchMap(new ActiveStateSource(settings)); }

  public static io.reactivex.rxjava3.core.Observable createExtendedStateFlow(ProtectionStateMonitor monitor, ProtectionSettings settings) { return monitor.observe().switchMap(new ActiveStateSourceExtended(settings)); }

  public static final void onStateChanged(ProtectionStateMonitor monitor, ActivationState state) { monitor.logState(state); }

  public static final ActivationState resolveStateOf(ProtectionStateMonitor monitor, boolean active, boolean antiphishingActive, boolean protectApp) { return monitor.resolveState(active, antiphishingActive, protectApp); }

  public static final void setCurrentState(ProtectionStateMonitor monitor, ActivationState state) { monitor.currentState = state; }

  // Active only when the feature is available, app protection is on and both sources report active.
  public final ActivationState resolveState(boolean active, boolean antiphishingActive, boolean protectApp) {
    // Availability outranks everything: when the feature is unavailable, even three true flags
    // give NOT_AVAILABLE. Example: available, protectApp true, active true and antiphishingActive
    // false give NOT_ACTIVE.
    if (!this.available)
      return ActivationState.NOT_AVAILABLE;
    if (!protectApp)
      return ActivationState.NOT_ACTIVE;
    return (active && antiphishingActive) ? ActivationState.ACTIVE : ActivationState.NOT_ACTIVE;
  }

  /**
   * Snapshot accessor for callers that read the state without subscribing.
   */
  public final ActivationState getCurrentState() { return this.currentState; }

  @Override
  public io.reactivex.rxjava3.core.Observable observe() { return this.stateObservable; }

  @Override
  public io.reactivex.rxjava3.core.Single firstValue() { return this.stateSingle; }

  public final void logState(ActivationState state) {
    Logger.asType(Type.VERBOSE).set(AntiphishingDebugMonitor.class)
      .set("App Protections State", state.name())
      .log("State changed");
  }

  public static final class ActiveStateSource implements io.reactivex.rxjava3.functions.Function {
    public final ProtectionSettings settings;

    public ActiveStateSource(ProtectionSettings settings) { this.settings = settings; }

    /**
     * For ACTIVE, follows every settings State and reports ACTIVE only while web protection is on.
     * Any other state is passed to Observable.l0 as is, and switchMap drops the settings
     * subscription once the state leaves ACTIVE.
     */
    public final io.reactivex.rxjava3.core.ObservableSource map(ActivationState state) {
      state.getClass();
      return (state == ActivationState.ACTIVE) ? this.settings.observeState().m0(ProtectionStateMonitor.ActiveStateSource.ActiveStateMapper.INSTANCE) : io.reactivex.rxjava3.core.Observable.l0(state);
    }

    @Override
    public Object apply(Object value) { return map((ActivationState)value); }

    public static final class ActiveStateMapper implements io.reactivex.rxjava3.functions.Function {
      public static final ActiveStateMapper INSTANCE = new ActiveStateMapper();

      public final ActivationState map(ProtectionSettings.State state) {
        state.getClass();
        return state.isProtectionEnabled() ? ActivationState.ACTIVE : ActivationState.NOT_ACTIVE;
      }

      @Override
      public Object apply(Object value) { return map((ProtectionSettings.State)value); }
    }
  }

  public static final class ProtectionEnabledMapper implements io.reactivex.rxjava3.functions.Function {
    public static final ProtectionEnabledMapper INSTANCE = new ProtectionEnabledMapper();

    /**
     * The sync state's isActive becomes the first input of resolveState.
     */
    public final Boolean map(StateHandle state) {
      state.getClass();
      return state.isActive();
    }

    @Override
    public Object apply(Object value) { return map((StateHandle)value); }
  }

  public static final class AntiPhishingEnabledMapper implements io.reactivex.rxjava3.functions.Function {
    public static final AntiPhishingEnabledMapper INSTANCE = new AntiPhishingEnabledMapper();

    /**
     * Reads the main switch of the settings State, which becomes the second input of resolveState.
     */
    public final Boolean map(ProtectionSettings.State state) {
      state.getClass();
      return state.isEnabled();
    }

    @Override
    public Object apply(Object value) { return map((ProtectionSettings.State)value); }
  }

  public static final class ActiveStateSourceExtended implements io.reactivex.rxjava3.functions.Function {
    public final ProtectionSettings settings;

    public ActiveStateSourceExtended(ProtectionSettings settings) { this.settings = settings; }

    /**
     * Same pattern as ActiveStateSource, but gated on the anti-phishing sub-switch instead of web
     * protection.
     */
    public final io.reactivex.rxjava3.core.ObservableSource map(ActivationState state) {
      state.getClass();
      return (state == ActivationState.ACTIVE) ? this.settings.observeState().m0(ProtectionStateMonitor.ActiveStateSourceExtended.ActiveStateMapperExtended.INSTANCE) : io.reactivex.rxjava3.core.Observable.l0(state);
    }

    @Override
    public Object apply(Object value) { return map((ActivationState)value); }

    public static final class ActiveStateMapperExtended implements io.reactivex.rxjava3.functions.Function {
      public static final ActiveStateMapperExtended INSTANCE = new ActiveStateMapperExtended();

      public final ActivationState map(ProtectionSettings.State state) {
        state.getClass();
        return state.isAntiPhishingEnabled() ? ActivationState.ACTIVE : ActivationState.NOT_ACTIVE;
      }

      @Override
      public Object apply(Object value) { return map((ProtectionSettings.State)value); }
    }
  }
}
