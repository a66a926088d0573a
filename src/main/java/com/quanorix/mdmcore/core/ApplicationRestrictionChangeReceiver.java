/*
 * Forwards the system broadcast for changed application restrictions to MdmRemoteEnrollmentModule,
 * so it can reread its managed configuration.
 */
package com.quanorix.mdmcore.core;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quanorix.commoncore.core.broadcast.IBroadcastReceiver;
import com.quanorix.commoncore.core.broadcast.ILicenseIndependendReceiver;
import com.quanorix.framework.environment.IEnvironmentInjector;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ApplicationRestrictionChangeReceiver implements IBroadcastReceiver, IEnvironmentInjector, ILicenseIndependendReceiver {

  @Override
  public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
    // The action is read from the intent itself, not from the action argument, and any other
    // action is ignored. The null check keeps equals from being called on a missing action.
    if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)) {
      getEnvironment().getModule(MdmRemoteEnrollmentModule.class).onRestrictionsUpdate();
    }
  }
}
