/*
 * Downloads an application package to a temporary file in the install directory, reads the package
 * name from the downloaded archive, and asks the installer to install it when a name is found. If
 * there is no network, or the download fails, fail is called; a failed download logs the
 * connection error first. After any download attempt the connection is closed and the temporary
 * file is deleted.
 */
package app.packages;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import com.quanorix.framework.components.ApplicationComponents;

import com.quanorix.nativeapi.common.NetworkApi;

import app.apps2.PackageInfoHelper;
import app.auth5.HttpConnection;
import app.auth5.TimeoutBase;
import app.config3.RequiredAppsConfig;
import app.install.InstallStep;
import app.rules.ApplicationInfo2;
import app.usb.FileUtils;
import com.quanorix.utilities.StringUtils;

import device2.AppInstaller;
import device2.NetworkStatusProvider;

import java.io.File;

/**
 * Downloads an application package and triggers its installation.
 *
 */
public class PackageDownloadHandler extends TimeoutBase implements InstallStep {
    public String installDir;

    public PackageDownloadHandler(String s) {
        installDir = s;
    }

    public final String getInstallFilePath() {
        // Every package handled through the same directory uses this one install.tmp path.
        return (new File(installDir, "install.tmp")).getPath();
    }

    @Override
    public void process(Object domain) {
        super.process(domain);
        ApplicationInfo2 app = (ApplicationInfo2) domain;
        setCurrent(app);
        NetworkApi.Stats stats = new NetworkApi.Stats();
        if (((NetworkStatusProvider) ApplicationComponents.getAndroidApi(NetworkStatusProvider.class)).isNetworkAvailable2()) {
            String name = "";
            HttpConnection con = new HttpConnection.Builder().setUrl(app.getInstallUrl())
                    .setRetries(2)
                    .setTimeout(600000).build();
            if (con.downloadToFile(getInstallFilePath())) {
                name = ((PackageInfoHelper) getDependency(PackageInfoHelper.class)).getArchivePackageName(getInstallFilePath());
                // A null or empty package name skips the install, but the success record below is
                // still logged, with an empty name.
                if (!StringUtils.isNullOrEmpty(name)) {
                    ((AppInstaller) getDependency(AppInstaller.class)).installApk(getInstallFilePath(), name);
                }
                // Size is logged in whole megabytes through integer division: 5,500,000 bytes /
                // 1024 / 1024 gives 5.
                Logger.asType(Type.VERBOSE).set(RequiredAppsConfig.class).set("PackageConfigured", app.getPackageName())
                        .set("PackageDownloaded", name)
                        .set("Size", con.getBytesRead() / 1024 / 1024)
                        .log("");
            } else {
                StringBuilder error = new StringBuilder();
                con.readErrorString(error);

                Logger.asType(Type.VERBOSE).set(RequiredAppsConfig.class).set("Package", app.getPackageName())
                        .set("Size", con.getBytesRead() / 1024 / 1024)
                        .set("Error", error.toString())
                        .set("Stats", stats.toString())
                        .log("");

                // fail runs only after the error has been logged; the disconnect and file delete
                // below still run.
                fail();
            }

            // These steps run after both a successful and a failed download, but not when there
            // was no network.
            con.disconnect2();
            FileUtils.deleteFile(getInstallFilePath());
        } else {
            fail();
        }
    }
}
