package com.quanorix.core.feature.universal.di.qualifier

import kotlin.annotation.AnnotationRetention
import org.koin.core.annotation.Qualifier

/**
 * Qualifier for the collection of configurations of all features.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class AllFeatureConfigs
