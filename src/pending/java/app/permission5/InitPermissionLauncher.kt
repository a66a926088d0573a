/*
 * Drives the permission flow from the view model's launcher state, doing one thing for each of
 * three states and then calling onStateHandled. Request starts a system permission request, and
 * the launcher's callback sends its answer back through dispatchPermissionAction. OpenSettings
 * hands the settings intent to the launcher and then polls checkPermission once a second until it
 * returns Granted. AlreadyGranted reports Granted right away. Only one polling job lives at a
 * time, and a launcher callback cancels it.
 */
package app.permission5

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import permission.Permission
import permission.PermissionViewModelContract
import status.AlwaysDenied
import status.CheckResult
import status.LauncherState
import status.Limited
import status.PermissionResult

/**
 * Pause between polling checks, so a grant made in settings is reported about a second after it
 * happens.
 */
private val retryDelay = 1.seconds

@Composable
fun InitPermissionLauncher(
    viewModel: PermissionViewModelContract,
) {
    val state by viewModel.launcherState().collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // Holds the polling coroutine so that a launcher callback or a later OpenSettings state can
    // cancel it first.
    var job by remember { mutableStateOf<Job?>(null) }

    val permissionLauncher = rememberPermissionLauncher { permission, action ->
        job?.cancel()
        scope.dispatchPermissionAction(action, viewModel, permission)
    }

    (state as? LauncherState.Request)?.let { currentState ->
        SideEffect {
            permissionLauncher.requestPermissions(
                currentState.permission,
            )
            viewModel.onStateHandled(state)
        }
    }

    (state as? LauncherState.OpenSettings)?.let { currentState ->
        SideEffect {
            permissionLauncher.handleResult(
                currentState.permission,
                currentState.intent as Intent,
            )
            viewModel.onStateHandled(state)
            job?.cancel()
            // Polls the permission until it is granted or the scope is no longer active.
            job = scope.launch {
                // The loop ends when the scope leaves composition, the job is cancelled, or a
                // check returns Granted; other results keep it polling.
                while (isActive) {
                    val checkResult = viewModel.checkPermission(
                        currentState.permission,
                    )
                    if (checkResult == CheckResult.Granted) {
                        viewModel.onPermissionResult(currentState.permission, PermissionResult.Granted)
                        return@launch
                    }
                    delay(retryDelay)
                }
            }
        }
    }

    (state as? LauncherState.AlreadyGranted)?.let { currentState ->
        SideEffect {
            viewModel.onPermissionResult(currentState.permission, PermissionResult.Granted)
            viewModel.onStateHandled(state)
        }
    }
}

private fun CoroutineScope.dispatchPermissionAction(
    action: PermissionResult,
    viewModel: PermissionViewModelContract,
    permission: Permission,
) {
    // For Undetermined, the reported result comes from a fresh check mapped below, so Limited
    // becomes Denied.
    if (action == PermissionResult.Undetermined) {
        launch {
            val result = viewModel.checkPermission(permission)
            viewModel.onPermissionResult(permission, result.mapCheckResult())
        }
        return
    }
    // Any other action is reported at once, and a check is started alongside it without waiting
    // for it.
    launch {
        viewModel.checkPermission(permission)
    }
    viewModel.onPermissionResult(permission, action)
}

/**
 * Only Granted maps to Granted; AlwaysDenied and Limited both become Denied.
 */
private fun CheckResult.mapCheckResult(): PermissionResult {
    return when (this) {
        CheckResult.Granted -> PermissionResult.Granted
        AlwaysDenied -> PermissionResult.Denied
        Limited -> PermissionResult.Denied
    }
}
