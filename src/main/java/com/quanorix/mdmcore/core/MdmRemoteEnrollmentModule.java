/*
 * Reads the app's managed restrictions to set up enrollment from a link. On init it stores the
 * enrollment URL and device id found there and registers for the restrictions-changed broadcast.
 * When that broadcast arrives, onRestrictionsUpdate stores the values again. It then restarts to
 * the main activity if the device is neither enrolled nor enrolling, a valid link exists and setup
 * is not completed.
 */
package com.quanorix.mdmcore.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.mdmcore.core.settings.SettingKey;
import com.quanorix.utilities.StringUtils;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MdmRemoteEnrollmentModule extends ModuleBase implements IDirectAccessModule, IEventHandler {

  /**
   * Restriction key whose value must be a valid URL to count as an enrollment link.
   */
  private static final String RESTRICTION_ENROLLMENT_LINK = "enrollmentLink";

  private static final String DEVICE_ID_SETTING = "deviceId";

  @Override
  public Class<? extends IDirectAccessModule> getAccessApi() {
    return MdmRemoteEnrollmentModule.class;
  }

  @Override
  public void onInit() {
    CommandHelper.registerEventHandler(this);
    // Runs before the receiver is registered, so restrictions already present at startup are
    // applied without waiting for a change broadcast.
    checkRemoteEnrollment(getRestrictionsBundle());
    registerRestrictionsReceiver();
  }

  public void onRestrictionsUpdate() {
    checkRemoteEnrollment(getRestrictionsBundle());
    if (!isEnrolled() && isRemoteEnrollmentAvailable() && !isSetupCompleted()) {
      GuiTools.restartToMainActivity();
    }
  }

  public final void checkRemoteEnrollment(Bundle restrictionsBundle) {
    // Settings are only written here and never cleared, so a link or device id removed from the
    // restrictions keeps its last stored value.
    if (isRemoteLinkEnrollmentAvailable(restrictionsBundle)) {
      SettingsHelper.set(SettingKey.MDM_ENROLLMENT_URL, restrictionsBundle.getString(RESTRICTION_ENROLLMENT_LINK));
    }

    if (!StringUtils.isNullOrEmpty(restrictionsBundle.getString(DEVICE_ID_SETTING))) {
      SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.ENDPOINT_DEVICE_ID, restrictionsBundle.getString(DEVICE_ID_SETTING));
    }
  }

  public final Bundle getRestrictionsBundle() {
    Bundle restrictionsBundle = new Bundle();
    RestrictionsManager manager = (RestrictionsManager) ApplicationComponents.getApplicationContext().getSystemService(Context.RESTRICTIONS_SERVICE);
    // Without a restrictions service, the empty bundle is returned, so callers see no link and no
    // device id.
    if (manager != null) {
      restrictionsBundle = manager.getApplicationRestrictions();
    }
    return restrictionsBundle;
  }

  public final void registerRestrictionsReceiver() {
    CoreReceiver coreReceiver = ApplicationComponents.getLifeTimeComponent(CoreReceiver.class);
    coreReceiver.registerIntentFilter(new IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
  }

  public final boolean isEnrolled() {
    // ENROLLMENT_IN_PROGRESS counts as enrolled too. The cacheable status code is created in
    // EventCode with NOT_ENROLLED as its default.
    return CommandHelper.getLastEventData(EventCode.MDM_ENROLLMENT_STATUS_CHANGED) == MdmEnrollmentStatus.ENROLLED ||
            CommandHelper.getLastEventData(EventCode.MDM_ENROLLMENT_STATUS_CHANGED) == MdmEnrollmentStatus.ENROLLMENT_IN_PROGRESS;
  }

  public boolean isRemoteEnrollmentAvailable() {
    // Fetches a fresh bundle on each call instead of reusing one already read.
    return isRemoteLinkEnrollmentAvailable(getRestrictionsBundle());
  }
  public final boolean isRemoteLinkEnrollmentAvailable(Bundle restrictionsBundle) {
    return StringUtils.isValidUrl(restrictionsBundle.getString(RESTRICTION_ENROLLMENT_LINK));
  }

}
