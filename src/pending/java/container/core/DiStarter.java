/*
 * Entry point that creates a DiContainer with overriding allowed and loads module lists into it.
 * startKoin loads modules without eager creation and, when the logger's level admits INFO, times
 * the load and logs the definition count; startEagerInstances must be called separately to build
 * eager instances.
 */
package container.core;

import java.util.List;

import container.log.Level;
import container.log.Logger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import time.clock.Stopwatch;
import time.util.TimeUnits;

public final class DiStarter {
  public static final DiStarter.Companion COMPANION = new DiStarter.Companion((DefaultConstructorMarker)null);
  public final DiContainer koin;
  public boolean allowOverride;

  public final DiContainer getKoin() {
    return this.koin;
  }

  public final void loadModules(List modules) {
    this.koin.loadModules(modules, this.allowOverride, false);
  }

  public final DiStarter startKoin(List modules) {
    Logger logger = this.koin.getLogger();
    Level level = Level.INFO;
    // A level ordered at or below INFO means INFO messages are shown, so only then is the load
    // timed.
    if (logger.getLevel().compareTo(level) <= 0) {
      long start = Stopwatch.monotonic.now();
      this.loadModules(modules);
      long duration = Stopwatch.Companion.elapsedSince(start);
      // The count is read after loading, so it covers definitions from every module loaded so far.
      int defs = this.koin.getInstanceRegistry().size();
      this.koin.getLogger().log(level, "Started " + defs + " definitions in " + TimeUnits.toSeconds(duration) + " s");
    } else {
      this.loadModules(modules);
    }

    return this;
  }

  /**
   * Start eagerly the creation of instances
   */
  public final void startEagerInstances() {
    this.koin.createEagerInstances();
  }

  public static final class Companion {

    public final DiStarter create() {
      return new DiStarter();
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  public DiStarter() {
    this.koin = new DiContainer();
    this.allowOverride = true;
  }

  public DiStarter(DefaultConstructorMarker $constructor_marker) {
    this();
  }
}
