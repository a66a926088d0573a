/*
 * Summary dialog shown when several threats are found. The critical flag comes in through
 * createArgs, is read back in onRestoreState and pushed to the content page as its expanded style,
 * and is written again on save. onAction opens the full threats page for one item, simply closes
 * for the other, and passes any other id to the superclass.
 */
package app.scanui2;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.base3.MenuActions;
import app.base3.ProgressFragment;
import app.overlay.ActivityLauncher;
import app.scanui.SettingsKeys;
import app.scanui.ThreatsFragment;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;


public class ThreatsFoundFragment extends ProgressFragment {
	public ThreatsFoundContentFragment contentFragment;
	public boolean critical;

	@Override
	public ThreatsFoundContentFragment getFragment() {
		if (contentFragment == null) {
			contentFragment = new ThreatsFoundContentFragment();
		}
		return contentFragment;
	}

	public static StateWriter createArgs(boolean critical) {
		StateWriter arguments = new StateWriter();
		arguments.writeBoolean(FragmentStateKey.PARAM_1, critical);
		return arguments;
	}

	@Override
	public void onRestoreState(StateReader savedInstanceState) {
		// The flag is read before super.onRestoreState, so the content page already has its style
		// when the base class restores.
		critical = savedInstanceState.readBoolean(FragmentStateKey.PARAM_1);
		getFragment().setExpanded(critical);

		super.onRestoreState(savedInstanceState);
	}

	@Override
	public void onSaveState(StateWriter outState) {
		// Written before super.onSaveState, in the same order that onRestoreState reads it.
		outState.writeBoolean(FragmentStateKey.PARAM_1, critical);

		super.onSaveState(outState);
	}

	@Override
	public void onAction(int itemId) {
		if (SettingsKeys.limitConfig.getId() == itemId) {
			// Opens the full threats list, then closes this summary.
			ActivityLauncher.openPage(GuiModuleNavigationPath.create(ThreatsFragment.class));
			dismiss();
		} else if (MenuActions.MENU_ITEM_04.getId() == itemId) {
			dismiss();
		} else {
			super.onAction(itemId);
		}
	}
}
