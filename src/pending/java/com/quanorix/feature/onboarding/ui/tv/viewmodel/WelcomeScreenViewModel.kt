/*
 * Supplies the welcome screen with the EULA and the consent-update use case as public properties.
 * It delegates Navigator and HelpLauncher calls to the injected instances and keeps no state of
 * its own.
 */
package com.quanorix.feature.onboarding.ui.tv.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import unnamed.Eula
import unnamed.HelpLauncher
import unnamed.Navigator
import unnamed.UpdateConsentUseCase

@HiltViewModel
class WelcomeScreenViewModel @Inject constructor(
    private val helpLauncher: HelpLauncher,
    val eula: Eula,
    val updateConsent: UpdateConsentUseCase,
    private val navigator: Navigator,
) : ViewModel(), HelpLauncher by helpLauncher, Navigator by navigator
