package app.rules2

import androidx.navigation.NavController
import androidx.navigation.j_2
import kotlinx.coroutines.withContext
import lu0.f1_2
import navigation.NavigationRequest

class NavigationGuard constructor(
    private val navController: NavController,
    private val unusedProvider: TransitionNode,
    private val predicate: suspend (NavigationRequest) -> Boolean,
    private val onFallback: suspend (NavigationRequest) -> Boolean,
) {

    private var handled: Boolean = false

    fun isEnabled(): Boolean {
        return handled
    }

    suspend fun dispatch(
        request: NavigationRequest,
        directionsProvider: (j_2) -> Unit = Companion::ignore,
    ) {

        withContext(f1_2.c()) {
            // This empty call only sets handled, so isEnabled returns true from the first dispatch
            // on.
            navigate { }
            val allowed = predicate(request)
            if (!allowed) {
                // With the default provider the directions are ignored.
                navController.y(request, directionsProvider)
            }
        }

    }

    fun perform(action: (NavController) -> Unit) {
        navigate(action)
    }

    fun navigate(action: (NavController) -> Unit) {
        // Set before the action runs, so it stays true even if the action throws.
        handled = true
        action(navController)
    }

    companion object {
        private fun ignore(directions: j_2) {
        }
    }
}
