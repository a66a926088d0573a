package debug.menu;

import android.view.View;
import android.widget.TextView;

import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * Layout for the debug screen; it routes every button click back through this view.
 */
public class DebugMenuView extends PageContentFragment
{
	public TextView titleView;
	public TextView subtitleView;
	public TextView footerView;

	public DebugMenuView()
	{
		// Set in the constructor so the layout id is known before the view is created.
		setLayoutRes(ScanLayouts.debugMenu);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);
		// Each id must exist in the layout, or findViewById returns null and the listener call
		// throws.
		view.findViewById(ScanViewIds.titleButton).setOnClickListener(this);
		view.findViewById(ScanViewIds.subtitleButton).setOnClickListener(this);
		view.findViewById(ScanViewIds.footerButton).setOnClickListener(this);
		view.findViewById(ScanViewIds.cancelButton).setOnClickListener(this);
		view.findViewById(ScanViewIds.extraActionButton).setOnClickListener(this);
		view.findViewById(ScanViewIds.activateButton).setOnClickListener(this);
		view.findViewById(ScanViewIds.onDemandScanButton).setOnClickListener(this);
		view.findViewById(ScanViewIds.messageButton).setOnClickListener(this);
		view.findViewById(ScanViewIds.sirenButton).setOnClickListener(this);
		view.findViewById(ScanViewIds.appRulesButton).setOnClickListener(this);

		// Cached here so the text can be updated later without searching the view tree again.
		titleView = (TextView) view.findViewById(ScanViewIds.titleText);
		subtitleView = (TextView) view.findViewById(ScanViewIds.subtitleText);
		footerView = (TextView) view.findViewById(ScanViewIds.footerText);

	}

}
