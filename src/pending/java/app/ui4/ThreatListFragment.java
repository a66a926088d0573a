/*
 * A ScanListFragment that only sets the threat list layout.
 */
package app.ui4;

import app.antivirus2.LayoutIds;

public class ThreatListFragment extends ScanListFragment {

	public ThreatListFragment() {
		setLayoutId(LayoutIds.threatListLayout);
	}

}
