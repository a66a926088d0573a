/*
 * Keeps the single list of QuavaVik feature UI entries and finds entries by feature, menu view id
 * or enum name. instance() creates the helper on its first call and returns the same object
 * afterwards. The constructor builds the eleven entries once. Their array order is the order in
 * which the lookups scan and getAvailableFeatures collects.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditgui.gui.audit.entities.IAuditFeatureHelper;

import java.util.LinkedList;
import java.util.List;

public class QuavaVikFeatureHelper
  implements IAuditFeatureHelper<QuavaVikFeature>
{
  /**
   * Set by the first instance() call and reused by every later call.
   */
  public static QuavaVikFeatureHelper m_instance = null;
  public final QuavaVikUIFeatureBase[] m_quavaVikFeatures;
  
  public QuavaVikFeatureHelper()
  {
    QuavaVikUIFeatureDataRoaming dataRoaming = new QuavaVikUIFeatureDataRoaming();
    QuavaVikUIFeatureCellularRoaming cellularRoaming = new QuavaVikUIFeatureCellularRoaming();
    QuavaVikUIFeatureWifi wifi = new QuavaVikUIFeatureWifi();
    QuavaVikUIFeatureMemory memory = new QuavaVikUIFeatureMemory();
    QuavaVikUIFeatureUnknownSources unknownSources = new QuavaVikUIFeatureUnknownSources();
    QuavaVikUIFeatureDebugMode debugMode = new QuavaVikUIFeatureDebugMode();
    QuavaVikUiFeatureNfc nfc = new QuavaVikUiFeatureNfc();
    QuavaVikUiFeatureEncryption encryption = new QuavaVikUiFeatureEncryption();
    // The array order decides which entry a lookup finds first and the order of the available
    // list, with wifi first and the rooted-device check last.
    this.m_quavaVikFeatures = new QuavaVikUIFeatureBase[] { wifi, new QuavaVikUiFeatureGps(), new QuavaVikUiFeatureLocationServices(), memory, dataRoaming, cellularRoaming, unknownSources, debugMode, nfc, encryption, new QuavaVikUiFeatureDeviceIsRooted() };
  }
  
  public static QuavaVikFeatureHelper instance()
  {
    if (m_instance == null) {
      m_instance = new QuavaVikFeatureHelper();
    }
    return m_instance;
  }
  
  public QuavaVikFeature getAuditFeature(String name)
  {
    // Enum.valueOf throws IllegalArgumentException for a name that matches no constant and
    // NullPointerException for null.
    return QuavaVikFeature.valueOf(name);
  }
  
  /**
   * Scans linearly and compares enum identity. It returns the first entry with that feature, or
   * null when no entry has it.
   */
  public QuavaVikUIFeatureBase getEntryForFeature(QuavaVikFeature feature)
  {
    QuavaVikUIFeatureBase[] features = getFeatures();
    int count = features.length;
    int index = 0;
    while (index < count)
    {
      QuavaVikUIFeatureBase entry = features[index];
      if (entry.getFeature() == feature) {
        return entry;
      }
      index += 1;
    }
    return null;
  }
  
  /**
   * Matches the menu view id each entry was built with, so R.id.data_roaming finds the data
   * roaming entry. It returns null when no entry matches.
   */
  public QuavaVikUIFeatureBase getEntryForMenuId(int menuId)
  {
    QuavaVikUIFeatureBase[] features = getFeatures();
    int count = features.length;
    int index = 0;
    while (index < count)
    {
      QuavaVikUIFeatureBase entry = features[index];
      if (entry.getMenuId() == menuId) {
        return entry;
      }
      index += 1;
    }
    return null;
  }
  
  public QuavaVikUIFeatureBase[] getFeatures()
  {
    // Returns the field's array itself, so every caller shares one array and changing an element
    // changes it for all.
    return this.m_quavaVikFeatures;
  }
  
  // The features this device can audit, in the order of getFeatures.
  public List getAvailableFeatures()
  {
    // For entries that use the base isAvailable, each check sends a support command to the audit
    // module, one per entry per call.
    List<QuavaVikUIFeatureBase> available = new LinkedList<>();
    for (QuavaVikUIFeatureBase feature : getFeatures()) {
      if (feature.isAvailable()) {
        available.add(feature);
      }
    }
    return available;
  }
}
