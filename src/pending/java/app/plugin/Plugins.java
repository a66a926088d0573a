package app.plugin;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Factory methods for plugins.
 */
public abstract class Plugins {

  /**
   * Config supplier for createDefault, so every such plugin gets the shared Unit.INSTANCE.
   */
  public static Unit noOp() {return Unit.INSTANCE;}

  /**
   * Creates a plugin.
   * @param name Plugin name.
   * @param valueFactory Creates the plugin configuration.
   * @param binder Applied to the plugin context when the plugin is installed.
   */
  public static final Plugin create(String name, Function0 valueFactory, Function1 binder){
    Objects.requireNonNull(name);
    Objects.requireNonNull(valueFactory);
    Objects.requireNonNull(binder);
    return new ConfiguredPlugin(name, valueFactory, binder);
  }

  /**
   * Creates a plugin whose configuration is {@link Unit}.
   * @param name Plugin name.
   * @param binder Applied to the plugin context when the plugin is installed.
   */
  public static final Plugin createDefault(String name, Function1 binder){
    Objects.requireNonNull(name);
    Objects.requireNonNull(binder);
    // The configure callback later receives Unit.INSTANCE, so it has no settings to change.
    return create(name, Plugins::noOp, binder);
  }
}
