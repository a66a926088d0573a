/*
 * Mutable holder that pairs an activation tag (background or frontend) with an arbitrary payload
 * and an optional debug label. The shorter constructors chain down to the full one, supplying
 * BACKGROUND_ACTIVATION, a null payload and a null debug tag in that order of omission.
 */
package com.quanorix.activationcore.newlicensing.entities;

import androidx.annotation.NonNull;

public class ActivationData {
    public enum Tag {BACKGROUND_ACTIVATION, FRONTEND_ACTIVATION}

    public Tag m_tag;

    public Object m_data;

    public String m_debugTag;

    public ActivationData() {
        this(Tag.BACKGROUND_ACTIVATION);
    }

    public ActivationData(@NonNull Tag tag) {
        this(tag, null);
    }

    public ActivationData(@NonNull Tag tag, Object data) {
        this(tag, data, null);
    }

    public ActivationData(@NonNull Tag tag, Object data, String debugTag) {
        m_tag = tag;
        m_data = data;
        m_debugTag = debugTag;
    }

    public Object getData() {
        return m_data;
    }

    public String getDebugTag() {
        return m_debugTag;
    }

    public Tag getTag() {
        return m_tag;
    }
}
