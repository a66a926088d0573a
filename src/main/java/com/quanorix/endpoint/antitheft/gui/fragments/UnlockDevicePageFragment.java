/*
 * Shows an unlock page with a password box, an unlock button and a hint about contacting the
 * administrator. bindToView looks up the views and hooks a text watcher that calls validate on
 * every edit, so the unlock button is enabled only while the box holds text. The owning code
 * reports outcomes back through the other methods. showIncorrectPassword clears the box and shows
 * an error, updateWaitBeforeNextAttempt shows a wait message and may disable the box, and
 * enablePasswordInput turns the box back on.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.EditBoxMtrlHintHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.entities.Action;
import com.quanorix.utilities.StringUtils;

public class UnlockDevicePageFragment extends PageContentFragment {

	public EditText m_passwordEdit;
	public TextView m_passwordEditError;
	public View m_unlockButton;
	public View m_contactAdminForUnlockHint;

	public UnlockDevicePageFragment() {
		super();
		setContentLayoutId(R.layout.unlock_device_page);
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);
		m_passwordEdit = (EditText) view.findViewById(R.id.passwordEdit);
		m_passwordEditError = (TextView) view.findViewById(R.id.passwordEditError);

		m_passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged() {
				// Every edit re-runs validate, which keeps the unlock button's enabled state in
				// step with the box.
				UnlockDevicePageFragment.this.validate();
			}
		});
		m_passwordEdit.setTypeface(Typeface.DEFAULT);
		EditBoxMtrlHintHelper.setFieldRequired(m_passwordEdit, m_passwordEditError);

		TextView passwordRemindText = (TextView) view.findViewById(R.id.passwordRemindIntroText);
		GuiHelper.setAsRTFText(passwordRemindText, R.string.simple_unlock_password_remind_hint);
		// The page itself handles clicks on both the reminder text and the unlock button.
		passwordRemindText.setOnClickListener(this);
		m_unlockButton = view.findViewById(R.id.unlockButton);
		m_unlockButton.setOnClickListener(this);

		m_contactAdminForUnlockHint = view.findViewById(R.id.contactAdminForUnlockHint);
		RTLHelper.revertView(view);
	}

	public void enablePasswordInput() {
		// Reverses updateWaitBeforeNextAttempt: it re-enables the box and returns it from its
		// error display to normal.
		m_passwordEdit.setEnabled(true);
		EditBoxMtrlHintHelper.setNormal(m_passwordEdit, m_passwordEditError);
	}

	public String getPassword() {
		return m_passwordEdit.getText().toString();
	}

	public void hideContactAdminForUnlockHint() {
		m_contactAdminForUnlockHint.setVisibility(View.GONE);
	}

	public void showIncorrectPassword() {
		// Clearing the box fires the text watcher, so validate disables the unlock button before
		// the error appears.
		m_passwordEdit.setText("");
		// The error is set in an action posted to the UI thread handler, so it is applied after
		// this call returns rather than inside it.
		UiThreadHandler.getInstance().post(new Action() {
			@Override
			public void performAction() {
				EditBoxMtrlHintHelper.setError(m_passwordEdit, m_passwordEditError, GuiResources.getString(R.string.simple_lock_password_incorrect));
			}
		});
	}

	public void updateWaitBeforeNextAttempt(long miliseconds) {
		// Whole seconds are rounded down and then one is added, so the shown wait never reads
		// zero. For example, 2500 ms gives 2 + 1 = 3, and 0 ms gives 1.
		String waitBeforeNextAtemptInfo = StringUtils.format(GuiResources.getString(R.string.simple_lock_password_incorrect_waiting), miliseconds / 1000 + 1);
		String fullText = StringUtils.format(GuiResources.getString(R.string.simple_lock_password_incorrect_with_waiting), waitBeforeNextAtemptInfo);
		EditBoxMtrlHintHelper.setError(m_passwordEdit, m_passwordEditError, fullText);

		// The box is disabled only while it has focus; a box without focus stays enabled.
		if (m_passwordEdit.hasFocus()) {
			m_passwordEdit.setEnabled(false);
		}
	}

	@Override
	public void validate() {
		super.validate();
		String password = getPassword();
		m_unlockButton.setEnabled(password.length() > 0);
	}
}
