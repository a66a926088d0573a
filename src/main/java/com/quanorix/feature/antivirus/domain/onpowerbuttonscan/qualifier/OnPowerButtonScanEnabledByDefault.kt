package com.quanorix.feature.antivirus.domain.onpowerbuttonscan.qualifier

import javax.inject.Qualifier

/**
 * Qualifier for the default enabled state of the power-button scan.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class OnPowerButtonScanEnabledByDefault
