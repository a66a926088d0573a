/*
 * Keeps per-request resolution entries in a settings store, each keyed by id, type and an
 * UNRESOLVED or RESOLVED status, with values held as JSON strings encoded by the request's policy.
 * Writers go through store.writeValue and rebuild the entry list: updateValue and resetEntry swap
 * in a fresh UNRESOLVED entry, while resolveEntry and replaceEntry collapse a request's entries
 * into one RESOLVED entry, which needs an UNRESOLVED one to exist first. Readers observe
 * UNRESOLVED entries, and observeEntries turns each signal into the decoded RESOLVED value, else
 * the UNRESOLVED one, else the request's own value. For AUTO_FIRST_RUN requests, observation first
 * seeds an UNRESOLVED entry when the request has none.
 */
package app.hub

import app.di6.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import logging.Logger
import task.ResolveRequest
import task.ResolveState
import task.ValueTask

class ReferenceResolver(
    private val store: SettingsRepository,
) {
    suspend fun updateValue(
        resolveRequest: ValueTask,
        value: Any?,
    ) {
        store.writeValue { state ->
            state.copy(
                entries = replaceUnresolved(
                    state = state.entries,
                    request = resolveRequest,
                    value = serialize(resolveRequest, value)
                )
            )
        }
    }

    fun observeEntries(
        resolveRequest: ValueTask
    ): Flow<Any?> = observeResolved(resolveRequest).map {
        // A stored value that is absent or fails to decode yields null here, so the request's own
        // value is emitted instead.
        findResolvedValue(resolveRequest) ?: resolveRequest.value
    }

    // Emits whenever the request has an UNRESOLVED entry; the auto-first-run check happens on start.
    fun observeResolved(
        resolveRequest: ResolveRequest
    ): Flow<Any> = store.mapBySelected { state ->
        state.entries.filter { entry ->
            entry.key == resolveRequest.makeKey(ResolveState.Status.UNRESOLVED)
        }
    }.onStart {
        resolveAutoFirst(resolveRequest)
    }.filter {
        it.isNotEmpty()
    }.map { }

    /**
     * The unchecked cast assumes the request's policy serializer matches the runtime type of
     * value.
     */
    private fun serialize(request: ValueTask, value: Any?): String =
        Json.encodeToString(request.policy as SerializationStrategy<Any?>, value)

    private fun deserialize(request: ValueTask, value: String) = try {
        Json.decodeFromString(request.policy as DeserializationStrategy<Any?>, value)
    } catch (exception: SerializationException) {
        // Only SerializationException is caught; the failure is logged with the request type and
        // the caller gets null, as if nothing were stored.
        Logger.get().withCause(exception).withValue("type", request.type).log("5aec8661384b627d9b463466b19de5d964d26265e3da8b1f021c6e3786fda021")
        null
    }

    suspend fun findResolvedValue(
        request: ValueTask
    ): Any? {
        val state = store.unboxValueOrNull { it } ?: return null
        // A RESOLVED entry wins, but if it is missing or its value is null the UNRESOLVED entry's
        // value is used; e.g. RESOLVED holding null and UNRESOLVED holding "1" returns the
        // decoding of "1".
        return (state.entries.find { it.key == request.makeKey(ResolveState.Status.RESOLVED) }?.value ?: state.entries.find { it.key == request.makeKey(
            ResolveState.Status.UNRESOLVED
        ) }?.value)?.let { deserialize(request, it) }
    }

    private fun ResolveRequest.makeKey(
        status: ResolveState.Status
    ): ResolveState.StateKey = ResolveState.StateKey(id, type, status)

    fun replaceUnresolved(
        state: List<ResolveState.StateEntry>,
        request: ResolveRequest,
        value: String? = null,
    ): List<ResolveState.StateEntry> {
        val unresolved = state.find { it.key == request.makeKey(ResolveState.Status.UNRESOLVED) }
        // Drops the first UNRESOLVED entry found, plus any entry equal to it, and appends the new
        // one at the end; RESOLVED entries stay, so both statuses can be stored at once. With no
        // UNRESOLVED entry this only appends.
        return state.filter {
            it != unresolved
        } + ResolveState.StateEntry(request.makeKey(ResolveState.Status.UNRESOLVED), value)
    }

    suspend fun removeByKey(
        key: ResolveRequest.StringResolver,
    ) {
        store.writeValue { state -> state.copy(
            entries = state.entries.filter {
                    // Compares only the id, so entries of every type and status sharing that id
                    // are removed.
                    entry -> entry.key.id != key
            }
        ) }
    }

    suspend fun resolveEntry(
        request: ResolveRequest
    ) {
        // Stores the RESOLVED entry with a null value; markResolved throws IllegalStateException
        // when no UNRESOLVED entry exists.
        store.writeValue { state -> state.copy(
            entries = markResolved(state, request)
        ) }
    }

    // Replaces every entry of the request by a single RESOLVED entry; the request must have an UNRESOLVED entry.
    private fun markResolved(
        state: ResolveState,
        request: ResolveRequest,
        value: String? = null,
    ): List<ResolveState.StateEntry> {
        val unresolvedPresent = ResolveState.StateKey(request.id, request.type, ResolveState.Status.UNRESOLVED)
        val unresolved = state.entries.find { entry ->
            entry.key == unresolvedPresent
        }
        if (unresolved == null) {
            error("There was no $request found as UNRESOLVED")
        }
        // Matching on id and type ignores status, so an earlier RESOLVED entry is dropped too,
        // leaving exactly one entry for the request.
        return state.entries.filter { entry -> entry.key.differsFrom(request) } + ResolveState.StateEntry(request.makeKey(ResolveState.Status.RESOLVED), value)
    }

    suspend fun replaceEntry(
        request: ResolveRequest,
        value: Any?,
    ) {
        store.writeValue { state ->
            state.copy(
                entries = markResolved(
                    state = state,
                    request = request,
                    value = serialize(request as ValueTask, value),
                )
            )
        }
    }

    private fun ResolveState.StateKey.differsFrom(
        request: ResolveRequest
    ) = id != request.id || type != request.type

    /**
     * True only when no entry of any status matches the request's id and type, including an empty
     * list; the !! throws if the store yields null.
     */
    private suspend fun hasPendingUnresolved(request: ResolveRequest)= store.unboxValueOrNull { state ->
        state.entries.all { entry -> entry.key.differsFrom(request) }
    }!!


    suspend fun resetEntry(
        request: ResolveRequest
    ) {
        // No value is passed, so the fresh UNRESOLVED entry holds null.
        store.writeValue { state -> state.copy(
            entries = replaceUnresolved(state.entries, request)
        ) }
    }

    private suspend fun resolveAutoFirst(
        request: ResolveRequest,
    ) {
        // Seeds an UNRESOLVED entry for a request with no entries, so the store then holds one for
        // observeResolved to match.
        if (ResolveRequest.RunMode.AUTO_FIRST_RUN == request.runMode && hasPendingUnresolved(request)) {
            resetEntry(request)
        }
    }
}
