/*
 * Defines the serializable route object that identifies the nested onboarding graph.
 */
package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation.Screen

@Serializable
@SerialName("com.quanorix.app.endpointsecurity.navigation.OnboardingGraph")
object OnboardingGraph : Screen
