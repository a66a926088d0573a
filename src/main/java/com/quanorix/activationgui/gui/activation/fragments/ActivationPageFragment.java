package com.quanorix.activationgui.gui.activation.fragments;

import android.view.View;
import android.widget.FrameLayout;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.fragments.ContainerFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.wizard.WizardFragment;

/**
 * Default fragment for activation page.
 * <p>
 * Contains container view.
 *
 */
public class ActivationPageFragment extends PageContentFragment {

	/**
	 * Parent wizard fragment.
	 */
	public class PageWizardWrapperFragment extends WizardFragment {

		/**
		 * Create new parent wizard wrapper fragment.
		 */
		public PageWizardWrapperFragment() {
			// The wrapper takes m_contentView when it is constructed, so createWizardFragment must
			// run after bindToView; before that the field is still null.
			setContent(ActivationPageFragment.this.m_contentView);
		}
	}

	/**
	 * Current content fragment.
	 */
	public ContainerFragment m_contentFragment;

	/**
	 * Content view container.
	 */
	public FrameLayout m_contentView;

	/**
	 * Create new activation page fragment and set its content layout.
	 */
	public ActivationPageFragment() {
		// This layout must contain a FrameLayout with id activation_page_content, because
		// bindToView looks it up and casts it.
		setContentLayoutId(R.layout.activation_page);
	}

	/**
	 * Bind content fragment to its container.
	 *
	 * @param fragment
	 *			Fragment to bind to activation page container.
	 */
	public void bindContentView(ContainerFragment fragment) {
		// Requires bindToView to have run so that m_contentView is set; the given fragment must
		// not be null.
		m_contentFragment = fragment;
		m_contentFragment.bindToView(m_contentView);
	}

	/**
	 * Fragment is bound to its view.
	 *
	 * @param view
	 *			View that is bound to this fragment.
	 */
	@Override
	public void bindToView(View view) {
		super.bindToView(view);

		m_contentView = (FrameLayout) view.findViewById(R.id.activation_page_content);
	}

	/**
	 * Create parent wizard wrapper fragment.
	 *
	 * @return New wizard wrapper fragment;
	 */
	public WizardFragment createWizardFragment() {
		return new PageWizardWrapperFragment();
	}
}
