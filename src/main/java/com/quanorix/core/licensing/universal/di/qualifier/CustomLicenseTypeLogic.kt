package com.quanorix.core.licensing.universal.di.qualifier

import javax.inject.Qualifier

/** Qualifier marking the injected custom license type logic. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CustomLicenseTypeLogic
