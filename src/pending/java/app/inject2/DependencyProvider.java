/*
 * Default methods that resolve dependencies through DependencyLookup as Deferred or Completion
 * values, which complete only once the framework loader reports that the application has started.
 */
package app.inject2;

import com.quanorix.framework.components.IComponent;
import app.reactive.Completion;
import app.reactive.Deferred;
import app.reactive.DeferredEmitter;
import app.viewmodel.DependencyLookup;

public interface DependencyProvider {

    /**
     * A null lookup fails the emitter with a NullPointerException naming the class, rather than
     * succeeding with null.
     */
    default void resolveInto(Class cls, DeferredEmitter emitter) {
        IComponent dependency = DependencyLookup.getInstance().find(cls);
        if (dependency != null) {
            emitter.succeed(dependency);
            return;
        }
        emitter.onError(new NullPointerException("Dependency not found ".concat(cls.getSimpleName())));
    }

    /**
     * Unlike awaitDependency, a missing dependency still succeeds, as a holder whose dependency is
     * null.
     */
    default Deferred awaitHolder(Class cls) {
        return Deferred.create(emitter -> ServiceHub.getInstance().getLoader().performWhenApplicationStarted(
                () -> emitter.succeed(new DependencyHolder(DependencyLookup.getInstance().find(cls)))));
    }

    default Deferred awaitDependency(Class cls) {
        return Deferred.create(emitter -> scheduleResolve(cls, emitter));
    }

    // Resolves the dependency once the application has finished loading
    default void scheduleResolve(Class cls, DeferredEmitter emitter) {
        ServiceHub.getInstance().getLoader().performWhenApplicationStarted(() -> deliver(cls, emitter));
    }

    default Completion awaitLoaded() {
        return Completion.create(emitter -> ServiceHub.getInstance().getLoader().performWhenApplicationStarted(emitter::onComplete));
    }

    default void deliver(Class cls, DeferredEmitter emitter) {
        resolveInto(cls, emitter);
    }

    /**
     * Lets a possibly null dependency be emitted as a non-null value.
     */
    class DependencyHolder {
        public final IComponent dependency;

        public DependencyHolder(IComponent identified) {
            this.dependency = identified;
        }

        public IComponent getDependency() {
            return this.dependency;
        }
    }
}
