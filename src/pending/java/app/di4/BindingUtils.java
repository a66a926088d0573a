/*
 * Static helpers that build the activation objects used by Dagger bindings. The state-monitor
 * binders share one body: they wrap the ProtectionStateMonitor in a StateMonitorActivator and pair
 * it with the given Lazy in a CacheHolder. The activator creators pair a state source with a
 * javax.inject Provider in a ScreenActivator. The observer creators wrap a Lazy in an
 * ActiveObserver, and lazyCacheHolder pairs a Lazy with a fresh ActiveStateSource.
 */
package app.di4;

import activation3.ActiveObserver;
import activation3.ScreenActivator;
import activation.StateMonitorActivator;
import app.antiphishing2.ProtectionStateMonitor;
import app.feature.ActiveStateSource;
import app.feature.model.CacheHolder;
import app.callblock.CallBlockState;
import dagger.Lazy;
import antiphishing7.AntiphishingStateProvider;
import timing.ClockProvider;

public abstract class BindingUtils {
  /**
   * Never calls get() on the Lazy itself; it only hands the Lazy to CacheHolder.
   */
  public static CacheHolder bindStateMonitor(
      ProtectionStateMonitor bindingStateMonitor,
      Lazy keepStateMonitorAlive) {
    return new CacheHolder(keepStateMonitorAlive, new StateMonitorActivator(bindingStateMonitor));
  }

  public static CacheHolder bindActiveStateMonitor(
      ProtectionStateMonitor bindingStateMonitor,
      Lazy keepStateMonitorAlive) {
    return new CacheHolder(keepStateMonitorAlive, new StateMonitorActivator(bindingStateMonitor));
  }

  public static CacheHolder bindExtendedStateMonitor(
      ProtectionStateMonitor bindingStateMonitor,
      Lazy keepStateMonitorAlive) {
    return new CacheHolder(keepStateMonitorAlive, new StateMonitorActivator(bindingStateMonitor));
  }

  public static ScreenActivator createCallBlockActivator(CallBlockState activeState,
      javax.inject.Provider monitor) {
    return new ScreenActivator(activeState, monitor);
  }

  public static ScreenActivator createAntiphishingActivator(AntiphishingStateProvider activeState,
      javax.inject.Provider monitor) {
    return new ScreenActivator(activeState, monitor);
  }

  public static ActiveObserver createActiveObserver(Lazy stateProvider) {
    return new ActiveObserver(stateProvider);
  }

  public static ActiveObserver createActiveObserverAlt(Lazy activeState) {
    return new ActiveObserver(activeState);
  }

  /**
   * Builds a new ActiveStateSource on each call, so no two holders from this method share one.
   */
  public static CacheHolder lazyCacheHolder(Lazy staticDependenciesProvider) {
    return new CacheHolder(staticDependenciesProvider, new ActiveStateSource());
  }

  public static ScreenActivator createClockActivator(ClockProvider clockProvider,
      javax.inject.Provider monitor) {
    return new ScreenActivator(clockProvider, monitor);
  }
}
