/*
 * Declares a Koin qualifier annotation, retained at runtime, that selects which binding of a
 * shared type gets injected.
 */
package com.quanorix.core.notifications.universal.di.qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import org.koin.core.annotation.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class AllNotificationCenters
