/*
 * Revalidates the owning page after each completed text edit, through the simplified watcher
 * callback.
 */
package com.quanorix.commongui.gui.common.fragments;

public class ValidatingTextWatcher extends SimpleTextWatcher {

	public PageContentFragment m_fragmentOwner;
	
	public ValidatingTextWatcher(PageContentFragment fragmentOwner) {
		super();
		m_fragmentOwner = fragmentOwner;
	}
	
	@Override
	public void onTextChanged() {
		m_fragmentOwner.validate();
	}

}
