package com.quanorix.feature.antitheft.domain.qualifier

import javax.inject.Qualifier

/**
 * Stores the information if AntiTheft feature should be available on the device based on the app configuration.
 *
 * Can be injected into the constructor of the class.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class IsAntiTheftAvailableByConfig
