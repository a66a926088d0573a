/*
 * Hilt entry point on ApplicationComponent that hands non-injected code an untyped initializer set
 * and a ForegroundInfo.
 */
package app.analytics.di

import app.notify.ForegroundInfo
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent

@EntryPoint
@InstallIn(
    value = [
        ApplicationComponent::class,
    ],
)
interface AnalyticsEntryPoint {
    fun getInitializers(): Set<*>

    fun getSettings2(): ForegroundInfo
}
