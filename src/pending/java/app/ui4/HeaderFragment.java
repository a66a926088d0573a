/*
 * Header page showing one title and one icon. onViewCreated finds both views by id and applies
 * RTLHelper.revertView. setTitle2 and setIcon write straight into those fields, so they must be
 * called after the view has been created.
 */
package app.ui4;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

import app.antivirus2.LayoutIds;
import app.antivirus2.ViewIds;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class HeaderFragment extends AbstractPageFragment {

	public ImageView iconView2;
	public TextView titleView3;

	public HeaderFragment() {
		setLayoutId(LayoutIds.headerLayout);
	}

	public void setTitle2(String title) {
		titleView3.setText(title);
	}

	public void setIcon(Drawable iconRes) {
		iconView2.setImageDrawable(iconRes);
	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);

		titleView3 = (TextView) view.findViewById(ViewIds.titleId);
		iconView2 = (ImageView) view.findViewById(ViewIds.iconId);
		RTLHelper.revertView(view);
	}

}
