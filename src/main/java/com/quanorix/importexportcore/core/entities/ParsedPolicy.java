/*
 * Result of parsing a server policy. It pairs the settings to apply with the detection exclusions
 * to store. The module recognises it by type when it sits in the processing data.
 */
package com.quanorix.importexportcore.core.entities;

import com.quanorix.antivirus.detectionexclusions.DetectionExclusion;
import com.quanorix.framework.settings.SettingKeyItem;

import java.util.List;
import java.util.Map;

public class ParsedPolicy {

    /**
     * Keys map to their new values, and getSettings in the module returns this map unchanged.
     */
    public Map<SettingKeyItem<?>, Object> m_importedSettings;
    public List<DetectionExclusion> m_detectionExclusions;

    public ParsedPolicy(Map<SettingKeyItem<?>, Object> importedSettings, List<DetectionExclusion> detectionExclusions) {
        m_importedSettings = importedSettings;
        m_detectionExclusions = detectionExclusions;
    }

    public List<DetectionExclusion> getDetectionExclusions() {
        return m_detectionExclusions;
    }

    public Map<SettingKeyItem<?>, Object> getImportedSettings() {
        return m_importedSettings;
    }
}
