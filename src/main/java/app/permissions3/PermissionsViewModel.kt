/*
 * Hilt-injected view model holding a feature state cache and exposing a mutable, untyped map of
 * permission states.
 */
package app.permissions3

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PermissionsViewModel @Inject constructor(
    private val runtimePermissionsUtils: FeatureStateCache,
) : ViewModel() {

    val permissionStates = HashMap<Any, Any>()
}
