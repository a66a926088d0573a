/*
 * Shows the password requirements for a policy level inside a view bound by bindToView. showLevel
 * hides the details section and every requirement's group and value views. showLevelDetails then
 * shows the length row and, for most levels, the letters and lower-case rows with level-specific
 * texts. The Requirement constants pair each policy setting with its title and the ids of its
 * value and group views, which is how hideRequirement finds what to hide.
 */
package app.passwordpolicy.ui;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import app.base3.ViewUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import app.policy.PasswordPolicy;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.ui8.SimpleFragment;

public class PasswordRequirementsFragment extends SimpleFragment {

    /**
     * Set in bindToView; every lookup in the show and set methods goes through it, so they need
     * bindToView to have run first.
     */
    public View rootView;

    /**
     * Constructs <code>PasswordRequirementsFragment</code> object.
     */
    public PasswordRequirementsFragment() {
        setContentLayoutId(R.layout.password_requirements);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        rootView = view;

        RTLHelper.revertView(view.findViewById(R.id.requirementsContainer));
    }

    /**
     * The method used for display password requirements according to level of security
     * 
     * @param level password policy level
     */
    public void showLevel(int level) {
        // The details section and its header stay hidden after this unless setSectionVisible(true)
        // is called later.
        setSectionVisible(false);
        // All six requirements are hidden, but only length, letters and lower case can be shown
        // again below, so upper case, numeric and symbols stay hidden.
        for (Requirement req : Requirement.values()) {
            hideRequirement(req);
        }
        showLevelDetails(level);
    }

    /**
     * The details view and its header always share one visibility.
     */
    public final void setSectionVisible(boolean isVisible) {
        rootView.findViewById(R.id.requirementsDetails)
                .setVisibility(isVisible ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.requirementsDetailsHeader)
                .setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setWarningVisible(boolean isVisible) {
        rootView.findViewById(R.id.requirementsWarning)
                .setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setSummaryText(int labelRes) {
        ((TextView) rootView.findViewById(R.id.requirementsSummary)).setText(GuiResources
                .getString(labelRes));
    }

    public final void hideRequirement(Requirement requirement) {
        rootView.findViewById(requirement.getGroupViewId()).setVisibility(View.GONE);
        rootView.findViewById(requirement.getValueViewId()).setVisibility(View.GONE);
    }

    public final void showLevelDetails(int level) {
        int titleRes;
        // Zero means no text, and the matching row stays hidden from showLevel.
        int firstValueRes = 0;
        int secondValueRes = 0;

        // Level 65536 gets only the length text. 196608 and every other level also get letters and
        // lower-case texts, from the numeric and the default sets respectively.
        if (65536 == level) {
            titleRes = ResourceIdBlockTwo.basicLevelLengthText;
        } else if (196608 == level) {
            titleRes = ResourceIdBlockTwo.numericLevelLengthText;
            firstValueRes = ResourceIdBlockTwo.numericLevelLettersText;
            secondValueRes = ResourceIdBlockTwo.numericLevelLowerCaseText;
        } else {
            titleRes = ResourceIdBlockTwo.defaultLevelLengthText;
            firstValueRes = ResourceIdBlockTwo.defaultLevelLettersText;
            secondValueRes = ResourceIdBlockTwo.defaultLevelLowerCaseText;
        }

        TextView title = (TextView) rootView.findViewById(R.id.lengthText);
        TextView firstValue = (TextView) rootView.findViewById(R.id.lettersText);
        TextView secondValue = (TextView) rootView.findViewById(R.id.lowerCaseText);

        // The length row is shown for every level.
        rootView.findViewById(R.id.lengthGroup).setVisibility(View.VISIBLE);
        title.setText(GuiResources.getText(titleRes));
        title.setVisibility(View.VISIBLE);

        if (0 != firstValueRes) {
            rootView.findViewById(R.id.lettersGroup).setVisibility(View.VISIBLE);
            firstValue.setText(GuiResources.getText(firstValueRes));
            firstValue.setVisibility(View.VISIBLE);
        }
        if (0 != secondValueRes) {
            rootView.findViewById(R.id.lowerCaseGroup).setVisibility(View.VISIBLE);
            secondValue.setText(GuiResources.getText(secondValueRes));
            secondValue.setVisibility(View.VISIBLE);
        }

        // The note text is set only when the letters row was filled, so for level 65536 the note
        // view is left untouched.
        if (0 != firstValueRes) {
            ViewUtils.setTextResource(rootView, R.id.requirementsNote,
                    ResourceIdBlockTwo.requirementsNoteText);
        }
    }

    /**
     * Lists requirements for a strong password
     */
    public enum Requirement {
        /**
         * Each constant gives its policy setting, title resource, value view id and group view id,
         * in that order. The constructor stores the second argument, named security, as titleRes.
         */
        PWD_LENGTH(PasswordPolicy.PASSWORD_POLICY_MIN_LENGTH, ResourceIdBlockTwo.minLengthTitle,
                R.id.lengthText, R.id.lengthGroup), PWD_MIN_LETTERS(
                PasswordPolicy.PASSWORD_POLICY_MIN_LETTERS, ResourceIdBlockTwo.minLettersTitle,
                R.id.lettersText, R.id.lettersGroup), PWD_MIN_LOWER_CASE_LETTERS(
                PasswordPolicy.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS,
                ResourceIdBlockTwo.minLowerCaseTitle, R.id.lowerCaseText,
                R.id.lowerCaseGroup), PWD_MIN_UPPER_CASE_LETTERS(
                PasswordPolicy.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS,
                ResourceIdBlockTwo.minUpperCaseTitle, R.id.upperCaseText,
                R.id.upperCaseGroup), PWD_MIN_NUMERIC(
                PasswordPolicy.PASSWORD_POLICY_MIN_NUMERIC, ResourceIdBlockTwo.minNumericTitle,
                R.id.numericText, R.id.numericGroup), PWD_MIN_SYMBOLS(
                PasswordPolicy.PASSWORD_POLICY_MIN_SYMBOLS, ResourceIdBlockTwo.minSymbolsTitle,
                R.id.symbolsText, R.id.symbolsGroup);

        public PasswordPolicy policy;
        public int titleRes;
        public int valueViewId;
        public int groupViewId;

        private Requirement(PasswordPolicy rulePolicy, int security, int valueView,
                int groupView) {
            policy = rulePolicy;
            titleRes = security;
            valueViewId = valueView;
            groupViewId = groupView;
        }

        public static Requirement[] getAllRequirements() {
            // Lists the same six constants in declaration order, in a new array on each call.
            return new Requirement[] { PWD_LENGTH, PWD_MIN_LETTERS,
                    PWD_MIN_LOWER_CASE_LETTERS, PWD_MIN_UPPER_CASE_LETTERS,
                    PWD_MIN_NUMERIC, PWD_MIN_SYMBOLS };
        }

        /**
         * Used by hideRequirement together with getValueViewId.
         */
        public int getGroupViewId() {
            return groupViewId;
        }

        public int getValueViewId() {
            return valueViewId;
        }
    }
}
