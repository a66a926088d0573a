/*
 * Binds a toggle to the detection settings store. attachFragment seeds the toggle from the store's
 * state and wires its listener, license changes are passed on to the toggle, and each flip writes
 * a new protection mode back to the store.
 */
package settings5;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.antivirus2.StringIds;

import app.wizard2.LicenseState;
import app.wizard2.ListenerBase;

import app.antivirus3.HelpLinks;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import ui.toggle.ToggleScreen;

import app.antivirus.settings.DetectionSettingsStore;

import app.settings5.ProtectionSettings;

import protection.ProtectionMode;

/*
settings screen with a toggle that switches the protection mode between balanced and off
*/
public class ProtectionLevelFragment extends ListenerBase {
	public final ToggleScreen protectionState = new ToggleScreen();

	@Override
	public void attachFragment(PageFragment fragment) {
		super.attachFragment(fragment);

		setTitle(StringIds.protectionTitle);
		setHelpPage(HelpLinks.advancedSettingsHelpThird);

		ProtectionSettings protectionSettings = getService(DetectionSettingsStore.class).buildState();
		// An UNSET mode leaves the toggle in its default state instead of applying the stored one.
		if (protectionSettings.getMode() != ProtectionSettings.Mode.UNSET)
			protectionState.applyState(protectionSettings.getState());

		protectionState.setListener(this::applyProtectionLevel);
	}

	@Override
	public void onScreenStateChanged(LicenseState licenseState) {
		protectionState.setLicenseState(licenseState.getState());
	}

	/**
	 * true maps to BALANCED and false to OFF; the second argument to applyModes is always null
	 * here.
	 */
	public final void applyProtectionLevel(boolean enabled) {
		getService(DetectionSettingsStore.class)
			.applyModes(enabled ? ProtectionMode.BALANCED : ProtectionMode.OFF, null);
	}

	@Override
	public PageContentFragment getPresenter() {
		return protectionState;
	}
}
