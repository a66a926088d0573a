/*
 * Runs navigation requests on a NavController on the main dispatcher and keeps a flag that records
 * whether the controller has been used. dispatch sets the flag through navigate. It then asks
 * onRequest and navigates to the request only when that callback returns false. isEnabled reports
 * the flag.
 */
package app.rules2

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.Screen

class NavigationGuard constructor(
    private val navBackStackEntry: NavController,
    private val navNode: TransitionNode,
    private val onRequest: suspend (Screen) -> Boolean,
    private val onCancel: suspend (Screen) -> Screen,
) {

    /**
     * Set to true by navigate and never reset, so isEnabled stays true after the first dispatch or
     * perform.
     */
    private var handled: Boolean = false

    fun isEnabled(): Boolean {
        return handled
    }

    suspend fun dispatch(
        request: Screen,
        directionsProvider: NavOptionsBuilder.() -> Unit = Companion::ignore,
    ) {

        withContext(Dispatchers.Main) {
            navigate { }
            val allowed = onRequest(request)
            if (!allowed) {
                navBackStackEntry.navigate(request, directionsProvider)
            }
        }

    }

    fun perform(action: (NavController) -> Unit) {
        navigate(action)
    }

    fun navigate(action: (NavController) -> Unit) {
        handled = true
        action(navBackStackEntry)
    }

    companion object {
        private fun ignore(directions: NavOptionsBuilder) {
        }
    }
}
