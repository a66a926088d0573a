/*
 * Exposes permission state as RxJava Observables driven by the requester's shared stream of result
 * snapshots. A single-permission stream starts from that permission's grant and re-reads the grant
 * whenever a matching snapshot arrives. For each distinct grant it runs a lookup on the configured
 * dispatcher, and on any upstream error it falls back to the remote provider's flow. A
 * permission-set stream re-emits the subset still NOT_GRANTED whenever a relevant snapshot
 * arrives.
 */
package app.permissions2

import com.quanorix.framework.android.IAndroidApi
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxObservable
import permission.PermissionEngine
import permission.PermissionFlowProvider
import permissionmodel.PermissionResult
import threading.ConfigProvider as AppPreferences

class PermissionRepository(
    private val permissionsProvider: PermissionRequester,
    private val remoteSource: PermissionFlowProvider,
    private val localSource: PermissionEngine,
    private val dispatchers: AppPreferences,
) : IAndroidApi {
    fun requestPermissions(vararg permissions: PermissionCheck): Observable<Set<PermissionCheck>> =
        requestPermissionSet(permissions.toSet())

    fun requestPermission(
        permission: PermissionCheck,
    ): Observable<PermissionCheck.Grant> {
        // NOT_AVAILABLE is terminal: the stream emits it once and completes without subscribing to
        // results.
        if (permission.grant == PermissionCheck.Grant.NOT_AVAILABLE) {
            return Observable.just(permission.grant)
        }

        // A snapshot with an empty name set counts as touching every permission. The chain emits
        // the current grant first and switches to observePermission on error. The final
        // distinctUntilChanged collapses repeats, so a NOT_GRANTED start followed by a NOT_GRANTED
        // lookup yields one item.
        return permissionsProvider.results
            .filter { snapshot -> snapshot.names.isEmpty() || (permission.permission in snapshot.names) }
            .map { permission.grant }
            .distinctUntilChanged()
            .switchMap {
                // switchMap drops an unfinished lookup once a newer distinct grant arrives, so
                // only the latest lookup can emit.
                awaitResult(it, permission)
            }
            .startWithItem(permission.grant)
            .onErrorResumeWith(observePermission(permission))
            .distinctUntilChanged()
    }

    fun requestPermissionSet(
        permissions: Set<PermissionCheck>,
    ): Observable<Set<PermissionCheck>> {
        // An empty set throws at call time rather than as an Observable error.
        if (permissions.isNotEmpty()) {
            // Only the keys are used, for constant-time name checks against each snapshot.
            val permissionsMap = permissions.associateBy { it.permission }

            // For {A: NOT_GRANTED, B: NOT_AVAILABLE} this emits {A} first, then recomputes that
            // subset on each snapshot naming A or B, or naming nothing.
            return permissionsProvider.results
                .filter { snapshot ->
                    snapshot.names.isEmpty() || snapshot.names.any { permissionsMap.containsKey(it) }
                }
                .map { permissions.filterNotGranted() }
                .startWithItem(permissions.filterNotGranted())
        } else
            throw IllegalArgumentException("Permissions can not be empty")
    }

    fun observePermission(permission: PermissionCheck): Observable<PermissionCheck.Grant> {
        // A permission with no mapped state yields a stream that completes without items.
        val state = PermissionMapperKt.mapToState(permission) ?: return Observable.empty()

        return MappedFlow(remoteSource.flowFor(state))
            .asObservable()
    }

    private fun awaitResult(
        grant: PermissionCheck.Grant,
        permission: PermissionCheck,
    ): Observable<PermissionCheck.Grant> {
        // Any engine request runs on the configured dispatcher. If the block completes without
        // sending, switchIfEmpty emits the grant passed in, which is also the outcome when mapping
        // gives null.
        return rxObservable<PermissionCheck.Grant>(dispatchers.dispatcher) {
            PermissionMapperKt.mapToState(permission)?.let { localSource.request(it) }
        }.switchIfEmpty(Observable.just(grant))
    }

    /**
     * Returns a Set, so repeated entries collapse and the input order carries no meaning.
     */
    private fun Collection<PermissionCheck>.filterNotGranted(): Set<PermissionCheck> =
        filter { it.grant == PermissionCheck.Grant.NOT_GRANTED }.toSet()

    /**
     * Maps each PermissionResult to a Grant through mapAuthorization, once for every collection.
     */
    private class MappedFlow(
        private val flow: Flow<PermissionResult>,
    ) : Flow<PermissionCheck.Grant> {
        override suspend fun collect(collector: FlowCollector<PermissionCheck.Grant>) {
            flow.collect(MappedCollector(collector))
        }

        class MappedCollector(
            private val collector: FlowCollector<PermissionCheck.Grant>,
        ) : FlowCollector<PermissionResult> {
            /**
             * Each upstream result is converted and forwarded in order on the upstream's
             * collecting coroutine.
             */
            override suspend fun emit(value: PermissionResult) {
                collector.emit(PermissionMapperKt.mapAuthorization(value))
            }
        }
    }
}
