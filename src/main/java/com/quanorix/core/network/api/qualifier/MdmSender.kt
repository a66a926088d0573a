/*
 * Declares a javax.inject qualifier annotation, kept at runtime, marking one binding among
 * same-typed ones.
 */
package com.quanorix.core.network.api.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MdmSender
