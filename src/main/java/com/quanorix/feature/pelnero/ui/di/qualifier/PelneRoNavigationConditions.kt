/*
 * Koin qualifier, kept at runtime, that distinguishes one injected binding from others.
 */
package com.quanorix.feature.pelnero.ui.di.qualifier

import org.koin.core.annotation.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class PelneRoNavigationConditions
