package com.quanorix.endpointsettingsgui.gui.fragments;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.utilities.StringUtils;

/**
 * Fragment for device ID editing.
 */
public class DeviceIdentificationPageFragment extends PageContentFragment
{
    /** Editor of device ID. */
    public EditText m_deviceIdEdit;

    /** Text watcher for text change events. */
    public TextWatcher m_watcher = new SimpleTextWatcher()
    {
        @Override
        public void onTextChanged()
        {
            // Re-validates on every text change, so the valid state follows the field immediately.
            DeviceIdentificationPageFragment.this.validate();
        }
    };

    public DeviceIdentificationPageFragment()
    {
        setContentLayoutId(R.layout.fragment_settings_identification);
    }

    @Override
    public void bindToView(View container)
    {
        super.bindToView(container);

        m_deviceIdEdit = (EditText) container.findViewById(R.id.input_new_password);
        m_deviceIdEdit.addTextChangedListener(m_watcher);
    }

    /**
     * Returns entered device ID with surrounding whitespace removed.
     *
     * @return Device ID entered by the user, possibly empty.
     */
    public String getDeviceId()
    {
        return m_deviceIdEdit.getText().toString().trim();
    }

    @Override
    public void onRestoreState(StateReader<FragmentStateKey> stateReader)
    {
        super.onRestoreState(stateReader);

        // The device ID is stored under OWNER_NAME. Save and restore must keep using the same key.
        setDeviceId(stateReader.readString(FragmentStateKey.OWNER_NAME));
    }

    @Override
    public void onSaveState(StateWriter<FragmentStateKey> stateWriter)
    {
        super.onSaveState(stateWriter);

        // The saved value is trimmed, so a restored field loses any surrounding whitespace.
        stateWriter.writeString(FragmentStateKey.OWNER_NAME, getDeviceId());
    }

    /**
     * Sets value of device ID control.
     *
     * @param deviceId Device ID to edit.
     */
    public void setDeviceId(String deviceId)
    {
        m_deviceIdEdit.setText(deviceId);
    }

    @Override
    public void validate()
    {
        // The page is valid whenever the field holds any non-whitespace text. An empty or blank field disables it.
        onValidStateChanged(!StringUtils.isNullOrEmpty(getDeviceId()));
    }
}
