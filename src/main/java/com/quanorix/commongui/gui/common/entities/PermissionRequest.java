package com.quanorix.commongui.gui.common.entities;

import androidx.fragment.app.Fragment;

/**
 * Predstavuje požiadavku o povolenie spolu s volajúcim fragmentom.
 */
public class PermissionRequest {
    /**
     * Holds the calling Fragment by direct reference; only the wrapped PermissionRequestData
     * implements ISerializable.
     */
    public Fragment m_caller;
    public PermissionRequestData m_requestData;

    public PermissionRequest(Fragment caller, PermissionRequestData requestData) {
        m_caller = caller;
        m_requestData = requestData;
    }

    /**
     * @return volajúci fragment.
     */
    public Fragment getCaller() {
        return m_caller;
    }

    /**
     * @return vráti dáta požiadavky.
     */
    public PermissionRequestData getRequestData() {
        return m_requestData;
    }
}
