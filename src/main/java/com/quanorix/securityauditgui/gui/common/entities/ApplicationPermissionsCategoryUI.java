/*
 * Lists the application permission categories, each with a numeric category value plus name, info
 * and icon resource ids, and maps a value back to its constant. Every value is a distinct power of
 * two, and getEntityForCategory matches one exact value. The device admin info text is chosen
 * once, when the enum class initializes, from the running Android version.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import android.os.Build;
import android.util.SparseArray;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.securityaudit.R;

public enum ApplicationPermissionsCategoryUI
{
  PAID_SERVICES(1, R.string.security_audit_category_paid_services, R.string.security_audit_category_paid_services_info, R.drawable.icon_use_paid_ser),
  TRACK_LOCATION(2, R.string.security_audit_category_track_location, R.string.security_audit_category_track_location_info, R.drawable.icon_loc_serv),
  READ_IDENTITY(4, R.string.security_audit_category_read_identity, R.string.security_audit_category_read_identity_info, R.drawable.icon_read_iden_info),
  ACCESS_MESSAGES(8, R.string.security_audit_category_access_messages, R.string.security_audit_category_access_messages_info, R.drawable.icon_acc_msg),
  ACCESS_CONTACTS(16, R.string.security_audit_category_access_contacts, R.string.security_audit_category_access_contacts_info, R.drawable.icon_acc_con),
  READ_PERSONAL_DATA(32, R.string.security_audit_category_read_personal_data, R.string.security_audit_category_read_personal_data_info, R.drawable.icon_read_per_data),
  /**
   * Declared before DEVICE_ADMIN (256), so values() and ordinal order do not follow the numeric
   * order.
   */
  RECORD_AUDIO_VIDEO(512, R.string.security_audit_category_record_audio_video, R.string.security_audit_category_record_audio_video_info, R.drawable.icon_rec_data),
  // Android 7 and newer get a different device admin description
  DEVICE_ADMIN(256, R.string.security_audit_category_device_admin, Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N) ? R.string.security_audit_category_device_admin_info_android_7 : R.string.security_audit_category_device_admin_info, R.drawable.icon_dev_adm),
  ACCESSIBILITY(1024, R.string.security_audit_category_accessibility, R.string.security_audit_category_accessibility_info, R.drawable.icon_accessiblity),
  OVERLAY(2048, R.string.security_audit_category_overlay, R.string.security_audit_category_overlay_info, R.drawable.icon_overlay);

  /**
   * Filled in the static block, which runs after all constants exist, so the constants can be put
   * there. Its keys must match each constant's category value, because only mapped values can be
   * found.
   */
  public static final SparseArray<ApplicationPermissionsCategoryUI> m_categoriesMap;
  public int m_category;
  public int m_categoryIconId;
  public int m_categoryInfoStringId;
  public int m_categoryNameStringId;

  static
  {
    m_categoriesMap = new SparseArray<>();
    m_categoriesMap.put(1, PAID_SERVICES);
    m_categoriesMap.put(2, TRACK_LOCATION);
    m_categoriesMap.put(4, READ_IDENTITY);
    m_categoriesMap.put(8, ACCESS_MESSAGES);
    m_categoriesMap.put(16, ACCESS_CONTACTS);
    m_categoriesMap.put(32, READ_PERSONAL_DATA);
    m_categoriesMap.put(512, RECORD_AUDIO_VIDEO);
    m_categoriesMap.put(256, DEVICE_ADMIN);
    m_categoriesMap.put(1024, ACCESSIBILITY);
    m_categoriesMap.put(2048, OVERLAY);
  }

  /**
   * The category value and resource ids come straight from the constant's declaration, for example
   * 8 with the access messages name, info and icon for ACCESS_MESSAGES.
   */
  private ApplicationPermissionsCategoryUI(int category, int categoryNameStringId, int categoryInfoStringId, int categoryIconId)
  {
    this.m_category = category;
    this.m_categoryNameStringId = categoryNameStringId;
    this.m_categoryInfoStringId = categoryInfoStringId;
    this.m_categoryIconId = categoryIconId;
  }
  
  /**
   * A value that is not a key returns null, for example a combined 3 (1 | 2) or an unused 64.
   */
  public static ApplicationPermissionsCategoryUI getEntityForCategory(int category)
  {
    return m_categoriesMap.get(category);
  }
  
  public int getCategory()
  {
    return this.m_category;
  }
  
  public int getIconId()
  {
    return this.m_categoryIconId;
  }
  
  public int getInfoStringId()
  {
    return this.m_categoryInfoStringId;
  }
  
  public int getStringId()
  {
    return this.m_categoryNameStringId;
  }
}
