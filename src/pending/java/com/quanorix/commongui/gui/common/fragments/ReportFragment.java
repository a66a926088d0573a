/*
 * Drives a support-case form with contact fields, a description, an include-log checkbox and two
 * dependent pickers. The issue-type picker is filled and enabled only after a case type is chosen.
 * onViewCreated looks up every field, so it must run before loadState, saveState,
 * restoreFormState, fillReportForm or showConfirmDialog. Every edit and every picker change
 * recomputes whether submit is enabled. saveState and loadState carry the form through StateWriter
 * and StateReader under ReportField keys, and fillReportForm copies the values into a
 * SupportCase.Builder.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.base3.MenuActions;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.choice.ChoiceGroup;
import app.choice.ChoiceOption;
import app.common.EmptyInfo;
import report.ReportField;
import app.resid.Ids;
import app.resid.Layouts;
import app.resid.ResourceIds;
import resources.ResourceStrings;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import support.cases.SupportCase;
import app.ui8.EditTextValidator;
import app.ui8.FormFragment;
import app.ui8.SimpleTextWatcher;
import util.StringHelper;
import widget.ConfirmDialogFragment;
import app.widget.HeaderTextItem;
import widget.ListItem;

import java.util.List;

public class ReportFragment extends FormFragment implements ListItem.DataListener {

    public View rootView;

    public EditText userNameField;
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText emailField;
    public EditText descriptionField;
    public View logContainer;
    public CheckBox includeLogCheckBox;
    public HeaderTextItem caseTypePicker;
    public HeaderTextItem issueTypePicker;

    public ReportFragment() {
        setContentLayout(Layouts.SUPPORT_REPORT_FORM);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        rootView = view;
        // The MUST_HAVE_DESC view gets the contact-details title, and further down the
        // MUST_HAVE_USER view gets the case-details title.
        addHiddenChild(view.findViewById(Ids.MUST_HAVE_DESC), ResourceIds.CONTACT_DETAILS_TITLE);

        userNameField = view.findViewById(Ids.USERNAME);
        logContainer = view.findViewById(Ids.INCLUDE_LOG_LAYOUT);
        firstNameField = view.findViewById(Ids.FIRST_NAME);
        lastNameField = view.findViewById(Ids.LAST_NAME);
        emailField = view.findViewById(Ids.EMAIL);
        EditTextValidator.installBlurListener(firstNameField);
        EditTextValidator.installBlurListener(lastNameField);
        EditTextValidator.installBlurListener(emailField);
        EditTextValidator.installValidationListeners(emailField);
        if (StringHelper.isBlank(firstNameField.getText().toString())) {
            EditTextValidator.setError(firstNameField, null);
        }
        if (StringHelper.isBlank(lastNameField.getText().toString())) {
            EditTextValidator.setError(lastNameField, null);
        }
        if (StringHelper.isBlank(emailField.getText().toString())) {
            EditTextValidator.setError(emailField, null);
        }
        addHiddenChild(view.findViewById(Ids.MUST_HAVE_USER), ResourceIds.CASE_DETAILS_TITLE);
        descriptionField = view.findViewById(Ids.DESCRIPTION);
        includeLogCheckBox = view.findViewById(Ids.SEND_LOG);
        caseTypePicker = new HeaderTextItem();
        caseTypePicker.attachView(view.findViewById(Ids.CASE_TYPE));
        caseTypePicker.setTitleRes(ResourceIds.CASE_TYPE_TITLE);
        caseTypePicker.setListener(this);
        initIssueTypePicker(view);
        RTLHelper.revertView(rootView);
        // One watcher is shared by the four text fields that gate submit. The description field is
        // not watched because updateSubmitState does not read it.
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                updateSubmitState();
            }
        };
        userNameField.addTextChangedListener(textWatcher);
        firstNameField.addTextChangedListener(textWatcher);
        lastNameField.addTextChangedListener(textWatcher);
        emailField.addTextChangedListener(textWatcher);
    }

    public final void initIssueTypePicker(View view) {
        issueTypePicker = new HeaderTextItem();
        issueTypePicker.attachView(view.findViewById(Ids.ISSUE_TYPE));
        issueTypePicker.setTitleRes(ResourceIds.ISSUE_TYPE_TITLE);
        // Starts disabled; onDataLoaded enables it once a case type is picked and its issues are
        // loaded.
        issueTypePicker.setItemEnabled(false);
        issueTypePicker.setListener(this);
    }

    /**
     * Restores values under the same ReportField keys that saveState writes. The fields must
     * already be bound by onViewCreated.
     */
    @Override
    public void loadState(StateReader in) {
        super.loadState(in);
        userNameField.setText(in.readString(ReportField.USER_NAME));
        firstNameField.setText(in.readString(ReportField.FIRST_NAME));
        lastNameField.setText(in.readString(ReportField.LAST_NAME));
        emailField.setText(in.readString(ReportField.CONTACT_EMAIL));
        descriptionField.setText(in.readString(ReportField.DESCRIPTION));
        includeLogCheckBox.setChecked(in.readBoolean(ReportField.INCLUDE_APPLICATION_LOG));
        caseTypePicker.setState(in.getItemState(ReportField.CASE_TYPE));
        issueTypePicker.setState(in.getItemState(ReportField.ISSUE_TYPE));
    }

    @Override
    public void saveState(StateWriter out) {
        super.saveState(out);
        out.writeString(ReportField.USER_NAME, userNameField.getText().toString());
        out.writeString(ReportField.FIRST_NAME, firstNameField.getText().toString());
        out.writeString(ReportField.LAST_NAME, lastNameField.getText().toString());
        out.writeString(ReportField.CONTACT_EMAIL, emailField.getText().toString());
        out.writeString(ReportField.DESCRIPTION, descriptionField.getText().toString());
        out.writeBoolean(ReportField.INCLUDE_APPLICATION_LOG, includeLogCheckBox.isChecked());
        out.putItemState(ReportField.CASE_TYPE, caseTypePicker.getState());
        out.putItemState(ReportField.ISSUE_TYPE, issueTypePicker.getState());
    }

    /**
     * Submit is enabled only when user name, first name, last name and email are all non-blank,
     * the email passes isEmail, and both pickers are non-empty. For example, a form that is
     * complete except for its issue type stays disabled. The description and the log checkbox play
     * no part.
     */
    @Override
    public void updateSubmitState() {
        setSubmitEnabled(!StringHelper.isBlank(userNameField.getText().toString()) && !StringHelper.isBlank(firstNameField.getText().toString()) && !StringHelper.isBlank(lastNameField.getText().toString()) && !StringHelper.isBlank(emailField.getText().toString()) && StringHelper.isEmail(emailField.getText().toString()) && !caseTypePicker.isEmpty() && !issueTypePicker.isEmpty());
    }

    @Override
    public void onDataLoaded(int id, Object result) {
        // a new case type was picked: reload the issue types that belong to it
        if (id == Ids.CASE_TYPE) {
            // Is null until initIssueTypePicker has run, so earlier callbacks skip the reload.
            HeaderTextItem headerTextItem = issueTypePicker;
            if (headerTextItem != null) {
                // Clears the previous issue so that it cannot remain selected under a different
                // case type.
                headerTextItem.setState(0);
                if (this.caseTypePicker.isEmpty()) {
                    issueTypePicker.setItemEnabled(false);
                } else {
                    // For CASE_TYPE, the result must be a ChoiceGroup; its items become the issue
                    // options.
                    List<ChoiceOption> items = ((ChoiceGroup) result).getItems();
                    issueTypePicker.setItems(items);
                    issueTypePicker.setItemEnabled(true);
                }
            }
        }
        // Runs for every id, not only CASE_TYPE.
        updateSubmitState();
    }

    /**
     * Linear search over the picker's items by key; it returns null when none matches, including
     * when setCaseTypes has not been called.
     */
    public final ChoiceGroup findCaseTypeById(String caseTypeId) {
        for (ChoiceGroup choiceGroup : (List<ChoiceGroup>) this.caseTypePicker.getItems()) {
            if (choiceGroup.getKey().equals(caseTypeId)) {
                return choiceGroup;
            }
        }
        return null;
    }

    /**
     * Issue types are matched on getName, unlike case types, which are matched on getKey.
     */
    public final ChoiceOption findIssueTypeById(ChoiceGroup group, String issueTypeId) {
        for (ChoiceOption choiceOption : (List<ChoiceOption>) group.getItems()) {
            if (choiceOption.getName().equals(issueTypeId)) {
                return choiceOption;
            }
        }
        return null;
    }

    public HeaderTextItem getIssueTypePicker() {
        return issueTypePicker;
    }

    public String getDescription() {
        return this.descriptionField.getText().toString();
    }

    public void hideOptionalFields() {
        userNameField.setVisibility(View.GONE);
        logContainer.setVisibility(View.GONE);
    }

    public boolean isIncludeAppLog() {
        return includeLogCheckBox.isChecked();
    }

    public void setCaseTypes(List caseTypes) {
        caseTypePicker.setItems(caseTypes);
    }

    /**
     * Both pickers must have a selection, because their getSelected values are cast and read
     * without checks; an enabled submit state ensures this. Whitespace is removed from the email
     * before it is stored.
     */
    public void fillReportForm(SupportCase.Builder builder) {
        builder.setUsername(userNameField.getText().toString()).setFirstName(firstNameField.getText().toString()).setLastName(lastNameField.getText().toString());
        builder.setEmail(StringHelper.removeWhitespace(emailField.getText().toString()));
        builder.setCaseType(((ChoiceGroup) caseTypePicker.getSelected()).getKey()).setCaseIssue(((ChoiceOption) issueTypePicker.getSelected()).getName()).setDescription(descriptionField.getText().toString());
    }

    /**
     * The user name comes from contactInfo.getFirst when that is non-empty, or from the default
     * name when checkDefaultUsername is set; either way, the user-name field and the log option
     * are hidden. The other fields are overwritten only by non-empty values, so text already typed
     * is kept. The case type is found among the picker's items, so setCaseTypes must run first,
     * and the issue is searched only inside the matched case type.
     */
    public void restoreFormState(EmptyInfo contactInfo, boolean checkDefaultUsername, String description, String selectedCaseType, String selectedCaseIssue) {
        if (!contactInfo.getFirst().isEmpty()) {
            userNameField.setText(contactInfo.getFirst());
            hideOptionalFields();
        } else if (checkDefaultUsername) {
            userNameField.setText(ResourceStrings.getString2(ResourceIds.DEFAULT_USER_NAME));
            hideOptionalFields();
        }
        if (!contactInfo.getEmptyFirst().isEmpty()) {
            firstNameField.setText(contactInfo.getEmptyFirst());
        }
        if (!contactInfo.getEmptySecond().isEmpty()) {
            lastNameField.setText(contactInfo.getEmptySecond());
        }
        if (!contactInfo.getSecond().isEmpty()) {
            emailField.setText(contactInfo.getSecond());
        }
        if (!StringHelper.isBlank(description)) {
            descriptionField.setText(description);
        }
        ChoiceGroup caseType = findCaseTypeById(selectedCaseType);
        if (caseType != null) {
            caseTypePicker.setSelected(caseType);
            ChoiceOption caseIssue = findIssueTypeById(caseType, selectedCaseIssue);
            if (caseIssue != null) {
                issueTypePicker.setSelected(caseIssue);
            }
        }
    }

    /**
     * The listener receives the dialog's clicks. The dialog is shown against rootView, which is
     * set in onViewCreated.
     */
    public void showConfirmDialog(BaseFragment.ClickListener listener) {
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        confirmDialog.setClickListener(listener);
        confirmDialog.configure(ResourceIds.CONFIRM_TITLE, ResourceIds.CONFIRM_MESSAGE, null, MenuActions.DEFAULT);
        confirmDialog.show(this.rootView);
    }
}
