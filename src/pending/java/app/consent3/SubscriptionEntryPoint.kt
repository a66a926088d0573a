/*
 * Hilt entry point installed in ApplicationComponent, letting code that cannot take constructor
 * injection get the consent and subscription policy commands and actions from the application
 * graph.
 */
package app.consent3

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent

@EntryPoint
@InstallIn(ApplicationComponent::class)
interface SubscriptionEntryPoint {
    fun eventComponent(): ConsentDialogAction

    fun purchaseComponent(): ConsentResetAction

    fun planComponent(): SubscriptionClearCommand

    fun trialComponent(): SubscriptionSetCommand

    fun accountComponent(): ConsentToggleAction

    fun restoreComponent(): TelemetryToggleAction

    fun syncComponent(): DataSharingToggleAction
}
