/*
 * Activation starts a coroutine that calls getResult on the checker and ignores its result.
 */
package app.startup

import app.feature.ActivationListener
import app.update4.AppVersionChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartupTask(private val dataSource: AppVersionChecker) : ActivationListener {
    override fun activate(scope: CoroutineScope) {
        // activate returns at once, and the call runs only as long as the caller's scope lives.
        scope.launch {
            dataSource.getResult()
        }
    }

    override fun deactivate() {
        super.deactivate()
    }
}
