package com.quanorix.core.feature.universal.appfeature.di.qualifier

import kotlin.annotation.AnnotationRetention
import org.koin.core.annotation.Qualifier

/**
 * Qualifier for the Hilt feature configurations.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class HiltFeatureConfigs
