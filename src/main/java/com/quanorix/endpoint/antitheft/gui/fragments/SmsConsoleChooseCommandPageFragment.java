/*
 * Page where the user picks a remote SMS command. bindToView fills a spinner with every
 * SmsCommandGuiEntity constant and hands selection changes to the listener given to
 * setOnCommandSelectedListener. setCommandGuiEntity swaps in the chosen command's extra input
 * views and description text. getSmsCommand builds the SmsCommand for the current entity and a
 * given phone number.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.SpinnerItemPickerFragment;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommand;
import com.quanorix.endpoint.antitheft.gui.entities.SmsCommandGuiEntity;

import java.util.Arrays;

public class SmsConsoleChooseCommandPageFragment extends PageContentFragment {
    public TextView m_textDescHeader;
    public TextView m_textDescBody;
    public RelativeLayout m_customItemsView;

    public SpinnerItemPickerFragment<SmsCommandGuiEntity> m_commandsPicker;

    /**
     * Set by the constructor and replaced by setCommandGuiEntity. getSmsCommand reads it, so it
     * must be non-null by then.
     */
    public SmsCommandGuiEntity m_currentCommandGuiEntity;

    public SmsConsoleChooseCommandPageFragment(SmsCommandGuiEntity currentCommandGuiEntity) {

        setContentLayoutId(R.layout.sms_console_choose_command_page);
        m_currentCommandGuiEntity = currentCommandGuiEntity;
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        m_customItemsView = (RelativeLayout) view.findViewById(R.id.sms_console_command_custom_items);
        m_textDescHeader = (TextView) view.findViewById(R.id.sms_console_command_description_header);
        m_textDescBody = (TextView) view.findViewById(R.id.sms_console_command_description_body);

        m_commandsPicker = new SpinnerItemPickerFragment<SmsCommandGuiEntity>();
        m_commandsPicker.attachToView(view.findViewById(R.id.sms_command_picker_container));
        m_commandsPicker.setHeaderText(R.string.antitheft_console_command_picker_header);
        m_commandsPicker.setItems(Arrays.asList(SmsCommandGuiEntity.values()));

    }

    public SmsCommand getSmsCommand(String phoneNumber) {
        String message = null;
        // Only LOCK reads a message, taken from the remote lock edit field that
        // setCommandGuiEntity inflates for LOCK. That lookup therefore needs
        // setCommandGuiEntity(LOCK) to have run. Every other command sends a null message.
        if (m_currentCommandGuiEntity.equals(SmsCommandGuiEntity.LOCK)) {
            message = ((EditText) m_customItemsView.findViewById(R.id.remote_lock_entered_message)).getText()
                    .toString();
        }

        // The second constructor argument is always null here; the message is null unless the
        // command is LOCK.
        return new SmsCommand(m_currentCommandGuiEntity.getType(), null, message, phoneNumber);
    }

    public void setCommandGuiEntity(SmsCommandGuiEntity commandGuiEntity) {
        // Old custom views are removed first, so switching from LOCK to another command leaves no
        // lock message field behind. A layout id of 0 means there is nothing to inflate.
        m_customItemsView.removeAllViews();
        if (commandGuiEntity.getCustomItemsLayoutId() != 0) {
            LayoutInflater inflater = LayoutInflater.from(m_customItemsView.getContext());
            // Inflating with the container as root attaches the new views directly to it.
            inflater.inflate(commandGuiEntity.getCustomItemsLayoutId(), m_customItemsView);
        }
        m_currentCommandGuiEntity = commandGuiEntity;
        m_textDescHeader.setText(commandGuiEntity.getDescriptionHeader());
        m_textDescBody.setText(commandGuiEntity.getDescription());
        // Revalidates after the switch so the page state matches the newly chosen command.
        validate();
    }

    public void setOnCommandSelectedListener(BaseItemPickerFragment.OnItemSelectedListener<SmsCommandGuiEntity> onItemChangedListener) {
        m_commandsPicker.setOnItemChangedListener(onItemChangedListener);
    }

}
