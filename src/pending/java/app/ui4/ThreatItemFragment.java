/*
 * Detail card for one scan result. onViewCreated finds the name, type, level and icon views, and
 * bindThreat fills them from the result's ThreatName, so bindThreat must run after the view
 * exists.
 */
package app.ui4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

import app.antivirus2.LayoutIds;
import app.antivirus2.ViewIds;
import app.scan7.ScanResult2;
import app.scan7.ThreatName;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class ThreatItemFragment extends AbstractPageFragment {

	public ImageView iconView3;
	public TextView nameView;
	public TextView typeView;
	public TextView levelView;

	public ThreatItemFragment() {
		setLayoutId(LayoutIds.threatItemLayout);
	}

	public void bindThreat(ScanResult2 scanResult) {
		ThreatName threatName = scanResult.getThreatName();
		// Only the title id of the pair is used, shown in the level view. Types outside
		// getThreatResIds's cases get the riskware title.
		ThreatUiHelper.ResIdPair ids = ThreatUiHelper.getThreatResIds(threatName);
		nameView.setText(scanResult.getDisplayName());
		typeView.setText(threatName.getFullName());
		levelView.setText(ids.getTitleRes());
		// With showProtected false, a detected result shows the app's own icon when
		// PackageInfoHelper finds one.
		iconView3.setImageDrawable(ThreatUiHelper.getThreatIcon(scanResult, false));
	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);

		nameView = (TextView) view.findViewById(ViewIds.titleId);
		typeView = (TextView) view.findViewById(ViewIds.threatTypeId);
		levelView = (TextView) view.findViewById(ViewIds.threatLevelId);
		iconView3 = (ImageView) view.findViewById(ViewIds.iconId);
		RTLHelper.revertView(view);
	}

}
