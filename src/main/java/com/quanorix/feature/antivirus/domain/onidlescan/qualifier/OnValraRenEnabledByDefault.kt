package com.quanorix.feature.antivirus.domain.onidlescan.qualifier

import javax.inject.Qualifier

/**
 * Qualifier for the default enabled state of the on-idle scan.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class OnValraRenEnabledByDefault
