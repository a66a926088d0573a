/*
 * Access-restricted page for editing a company name, a contact email and a note. Getters and
 * setters move text to and from the three fields. Only the email field is watched: each edit
 * refreshes that field's validation hint and reruns validate. validate reports the page valid when
 * the email is empty or passes StringUtils.isValidEmail.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.View;
import android.widget.EditText;

import com.quanorix.commongui.gui.common.fragments.AccessRestrictionPageFragment;
import com.quanorix.commongui.gui.common.fragments.EditBoxHintHelper;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.utilities.StringUtils;

public class LockSettingsPageFragment extends AccessRestrictionPageFragment {
    public EditText m_companyNameEdit;
    public EditText m_contactEmailEdit;
    public EditText m_noteEdit;

    public LockSettingsPageFragment() {
        setContentLayoutId(R.layout.antitheft_lock_settings_page);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        // One watcher updates the email field's hint and then revalidates, so the field's error
        // display and the page's valid state change together.
        SimpleTextWatcher validationTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged() {
                EditBoxHintHelper.setEmailValidation(m_contactEmailEdit);
                LockSettingsPageFragment.this.validate();
            }
        };

        m_companyNameEdit = (EditText) view.findViewById(R.id.company_name);
        m_contactEmailEdit = (EditText) view.findViewById(R.id.contact_email);
        // Only the email has a rule, so the company name and note fields get no watcher.
        m_contactEmailEdit.addTextChangedListener(validationTextWatcher);
        m_noteEdit = (EditText) view.findViewById(R.id.contact_note);
    }

    public String getCompanyName() {
        return m_companyNameEdit.getText().toString();
    }

    public String getContactEmail() {
        return m_contactEmailEdit.getText().toString();
    }

    public String getNote() {
        return m_noteEdit.getText().toString();
    }

    public void setCompanyName(String companyText) {
        m_companyNameEdit.setText(companyText);
    }

    public void setContactEmail(String emailText) {
        m_contactEmailEdit.setText(emailText);
    }

    public void setNote(String noteText) {
        m_noteEdit.setText(noteText);
    }

    @Override
    public void validate() {
        // An empty email counts as valid, so the contact email is optional. Any non-empty text
        // that isValidEmail rejects makes the page invalid, and the result goes to
        // onValidStateChanged.
        onValidStateChanged(StringUtils.isValidEmail(getContactEmail())
                || StringUtils.isNullOrEmpty(getContactEmail()));
    }

}
