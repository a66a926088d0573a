/*
 * Page controller with a tab strip and one content area. Each tab registered by addTab pairs a
 * screen class with a page id. Showing a tab opens its class in a ScreenHost and highlights its id
 * in the strip. Tabs must be added before attach, when they are bound to the strip and the saved
 * tab or the first tab is shown. The selected index is kept in state under SELECTED_TAB, and menu
 * actions that match a page id switch tabs. Menu refresh, permissions and destroy are passed on to
 * the current screen.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import app.data.Permissions;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.TabbedScrollFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabsFragment extends PageController {
	public TabbedScrollFragment tabState = new TabbedScrollFragment();
	public ScreenHost contentController = new ScreenHost();
	public int initialPage;
	public List tabEntries = new ArrayList();
	/**
	 * -1 means no tab has been shown yet; showTab replaces it with a real index.
	 */
	public int currentTab = -1;

	/**
	 * One tab: the screen class opened in the content area and the id used both to bind the tab
	 * and to match menu actions.
	 */
	public static class TabEntry {
		public final Class pageClass;
		public final int pageId;

		public TabEntry(Class pageClass, int pageId) {
			this.pageClass = pageClass;
			this.pageId = pageId;
		}

		public static int getPageId(TabEntry entry) {
			return entry.pageId;
		}

		public static Class getPageClass(TabEntry entry) {
			return entry.pageClass;
		}
	}

	/**
	 * Builds arguments that hold only the tab index. For example, createArguments(2) makes a
	 * restored controller open the third tab.
	 */
	public static StateWriter createArguments(int selectedTab) {
		StateWriter arguments = new StateWriter();
		writeSelectedTab(arguments, selectedTab);
		return arguments;
	}

	public static int readSelectedTab(StateReader arguments) {
		return arguments.readInt(ControllerStateKey.SELECTED_TAB);
	}

	public static void writeSelectedTab(StateWriter arguments, int selectedTab) {
		arguments.writeInt(ControllerStateKey.SELECTED_TAB, selectedTab);
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);
		tabState.inflateContent(initialPage);
		Iterator it = tabEntries.iterator();

		while(it.hasNext()) {
			TabEntry entry = (TabEntry)it.next();
			tabState.bindTab(TabsFragment.TabEntry.getPageId(entry));
		}

		contentController.setRootScreen(this);
		tabState.attachChildFragment(contentController.getPresenter());
		tabState.setClickListener(this);
		// A restored index of 0 or less, including the initial -1, opens the first tab.
		// initial=true forces the screen to open even when the index equals currentTab.
		showTab(currentTab > 0?currentTab:0, true);
	}

	@Override
	public void refreshMenu() {
		super.refreshMenu();
		if(contentController != null && contentController.getScreen() instanceof BaseScreen) {
			((BaseScreen)contentController.getScreen()).refreshMenu();
		}

	}

	@Override
	public void onRestoreState(StateReader settings) {
		super.onRestoreState(settings);
		currentTab = readSelectedTab(settings);
	}

	@Override
	public void onSaveState(StateWriter settings) {
		super.onSaveState(settings);
		writeSelectedTab(settings, currentTab);
	}

	@Override
	public void onAction(int menuActionId) {
		// A menu id that matches a tab switches tabs and goes no further. Any other id goes to the
		// content screen and then to the superclass.
		if(!selectTabByCode(menuActionId)) {
			contentController.onItemSelected(menuActionId);
			super.onAction(menuActionId);
		}

	}

	@Override
	public void onPositionSelected(int position) {
		contentController.onPositionSelected(position);
	}

	@Override
	public void applySettings(Permissions permissions) {
		super.applySettings(permissions);
		if(contentController != null && contentController.getScreen() instanceof BaseScreen) {
			((BaseScreen)contentController.getScreen()).applySettings(permissions);
		}

	}

	public void addTab(Class pageClass, int pageId) {
		tabEntries.add(new TabsFragment.TabEntry(pageClass, pageId));
	}

	/**
	 * Searches for the first entry whose page id equals the code. For example, with ids 10, 20 and
	 * 30, code 20 shows tab 1 and returns true; an unknown code returns false.
	 */
	public final boolean selectTabByCode(int menuActionId) {
		boolean result = false;

		for(int i = 0; i < tabEntries.size(); ++i) {
			result = TabsFragment.TabEntry.getPageId((TabsFragment.TabEntry)tabEntries.get(i)) == menuActionId;
			if(result) {
				showTab(i, false);
				break;
			}
		}

		return result;
	}

	public void setInitialPage(int position) {
		initialPage = position;
	}

	public final void showTab(int tabPosition, boolean initial) {
		// Does not reopen the tab that is already selected unless initial is set. The position
		// must be a valid index into tabEntries, or get throws.
		if(initial || currentTab != tabPosition) {
			currentTab = tabPosition;
			TabsFragment.TabEntry entry = (TabsFragment.TabEntry)tabEntries.get(tabPosition);
			contentController.openScreen(TabsFragment.TabEntry.getPageClass(entry));
			tabState.selectTab(TabsFragment.TabEntry.getPageId(entry));
		}

	}

	@Override
	public void onDestroy() {
		if(contentController != null) {
			contentController.onDestroyed();
		}

		super.onDestroy();
	}

	@Override
	public PageContentFragment getFragment() {
		return tabState;
	}
}
