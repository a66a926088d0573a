/*
 * Chooses the next onboarding step for the file-permission flow, acting on the given
 * FilePermissionViewModel. Each invoke either navigates to NextStep or resets the dialog to None.
 * It makes at most two handle calls, always Check before Request.
 */
package com.quanorix.feature.onboarding.ui.tv.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import unnamed.NextStep
import unnamed.PermissionRequest
import unnamed.PermissionResult.Rejected
import unnamed.PermissionStatus
import unnamed.PermissionStatus.Runtime.Check
import unnamed.PermissionStatus.Runtime.Request

class PermissionRequestCollector(
    val permission: PermissionStatus,
    val request: PermissionRequest,
    val model: FilePermissionViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when {
            // When manage access is already Allowed and the request is Pending, the runtime Check
            // and Request are skipped entirely.
            permission == PermissionStatus.Manage.Allowed &&
                    PermissionRequest.Pending == request -> {
                model.navigate(NextStep)
            }
            // Only a rejected check leads to an explicit request; otherwise the dialog is reset
            else -> when (model.handle(Check)) {
                Rejected -> {
                    // Request is sent only after Check came back Rejected. A second Rejected also
                    // navigates to NextStep instead of retrying, so a user who refuses twice still
                    // moves on.
                    when (model.handle(Request)) {
                        Rejected -> {
                            model.navigate(NextStep)
                        }
                        else -> model.uiState.update {
                            // Any non-rejected Request result closes the dialog and stays on this
                            // screen.
                            it.copy(dialog = FilePermissionViewModel.Dialog.None)
                        }
                    }
                }
                else -> model.uiState.update {
                    it.copy(dialog = FilePermissionViewModel.Dialog.None)
                }
            }
        }
    }
}
