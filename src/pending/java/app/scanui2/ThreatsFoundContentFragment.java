/*
 * Page content of the threats-found dialog. It sets its layout and title, passes the two menu
 * items to forwardResult, and switches between warning and info styling through setExpanded. The
 * host calls setExpanded with the critical flag.
 */
package app.scanui2;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import com.quanorix.commongui.gui.helpers.RTLHelper;

import app.base3.MenuActions;
import app.resid.ResourceIds;
import app.scanui.SettingsKeys;

import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

public class ThreatsFoundContentFragment extends AbstractPageFragment {
	public boolean expanded = false;

	public ThreatsFoundContentFragment() {
		setLayout(R.layout.threats_found);
	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);

		setTitleRes(ResourceIds.threatsFoundTitle);

		forwardResult(MenuActions.MENU_ITEM_04, SettingsKeys.limitConfig);
		RTLHelper.revertView(view);
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		if (expanded) {
			// true selects the warning style and false the info style; the flag is stored before
			// either style is applied.
			applyWarningStyle();
		} else {
			applyInfoStyle();
		}

	}
}
