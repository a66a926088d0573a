/*
 * Lists permission categories, each pairing a single-bit flag value with title, description and
 * icon resource ids for display. A static SparseArray keyed by flag value is filled once at class
 * load from all(), so fromFlag can map one flag back to its constant.
 */
package status;

import android.util.SparseArray;

public enum PermissionType {

  PAID_SERVICES(0x0001, app.res.StringRes.resUpperI1, app.res.StringRes.resUpperJ1, app.res.IconRes.iconResS),
  TRACK_LOCATION(0x0002, app.res.StringRes.resUpperQ1, app.res.StringRes.resUpperR1, app.res.IconRes.iconResI),
  READ_IDENTITY(0x0004, app.res.StringRes.resUpperK1, app.res.StringRes.resUpperL1, app.res.IconRes.iconResM),
  ACCESS_MESSAGES(0x0008, app.res.StringRes.resUpperA1, app.res.StringRes.resUpperB1, app.res.IconRes.iconResB),
  ACCESS_CONTACTS(0x0010, app.res.StringRes.resLowerY1, app.res.StringRes.resLowerZ1, app.res.IconRes.iconResA),
  READ_PERSONAL_DATA(0x0020, app.res.StringRes.resUpperM1, app.res.StringRes.resUpperN1, app.res.IconRes.iconResN),
  /**
   * Flag values are single bits but not ascending in declaration order: 0x0200 comes before
   * 0x0100, and no constant uses 0x0040 or 0x0080.
   */
  RECORD_AUDIO_VIDEO(0x0200, app.res.StringRes.resUpperO1, app.res.StringRes.resUpperP1, app.res.IconRes.iconResO),
  DEVICE_ADMIN(0x0100, app.res.StringRes.resUpperE1, app.res.StringRes.resUpperF1, app.res.IconRes.iconResG),
  ACCESSIBILITY(0x0400, app.res.StringRes.resUpperC1, app.res.StringRes.resUpperD1, app.res.IconRes.iconResC),
  OVERLAY(0x0800, app.res.StringRes.resUpperG1, app.res.StringRes.resUpperH1, app.res.IconRes.iconResL),
  ;

  /**
   * Keyed by flagValue; all ten flags are distinct, so no put overwrites an earlier entry.
   */
  public static final SparseArray BY_ID = new SparseArray();

  static {
    // This block runs after every enum constant has been constructed, because the constants are
    // the first static fields, so all() yields fully built values here.
    for (PermissionType type : PermissionType.all()) {
      BY_ID.put(type.getFlagValue(), type);
    }
  }

  public int flagValue;
  public int titleRes;
  public int descriptionRes;
  public int iconRes;

  PermissionType(int flagValue, int titleRes, int descriptionRes, int iconRes) {
    this.flagValue = flagValue;
    this.titleRes = titleRes;
    this.descriptionRes = descriptionRes;
    this.iconRes = iconRes;
  }

  /**
   * Builds a new array on each call, in declaration order, so a caller changing it affects no
   * other caller.
   */
  public static PermissionType[] all() {
    return new PermissionType[]{
        PAID_SERVICES,
        TRACK_LOCATION,
        READ_IDENTITY,
        ACCESS_MESSAGES,
        ACCESS_CONTACTS,
        READ_PERSONAL_DATA,
        RECORD_AUDIO_VIDEO,
        DEVICE_ADMIN,
        ACCESSIBILITY,
        OVERLAY
    };
  }

  /**
   * Matches one exact flag only; a combined mask such as 0x0003, or any unknown value, returns
   * null because SparseArray.get yields null for a missing key.
   */
  public static PermissionType fromFlag(int value) {
    return (PermissionType) BY_ID.get(value);
  }

  public int getFlagValue() {
    return flagValue;
  }

  public int getIconRes() {
    return iconRes;
  }

  public int getDescriptionRes() {
    return descriptionRes;
  }

  public int getTitleRes() {
    return titleRes;
  }
}
