/*
 * Queries the Android PackageManager for installed, launcher, shareable and prefix-matched apps
 * and turns the results into ApplicationRecord lists. Several lookups go through a
 * PhoneAppInspector that is created fresh on each call with the stored context. Many methods catch
 * every Throwable, log it under a fixed key and return whatever they have gathered so far, often
 * an empty list. Two async variants wrap the synchronous loaders in RxJava Singles that run on the
 * io scheduler and deliver on the Android main thread.
 */
package app.apps2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.guard.ApplicationRecord;
import com.quanorix.framework.android.IAndroidApi;
import app.phone.apps.PhoneAppInspector;
import app.shared2.ItemFlagFilter;

import com.quanorix.logger.loggerv2.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class InstalledAppProvider implements IAndroidApi {

    public final Context context;

    public final PackageManager packageManager;

    public InstalledAppProvider(Context context) {
        this.context = context;
        // Fetched once here, and every later query reuses this manager.
        this.packageManager = context.getPackageManager();
    }

    private PackageManager getPackageManager() {
        return packageManager;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Returns whatever PhoneAppInspector.getAllPhoneCallApps2 yields for this context; no
     * filtering happens here.
     */
    public List getAllApps() {
        PhoneAppInspector phoneAppInspector = new PhoneAppInspector(getContext());
        return phoneAppInspector.getAllPhoneCallApps2();
    }

    /**
     * Nothing runs until the Single is subscribed. loadAppInfosFor then runs on an io thread and
     * its list is emitted on the main thread. A thrown exception becomes an error signal rather
     * than a crash.
     */
    public Single loadAppInfosAsync(Set appIds) {
        return Single.fromCallable(() -> loadAppInfosFor(appIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resolves each id through one shared inspector and keeps only non-null records, so unknown
     * ids are dropped silently. The result follows the set's iteration order, and an empty set
     * yields an empty list.
     */
    public final List loadAppInfos(Set appIds) {
        List<ApplicationRecord> appRecords = new ArrayList<>();

        PhoneAppInspector phoneAppInspector = new PhoneAppInspector(getContext());

        // The raw Set is cast element by element, so a non-String element throws
        // ClassCastException.
        for (String appId : (Set<String>) appIds) {
            ApplicationRecord basicApplicationInfo = phoneAppInspector.getBasicApplicationInfo2(appId);
            if (basicApplicationInfo != null) {
                appRecords.add(basicApplicationInfo);
            }
        }
        return appRecords;
    }

    public final List loadAppInfosFor(Set appIds) {
        return loadAppInfos(appIds);
    }

    /**
     * Collects the package names of all installed applications, using flag 0. Collecting them into
     * a set drops duplicates, and loadAppInfos then resolves them. If anything fails, the failure
     * is logged and Collections.emptyList() is returned; that list is immutable, so callers must
     * not add to it.
     */
    public final List getInstalledAppInfos() {
        List<ApplicationRecord> applicationRecords = Collections.emptyList();

        try {
            PackageManager packageManager = getPackageManager();
            List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);
            Set<String> appIdList = installedApplications.stream().map(application -> application.packageName).collect(Collectors.toSet());

            applicationRecords = loadAppInfos(appIdList);

        } catch (Throwable e) {
            Logger.asError().set(InstalledAppProvider.class).set(e).log("0a350df9bea23909c47866fcaf20a45ba2b2f02ebf838ef0c76b5a009688654b");
        }

        return applicationRecords;
    }

    /**
     * Both mask filters rescan the installed apps on every call, because nothing is cached.
     */
    public List getUserApps() {
        return ItemFlagFilter.filterByMask(getInstalledAppInfos(), 1, 0);
    }

    public List getSystemApps() {
        return ItemFlagFilter.filterByMask(getInstalledAppInfos(), 2, 1);
    }

    /**
     * Builds a text/plain send-multiple intent and makes one record for every activity that
     * resolves it. Records are not deduplicated, so an app with two matching activities appears
     * twice. Unlike most lookups here, exceptions from this method reach the caller.
     */
    public List getShareableApps() {

        Intent shareIntent;

        List<ApplicationRecord> applicationRecords = new LinkedList<>();

        LinkedList<String> filenames = new LinkedList<>();

        filenames.add("");

        shareIntent = buildShareIntent(filenames);

        List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(shareIntent, 0);

        for (ResolveInfo resInfo : resolveInfoList) {
            String applicationName = resInfo.activityInfo.applicationInfo.loadLabel(getPackageManager()).toString();
            String sourceDir = resInfo.activityInfo.applicationInfo.sourceDir;
            String packageName = resInfo.activityInfo.applicationInfo.packageName;
            applicationRecords.add(new ApplicationRecord(applicationName, sourceDir, packageName));
        }
        return applicationRecords;
    }

    public final Intent buildShareIntent(List paths) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("text/plain");
        ArrayList<Uri> files = new ArrayList<>();

        for (String path : (List<String>) paths) {
            File file = new File(path);
            Uri uri = Uri.parse("file://" + file);
            files.add(uri);
        }

        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        return shareIntent;
    }

    /**
     * Scans the installed packages for names that start with either of the two prefixes. Each
     * match is recorded with its label, source dir, package name, version name and version code. A
     * failure partway through is logged, and the records gathered so far are returned.
     */
    public List getInstalledEsetApps() {
        List<ApplicationRecord> appRecords = new LinkedList<>();
        try {
            String prefix1 = "com.quanorix.ems";
            String prefix2 = "com.quanorix.endpoint";
            PackageManager pm = getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);

            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.startsWith(prefix1) || packageInfo.packageName.startsWith(prefix2)) {
                    // Skips the calling app itself, even when its package matches a prefix.
                    if (!packageInfo.packageName.equals(getContext().getPackageName())) {
                        ApplicationRecord applicationRecord = new ApplicationRecord(packageInfo.applicationInfo.loadLabel(pm).toString(), packageInfo.applicationInfo.sourceDir, packageInfo.applicationInfo.packageName, packageInfo.versionName, packageInfo.versionCode);
                        // setFlag1 is true only when the FLAG_SYSTEM bit is set;
                        // FLAG_UPDATED_SYSTEM_APP is not checked here, unlike in isSystemPackage.
                        applicationRecord.setFlag1((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                        appRecords.add(applicationRecord);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.asError().set(InstalledAppProvider.class).set(e).log("c7e990ff7d1cdf31b7ee50cb7c623cc20477c7255e7633d29e68c7659dd41667");
        }
        return appRecords;
    }

    /**
     * Returns true when FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP is set, so updated preinstalled
     * apps also count. An unknown package returns false without logging; any other error is logged
     * and also gives false.
     */
    public boolean isSystemPackage(String packageName) {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        } catch (Throwable e) {
            Logger.asError().set(getClass()).set(e).log("79fe9fb3bb0b3f7bd6422240fc75433c3a0ee96cb97742943735ff3b50a35a6b");
        }
        return false;
    }

    /**
     * Returns true if an activity with exactly this package and class name resolves under
     * MATCH_DEFAULT_ONLY. A failed query yields an empty list, so it gives false.
     */
    public boolean isActivityResolvable(String packageName, String name) {
        Intent intent = new Intent();
        intent.setClassName(packageName, name);
        List<ResolveInfo> activityInformation = queryActivitiesForIntent(intent);
        return !activityInformation.isEmpty();
    }

    public final List queryActivities(Intent intent, int flags) {
        return queryActivitiesSafe(intent, flags);
    }

    /**
     * Queries with MATCH_ALL and GET_RESOLVED_FILTER on the io scheduler and delivers the result
     * on the main thread. queryActivitiesSafe already swallows query errors, so the Single emits
     * an empty list instead of failing.
     */
    public Single queryActivitiesAsync(Intent intent) {
        final int allFlags = PackageManager.MATCH_ALL | PackageManager.GET_RESOLVED_FILTER;

        return Single.fromCallable(() -> queryActivities(intent, allFlags))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Copies the results into a fresh ArrayList, so the caller gets a modifiable list even on
     * failure, when that list is empty. getLauncherApps depends on this when it appends to the
     * list.
     */
    public final List queryActivitiesSafe(Intent intent, int flags) {
        List<ResolveInfo> activityInformation = new ArrayList<>();
        try {
            activityInformation.addAll(getPackageManager().queryIntentActivities(intent, flags));
        } catch (Throwable e) {
            Logger.asError().set(InstalledAppProvider.class).set(e).log("e578a20b7b5d10d877ce6fd03bf3d83e674a4dd0d0cf91668c9042ffd28dc1f1");
        }
        return activityInformation;
    }

    /**
     * Same pattern as queryActivitiesSafe, but the flag is fixed to MATCH_DEFAULT_ONLY. That keeps
     * only activities that accept the default category.
     */
    public List queryActivitiesForIntent(Intent intent) {
        final int matchDefaultFlag = PackageManager.MATCH_DEFAULT_ONLY;
        List<ResolveInfo> activityInformation = new ArrayList<>();

        try {
            activityInformation.addAll(getPackageManager().queryIntentActivities(intent, matchDefaultFlag));
        } catch (Throwable e) {
            Logger.asError().set(InstalledAppProvider.class).set(e).log("60a14933cc42c8bfa48305a1a8bf8020c23c80a258171261db85110c5f4627a6");
        }
        return activityInformation;
    }

    /**
     * Merges two queries, both run with MATCH_ALL: activities for MAIN with LAUNCHER, and
     * activities for a second custom action with DEFAULT. Each distinct package is then resolved
     * once, in first-seen order, and null results are skipped. An error is logged and the partial
     * list is returned.
     */
    public List getLauncherApps() {
        List<ApplicationRecord> applicationInformation = new LinkedList<>();
        try {
            final int matchTargetFlags = PackageManager.MATCH_ALL;
            final String actionMainClause = Intent.ACTION_MAIN;
            final String categoryLauncherClause = Intent.CATEGORY_LAUNCHER;

            Intent intent = new Intent(actionMainClause, null);
            intent.addCategory(categoryLauncherClause);

            List<ResolveInfo> launcherActivities = queryActivitiesSafe(intent, matchTargetFlags);

            final String actionMultimediaClause = "com.sec.android.allshare.intent.action.VIDEOPLAYER";
            final String categoryDefaultClause = Intent.CATEGORY_DEFAULT;

            Intent intent2 = new Intent(actionMultimediaClause, null);

            intent2.addCategory(categoryDefaultClause);

            List<ResolveInfo> multimediaActivities = queryActivitiesSafe(intent2, matchTargetFlags);

            // Appending works only because queryActivitiesSafe returns a mutable list.
            launcherActivities.addAll(multimediaActivities);

            Set<String> packages = new HashSet<>();

            PhoneAppInspector phoneAppInspector = new PhoneAppInspector(getContext());

            for (ResolveInfo activityInfo : launcherActivities) {
                String appFqId = activityInfo.activityInfo.packageName;
                // Set.add returns false for a package already seen. A package with both a launcher
                // and a player activity is therefore looked up once and yields one record.
                if (packages.add(appFqId)) {
                    ApplicationRecord applicationInfo = phoneAppInspector.getApplicationInfo2(appFqId);
                    if (applicationInfo != null) {
                        applicationInformation.add(applicationInfo);
                    }
                }
            }
            return applicationInformation;
        } catch (Throwable throwable) {
            Logger.asError().set(InstalledAppProvider.class).set(throwable).log("cd0e424ebac37853a5650ef0dc926ab85fe6530a27501437dfca9ec27ab2eb71");
        }
        return applicationInformation;
    }
}
