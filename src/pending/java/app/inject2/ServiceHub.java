/*
 * Resolves a class to an instance by its type: Service2 types go to the locator, TypedKey types to
 * a module of the registered CommandDispatcher, and the other marker types to their own
 * registries. attachContext must store a context before getComponent can look up the locator.
 * AppLoader calls clearAll before each load.
 */
package app.inject2;

import android.content.Context;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;

import app.actions.ActionHandler;
import app.scheduler.DelayedDispatcher;

import app.locator.Identified;
import app.locator.Service2;
import app.locator.ServiceLocator;

import app.dispatch2.CommandDispatcher;
import app.dispatch2.CompositeHandler;
import app.dispatch2.TypedKey;

import app.logging.Logger;

import com.quanorix.framework.components.ApplicationComponentsLoader;
import com.quanorix.framework.components.ApplicationComponentsManager;

import di.hilt.components2.ApplicationComponent;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/**
 * Process-wide holder of the application context, the Hilt-provided ServiceLocator and four binding
 * registries; the loader is ApplicationComponentsManager's.
 */
public class ServiceHub {
    public Context appContext;
    public ServiceLocator component;
    /**
     * clearAll only calls clear2 on its entries, so they stay bound.
     */
    public ServiceRegistry clearableRegistry = new ClearableRegistry();
    /**
     * Holds CompositeHandler models, including the CommandDispatcher that TypedKey lookups need;
     * clearAll disposes and empties it.
     */
    public ServiceRegistry disposableRegistry = new DisposableRegistry();
    public ServiceRegistry eventRegistry = new DisposableRegistry();
    public ServiceRegistry handlerRegistry = new DisposableRegistry();
    /**
     * resetKeys replaces the whole set, leaving exactly one key.
     */
    public Set<ServiceKey> registeredKeys = new HashSet();
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile ServiceHub instance = null;

    @EntryPoint
    @InstallIn({ApplicationComponent.class})
    public interface ServiceEntryPoint {
        Optional<ServiceLocator> getOptionalComponent();
    }

    public enum LoadState {
        EMPTY,
        LOADING,
        LOADED;

        public static LoadState[] allStates() {
            return new LoadState[]{EMPTY, LOADING, LOADED};
        }
    }

    public static ServiceHub getInstance() {
        if (instance == null) {
            synchronized (ServiceHub.class) {
                if (instance == null) {
                    instance = new ServiceHub();
                }
            }
        }
        return instance;
    }

    public Identified getBinding(Class cls) {
        return resolveBinding(cls);
    }

    public Context getAppContext() {
        return this.appContext;
    }

    public ApplicationComponentsLoader getLoader() {
        return ApplicationComponentsManager.getInstance().getComponentsLoader();
    }

    /**
     * The first matching check wins: for example, a class that is both Clearable and
     * CompositeHandler resolves from clearableRegistry. Unmatched classes are logged and return
     * null.
     */
    public Identified resolveBinding(Class cls) {
        if (Service2.class.isAssignableFrom(cls)) {
            return getComponent().getService(cls);
        }
        if (TypedKey.class.isAssignableFrom(cls)) {
            return ((CommandDispatcher) this.disposableRegistry.getBinding(CommandDispatcher.class)).getModule(cls);
        }
        if (DelayedDispatcher.class.isAssignableFrom(cls)) {
            return (Identified) this.eventRegistry.getBinding(cls);
        }
        if (ActionHandler.class.isAssignableFrom(cls)) {
            return (Identified) this.handlerRegistry.getBinding(cls);
        }
        if (Clearable.class.isAssignableFrom(cls)) {
            return (Identified) this.clearableRegistry.getBinding(cls);
        }
        if (CompositeHandler.class.isAssignableFrom(cls)) {
            return (Identified) this.disposableRegistry.getBinding(cls);
        }
        Logger.error().tag(getClass()).with("key", cls).log("9e12d9ecf652f21798ab61a2bf124e2649c3aa681bbb7c771213ccd68a1ad275");
        return null;
    }

    /**
     * Cached after the first lookup; Optional.get throws if the entry point supplies no locator.
     */
    public final ServiceLocator getComponent() {
        if (this.component == null) {
            Optional<ServiceLocator> optionalComponent = ((ServiceEntryPoint) EntryPointAccessors.fromApplication(this.appContext, ServiceEntryPoint.class)).getOptionalComponent();
            this.component = optionalComponent.get();
        }
        return this.component;
    }

    public Identified peekBinding(Class cls) {
        return resolveBinding(cls);
    }

    public Identified lookupBinding(Class cls) {
        return resolveBinding(cls);
    }

    public boolean isRegistered(ServiceKey key) {
        return this.registeredKeys.contains(key);
    }

    /**
     * Clearable entries stay registered, while the other three registries are disposed and
     * emptied.
     */
    public void clearAll() {
        this.clearableRegistry.clear2();
        this.disposableRegistry.clear2();
        this.eventRegistry.clear2();
        this.handlerRegistry.clear2();
    }

    public void registerEvent(Class cls, DelayedDispatcher registry) {
        this.eventRegistry.putBinding(cls, registry);
    }

    public void registerClearable(Class cls, Clearable clearable) {
        this.clearableRegistry.putBinding(cls, clearable);
    }

    public void registerHandler(Class cls, ActionHandler handler) {
        this.handlerRegistry.putBinding(cls, handler);
    }

    public void registerModel(Class cls, CompositeHandler model) {
        this.disposableRegistry.putBinding(cls, model);
    }

    public void resetKeys(ServiceKey key) {
        this.registeredKeys = new HashSet();
        this.registeredKeys.add(key);
    }

    /**
     * The framework context is updated on every call, but appContext is captured only once, from
     * the first non-null application context.
     */
    public void attachContext(Context ctx) {
        ApplicationComponentsManager.getInstance().setCurrentContext(ctx);
        if (this.appContext == null) {
            Context appCtx = ctx.getApplicationContext();
            if (appCtx != null) {
                this.appContext = appCtx;
            } else {
                Logger.error().tag(ServiceHub.class).log("e949938e0cd64670b5ba6dd99d356fe868021bc651d33c66aa461988c8c0298f");
            }
        }
    }
}
