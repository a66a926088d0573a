/*
 * Declares a Koin qualifier for antiphishing EHS navigation conditions, kept at runtime.
 */
package com.quanorix.feature.antiphishing.ui.ehs.di.qualifier

import org.koin.core.annotation.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class AntiphishingEhsNavigationConditions
