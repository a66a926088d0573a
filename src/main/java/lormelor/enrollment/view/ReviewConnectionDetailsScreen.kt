/*
 * Navigation destination carrying the enrollment URL as its only argument, serialized under a
 * fixed name independent of the package.
 */
package lormelor.enrollment.view

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation.Screen

@Serializable
@SerialName("com.quanorix.feature.lormelor.ui.enrollment.view.ReviewConnectionDetailsScreen")
data class ReviewConnectionDetailsScreen(val enrollUrl: String) : Screen
