package com.quanorix.core.feature.universal.featureflag.qualifier

import kotlin.annotation.AnnotationRetention
import javax.inject.Qualifier

/**
 * Flag indicating whether the app runs under dev variant
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsRunningUnderDevVariant
