/*
 * Reports each text change of an EditText along with the text seen at the previous report, running
 * the work later on the control's message queue.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.widget.EditText;

@Deprecated
public abstract class ModifiableTextWatcher extends SimpleTextWatcher {
	public EditText m_control;
	public String m_lastContent;

	public ModifiableTextWatcher(EditText control) {
		m_lastContent = "";
		m_control = control;
	}

	@Override
	public final void onTextChanged() {
		m_control.post(new Runnable() {
			@Override
			public void run() {
				// The old value is read before it is overwritten; on the first report it is empty.
				final String currentContent = m_lastContent;
				m_lastContent = m_control.getText().toString();
				onTextChanged(m_control, currentContent);
			}
		});
	}

	public abstract void onTextChanged(EditText control, String previousContent);
}
