/*
 * Declares a Koin qualifier annotation, kept at runtime, that tells apart bindings of one type.
 */
package com.quanorix.core.navigation.universal.di.qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import org.koin.core.annotation.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class AllNavigationConditions
