/*
 * Marks a runtime-retained dependency injection qualifier, so a binding tagged with it resolves
 * separately from other bindings of the same type.
 */
package com.quanorix.feature.pelnero.domain.association.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class SubscriberId
