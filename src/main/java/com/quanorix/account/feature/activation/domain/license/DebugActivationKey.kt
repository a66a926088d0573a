/*
 * Defines a runtime-retained injection qualifier that selects which binding an injection point
 * receives.
 */
package com.quanorix.account.feature.activation.domain.license

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class DebugActivationKey
