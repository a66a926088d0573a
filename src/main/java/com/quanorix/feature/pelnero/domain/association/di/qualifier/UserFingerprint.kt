/*
 * Runtime-retained qualifier annotation that tells the injected user fingerprint binding apart
 * from others of the same type.
 */
package com.quanorix.feature.pelnero.domain.association.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class UserFingerprint
