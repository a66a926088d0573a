/*
 * Handles a code-entry screen with a submit button that is enabled only while the input is
 * non-empty, plus a link, a hint and a message line under the field. The message line shows either
 * a countdown, which can also disable a focused field, or a wrong-code error after clearInput.
 * enableInput reverses the countdown by re-enabling the field and hiding the message.
 */
package app.forms;

import com.quanorix.app.endpointsecurity.R;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.resid.ResourceIds;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;
import app.scheduler.HandlerDispatcher;
import support.TextViewUtils;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.EditTextMessageValidator;
import app.ui8.SimpleTextWatcher;
import com.quanorix.utilities.StringUtils;

import tasks.Task;

public class CodeInputFragment extends PageContentFragment
{
    public EditText inputField;
    public TextView counterView;
    public View submitButton;
    public View hintView;

    public CodeInputFragment()
    {
        setContentLayoutId(R.layout.code_input);
    }

    /**
     * Static accessors used by the anonymous Task in clearInput to reach the fields.
     */
    public static EditText getInputField(CodeInputFragment fragment)
    {
        return fragment.inputField;
    }

    public static TextView getCounterView(CodeInputFragment fragment)
    {
        return fragment.counterView;
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        this.inputField = (EditText)view.findViewById(R.id.codeInput);
        this.counterView = (TextView)view.findViewById(R.id.codeMessage);
        this.inputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                refreshState();
            }
        });
        this.inputField.setTypeface(Typeface.DEFAULT);
        // Ties the message line to the input field so that later showMessage and hideMessage calls
        // act on this pair.
        EditTextMessageValidator.installMessageValidation(this.inputField, this.counterView);
        TextView linkView = (TextView)view.findViewById(R.id.codeLink);
        TextViewUtils.setTextFromResource(linkView, ResourceIdBlockTwo.codeLinkText);
        linkView.setOnClickListener(this);
        this.submitButton = view.findViewById(R.id.submitButton);
        this.submitButton.setOnClickListener(this);
        this.hintView = view.findViewById(R.id.codeHint);
        RTLHelper.revertView(view);
    }

    @Override
    public void refreshState() {
        super.refreshState();
        // Any non-empty text, including spaces only, enables the submit button.
        this.submitButton.setEnabled(this.getInputText().length() > 0);
    }

    public void enableInput()
    {
        inputField.setEnabled(true);
        EditTextMessageValidator.hideMessage(inputField, counterView);
    }

    public String getInputText()
    {
        return inputField.getText().toString();
    }

    public void hideHint()
    {
        hintView.setVisibility(View.GONE);
    }

    public void clearInput()
    {
        inputField.setText("");
        // The error message is handed to HandlerDispatcher as a Task rather than shown inline
        // after the text is cleared.
        HandlerDispatcher.getInstance().post2(new Task() {
            @Override
            public void run()
            {
                EditTextMessageValidator.showMessage(getInputField(CodeInputFragment.this), getCounterView(CodeInputFragment.this), GuiResources.getString(ResourceIds.codeErrorText));
            }
        });
    }

    public void showCountdown(long millisUntilFinished)
    {
        Object[] attemptParams = new Object[1];
        // The seconds value is rounded up by adding one to the whole-second count: 4500 ms gives 4
        // + 1 = 5, and 5000 ms gives 6.
        attemptParams[0] = StringUtils.format(GuiResources.getString(ResourceIds.secondsText), Long.valueOf(millisUntilFinished / 1000 + 1));
        String countdownMessage = StringUtils.format(GuiResources.getString(ResourceIdBlockTwo.countdownFormat), attemptParams);
        EditTextMessageValidator.showMessage(inputField, counterView, countdownMessage);
        // Only a focused field is disabled, and enableInput is what turns it back on.
        if (inputField.hasFocus()) {
            inputField.setEnabled(false);
        }
    }
}
