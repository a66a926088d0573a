/*
 * Finds apps that can receive shared files and sends files to one chosen app through a multi-item
 * send intent. getFilesShareApps asks the system package manager which activities resolve a query
 * intent built by getSharingAppsIntent, and wraps each one as an InstalledApplication. shareFiles
 * builds its own intent, picks the activity whose package matches the requested name, and starts
 * it. Failures in shareFiles are logged and never propagated.
 */
package com.quanorix.importexportcore.core.androidapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commontools.common.URIs;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PackageManager {

    /**
     * Each resolving activity adds an entry with its application label, APK source directory and
     * package name. Apps with several matching activities therefore appear more than once.
     */
    public static LinkedList<InstalledApplication> getFilesShareApps() {
        LinkedList<InstalledApplication> apps = new LinkedList<>();
        List<String> filePaths = new LinkedList<>();
        // The path list only shapes the query intent. No file in it is read here.
        filePaths.add("");

        android.content.pm.PackageManager packageManager = ApplicationComponents.getApplicationContext().getPackageManager();

        for (ResolveInfo info : packageManager.queryIntentActivities(getSharingAppsIntent(filePaths), 0)) {
            apps.add(new InstalledApplication(info.activityInfo.applicationInfo.loadLabel(packageManager).toString(),
                    info.activityInfo.applicationInfo.sourceDir,
                    info.activityInfo.applicationInfo.packageName));
        }
        return apps;
    }

    public static Intent getSharingAppsIntent(List<String> filePaths) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("text/plain");

        ArrayList<Uri> files = new ArrayList<>();

        for (String filePath : filePaths) {
            files.add(Uri.parse("file://" + new File(filePath)));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        return intent;
    }

    /**
     * Quietly does nothing when no resolving activity belongs to packageName. A null path list
     * throws inside the try and is only logged.
     */
    public static void shareFiles(Context context, String packageName, List<String> filePaths) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("text/plain");

            ArrayList<Uri> files = new ArrayList<>();

            for (String filePath : filePaths) {
                // Unlike the query intent, these URIs come from URIs.getUriForFile with the
                // caller's context.
                files.add(URIs.getUriForFile(context, filePath));
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);

            List<ResolveInfo> resolveInfos = ApplicationComponents.getApplicationContext().getPackageManager()
                    .queryIntentActivities(intent, 0);

            ActivityInfo activity = null;
            // The first activity in resolve order from the requested package wins, and later ones
            // are ignored.
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                    activity = resolveInfo.activityInfo;
                    break;
                }
            }

            if (activity != null) {
                // Setting the explicit component makes the send go only to the chosen activity,
                // not a chooser.
                intent.setClassName(activity.packageName, activity.name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IntentServicesHelper.startActivityInternal(intent);
            }
        } catch (Exception e) {
            Logger.warning(com.quanorix.commoncore.androidapi.PackageManager.class, "shareFiles failed: ", e);
        }
    }
}
