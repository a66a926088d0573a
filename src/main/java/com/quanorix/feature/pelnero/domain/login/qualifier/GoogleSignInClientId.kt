package com.quanorix.feature.pelnero.domain.login.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifies the Google Sign In Client ID for dependency injection
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GoogleSignInClientId
