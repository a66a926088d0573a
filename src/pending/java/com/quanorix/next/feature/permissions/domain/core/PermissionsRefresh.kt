package com.quanorix.next.feature.permissions.domain.core

import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quanorix.next.hilt.qualifier.ProcessLifecycleOwner
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton
import unnamed.PeriodicRefresher
import unnamed.PermissionsRefreshEvent

/**
 * Unit responsible for dispatching requests for permissions refresh.
 *
 * Refresh requests come from explicit calls of [refreshPermissions], from the periodic refresher
 * and from the process lifecycle.
 */
@Singleton
internal class PermissionsRefresh @Inject constructor(
    periodicRefresher: PeriodicRefresher,
    @ProcessLifecycleOwner processLifecycleOwner: LifecycleOwner,
) {
    /**
     * PublishRelay never emits complete or error, so explicit requests cannot end the merged
     * stream. Subscribers see only requests made after they subscribe.
     */
    private val refreshRelay: PublishRelay<PermissionsRefreshEvent> = PublishRelay.create()
    val refreshEvents: Observable<PermissionsRefreshEvent> =
        Observable.merge(
            refreshRelay,
            periodicRefresher.events().map { createRefreshEvent(it) }
        )

    private val processLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // Every resume of the process lifecycle requests a refresh with no ids.
            this@PermissionsRefresh.refreshPermissions()
        }
    }

    init {
        // This class never removes the observer, so it stays registered while the process
        // lifecycle lives.
        processLifecycleOwner.lifecycle.addObserver(processLifecycleObserver)
    }

    /**
     * The periodic event's content is dropped, and the refresh carries no ids.
     */
    private fun createRefreshEvent(event: PeriodicRefresher.Event) = PermissionsRefreshEvent()

    /**
     * Request a refresh of the given [permissionIds].
     *
     * This method must be called on main thread.
     */
    @MainThread
    fun refreshPermissions(vararg permissionIds: String) {
        // An empty vararg produces an event with an empty list.
        refreshRelay.accept(PermissionsRefreshEvent(permissionIds.toList()))
    }
}
