/*
 * Settings page whose content is a wizard-layout fragment. attachFragment sets the title, the help
 * page and the two menu items, and onItemSelected turns each item into a matching pair of
 * commands.
 */
package settings5;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.framework.commands.CommandHelper;

import app.resources.ids.ResourceIdBlockTwo;

import app.antivirus2.LayoutIds;

import app.wizard2.ListenerBase;

import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.HelpLinks;

import app.base3.MenuItems;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.config6.CommandKeys;

/*
screen whose two menu items turn the feedback and error reporting settings on or off
*/
public class InstallSourceFragment extends ListenerBase {
	/**
	 * Content fragment handed out by getPresenter, built with the wizard page layout.
	 */
	public PageContentFragment installSourceState = new PageContentFragment(LayoutIds.wizardPage);

	@Override
	public void attachFragment(PageFragment fragment) {
		super.attachFragment(fragment);

		setTitle(ResourceIdBlockTwo.resIdTwoLowerW2);
		setHelpPage(HelpLinks.advancedSettingsHelpSecond);

		addMenuItems(MenuItems.ITEM_26, MenuItems.ITEM_27);
	}

	@Override
	public void onItemSelected(int itemId) {
		// ITEM_27 sends true to both the live grid feedback and the error reporting commands, and
		// ITEM_26 sends false to both; either one then calls notifyDone, while any other id goes
		// to the base class.
		if (itemId == MenuItems.ITEM_27.getId()) {
			CommandHelper.send(AntivirusRequestKeys.liveGridFeedbackEnable, true);
			CommandHelper.send(CommandKeys.setErrorReportingEnabled, true);
			notifyDone();
		} else if (itemId == MenuItems.ITEM_26.getId()) {
			CommandHelper.send(AntivirusRequestKeys.liveGridFeedbackEnable, false);
			CommandHelper.send(CommandKeys.setErrorReportingEnabled, false);
			notifyDone();
		} else {
			super.onItemSelected(itemId);
		}
	}

	@Override
	public PageContentFragment getPresenter() {
		return installSourceState;
	}
}
