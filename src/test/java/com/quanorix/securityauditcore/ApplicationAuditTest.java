package com.quanorix.securityauditcore;

import static org.junit.Assert.assertEquals;

import android.Manifest;

import com.quanorix.appcontrolcore.DevicesStart;
import com.quanorix.appcontrolgui.core.customizations.AppControlFeatureInitializer;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.common.entities.ApplicationPermissionsCategory;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.securityauditcore.common.AppPermissionCategoryInfo;
import com.quanorix.securityauditcore.common.CmdCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * F5, the application audit: installed applications are grouped by the risky permissions they hold
 * (an application that may send SMS is in the cost category, one that reads the location in the
 * location category); a new application counts as unreviewed until the user marks it reviewed, and
 * stays reviewed after a restart until it holds a permission of a category it was not in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationAuditTest {
    public static final String SMS_APP = "org.example.sms";
    public static final String MAP_APP = "org.example.map";

    @Before
    public void setUp() {
        DevicesStart.install(SMS_APP, "Example SMS", Manifest.permission.SEND_SMS);
        DevicesStart.install(MAP_APP, "Example Map", Manifest.permission.ACCESS_FINE_LOCATION);
        DevicesStart.start(false, new AppControlFeatureInitializer());
        AppwideStart.waitFor(() -> CommandHelper.send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_GET_APP, MAP_APP).getResult() != null);
    }

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    public static List<InstalledApplication> appsIn(int category) {
        return CommandHelper.send(CmdCode.GET_AUDIT_APPS_BY_PERMISSION, category).getResult();
    }

    public static AppPermissionCategoryInfo info(int category) {
        List<AppPermissionCategoryInfo> infos = CommandHelper.send(CmdCode.GET_AUDIT_CATEGORIES_INFO).getResult();
        for (AppPermissionCategoryInfo info : infos == null ? java.util.Collections.<AppPermissionCategoryInfo>emptyList() : infos) {
            if (info.getCategory() == category) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void anApplicationThatMaySendSmsIsListedUnderCost() {
        List<InstalledApplication> cost = appsIn(ApplicationPermissionsCategory.PERMISSION_CATEGORY_COST);
        assertEquals(1, cost.size());
        assertEquals(SMS_APP, cost.get(0).getPackageName());
        List<InstalledApplication> location = appsIn(ApplicationPermissionsCategory.PERMISSION_CATEGORY_LOCATION);
        assertEquals(1, location.size());
        assertEquals(MAP_APP, location.get(0).getPackageName());
    }

    @Test
    public void aReviewedApplicationNoLongerCountsAsNew() {
        assertEquals(1, info(ApplicationPermissionsCategory.PERMISSION_CATEGORY_COST).getInstalledAppsCount());
        assertEquals(1, info(ApplicationPermissionsCategory.PERMISSION_CATEGORY_COST).getUnresolvedAppsCount());

        CommandHelper.send(CmdCode.RESOLVE_APPLICATION_PERMISSIONS, SMS_APP);

        assertEquals(1, info(ApplicationPermissionsCategory.PERMISSION_CATEGORY_COST).getInstalledAppsCount());
        assertEquals(0, info(ApplicationPermissionsCategory.PERMISSION_CATEGORY_COST).getUnresolvedAppsCount());
        assertEquals(1, info(ApplicationPermissionsCategory.PERMISSION_CATEGORY_LOCATION).getUnresolvedAppsCount());
    }

    @Test
    public void aReviewIsKeptOverARestartUntilTheApplicationGainsACategory() {
        CommandHelper.send(CmdCode.RESOLVE_APPLICATION_PERMISSIONS, SMS_APP);
        // The inventory stores the review in its database on the task worker.
        DevicesStart.settle();
        AppwideStart.stop();
        // The application was updated meanwhile and now also reads the contacts.
        DevicesStart.install(SMS_APP, "Example SMS", Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS);
        DevicesStart.start(false, new AppControlFeatureInitializer());
        AppwideStart.waitFor(() -> info(ApplicationPermissionsCategory.PERMISSION_CATEGORY_CONTACTS) != null
                && info(ApplicationPermissionsCategory.PERMISSION_CATEGORY_CONTACTS).getInstalledAppsCount() == 1);

        assertEquals(0, info(ApplicationPermissionsCategory.PERMISSION_CATEGORY_COST).getUnresolvedAppsCount());
        assertEquals(1, info(ApplicationPermissionsCategory.PERMISSION_CATEGORY_CONTACTS).getUnresolvedAppsCount());
    }
}
