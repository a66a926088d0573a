/*
 * Rewrites each installed app's category from newer categories to the nearest older one, then
 * hands the list to the base module.
 */
package com.quanorix.appcontrolcore.core.modules;

import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.module.modules.InstalledApplicationsModule;

import java.util.List;

public class EndpointInstalledApplicationsModule extends InstalledApplicationsModule {

  /**
   * Categories not listed are returned unchanged. Example: DATING becomes SOCIAL, VIDEO_PLAYERS
   * becomes MEDIA_AND_VIDEO, TOOLS stays TOOLS. A null category makes the switch throw
   * NullPointerException.
   */
  public final InstalledApplication.Category mapToOldCategory(InstalledApplication.Category category) {
    switch (category) {
      case VIDEO_PLAYERS:
        category = InstalledApplication.Category.MEDIA_AND_VIDEO;
        break;
      case BEAUTY:
      case FOOD_AND_DRINK:
      case ART_AND_DESIGN:
      case HOUSE_AND_HOME:
        category = InstalledApplication.Category.LIFESTYLE;
        break;
      case DATING:
      case EVENTS:
        category = InstalledApplication.Category.SOCIAL;
        break;
      case PARENTING:
        category = InstalledApplication.Category.EDUCATION;
        break;
      case ANDROID_WEAR:
        category = InstalledApplication.Category.TOOLS;
        break;
      case AUTO_AND_VEHICLES:
      case MAPS_AND_NAVIGATION:
        category = InstalledApplication.Category.TRANSPORTATION;
        break;
    }

    return category;
  }

  @Override
  public void onInstalledAppsChanged(List<InstalledApplication> installedApplications) {
    // Nove kategorie mapujeme na nejblizsi stare.
    for (InstalledApplication installedApplication : installedApplications) {
      // The objects are changed in place, so the base module sees the mapped categories.
      installedApplication.setCategory(mapToOldCategory(installedApplication.getCategory()));
    }

    super.onInstalledAppsChanged(installedApplications);
  }
}
