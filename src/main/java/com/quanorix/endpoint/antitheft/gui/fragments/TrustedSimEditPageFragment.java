/*
 * Admin-only form for a trusted SIM's name and IMSI. Both edit boxes share one watcher that
 * revalidates on each change. The form is valid when both fields hold non-blank text, or whenever
 * authorization is still required. setImsiEditable must be called before setupViewFromEntity,
 * which applies the IMSI read-only flag. Name and IMSI are saved and restored under the PARAM_1
 * and PARAM_2 keys.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.View;
import android.widget.EditText;

import com.quanorix.antitheftcore.common.entities.TrustedSim;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.AccessRestrictionPageFragment;
import com.quanorix.commongui.gui.common.fragments.EditBoxHintHelper;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.utilities.AccessRight;

public class TrustedSimEditPageFragment extends AccessRestrictionPageFragment {

	/**
	 * Fixed aliases so that onSaveState and onRestoreState use the same keys.
	 */
	public static final FragmentStateKey SIM_NAME = FragmentStateKey.PARAM_1;
	public static final FragmentStateKey SIM_IMSI = FragmentStateKey.PARAM_2;
		
	public EditText m_simName;
	public EditText m_simImsi;
	
	/**
	 * Defaults to false, which leaves the IMSI read-only unless setImsiEditable(true) runs before
	 * setupViewFromEntity.
	 */
	public boolean m_imsiIsEditable;

	public TrustedSimEditPageFragment() {
		super();
		setContentLayoutId(R.layout.gui_trustedsim_edit_fragment);
		setRequiredAccessRight(AccessRight.ADMIN);
	}
	
	@Override
	public void bindToView(View view) {
		super.bindToView(view);

		m_simName = (EditText) view.findViewById(R.id.trustedsim_new_name);
		m_simImsi = (EditText) view.findViewById(R.id.trustedsim_new_imsi);

		// m_watcher is a field initializer, so it is already set when bindToView attaches it to
		// both edit boxes.
		m_simName.addTextChangedListener(m_watcher);
		m_simImsi.addTextChangedListener(m_watcher);
		
		EditBoxHintHelper.setFieldRequired(m_simName);
		EditBoxHintHelper.setFieldRequired(m_simImsi);
	}

	/**
	 * Moves focus to the name, selects its whole text so typing replaces it, and opens the soft
	 * keyboard.
	 */
	public final void focusName()
	{
		m_simName.requestFocus();
		m_simName.selectAll();
		GuiHelper.showSoftKeyboard(m_simName);
	}

	public SimpleTextWatcher m_watcher = new SimpleTextWatcher() {
		@Override
		public void onTextChanged() {
			validate();
		}
	};

	@Override
	public void onRestoreState(StateReader<FragmentStateKey> reader) {
		m_simName.setText(reader.readString(SIM_NAME));
		m_simImsi.setText(reader.readString(SIM_IMSI));
		
		super.onRestoreState(reader);
	}

	@Override
	public void onSaveState(StateWriter<FragmentStateKey> writer) {
		super.onSaveState(writer);
		
		writer.writeString(SIM_NAME, m_simName.getText().toString());
		writer.writeString(SIM_IMSI, m_simImsi.getText().toString());
	}

	@Override
	public void validate() {
		
		boolean isValid = (m_simName.getText().toString().trim().length() > 0) 
				&& (m_simImsi.getText().toString().trim().length() > 0);
		
		// While authorization is required the form counts as valid even with empty fields.
		isValid = isValid || isAuthorizationRequired();
		
		onValidStateChanged(isValid);
	}

	/**
	 * The text is copied as typed; unlike validate, nothing here trims it.
	 */
	public void setupEntityFromView(TrustedSim item) {
		item.setName(m_simName.getText().toString());
		item.setIMSI(m_simImsi.getText().toString());
	}

	public void setupViewFromEntity(TrustedSim trustedSim) {
		if (trustedSim != null) {
			// Entity values are skipped after a state restore, so restored edits are not
			// overwritten.
			if (!isStateRestored()) {
				m_simName.setText(trustedSim.getName());
				m_simImsi.setText(trustedSim.getIMSI());
			}

			// The read-only flag comes from m_imsiIsEditable at this moment; setting it afterwards
			// has no effect until this method runs again.
			ViewUtils.setReadOnly(m_simImsi, !m_imsiIsEditable);

			validate();
		}

		// This runs even when trustedSim is null and only the name is focused, so no keyboard
		// appears while authorization is required.
		if (!isAuthorizationRequired()) focusName();
	}

	public void setImsiEditable(boolean imsiIsEditable) {
		m_imsiIsEditable = imsiIsEditable;
	}
}
