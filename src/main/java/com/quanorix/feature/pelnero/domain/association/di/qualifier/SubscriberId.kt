/*
 * Runtime-retained qualifier annotation marking the injected subscriber identifier binding.
 */
package com.quanorix.feature.pelnero.domain.association.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class SubscriberId
