package com.quanorix.core.licensing.api.qualifier

import kotlin.annotation.AnnotationRetention
import org.koin.core.annotation.Qualifier

/**
 * Path to the license file.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class LicenseFilePath
