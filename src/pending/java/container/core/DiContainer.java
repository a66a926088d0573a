/*
 * Central container object that owns the registries for scopes, definitions, instances and
 * properties, plus an instance cache and a logger. Each registry except the cache receives this
 * container at construction, so they can reach one another through it. loadModules flattens the
 * module list, registers it, loads definitions and may then build eager instances;
 * createEagerInstances can also be called on its own.
 */
package container.core;

import java.util.List;
import java.util.Set;

import app.value.DefinitionKind;
import app.value.ValueSource;
import cache.CacheHolder;
import container.log.Logger;
import container.log.SimpleLogger;
import container.module.ModuleUtils;
import container.registry.InstanceCache;
import container.registry.InstanceRegistry;
import container.registry.KoinPlatformTools;
import container.registry.PropertyRegistry;
import container.scope.ScopeContext;
import container.scope.ScopeRegistry;
import time.clock.Stopwatch;
import time.util.TimeUnits;

public final class DiContainer {
  /**
   * Not final, so the SimpleLogger set by the constructor can be replaced; createEagerInstances
   * reads this field at call time.
   */
  public Logger logger;
  public final ScopeRegistry scopeRegistry;
  public final KoinPlatformTools definitions;
  public final InstanceRegistry instanceRegistry;
  public final PropertyRegistry propertyRegistry;
  public final CacheHolder scopeResolver;
  public final InstanceCache instanceCache;

  public DiContainer() {
    this.logger = new SimpleLogger();
    this.scopeRegistry = new ScopeRegistry(this);
    this.definitions = new KoinPlatformTools(this);
    this.instanceRegistry = new InstanceRegistry(this);
    this.propertyRegistry = new PropertyRegistry(this);
    this.scopeResolver = new CacheHolder(this);
    this.instanceCache = new InstanceCache();
  }

  public final Logger getLogger() {
    return this.logger;
  }

  public final InstanceCache getInstanceCache() {
    return this.instanceCache;
  }

  public final ScopeRegistry getScopeRegistry() {
    return this.scopeRegistry;
  }

  public final KoinPlatformTools getDefinitions() {
    return this.definitions;
  }

  public final InstanceRegistry getInstanceRegistry() {
    return this.instanceRegistry;
  }

  public final ScopeContext declareDefinition(String packageName,
                                              ValueSource source,
                                              Object name,
                                              DefinitionKind kind) {
    return this.definitions.declare(packageName, source, name, kind);
  }

  public final void loadModules(List modules, boolean allowOverride, boolean createEagerInstances) {
    // Flattening into a Set means a module reached more than once is still registered only once.
    Set flatten = ModuleUtils.flatten(modules);
    // Instances are registered before definitions load from the same set; allowOverride is passed
    // straight through to the registry.
    this.instanceRegistry.register(flatten, allowOverride);
    this.definitions.loadDefinitions(flatten);
    if (createEagerInstances) {
      this.createEagerInstances();
    }

  }

  public final void deleteScope(String scopeName) {
    this.definitions.deleteScope(scopeName);
  }

  /**
   * Creates the eager instances and logs how long it took.
   */
  public final void createEagerInstances() {
    this.logger.debug("Create eager instances ...");
    // A monotonic clock keeps the logged duration unaffected by wall-clock changes; elapsedSince
    // takes this start reading.
    long now = Stopwatch.monotonic.now();
    this.instanceRegistry.createEager();
    long duration = Stopwatch.Companion.elapsedSince(now);
    Logger log = this.logger;
    String message = "Created eager instances in " + TimeUnits.toSeconds(duration) + " s";
    log.debug(message);
  }
}
