/*
 * Maps each SMS command type to the string resources the console shows for it: a display name, a
 * description header and a description body. LOCK also carries a layout of extra input views. The
 * enum stores only resource ids, and each getter resolves its text through GuiResources when
 * called. toString returns the resolved name, so a picker can list the constants directly.
 */
package com.quanorix.endpoint.antitheft.gui.entities;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;

/**
 * The constants' declaration order is the order the command spinner shows, because
 * SmsConsoleChooseCommandPageFragment passes values() to it unchanged.
 */
public enum SmsCommandGuiEntity {
    FIND(SmsCommandType.FIND, R.string.sms_command_find, 2131558963, R.string.sms_command_find_header, R.string.sms_command_find_text),
    LOCK(SmsCommandType.LOCK, R.string.sms_command_lock, 2131558967, R.string.sms_command_lock_header, R.string.sms_command_lock_text, R.layout.sms_command_lock_items),
    UNLOCK(SmsCommandType.UNLOCK, R.string.sms_command_unlock, 2131558975, R.string.sms_command_unlock_header, R.string.sms_command_unlock_text),
    SIREN(SmsCommandType.SIREN, R.string.sms_command_siren, 2131558971, R.string.sms_command_siren_header, R.string.sms_command_siren_text),
    FACTORY_RESET(SmsCommandType.FACTORY_RESET, R.string.sms_command_factory_reset, 2131558959, R.string.sms_command_factory_reset_header, R.string.sms_command_factory_reset_text),
    WIPE(SmsCommandType.WIPE, R.string.sms_command_wipe, 2131558979, R.string.sms_command_wipe_header, R.string.sms_command_wipe_text);

    public SmsCommandType m_type;
    public int m_name;
    /**
     * Zero means the command has no extra input views. The five-argument constructor supplies 0,
     * so only LOCK, which uses the six-argument form, gets a layout.
     */
    public int m_customItemsLayoutId;
    public int m_descHeader;
    public int m_desc;

    SmsCommandGuiEntity(SmsCommandType type, int name, int unusedTextId, int descHeader, int desc) {
        // Delegates with a custom items layout of 0.
        this(type, name, unusedTextId, descHeader, desc, 0);
    }

    // unusedTextId is accepted but not stored
    SmsCommandGuiEntity(SmsCommandType type, int name, int unusedTextId, int descHeader, int desc,
            int customItemsLayoutId) {
        m_type = type;
        m_name = name;
        m_descHeader = descHeader;
        m_desc = desc;
        m_customItemsLayoutId = customItemsLayoutId;
    }

    public int getCustomItemsLayoutId() {
        return m_customItemsLayoutId;
    }

    public String getDescription() {
        return GuiResources.getString(m_desc);
    }

    public String getDescriptionHeader() {
        return GuiResources.getString(m_descHeader);
    }

    public String getName() {
        return GuiResources.getString(m_name);
    }

    public SmsCommandType getType() {
        return m_type;
    }

    @Override
    public String toString() {
        // Returns the localized name rather than the constant name, so a list or spinner that
        // renders items through toString shows, for example, the sms_command_lock text for LOCK.
        return getName();
    }
}
