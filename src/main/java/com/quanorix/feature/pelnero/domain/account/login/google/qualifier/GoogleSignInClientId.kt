package com.quanorix.feature.pelnero.domain.account.login.google.qualifier

import javax.inject.Qualifier

/**
 * Qualifier for the client id used by Google Sign-In.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class GoogleSignInClientId
