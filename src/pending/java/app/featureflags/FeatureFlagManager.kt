/*
 * Keeps feature notifications in step with a stream of permission states. Once activated, each
 * emitted list is narrowed to the features that still have missing permissions. The notification
 * of every feature no longer in that list is destroyed and dropped, and then each listed feature
 * is asked to show. A feature shows only if its count from the constructor set is non-zero. The
 * handler map is the state shared across emissions, and it is read and pruned on the coroutine
 * that collects the stream.
 */
package app.featureflags

import app.feature.ActivationListener
import app.notification.NotificationBase
import features.FeatureId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import com.quanorix.logger.loggerv2.Logger
import com.quanorix.logger.Type
import permissions.MissingPermissionsForFeature
import permissions.PermissionStateStore

class FeatureFlagManager(
    options: Set<Pair<FeatureId, Int>>,
    private val store: PermissionStateStore,
) : ActivationListener {
    /**
     * If a feature id appears in several pairs, the last count in iteration order wins.
     */
    private val featureCounts = options.associateBy(Pair<FeatureId, Int>::first, Pair<FeatureId, Int>::second)
    private val handlers = mutableMapOf<FeatureId, NotificationBase>()

    override fun activate(scope: CoroutineScope) {
        scope.launch {
            // Collection suspends for as long as the scope lives, and each emission is handled in
            // turn on this coroutine.
            store.getState().asFlow().collect(::handleMissingPermissionsNotificationsUpdate)
        }
    }

    override fun deactivate() {
        super.deactivate()
    }

    private fun removeInactive(active: List<FeatureId>) {
        // This is a set difference: handlers {A, B} with active [B, C] gives {A}.
        val inactive = (handlers.keys - active)
        inactive.forEach { id ->
            handlers[id]?.destroy()
            handlers.remove(id)
        }
    }

    private fun handleMissingPermissionsNotificationsUpdate(data: List<MissingPermissionsForFeature>) {
        val dataToShow =
            data.filter { it.missingPermissions.isNotEmpty() }
                .map { it.permissionFeatureId }
        removeInactive(dataToShow)
        dataToShow.forEach { id -> enableFeature(id) }
    }

    private fun enableFeature(featureId: FeatureId) {
        // Features missing from the constructor set count as zero and are only logged.
        val displayCount = featureCounts.getOrElse(featureId) { 0 }
        if (displayCount == 0) {
            Logger.asType(Type.VERBOSE)
                .set("featureId", featureId)
                .log("99c55bfa91babc12027c5bafa45cba100fc7502ecef7441d66fec66a18e88575")
            return
        }
        val handler = handlers[featureId]!!
        handlers[featureId] = handler
        handler.show()
    }
}
