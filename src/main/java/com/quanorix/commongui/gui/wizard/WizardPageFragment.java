/*
 * Binds a wizard page's inflated layout to its content frame, an optional progress bar and a
 * header view, all looked up by resource id.
 */
package com.quanorix.commongui.gui.wizard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanorix.commoncore.R;

/**
 * Wizard fragment with content, progress bar and header.
 */
public class WizardPageFragment extends WizardFragment {
	public WizardPageFragment() {
		super();
		setContentLayoutId(R.layout.wizard);
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);
		FrameLayout container = (FrameLayout)view.findViewById(R.id.wizard_content);
		setContent(container);

		// progress bar
		View progressBarView = view.findViewById(R.id.progress_bar);
		// Layouts without a progress bar view get no progress bar fragment.
		if (progressBarView != null) {
			setProgressBarFragment(new ProgressBarFragment(progressBarView));
		}
		
		// header
		ViewGroup headerView = (ViewGroup)view.findViewById(R.id.wizard_header);
		// The header is passed on even when the lookup finds nothing.
		setHeaderView(headerView);
	}
}
