package com.quanorix.endpoint.antitheft.gui.entities;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;

/**
 * Each constant pairs a core command type with string resource ids for its name, description
 * header and description. Only LOCK adds a layout of extra input fields.
 */
public enum SmsCommandGuiEntity {
    FIND(SmsCommandType.FIND, 2131558960, 2131558963, 2131558962, 2131558961),
    LOCK(SmsCommandType.LOCK, 2131558964, 2131558967, 2131558966, 2131558965, 2131427403),
    UNLOCK(SmsCommandType.UNLOCK, 2131558972, 2131558975, 2131558974, 2131558973),
    SIREN(SmsCommandType.SIREN, 2131558968, 2131558971, 2131558970, 2131558969),
    FACTORY_RESET(SmsCommandType.FACTORY_RESET, 2131558956, 2131558959, 2131558958, 2131558957),
    WIPE(SmsCommandType.WIPE, 2131558976, 2131558979, 2131558978, 2131558977);

    public SmsCommandType m_type;
    public int m_name;
    public int m_customItemsLayoutId;
    public int m_descHeader;
    public int m_desc;

    SmsCommandGuiEntity(SmsCommandType type, int name, int unusedTextId, int descHeader, int desc) {
        // A layout id of 0 means the command has no extra fields, and
        // SmsConsoleChooseCommandPageFragment skips inflation for 0.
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
        return getName();
    }
}
