/*
 * Declares a runtime-retained Koin qualifier annotation for choosing one binding among several of
 * one type.
 */
package com.quanorix.core.notifications.universal.di.qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import org.koin.core.annotation.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class NotificationChannels
