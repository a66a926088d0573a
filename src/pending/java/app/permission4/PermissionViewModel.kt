/*
 * Turns permission-engine results into UI state held in one StateFlow. Each request goes through
 * delegateRequest to the injected engine, and the returned status decides whether the state
 * becomes Granted, Denied or Rationale, or whether the result is only logged. Rationale text comes
 * from the provider for special permissions and from settings after a confirmed rationale.
 * emitState lets an observer hand back a state it has consumed.
 */
package app.permission4

import app.diagnostics.Diagnostics
import app.reporting.Reporter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import permission.Permission
import permission.PermissionEngine
import permission.PermissionViewModelContract
import permission.state.PermissionStatus
import permission.state.PermissionUiState
import permission.state.RationaleResult
import permission.state.ShowRationale
import permission.state.Unavailable

// UI layer delegates to engine and processes state updates
class PermissionViewModel(
    private val delegate: PermissionEngine,
    private val rationaleProvider: PermissionRationaleProvider,
    private val settings: PermissionSettings,
) : PermissionViewModelContract {

    /**
     * Starts at Idle and is written only inside this class; observers see it through the read-only
     * state below.
     */
    private val stateFlow = MutableStateFlow<PermissionUiState>(PermissionUiState.Idle)
    override val state: StateFlow<PermissionUiState> = stateFlow.asStateFlow()

    private fun updateState(permission: Permission) {
        // A runtime permission becomes Denied with a one-element list, and a special permission
        // becomes Rationale with its provider text.
        val newState = when (permission) {
            is Permission.RuntimePermission -> PermissionUiState.Denied(listOf(permission))
            is Permission.SpecialPermission -> PermissionUiState.Rationale(
                permission, rationaleProvider.rationaleFor(permission).text()
            )
        }
        stateFlow.value = newState
    }

    override suspend fun requestPermission(permission: Permission) {
        // Any status other than these three leaves the state unchanged.
        when (delegateRequest(permission)) {
            PermissionStatus.Granted -> stateFlow.value = PermissionUiState.Granted(permission)
            ShowRationale -> updateState(permission)
            Unavailable -> Diagnostics.warn("Requested unavailable permission ", permission)
        }
    }

    override suspend fun requestPermissions(permissions: Array<Permission.RuntimePermission>) {
        // A single permission takes the single-request path, so ShowRationale for it yields Denied
        // of one element.
        if (permissions.size == 1) {
            requestPermission(permissions.first())
            return
        }
        // Permissions are requested in array order. The first Unavailable reports and returns at
        // once, leaving later permissions unrequested and the state untouched.
        permissions.forEach {
            when (delegateRequest(it)) {
                Unavailable -> {
                    Reporter.report("Requested unavailable permission ", it)
                    return
                }
                else -> { /* ignore */ }
            }
        }
        // Reached when nothing was Unavailable. An empty array lands here directly and sets Denied
        // with an empty list.
        stateFlow.value = PermissionUiState.Denied(permissions.toList())
    }

    override suspend fun delegateRequest(permission: Permission): PermissionStatus = delegate.process(permission)

    override fun emitState(state: PermissionUiState) {
        // Resets to Idle only if the current state still equals the one handed back, so a newer
        // state set in the meantime is kept.
        stateFlow.compareAndSet(state, PermissionUiState.Idle)
    }

    override fun onRationaleResult(permission: Permission, result: RationaleResult) {
        // Any other result leaves the state as it is.
        if (result == RationaleResult.Confirmed) {
            stateFlow.value = PermissionUiState.Rationale(
                permission = permission, rationale = settings.rationale()
            )
        }
    }
}
