/*
 * Collects a name in a text field whose title, subtitle and hint follow the current NameType mode.
 * bindViews caches the views and wires a watcher, so every accessor depends on it having run. Each
 * edit calls onTextChanged, which marks the input valid only while the field is non-empty.
 * saveState and restoreState store the text and the mode under two fixed keys before passing on to
 * the parent.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

import com.quanorix.commongui.androidapi.GuiResources;
import app.params.ParamKey;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.rules.NameRule.NameType;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.ui8.EditTextValidator;
import app.ui8.SimpleTextWatcher;
import com.quanorix.utilities.StringUtils;

public class SearchFieldFragment extends CompositeFragment
{
	/**
	 * saveState and restoreState must use the same keys, or restored values will not match the
	 * saved ones.
	 */
	private static final ParamKey TEXT_KEY = ParamKey.PARAM_1;
	private static final ParamKey MODE_KEY = ParamKey.PARAM_2;

	public SearchFieldFragment()
	{
		setLayoutId(R.layout.fragment_search_field);
	}

	private EditText inputField;
	private View rootView;
	private TextView titleView;
	private TextView subtitleView;
	private NameType currentMode;

    /**
     * Reads straight from the field, so this fails if called before bindViews.
     */
    public String getText()
    {
        return inputField.getText().toString();
    }

	public NameType getMode()
	{
		return currentMode;
	}

	public void setText(String text)
	{
		inputField.setText(text);
	}

	public void setMode(NameType mode)
	{
		currentMode = mode;

		// Any mode other than APPLICATION_NAME, including null, takes the other-name texts.
		if (mode == NameType.APPLICATION_NAME) {
			// The title is the shared title_format string filled with the mode-specific title
			// text.
			titleView.setText(GuiResources.getString(ResourceIds.title_format,
			    GuiResources.getString(ResourceIdBlockTwo.application_name_title)));
			subtitleView.setText(ResourceIdBlockTwo.application_name_subtitle);
			inputField.setHint(ResourceIdBlockTwo.application_name_hint);
		} else {
			titleView.setText(GuiResources.getString(ResourceIds.title_format,
			    GuiResources.getString(ResourceIdBlockTwo.other_name_title)));
			subtitleView.setText(ResourceIdBlockTwo.other_name_subtitle);
			inputField.setHint(ResourceIdBlockTwo.other_name_hint);
		}
	}

    @Override
    public void bindViews(View root)
    {
        super.bindViews(root);

        rootView = root;
        inputField = root.findViewById(R.id.input);
        // Forwarding every edit to onTextChanged keeps the validity flag in step with the field.
        inputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextEdited()
            {
                SearchFieldFragment.this.onTextChanged();
            }
        });
        // Installed on the same field as the watcher.
        EditTextValidator.installBlurListener(inputField);
        titleView = root.findViewById(R.id.input_title);
        subtitleView = root.findViewById(R.id.input_subtitle);
    }

	@Override
	public void restoreState(StateReader reader)
	{
		// The text and mode are restored before the parent's state. Both calls write to views, so
		// bindViews must already have run.
		setText(reader.readString(TEXT_KEY));
		setMode(reader.readEnum(MODE_KEY, NameType.class));

		super.restoreState(reader);
	}

	@Override
	public void saveState(StateWriter writer)
	{
		writer.writeString(TEXT_KEY, getText());
		writer.writeEnum(MODE_KEY, getMode());

		super.saveState(writer);
	}

	@Override
	public void onTextChanged()
	{
		// An empty field marks the input invalid; any content marks it valid.
		setInputValid(!StringUtils.isNullOrEmpty(inputField.getText().toString()));
	}

}
