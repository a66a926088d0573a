/*
 * Runtime-retained Koin qualifier separating definitions that are annotated with
 * ConsentFeatureConfigs.
 */
package com.quanorix.core.consent.universal.di.qualifier

import org.koin.core.annotation.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ConsentFeatureConfigs
