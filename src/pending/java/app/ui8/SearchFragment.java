/*
 * Search form page whose text input controls whether the toolbar's submit action is enabled. That
 * check runs again after every edit and after applyRole. applyRole chooses the admin or user
 * title, hint and description, hides the action link for admins, and then refreshes the submit
 * state. Showing errors, clearing the input and highlighting it are separate helpers for callers.
 */
package app.ui8;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base3.ViewUtils;
import app.resid.Drawables;
import app.resid.Ids;
import app.resid.Layouts;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.support2.ViewStyleUtils;
import app.usb.PermissionLevel;
import app.widget.PickerBaseFragment;

public class SearchFragment extends PickerBaseFragment {
    public TextView actionLink;
    public TextView errorView;
    public TextView titleView2;
    public EditText searchInput;

    public SearchFragment() {
        setLayout(Layouts.searchForm);
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        this.searchInput = (EditText) rootView.findViewById(Ids.input);
        // Every completed edit goes through notifyInputChanged to updateSubmitState; because
        // setText also fires the watcher, clearInput disables submit as well.
        this.searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                SearchFragment.notifyInputChanged(SearchFragment.this);
            }
        });
        searchInput.setTypeface(Typeface.DEFAULT);

        this.titleView2 = (TextView) rootView.findViewById(Ids.description);
        this.errorView = (TextView) rootView.findViewById(Ids.error);
        this.actionLink = (TextView) rootView.findViewById(Ids.actionLink);
        TextView textView = this.actionLink;
        // The action link is optional in the layout; when present it gets this fragment as its
        // click listener and its text from ResourceIds.actionLinkText.
        if (textView != null) {
            textView.setOnClickListener(this);
            ViewStyleUtils.setTextFromResource(this.actionLink, ResourceIds.actionLinkText);
        }
        RTLHelper.revertView(rootView);
    }

    public void applyRole(PermissionLevel currentRole) {
        if (currentRole == PermissionLevel.ADMIN) {
            // Admins also have the action link hidden; the user branch leaves its visibility as it
            // was.
            setupAdminMode();
            setActionVisible(false);
        } else {
            setupUserMode();
        }
        // Checks submit again after the role switch so the toolbar matches the current input.
        updateSubmitState();
    }

    public void onModeSetup() {
    }

    public final void setupUserMode() {
        setTitleRes(ResourceIds.userTitle);
        this.searchInput.setHint(ResourceIds.userHint);
        // onModeSetup is empty here; a subclass override runs after the title and hint are set but
        // before the description text is set.
        onModeSetup();
        this.titleView2.setText(ResourceIds.userDescription);
    }

    public final void setupAdminMode() {
        setTitleRes(ResourceIds.adminTitle);
        this.searchInput.setHint(ResourceIds.adminHint);
        onModeSetup();
        this.titleView2.setText(ResourceIds.adminDescription);
    }

    public String getInputText() {
        // Returns "" instead of null when the editable is null.
        return this.searchInput.getText() == null ? "" : this.searchInput.getText().toString();
    }

    // The submit action is enabled only while the input is not empty.
    public final void updateSubmitState() {
        getToolbar().setEnabled(hasInputText());
    }

    public boolean hasInputText() {
        // true for any text of at least one character, e.g. "a" enables submit and "" does not.
        return this.searchInput.getText() != null && this.searchInput.getText().toString().length() > 0;
    }

    public void clearInput() {
        this.searchInput.setText("");
    }

    public void highlightInput() {
        ViewStyleUtils.setBackgroundKeepPadding(this.searchInput, Drawables.inputHighlight);
    }

    public void setErrorVisible(boolean isVisible) {
        this.errorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setActionVisible(boolean isVisible) {
        ViewUtils.setVisible(this.actionLink, isVisible);
    }

    /**
     * Static bridge that the anonymous watcher in onViewCreated calls.
     */
    public static void notifyInputChanged(SearchFragment target) {
        target.updateSubmitState();
    }
}
