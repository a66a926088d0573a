/*
 * Page where the user enters the phone number that will receive an SMS command. The continue
 * button and the add-number view both report clicks to this fragment. Each text change reruns
 * validate, which enables continue only while the field holds text. getPhoneNumber returns the
 * typed text with whitespace removed.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.StringUtils;

public class SmsConsoleChooseNumberPageFragment extends PageContentFragment {
    public EditText m_editPhoneNumber;
    public Button m_buttonContinue;

    public SmsConsoleChooseNumberPageFragment() {
        setContentLayoutId(R.layout.sms_console_choose_number_page);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        m_buttonContinue = (Button) view.findViewById(R.id.button_next);
        m_buttonContinue.setOnClickListener(this);

        m_editPhoneNumber = (EditText) view.findViewById(R.id.sms_console_phone_number_editor);
        m_editPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged() {
                SmsConsoleChooseNumberPageFragment.this.validate();
            }
        });

        // The add-number view shares this fragment as its click listener with the continue button.
        view.findViewById(R.id.trustedcontact_new_add_number).setOnClickListener(this);

        // Run once at bind time so continue starts disabled for an empty field. Later edits,
        // including text set through setPhoneNumber, reach validate through the watcher.
        validate();
        RTLHelper.revertView(view);
    }

    public String getPhoneNumber() {
        // Whitespace is stripped by StringUtils.removeWhiteChars, so for example "12 34 56"
        // becomes "123456".
        return StringUtils.removeWhiteChars(m_editPhoneNumber.getText().toString());
    }

    public void setPhoneNumber(String phoneNumber) {
        m_editPhoneNumber.setText(phoneNumber);
    }

    @Override
    public void validate() {

        // Only emptiness is checked here, not the number's format; super.validate then applies the
        // base page validation.
        m_buttonContinue.setEnabled(m_editPhoneNumber.length() != 0);

        super.validate();
    }
}
