/*
 * Drives the customer care contact form: bindToView looks up the text fields, the log checkbox and
 * two linked spinners, and wires listeners so that every edit or spinner change re-runs
 * validate(), which reports a single valid flag to the base class. Picking a case type resets the
 * issue spinner, then either disables it or fills it with that case type's issue types. Form
 * values move into and out of a CustomerCareRequest (setupEntityFromView / setupViewFromEntity)
 * and the fragment state store (onSaveState / onRestoreState). bindToView must run before any
 * other method, and setCaseTypes must fill the case list before findCaseType or
 * setupViewFromEntity can match a case type.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.entities.CustomerCareRequest;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.entities.CustomerCareCaseType;
import com.quanorix.commongui.gui.common.entities.CustomerCareIssueType;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.ConfirmDialogFragment;
import com.quanorix.commongui.gui.controls.fragments.SpinnerMandatoryItemPickerFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.StringUtils;

import java.util.List;

/**
 * Registers itself as the item-picker listener of both spinners, so every selection change reaches
 * onItemSelected.
 */
public class CustomerCareFormPageFragment extends EditPageFragment
        implements BaseItemPickerFragment.OnItemSelectedListener {

    /**
     * Counted as required by validate(), yet not given the required-field hint styling that the
     * name and email fields get.
     */
    public EditText m_licenseUsername;
    public View m_licenseUsernameHeader;
    public EditText m_firstName;
    public EditText m_lastName;
    public EditText m_email;
    public SpinnerMandatoryItemPickerFragment<CustomerCareCaseType> m_caseTypeSpinner;
    public SpinnerMandatoryItemPickerFragment<CustomerCareIssueType> m_caseIssueSpinner;
    public EditText m_description;
    public CheckBox m_applicationLogcat;

    /**
     * Root view kept so the connection error dialog has a view to attach to.
     */
    public View m_view;

    /**
     * Only chooses the layout; the child views are looked up later in bindToView.
     */
    public CustomerCareFormPageFragment() {
        setContentLayoutId(R.layout.customer_care_page);
    }

    @Override
    public void bindToView(View rootView) {

        // The base class runs first, so its layout-change listener that refreshes hint popups is
        // in place before the fields get their hints.
        super.bindToView(rootView);
        m_view = rootView;

        initializeMenuHeader(rootView.findViewById(R.id.menu_item_contact_header), R.string.customer_care_contact);

        m_licenseUsername = (EditText) rootView.findViewById(R.id.customer_care_license_username);

        m_licenseUsernameHeader = rootView.findViewById(R.id.customer_care_license_username_header);

        m_firstName = (EditText) rootView.findViewById(R.id.customer_care_firstname);

        m_lastName = (EditText) rootView.findViewById(R.id.customer_care_lastname);

        m_email = (EditText) rootView.findViewById(R.id.customer_care_email);

        // setOnFocusChangeListener holds a single listener, so for the email field the email check
        // from setEmailValidation replaces the required check on focus loss, while both text
        // watchers stay attached.
        EditBoxHintHelper.setFieldRequired(m_firstName);
        EditBoxHintHelper.setFieldRequired(m_lastName);
        EditBoxHintHelper.setFieldRequired(m_email);
        EditBoxHintHelper.setEmailValidation(m_email);

        // Mark empty required fields as erroneous right away
        if (StringUtils.isNullOrEmpty(m_firstName.getText().toString())) {
            // A null message leaves the hint text empty, so showHintPopUp shows no popup; the
            // field only gets the error background and icon until the user edits it.
            EditBoxHintHelper.setError(m_firstName, null);
        }

        if (StringUtils.isNullOrEmpty(m_lastName.getText().toString())) {
            EditBoxHintHelper.setError(m_lastName, null);
        }

        if (StringUtils.isNullOrEmpty(m_email.getText().toString())) {
            EditBoxHintHelper.setError(m_email, null);
        }

        initializeMenuHeader(rootView.findViewById(R.id.menu_item_issue_header), R.string.customer_care_issue);
        m_description = (EditText) rootView.findViewById(R.id.customer_care_description);

        m_applicationLogcat = (CheckBox) rootView.findViewById(R.id.customer_care_applicationLog);

        m_caseTypeSpinner = new SpinnerMandatoryItemPickerFragment<>();
        m_caseTypeSpinner.attachToView(rootView.findViewById(R.id.case_type_spinner));
        m_caseTypeSpinner.setHeaderText(R.string.customer_care_case_type_label);
        m_caseTypeSpinner.setOnItemChangedListener(this);

        // The issue spinner is built after the case type spinner and starts disabled;
        // onItemSelected guards against it still being null.
        setupCaseIssueSpinner(rootView);

        RTLHelper.revertView(m_view);

        // Only these four text fields affect validity, so the description and checkbox get no
        // watcher.
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged() {
                validate();
            }
        };
        m_licenseUsername.addTextChangedListener(textWatcher);
        m_firstName.addTextChangedListener(textWatcher);
        m_lastName.addTextChangedListener(textWatcher);
        m_email.addTextChangedListener(textWatcher);
    }

    public final void setupCaseIssueSpinner(View view) {
        m_caseIssueSpinner = new SpinnerMandatoryItemPickerFragment<>();
        m_caseIssueSpinner.attachToView(view.findViewById(R.id.case_issue_spinner));
        m_caseIssueSpinner.setHeaderText(R.string.customer_care_issue_type_label);
        m_caseIssueSpinner.setEnabled(false);
        m_caseIssueSpinner.setOnItemChangedListener(this);
    }

    /**
     * Linear search over the spinner's current items by shortcut; returns null when the list is
     * empty or nothing matches, and a null shortcut matches nothing.
     */
    public final CustomerCareCaseType findCaseType(String shortcut) {
        for (CustomerCareCaseType caseType : m_caseTypeSpinner.getListItems()) {
            if (caseType.getShortcut().equals(shortcut)) {
                return caseType;
            }
        }
        return null;
    }

    /**
     * Searches the given case type's own issue list, not the issue spinner's current items, so it
     * works before that spinner has been filled.
     */
    public final CustomerCareIssueType findIssueType(CustomerCareCaseType caseType, String shortcut) {
        for (CustomerCareIssueType issueType : caseType.getIssueTypes()) {
            if (issueType.getShortcut().equals(shortcut)) {
                return issueType;
            }
        }
        return null;
    }

    /**
     * Spaces are stripped from the email before it is stored; the shortcuts come from whatever
     * item each spinner currently shows.
     */
    public void setupEntityFromView(CustomerCareRequest request) {
        request.setUsername(m_licenseUsername.getText().toString());
        request.setFirstName(m_firstName.getText().toString());
        request.setLastName(m_lastName.getText().toString());
        request.setEmail(StringUtils.removeWhiteChars(m_email.getText().toString()));
        request.setCaseType(m_caseTypeSpinner.getCurrentItem().getShortcut());
        request.setCaseIssue(m_caseIssueSpinner.getCurrentItem().getShortcut());
        request.setDescription(m_description.getText().toString());
        request.setEnabledAppLogs(m_applicationLogcat.isChecked());
    }

    /**
     * A null request leaves the form unchanged, and the log checkbox is not set from the entity.
     * The issue type is looked up only when the case type shortcut is found, and then only within
     * that case type's issues.
     */
    public void setupViewFromEntity(CustomerCareRequest customerCareRequest) {
        if (customerCareRequest != null) {
            m_licenseUsername.setText(customerCareRequest.getUsername());
            m_firstName.setText(customerCareRequest.getFirstName());
            m_lastName.setText(customerCareRequest.getLastName());
            m_email.setText(customerCareRequest.getEmail());
            m_description.setText(customerCareRequest.getDescription());

            CustomerCareCaseType caseType = findCaseType(customerCareRequest.getCaseType());
            if (caseType != null) {
                m_caseTypeSpinner.selectItem(caseType);

                CustomerCareIssueType issueType = findIssueType(caseType, customerCareRequest.getCaseIssue());
                if (issueType != null) {
                    m_caseIssueSpinner.selectItem(issueType);
                }
            }
        }
    }

    /**
     * Uses m_view as the anchor, so bindToView must already have run; the dialog offers only an OK
     * button.
     */
    public void showConnectionErrorDialog(SimpleClickFragment.OnFragmentClickListener listener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setOnFragmentClickListener(listener);
        fragment.initialize(R.string.common_connection_error, R.string.customer_care_connection_problem, null,
                CommonButtonBarButtons.BUTTON_OK);
        fragment.show(m_view);
    }

    @Override
    public void validate() {
        // For example, filled names and username with email "a@b" that StringUtils rejects, or
        // either spinner still on its default item, gives false. The description is never checked.
        boolean valid = !(StringUtils.isNullOrEmpty(m_licenseUsername.getText().toString())
                || StringUtils.isNullOrEmpty(m_firstName.getText().toString())
                || StringUtils.isNullOrEmpty(m_lastName.getText().toString())
                || StringUtils.isNullOrEmpty(m_email.getText().toString())
                || !StringUtils.isValidEmail(m_email.getText().toString())
                || m_caseTypeSpinner.isSelectedDefaultItem()
                || m_caseIssueSpinner.isSelectedDefaultItem());
        onValidStateChanged(valid);
    }

    @Override
    public void onItemSelected(int viewId, Object item) {
        if (viewId == R.id.case_type_spinner) {
            if (m_caseIssueSpinner != null) {
                m_caseIssueSpinner.selectItem(0);
                if (m_caseTypeSpinner.isSelectedDefaultItem()) {
                    m_caseIssueSpinner.setEnabled(false);
                } else {
                    CustomerCareCaseType caseType = (CustomerCareCaseType) item;
                    List<CustomerCareIssueType> issueTypes = caseType.getIssueTypes();
                    m_caseIssueSpinner.setItems(issueTypes);
                    m_caseIssueSpinner.setEnabled(true);
                }
            }
        }
        validate();
    }

    @Override
    public void onRestoreState(StateReader<FragmentStateKey> stateReader) {
        super.onRestoreState(stateReader);
        m_licenseUsername.setText(stateReader.readString(FragmentStateKey.USER_NAME));
        m_firstName.setText(stateReader.readString(FragmentStateKey.FIRST_NAME));
        m_lastName.setText(stateReader.readString(FragmentStateKey.LAST_NAME));
        m_email.setText(stateReader.readString(FragmentStateKey.CONTACT_EMAIL));
        m_description.setText(stateReader.readString(FragmentStateKey.DESCRIPTION));
        m_applicationLogcat.setChecked(stateReader.readBoolean(FragmentStateKey.INCLUDE_APPLICATION_LOG));
        m_caseTypeSpinner.selectItem(stateReader.readInt(FragmentStateKey.CASE_TYPE));
        m_caseIssueSpinner.selectItem(stateReader.readInt(FragmentStateKey.ISSUE_TYPE));
    }

    @Override
    public void onSaveState(StateWriter<FragmentStateKey> stateWriter) {
        super.onSaveState(stateWriter);
        stateWriter.writeString(FragmentStateKey.USER_NAME, m_licenseUsername.getText().toString());
        stateWriter.writeString(FragmentStateKey.FIRST_NAME, m_firstName.getText().toString());
        stateWriter.writeString(FragmentStateKey.LAST_NAME, m_lastName.getText().toString());
        stateWriter.writeString(FragmentStateKey.CONTACT_EMAIL, m_email.getText().toString());
        stateWriter.writeString(FragmentStateKey.DESCRIPTION, m_description.getText().toString());
        stateWriter.writeBoolean(FragmentStateKey.INCLUDE_APPLICATION_LOG, m_applicationLogcat.isChecked());
        stateWriter.writeInt(FragmentStateKey.CASE_TYPE, m_caseTypeSpinner.getCurrentItemIndex());
        stateWriter.writeInt(FragmentStateKey.ISSUE_TYPE, m_caseIssueSpinner.getCurrentItemIndex());
        m_caseTypeSpinner.dismiss();
        m_caseIssueSpinner.dismiss();
    }

    public void hideLicenseUsernameFields() {
        m_licenseUsername.setVisibility(View.GONE);
        m_licenseUsernameHeader.setVisibility(View.GONE);
    }

    public SpinnerMandatoryItemPickerFragment<CustomerCareIssueType> getCaseIssueSpinner() {
        return m_caseIssueSpinner;
    }

    /**
     * Must be called before setupViewFromEntity or findCaseType, which search these items.
     */
    public void setCaseTypes(List<CustomerCareCaseType> caseTypes) {
        m_caseTypeSpinner.setItems(caseTypes);
    }

    public String getDescriptionText() {
        return m_description.getText().toString();
    }
}
