package app.plugin;

import kotlin.reflect.KType;
import kotlin.reflect.KTypeParameter;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.ktor.client.HttpClient;

import kotlin.jvm.internal.Reflection;

/**
 * Plugin created by {@link Plugins}.
 * The key is built from the plugin name and the type of its instance.
 * @param name Plugin custom name.
 * @param valueFactory Creates the plugin configuration.
 * @param binder Applied to the plugin context when the plugin is installed.
 */
public final class ConfiguredPlugin implements Plugin {

  public final Function0 valueFactory;

  public final Function1 binder;

  public final io.ktor.util.AttributeKey key;


  public ConfiguredPlugin(String name, Function0 valueFactory, Function1 binder) {
    Objects.requireNonNull(name);
    this.valueFactory = Objects.requireNonNull(valueFactory);
    this.binder = Objects.requireNonNull(binder);
      kotlin.reflect.KClass instanceClass = Reflection.getOrCreateKotlinClass(PluginInstance.class);
      KType instanceType = null;

      // Full type of the instance; stays null when it can't be resolved
      try {
         KTypeProjection.Companion projections = KTypeProjection.Companion;
         KTypeParameter configParameter = Reflection.typeParameter(Reflection.getOrCreateKotlinClass(ConfiguredPlugin.class), "PluginConfigT", KVariance.INVARIANT, false);
         Reflection.setUpperBounds(configParameter, Reflection.nullableTypeOf(Object.class));
         // Any failure here, including an Error, is swallowed and the key is built without the
         // full type.
         instanceType = Reflection.typeOf(PluginInstance.class, projections.d(Reflection.typeOf(configParameter)));
      } catch (Throwable ignored) {
      }

      // The key is fixed at construction, so every instance this plugin creates carries the same
      // key.
      this.key = new io.ktor.util.AttributeKey(name, new io.ktor.util.reflect.TypeInfo(instanceClass, instanceType));
  }

  @Override
  public void b(Object o, HttpClient host) {
      // Unchecked cast: any object other than a PluginInstance throws ClassCastException.
      dispatch((PluginInstance) o, host);
  }

  public void dispatch(PluginInstance instance, HttpClient host) {
    Objects.requireNonNull(instance);
    Objects.requireNonNull(host);
    instance.apply(host);
  }

  @Override
  public PluginInstance a(Function1 configure) {
    Objects.requireNonNull(configure);

    // valueFactory runs on every call, and configure changes its result before the instance keeps
    // it. A factory returning null makes the PluginInstance constructor throw.
    Object config = valueFactory.invoke();
    configure.invoke(config);

    return new PluginInstance(getKey(), config, binder);
  }

  @Override
  public io.ktor.util.AttributeKey getKey() {
    return key;
  }
}
