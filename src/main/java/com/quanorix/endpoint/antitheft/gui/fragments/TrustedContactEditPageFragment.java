/*
 * Edit form for a trusted contact: a required name, a list of phone numbers, a remote-commands
 * checkbox, a lock-screen checkbox and a note. Validity is recomputed when the name changes, when
 * the number list changes and after the form is filled from an entity, and the result goes to
 * onValidStateChanged. setupEntityFromView and setupViewFromEntity convert between the form and a
 * TrustedContact. Saving and restoring state both go through a temporary TrustedContact built with
 * these two methods.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.AccessRestrictionPageFragment;
import com.quanorix.commongui.gui.common.fragments.EditBoxHintHelper;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.PhoneNumbersListFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class TrustedContactEditPageFragment extends AccessRestrictionPageFragment implements PhoneNumbersListFragment.OnPhoneNumbersListChangeListener {

	public EditText m_friendNameEdit;
	public PhoneNumbersListFragment m_numbersList;
	public CheckBox m_showOnLockScreenCheckbox;
	public CheckBox m_enableCommandsCheckbox;
	public TextView m_noteText;

	public TrustedContactEditPageFragment() {
		super();
		setContentLayoutId(R.layout.gui_trustedcontact_fragment);
	}

	/**
	 * Every field is assigned before super.bindToView, which runs last, so any validate call after
	 * that finds the edit box and number list already set.
	 */
	@Override
	public void bindToView(View view) {
		m_friendNameEdit = (EditText) view.findViewById(R.id.trustedcontact_new_name);
		// Each edit of the name revalidates the form.
		m_friendNameEdit.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged() {
				validate();
			}
		});
		
		EditBoxHintHelper.setFieldRequired(m_friendNameEdit);
		
		m_enableCommandsCheckbox = (CheckBox) view.findViewById(R.id.trustedcontact_enable_remote);
		m_showOnLockScreenCheckbox = (CheckBox) view.findViewById(R.id.trustedcontact_lockscreen);
		m_noteText = (TextView) view.findViewById(R.id.trustedcontact_note);

		m_numbersList = new PhoneNumbersListFragment();
		m_numbersList.bindToView(view.findViewById(R.id.trustedcontact_new_numbers));
		m_numbersList.setChangeListener(this);

		// Clicks on the add-number button go to this fragment's click handler.
		view.findViewById(R.id.trustedcontact_new_add_number).setOnClickListener(this);
		
		RTLHelper.revertView(
				view.findViewById(R.id.trustedcontact_new_options));
		
		super.bindToView(view);
	}
	
	/**
	 * The box is forced to checked before it is hidden, so setupEntityFromView still stores true
	 * for the contact's notifications flag.
	 */
	public void hideEnableCommandsCheckbox() {
		m_enableCommandsCheckbox.setChecked(true);
		m_enableCommandsCheckbox.setVisibility(View.GONE);
	}

	@Override
	public void onListChanged(PhoneNumbersListFragment list) {
		validate();
	}

	@Override
	public void onRestoreState(StateReader<FragmentStateKey> reader) {
		// The restored values go through setupViewFromEntity, which also revalidates, and only
		// then does the base class restore its own state.
		TrustedContact contact = new TrustedContact();

		contact.setName(reader.readString(FragmentStateKey.PERSON_NAME));
		contact.setPhoneNumbers(reader.readStringList(FragmentStateKey.PERSON_NUMBERS));
		contact.setEnableNotifications(reader.readBoolean(FragmentStateKey.ANTISPAM_TYPE));
		contact.setShowOnLockScreen(reader.readBoolean(FragmentStateKey.PARAM_1));

		setupViewFromEntity(contact);
		
		super.onRestoreState(reader);
	}

	@Override
	public void onSaveState(StateWriter<FragmentStateKey> writer) {
		// The commands checkbox value is stored under the ANTISPAM_TYPE key and the lock-screen
		// checkbox value under PARAM_1, and onRestoreState reads them back from there.
		super.onSaveState(writer);
		
		// setupEntityFromView is reused to read the form, so the saved numbers are taken after the
		// list is pulled from its rows.
		TrustedContact contact = new TrustedContact();
		setupEntityFromView(contact);
		
		writer.writeString(FragmentStateKey.PERSON_NAME, contact.getName());
		writer.writeStringList(FragmentStateKey.PERSON_NUMBERS, contact.getPhoneNumbers());
		writer.writeBoolean(FragmentStateKey.ANTISPAM_TYPE, contact.isEnabledNotifications());
		writer.writeBoolean(FragmentStateKey.PARAM_1, contact.isEnabledShowOnLockScreen());
	}

	@Override
	public void validate() {
		// Valid when a name is entered and at least one number is not empty
		boolean isValid = false;
		// The name is trimmed but numbers are checked by raw length. For example, name "Ann" with
		// numbers "" and "123" is valid, while a name of only spaces is invalid whatever the
		// numbers hold.
		if (m_friendNameEdit.getText().toString().trim().length() > 0) {
			for (String number : m_numbersList.getAllItems()) {
				if (number.length() > 0) {
					isValid = true;
					break;
				}
			}
		}

		// The result is reported on every call, even when it is the same as before.
		onValidStateChanged(isValid);
	}

	public void setupEntityFromView(TrustedContact friend) {
		friend.setName(m_friendNameEdit.getText().toString());

		// ViewToEntity pulls the current row contents into the list's items before getAllItems
		// reads them two lines below.
		m_numbersList.bindToData(IListViewFragment.BindingDirection.ViewToEntity);
		friend.setShowOnLockScreen(m_showOnLockScreenCheckbox.isChecked());
		// The remote-commands checkbox is stored through setEnableNotifications, and
		// setupViewFromEntity reads it back from isEnabledNotifications.
		friend.setEnableNotifications(m_enableCommandsCheckbox.isChecked());
		friend.setPhoneNumbers(m_numbersList.getAllItems());
	}

	public void setupViewFromEntity(TrustedContact friend) {
		m_friendNameEdit.setText(friend.getName());
		// After filling the view from the entity, validate runs so the valid state matches the
		// loaded data.
		m_numbersList.setItems(friend.getPhoneNumbers());
		m_enableCommandsCheckbox.setChecked(friend.isEnabledNotifications());
		m_showOnLockScreenCheckbox.setChecked(friend.isEnabledShowOnLockScreen());

		validate();
	}

	public void setNoteText(int noteResId) {
		// Takes a string resource id, not literal text.
		m_noteText.setText(noteResId);
	}
}
