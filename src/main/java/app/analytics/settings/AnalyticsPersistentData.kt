/*
 * Serializable persisted analytics state, counting displayed notifications, defaulting to zero.
 */
package app.analytics.settings

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsPersistentData(
    val displayedNotifications: Int = 0,
)
