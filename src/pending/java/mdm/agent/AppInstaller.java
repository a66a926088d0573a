/*
 * Downloads an APK from the URL in an agent action's install info into an install_apps folder
 * under the external files dir. It then fills that info with the package name, version code and
 * label read from the downloaded archive. Incoming data is cast to an action and dispatched by
 * command: one code empties the install folder, another runs the install, and any other code
 * returns true without doing anything. The install path reports the action's result on each
 * outcome, and a failed install also calls finish.
 */
package mdm.agent;

import com.quanorix.framework.components.ApplicationComponents;

import actions.AgentAction;
import app.apps2.PackageInfoHelper;
import device2.NetworkStatusProvider;
import app.auth5.HttpConnection;
import java.io.File;
import model.InstallInfo;
import storage2.StoragePaths;
import tasks.BaseTask;
import com.quanorix.utilities.StringUtils;
import app.viewmodel.ViewModelFactoryDelegate;

public class AppInstaller extends BaseTask implements ViewModelFactoryDelegate {

    /**
     * Returns null when there is no external files dir or the name is null or empty; for example,
     * "123" gives the install_apps path plus the separator plus "123.apk".
     */
    public static String apkPathFor(String packageName) {
        StoragePaths paths = ApplicationComponents.getAndroidApi(StoragePaths.class);
        if (paths.hasExternalFilesDir() && !StringUtils.isNullOrEmpty(packageName)) {
            return paths.getExternalFilesPathFor("install_apps") + File.separator + packageName + ".apk";
        }
        return null;
    }

    @Override
    public boolean handle(Object data) {
        return processAction((AgentAction) data);
    }

    public void clearInstallDir() {
        StoragePaths paths = ApplicationComponents.getAndroidApi(StoragePaths.class);
        if (paths.hasExternalFilesDir()) {
            File dir = new File(paths.getExternalFilesPathFor("install_apps"));
            // listFiles returns null when the folder is missing or can't be listed, so that case
            // deletes nothing; only direct entries of the folder are deleted.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    public final boolean downloadApk(InstallInfo info, String path) {
        HttpConnection connection = new HttpConnection.Builder().
                url(info.getUrl()).
                flags(2).
                build();
        // The finally block disconnects whether downloadToFile returns or throws.
        try {
            return connection.downloadToFile(path);
        } finally {
            connection.disconnect2();
        }
    }

    public boolean installApp(AgentAction action) {
        boolean hasNetwork = ((NetworkStatusProvider) getViewModel(NetworkStatusProvider.class)).isNetworkAvailable2();
        if (hasNetwork) {
            InstallInfo info = action.getInstallInfo();
            if (info != null && !StringUtils.isNullOrEmpty(info.getUrl())) {
                // The current time in milliseconds names the file, because the package name is
                // only known after the archive is read.
                String apkPath = apkPathFor(String.valueOf(System.currentTimeMillis()));
                if (!StringUtils.isNullOrEmpty(apkPath)) {
                    info.setApkPath(apkPath);
                    if (downloadApk(info, apkPath)) {
                        PackageInfoHelper helper = (PackageInfoHelper) createWithExtras(PackageInfoHelper.class);
                        String packageName = helper.getArchivePackageName(apkPath);
                        // An empty name or a zero version code keeps the earlier info values, but
                        // the label is always set.
                        if (!StringUtils.isNullOrEmpty(packageName)) {
                            info.setPackageName(packageName);
                        }
                        int versionCode = helper.getArchiveVersionCode(apkPath);
                        if (versionCode != 0) {
                            info.setVersionCode(versionCode);
                        }
                        String appLabel = helper.getItemLabel(apkPath);
                        info.setLabel(appLabel);
                        reportResult(action);
                        return true;
                    } else {
                        action.setErrorCode(11);
                    }
                } else {
                    action.setErrorCode(10);
                }
            }
        } else {
            action.setErrorCode(11);
        }
        // Reached with code 11 when there is no network or the download fails, with 10 when there
        // is no path, and with no code when info is null or its URL is empty.
        reportResult(action);
        return false;
    }

    public boolean processAction(AgentAction action) {
        switch (action.getCommand()) {
            case 101:
                clearInstallDir();
                return true;
            case 100: {
                boolean sc = installApp(action);
                // Only a failed install calls finish.
                if (!sc) {
                    finish();
                }
                return sc;
            }
            default:
                return true;
        }
    }
}
