/*
 * A fluent builder that attaches a feature's listeners, services, callbacks, providers and
 * factories to the service hub, provider registry and command dispatcher only while the feature is
 * active. isActive is evaluated again on every call, not cached, and checks whether any of the
 * keys given at construction is registered with the hub. Every method returns this for chaining,
 * and the conditional remove variants return it unchanged when their condition is false.
 */
package app.lifecycle;

import app.inject2.ServiceHub;
import app.inject2.ServiceKey;
import app.inject2.RegistryAccess;

import app.scheduler.DelayedDispatcher;

import e30.ServiceHandler;

import hl.ClassFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.dispatch2.CommandDispatcher;
import app.dispatch2.CompositeHandler;
import app.dispatch2.HandlerOwner;
import app.dispatch2.ProcessorKey;
import app.dispatch2.Wildcard;

import app.di10.ProviderRegistry;

import yh.ProviderBinding;

public class FeatureSet {
    /**
     * Keys given to the constructor; a set, so duplicate keys collapse, and an empty set makes the
     * feature always active.
     */
    public Set features = new HashSet();

    public FeatureSet(ServiceKey ...args) {
        for (ServiceKey key : args) {
            this.features.add(key);
        }
    }

    // Active when no keys were given or any of them is registered.
    public final boolean isActive() {
        if (this.features.isEmpty()) {
            return true;
        }
        ServiceHub hub = ServiceHub.getInstance();
        Iterator it = this.features.iterator();
        while (it.hasNext()) {
            ServiceKey feature = (ServiceKey) it.next();
            if (hub.isRegistered(feature)) {
                return true;
            }
        }
        return false;
    }

    public FeatureSet registerListener(Class eventType, DelayedDispatcher handler) {
        if (isActive()) {
            ServiceHub.getInstance().registerEvent(eventType, handler);
        }
        return this;
    }

    public FeatureSet addServices(Class... args) {
        if (isActive()) {
            ProviderRegistry registry = (ProviderRegistry) RegistryAccess.getModel(ProviderRegistry.class);
            for (Class arg : args) {
                // Each class is resolved through ClassFactory.resolve with the class as both
                // arguments; null results are skipped instead of registered.
                ProviderBinding shared = (ProviderBinding) ClassFactory.resolve(arg, arg);
                if (shared != null) {
                    registry.register(shared);
                }
            }
        }
        return this;
    }

    public FeatureSet addCallbackFactory(ClassFactory.Factory factory) {
        // The factory is invoked only when active, so an inactive feature never creates the
        // handler owner.
        if (isActive()) {
            ((CommandDispatcher) RegistryAccess.getModel(CommandDispatcher.class)).registerModule((HandlerOwner) factory.create());
        }
        return this;
    }

    public FeatureSet addCallback(HandlerOwner callback) {
        if (isActive()) {
            ((CommandDispatcher) RegistryAccess.getModel(CommandDispatcher.class)).registerModule(callback);
        }
        return this;
    }

    public FeatureSet removeServices(Class... types) {
        // Delegates to unregisterServices, so it also does nothing when the feature is inactive.
        return unregisterServices(types);
    }

    public FeatureSet removeServicesIf(boolean condition, Class... types) {
        if (condition) {
            return removeServices(types);
        }
        return this;
    }

    public FeatureSet addProvider(ClassFactory.Factory eventHandlerFactory) {
        if (isActive()) {
            ((CommandDispatcher) RegistryAccess.getModel(CommandDispatcher.class)).registerEventHandler((ProcessorKey) eventHandlerFactory.create());
        }
        return this;
    }

    public FeatureSet removeBackgroundServices(Class... types) {
        // Uses the same path as removeServices.
        return unregisterServices(types);
    }

    public FeatureSet removeBackgroundServicesIf(boolean condition, Class... types) {
        if (condition) {
            return removeBackgroundServices(types);
        }
        return this;
    }

    public FeatureSet unregisterServices(Class... types) {
        if (isActive()) {
            CommandDispatcher dispatcher = (CommandDispatcher) RegistryAccess.getModel(CommandDispatcher.class);
            for (Class type : types) {
                // Each type must resolve to a Wildcard, or the cast throws; non-null results are
                // passed to the dispatcher's registerObject.
                Wildcard key = (Wildcard) ClassFactory.resolve(type, type);
                if (key != null) {
                    dispatcher.registerObject(key);
                }
            }
        }
        return this;
    }

    public FeatureSet registerHandler(Class eventType, ServiceHandler handler) {
        if (isActive()) {
            ServiceHub.getInstance().registerHandler(eventType, handler);
        }
        return this;
    }

    public FeatureSet registerFactory(Class eventType, CompositeHandler factory) {
        if (isActive()) {
            // Stored in the RegistryAccess model map under the event type.
            RegistryAccess.putModel(eventType, factory);
        }
        return this;
    }
}
