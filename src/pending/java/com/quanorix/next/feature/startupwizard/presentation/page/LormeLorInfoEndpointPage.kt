/*
 * Startup wizard info page that sets the toolbar title, inflates its layout through view binding
 * and wires the back button to return to the previous page.
 */
package com.quanorix.next.feature.startupwizard.presentation.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FragmentRemoteManagementInfoBinding
import unnamed.WizardInfoPage

@AndroidEntryPoint
internal class LormeLorInfoEndpointPage : WizardInfoPage() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        wizardToolbar().setTitleRes(R.string.wizard_title)

        val binding = FragmentRemoteManagementInfoBinding.inflate(inflater, container, false)
        binding.backButton.setOnClickListener { onBackButtonClick(it) }

        return binding.root
    }

    private fun onBackButtonClick(view: View) {
        // Popping the back stack returns to whichever wizard page navigated here, not to a fixed
        // destination.
        findNavController().popBackStack()
    }
}
