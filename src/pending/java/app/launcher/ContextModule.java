package app.launcher;

import android.app.Application;
import android.content.Context;

import app.instance.SingleInstanceFactory;
import collections.EmptyLists;
import collections.UriCodec;
import container.core.DiStarter;
import org.koin.core.definition.BeanDefinition;
import definition.BeanKind;
import definition.BeanRegistrar;
import dsl.ModuleFactory;
import dsl.ModuleRegistry;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import modules.ModuleBuilder;
import parameters.ParametersHolder;
import platform.PlatformDefaults;
import qualifier.ScopeQualifier;
import kotlin.jvm.internal.Reflection;
import scope.ScopeContext;

import java.util.List;

public abstract class ContextModule {
	/**
	 * Returns the starter it was given, for chaining.
	 */
	public static final DiStarter addContextModule(DiStarter diStarter, Context context) {
		diStarter.startKoin(UriCodec.listOf(ModuleFactory.module(false, content -> {
			return installContextModule(context, (ModuleBuilder) content);
		}, 1, null)));
		return diStarter;
	}

	// Registers the context as a singleton; an Application is additionally bound as Context.
	public static Unit installContextModule(Context context, ModuleBuilder moduleBuilder) {
		// Both branches build the same singleton definition. They differ only in the primary key
		// and the extra Context binding.
		if (context instanceof Application) {
			Function2 getNewInstance = (scopeContext, parametersHolder) -> {
				return castToApplication(context, (ScopeContext) scopeContext, (ParametersHolder) parametersHolder);
			};
			ScopeQualifier scopeQualifier = PlatformDefaults.defaults.getDefaultQualifier();
			BeanKind kind = BeanKind.Singleton;
			List secondaryTypes = EmptyLists.emptyList();
			BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(Application.class), null, getNewInstance, kind, secondaryTypes);
			SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(beanDefinition);
			moduleBuilder.addFactory(singleInstanceFactory);
			// Eager registration follows the module's created-at-start flag, so the singleton is
			// built at start only when the module asks.
			if (moduleBuilder.isCreatedAtStart())
				moduleBuilder.registerAtStart(singleInstanceFactory);
			ModuleRegistry.register(new BeanRegistrar(moduleBuilder, singleInstanceFactory), Reflection.getOrCreateKotlinClass(Context.class));
		} else {
			Function2 getNewInstance = (scopeContext, parametersHolder) -> {
				return identityContext(context, (ScopeContext) scopeContext, (ParametersHolder) parametersHolder);
			};
			ScopeQualifier scopeQualifier = PlatformDefaults.defaults.getDefaultQualifier();
			BeanKind kind = BeanKind.Singleton;
			List secondaryTypes = EmptyLists.emptyList();
			BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(Context.class), null, getNewInstance, kind, secondaryTypes);
			SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(beanDefinition);
			moduleBuilder.addFactory(singleInstanceFactory);
			if (moduleBuilder.isCreatedAtStart())
				moduleBuilder.registerAtStart(singleInstanceFactory);
			new BeanRegistrar(moduleBuilder, singleInstanceFactory);
		}
		return Unit.INSTANCE;
	}

	public static final Application castToApplication(Context context, ScopeContext scopeContext, ParametersHolder parametersHolder) {
		// The cast cannot fail: this lambda is only installed when context is an Application.
		return (Application) context;
	}

	/**
	 * Scope and parameters are ignored; every resolution returns the one context passed in.
	 */
	public static final Context identityContext(Context context, ScopeContext scopeContext, ParametersHolder parametersHolder) {
		return context;
	}
}
