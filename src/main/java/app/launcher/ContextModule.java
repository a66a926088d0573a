/*
 * Registers an Android Context with a Koin application so other definitions can resolve it.
 * addContextModule wraps installContextModule in a new Koin module, adds it to the application and
 * returns that application for chaining. installContextModule registers a root-scope singleton
 * whose factory returns the captured context through castToApplication or identityContext.
 */
package app.launcher;

import android.app.Application;
import android.content.Context;

import org.koin.core.instance.SingleInstanceFactory;
import kotlin.collections.CollectionsKt;
import org.koin.core.KoinApplication;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.dsl.ModuleDSLKt;
import org.koin.dsl.DefinitionBindingKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import java.util.List;

public abstract class ContextModule {
	public static final KoinApplication addContextModule(KoinApplication diStarter, Context context) {
		// Koin runs this lambda when it builds the module. The leading false is the module's
		// created-at-start flag.
		diStarter.modules(CollectionsKt.listOf(ModuleDSLKt.module(false, content -> {
			return installContextModule(context, content);
		})));
		return diStarter;
	}

	// Registers the context as a singleton; an Application is additionally bound as Context.
	public static Unit installContextModule(Context context, Module moduleBuilder) {
		// An Application is keyed by its own class and then bound to Context as well, so a request
		// for either type yields the same singleton. Any other Context is keyed under Context
		// only.
		if (context instanceof Application) {
			// The factory ignores the scope and parameters. It only casts the captured context,
			// and the instanceof check above ensures the cast succeeds.
			Function2 getNewInstance = (scopeContext, parametersHolder) -> {
				return castToApplication(context, (Scope) scopeContext, (ParametersHolder) parametersHolder);
			};
			Qualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
			Kind kind = Kind.Singleton;
			List secondaryTypes = CollectionsKt.emptyList();
			BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(Application.class), null, getNewInstance, kind, secondaryTypes);
			SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(beanDefinition);
			moduleBuilder.indexPrimaryType(singleInstanceFactory);
			// A module flagged created-at-start queues the instance for eager creation. With the
			// false flag from addContextModule, the instance is built on first request.
			if (moduleBuilder.get_createdAtStart())
				moduleBuilder.prepareForCreationAtStart(singleInstanceFactory);
			DefinitionBindingKt.bind(new KoinDefinition(moduleBuilder, singleInstanceFactory), Reflection.getOrCreateKotlinClass(Context.class));
		} else {
			Function2 getNewInstance = (scopeContext, parametersHolder) -> {
				return identityContext(context, (Scope) scopeContext, (ParametersHolder) parametersHolder);
			};
			Qualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
			Kind kind = Kind.Singleton;
			List secondaryTypes = CollectionsKt.emptyList();
			BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(Context.class), null, getNewInstance, kind, secondaryTypes);
			SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(beanDefinition);
			moduleBuilder.indexPrimaryType(singleInstanceFactory);
			if (moduleBuilder.get_createdAtStart())
				moduleBuilder.prepareForCreationAtStart(singleInstanceFactory);
			new KoinDefinition(moduleBuilder, singleInstanceFactory);
		}
		return Unit.INSTANCE;
	}

	/**
	 * The scope and parameters are unused and exist only to fit the Koin definition lambda.
	 */
	public static final Application castToApplication(Context context, Scope scopeContext, ParametersHolder parametersHolder) {
		return (Application) context;
	}

	public static final Context identityContext(Context context, Scope scopeContext, ParametersHolder parametersHolder) {
		return context;
	}
}
