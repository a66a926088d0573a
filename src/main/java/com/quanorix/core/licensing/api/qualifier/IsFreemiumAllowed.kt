package com.quanorix.core.licensing.api.qualifier

import kotlin.annotation.AnnotationRetention
import org.koin.core.annotation.Qualifier

/**
 * True if Freemium is allowed.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class IsFreemiumAllowed
