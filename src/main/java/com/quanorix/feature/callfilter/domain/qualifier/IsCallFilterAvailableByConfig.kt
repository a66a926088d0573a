package com.quanorix.feature.callfilter.domain.qualifier

import javax.inject.Qualifier

/**
 * Qualifier for the flag telling whether call filtering is available by configuration.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsCallFilterAvailableByConfig
