/*
 * On activation, launches removal of its key from the resolver; Factory fixes the resolver so
 * callers pass only a key.
 */
package app.hub

import app.feature.ActivationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionTracker(private val scope: ReferenceResolver, private val key: String) : ActivationListener {
    override fun activate(scope: CoroutineScope) {
        scope.launch {
            // The qualified name reaches the resolver field, which the scope parameter shadows.
            this@SessionTracker.scope.removeByKey(key)
        }
    }

    override fun deactivate() {
        super.deactivate()
    }

    class Factory(private val scope: ReferenceResolver) {

        fun create(key: String): SessionTracker {
            return SessionTracker(scope, key)
        }
    }
}
