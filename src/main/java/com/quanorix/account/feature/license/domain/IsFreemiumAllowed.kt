/*
 * Declares a runtime-retained injection qualifier that tells apart one binding of a shared type.
 */
package com.quanorix.account.feature.license.domain

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class IsFreemiumAllowed()
