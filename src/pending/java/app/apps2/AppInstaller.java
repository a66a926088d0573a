/*
 * Starts package install and uninstall screens and reads install times through the platform
 * PackageManager. Both install paths use the single VIEW intent from buildInstallIntent.
 * installApp fires it as is, while installApkDirectly first asks the IntentResolver for matching
 * activities and pins the intent to one of them. Every activity start goes through
 * startActivityInternal, which logs and swallows failures, so callers get no signal when nothing
 * opened.
 */
package app.apps2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import app.config6.FileUris;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import com.quanorix.framework.android.IAndroidApi;

public class AppInstaller implements IAndroidApi {

    public final Context context;

    public final IntentResolver resolver;

    public AppInstaller(
            Context context,
            IntentResolver resolver) {
        this.context = context;
        this.resolver = resolver;
    }

    private Context getContext() {
        return context;
    }

    private PackageManager getPackageManager2() {
        return getContext().getPackageManager();
    }

    public void uninstallApp(String packageName) {
        // A null name is ignored. Otherwise the package: URI with the DELETE action opens the
        // uninstall prompt, and NEW_TASK is needed because the stored context may not be an
        // activity.
        if (packageName != null) {
            Uri uri = Uri.parse("package:" + packageName);
            Intent intent = new Intent("android.intent.action.DELETE", uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityInternal(intent);
        }
    }

    public final Intent buildInstallIntent(String filePath) {
        Intent installIntent = new Intent("android.intent.action.VIEW");
        // FileUris turns the path into a URI, and the APK MIME type lets installers match it;
        // setFlags clears earlier flags before addFlags grants read access to that URI to the
        // receiving app.
        Uri uriFromFile = FileUris.getUri(getContext(), filePath);
        installIntent.setDataAndType(uriFromFile, "application/vnd.android.package-archive");
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return installIntent;
    }

    public long getFirstInstallTime(String packageName) {
        // Returns firstInstallTime in milliseconds. An unknown package is logged at verbose level
        // and any other failure as an error, and both cases end in 0.
        try {
            PackageInfo info = getPackageManager2().
                    getPackageInfo(packageName, PackageManager.GET_META_DATA);

            if (info != null) {
                return info.firstInstallTime;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.asType(Type.VERBOSE).set(getClass()).set(e).log("getApplicationFirstInstallTime() exception");
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("92609d8dafb691f7383a914d205ea40ccb0f4f0bed3aa6b23577c3bc127ff0d3");
        }
        return 0;
    }

    // Starts installation
    public void installApp(String filePath) {
        startActivityInternal(buildInstallIntent(filePath));
    }

    public void installApkDirectly(String apkFilepath) {
        try {
            Intent installIntent = buildInstallIntent(apkFilepath);

            // The query uses the fully built intent, so matching takes its data URI and MIME type
            // into account.
            List<ResolveInfo> list = resolver.queryActivitiesForIntent(installIntent);
            ResolveInfo ri = null;

            if (list != null && !list.isEmpty()) {
                // Priority is given to the system component that offers the installation client
                for (ResolveInfo riek : list) {
                    // Picks the first handler whose owning app carries FLAG_SYSTEM; if none does,
                    // the first result is used.
                    if ((riek.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        ri = riek;
                        break;
                    }
                }

                if (ri == null) {
                    ri = list.get(0);
                }
            }
            // With no resolved handler the intent stays implicit and the system chooses; otherwise
            // setClassName makes it explicit.
            if (ri != null) {
                String className = ri.activityInfo.name;
                String packageName = ri.activityInfo.packageName;
                installIntent.setClassName(packageName, className);
            }

            startActivityInternal(installIntent);
        } catch (Exception ex) {
            Logger.asType(Type.VERBOSE).set(getClass()).set(ex).log("installApplicationDirect() exception");
        }
    }

    public boolean isInstalledRecently(String packageName, long currentTime) {
        // With currentTime 10,000,000 and install time 8,000,000, the gap of 2,000,000 is under
        // 3,600,000, so the result is true. A failed lookup gives 0, so the result is true only
        // when currentTime itself is under an hour.
        final long oneHourMillis = 60 * 60 * 1000;
        long firstInstallTime = getFirstInstallTime(packageName);
        return currentTime - firstInstallTime < oneHourMillis;
    }

    public final void startActivityInternal(Intent intent) {
        try {
            // Exceptions such as a missing matching activity are logged at verbose level and not
            // rethrown.
            getContext().startActivity(intent);
        } catch (Exception ex) {
            Logger.asType(Type.VERBOSE).set(AppInstaller.class).set(ex).log("startActivityInternal failed: ");
        }
    }
}
