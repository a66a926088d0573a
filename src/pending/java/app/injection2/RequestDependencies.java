/*
 * Immutable bundle of four collaborators, a signature store, a repository, a mapper and a sync
 * coordinator, handed to DependencyProvider. The constructor takes them in the order store,
 * repository, mapper, scheduler, which differs from the field declaration order.
 */
package app.injection2;

import app.accountsync.SyncCoordinator;
import app.crypto.signing.SignatureInfo;
import data.Repository;
import mapping.Mapper;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequestDependencies {

    /**
     * Empty Kotlin-style companion, built once with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    public final Mapper mapper;
    public final Repository repository;
    public final SignatureInfo store;
    public final SyncCoordinator scheduler;

    public RequestDependencies(SignatureInfo store, Repository repository, Mapper mapper, SyncCoordinator scheduler) {
        this.store = store;
        this.repository = repository;
        this.mapper = mapper;
        this.scheduler = scheduler;
    }

    public static final class Companion {
        /**
         * The marker argument is unused; this overload only delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
