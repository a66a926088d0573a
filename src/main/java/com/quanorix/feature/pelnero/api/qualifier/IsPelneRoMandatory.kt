package com.quanorix.feature.pelnero.api.qualifier

import javax.inject.Qualifier

/**
 * Qualifier for the flag telling whether an account is mandatory.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsPelneRoMandatory
