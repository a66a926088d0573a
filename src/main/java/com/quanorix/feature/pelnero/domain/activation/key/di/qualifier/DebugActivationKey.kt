/*
 * Runtime-retained injection qualifier that tells this binding apart from others of the same type.
 */
package com.quanorix.feature.pelnero.domain.activation.key.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DebugActivationKey
