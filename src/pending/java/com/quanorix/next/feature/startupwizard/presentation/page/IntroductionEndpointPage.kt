/*
 * Startup wizard introduction page that sets the toolbar title, inflates its view binding and
 * fills in the intro text. It wires two buttons: one opens a store listing for a fixed application
 * package, and the other moves on to the endpoint verification page.
 */
package com.quanorix.next.feature.startupwizard.presentation.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import unnamed.FragmentIntroductionEndpointBinding
import unnamed.ResourceStrings
import unnamed.Store
import unnamed.WizardPage

internal class IntroductionEndpointPage : WizardPage() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        wizardToolbar().setTitleRes(R.string.wizard_title)

        val binding = FragmentIntroductionEndpointBinding.inflate(inflater, container, false)

        binding.titleText.text = ResourceStrings.get(R.string.wizard_intro_text)

        // The store button's label comes from resource strings, and a click opens the store page.
        binding.storeButton.apply {
            text = ResourceStrings.get(R.string.wizard_activation_button_activate_eset_endpoint)
            setOnClickListener { onStoreButtonClick(it) }
        }

        binding.nextButton.setOnClickListener { onNextButtonClick(it) }

        return binding.root
    }

    private fun onStoreButtonClick(view: View) {
        openStorePage()
    }

    private fun onNextButtonClick(view: View) {
        // Moves forward through the navigation graph action that leads from the introduction page
        // to endpoint verification.
        findNavController().navigate(R.id.page_action_startup_wizard_from_intro_to_eset_endpoint_verify)
    }

    private fun openStorePage() {
        Store.open("com.quanorix.ems2.gp")
    }
}
