/*
 * Fetches scheduled remote actions for the association from the stored sequence onward, emits each
 * one on a shared flow, then stores the returned next sequence. Collectors must subscribe through
 * observeByClass before monitorRemoteActions runs, or the actions are lost.
 */
package com.quanorix.feature.pelnero.domain.account.remoteaction.monitor

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import unnamed.AppStateStore
import unnamed.CacheKey
import unnamed.EnsureAssociationUseCase
import unnamed.RemoteAction
import unnamed.RemoteActionMode
import unnamed.RemoteActionProxy
import unnamed.SequenceNumber

class RemoteActionsMonitor(
    private val proxy: RemoteActionProxy,
    private val appStateStore: AppStateStore,
    private val ensureAssociationUseCase: EnsureAssociationUseCase,
) {

    /**
     * With no replay or buffer, emit waits for active collectors and drops actions when nobody is
     * collecting.
     */
    private val remoteActionsFlow = MutableSharedFlow<RemoteAction>()

    fun <T : Any> observeByClass(clazz: KClass<T>): Flow<T> = remoteActionsFlow.filterIsInstance(clazz)

    suspend fun monitorRemoteActions() {
        val associationId = ensureAssociationUseCase().associationId
        val remoteActions = proxy.fetchRemoteActions(
            associationId = associationId,
            remoteActionMode = RemoteActionMode.SCHEDULE,
            remoteActionSeq = appStateStore.get(RemoteActionsSequenceCacheKey).value
        )

        // The sequence is saved only after every emit, so if fetching or emitting throws, the next
        // call refetches from the old sequence.
        remoteActions.actions.forEach { remoteAction ->
            remoteActionsFlow.emit(remoteAction)
        }

        // Remember where the next fetch should continue
        appStateStore.set(RemoteActionsSequenceCacheKey, remoteActions.nextSequence)
    }

    /**
     * Reads as SequenceNumber(0) until a sequence has been stored.
     */
    object RemoteActionsSequenceCacheKey :
        CacheKey<SequenceNumber>(defaultValue = SequenceNumber(0), SequenceNumber.serializer())
}
