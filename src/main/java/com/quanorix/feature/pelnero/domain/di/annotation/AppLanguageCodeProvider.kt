/*
 * Koin qualifier annotation, kept at runtime, that tells apart bindings of the same type when
 * injecting.
 */
package com.quanorix.feature.pelnero.domain.di.annotation

import kotlin.annotation.AnnotationRetention
import org.koin.core.annotation.Qualifier

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class AppLanguageCodeProvider
