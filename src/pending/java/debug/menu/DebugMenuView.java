/*
 * Content fragment for the debug page. It uses the debug menu layout, registers itself as the
 * click listener on ten buttons and keeps references to three text views.
 */
package debug.menu;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class DebugMenuView extends PageContentFragment
{
	public TextView titleView;
	public TextView subtitleView;
	public TextView footerView;

	public DebugMenuView()
	{
		// The layout is chosen at construction, so every instance uses the same debug_menu
		// resource.
		setLayoutRes(R.layout.debug_menu);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);
		// Of these ten ids, DebugActionsFragment.onAction has its own branch for six. titleButton,
		// subtitleButton, footerButton and extraActionButton have no branch there.
		view.findViewById(R.id.titleButton).setOnClickListener(this);
		view.findViewById(R.id.subtitleButton).setOnClickListener(this);
		view.findViewById(R.id.footerButton).setOnClickListener(this);
		view.findViewById(R.id.cancelButton).setOnClickListener(this);
		view.findViewById(R.id.extraActionButton).setOnClickListener(this);
		view.findViewById(R.id.activateButton).setOnClickListener(this);
		view.findViewById(R.id.onDemandScanButton).setOnClickListener(this);
		view.findViewById(R.id.messageButton).setOnClickListener(this);
		view.findViewById(R.id.sirenButton).setOnClickListener(this);
		view.findViewById(R.id.appRulesButton).setOnClickListener(this);

		// The casts require these ids to be TextViews in the layout. The fields stay null until
		// bindToView runs.
		titleView = (TextView) view.findViewById(R.id.titleText);
		subtitleView = (TextView) view.findViewById(R.id.subtitleText);
		footerView = (TextView) view.findViewById(R.id.footerText);

	}

}
