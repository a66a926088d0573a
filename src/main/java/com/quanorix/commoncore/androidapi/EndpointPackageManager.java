package com.quanorix.commoncore.androidapi;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.os.Build;

import com.quanorix.devicemanagementcore.common.entities.UserRestriction;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Android API for Endpoint related jobs.
 */
public class EndpointPackageManager extends PackageManager {


    /**
     * Creates Intent sender.
     *
     * @param id Provide unique id for each request
     * @return New IntentSender instance representing the given PendingIntent.
     */
    public final IntentSender createIntentSender(int id) {
        // The id is the PendingIntent request code. With FLAG_UPDATE_CURRENT, a second call with
        // the same id updates and reuses the existing PendingIntent instead of making a separate
        // one, so callers must pass a distinct id per request.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                ApplicationComponents.getApplicationContext(),
                id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent.getIntentSender();
    }

    /**
     * Is silent install available.
     *
     * @return true only if device is API>=23 and endpoint is device owner
     */
    @Override
    public boolean isSilentInstallUninstallAvailable() {
        // Both conditions must hold. tryInstallSilent repeats the same test inline rather than
        // calling this method, so keep the two in step.
        return Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)
                && ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled();
    }

    /**
     * Try to install application silently using PackageInstaller APIs.
     *
     * @param filePath    Source file path of application package.
     * @param packageName Final package name of installed package.
     */
    @SuppressLint("NewApi")
    public boolean tryInstallSilent(String filePath, String packageName) {
        // True means only that the session was committed. PackageInstaller completes the install
        // asynchronously and reports through the intent sender, so true does not mean the app is
        // installed.
        boolean installStarted = false;
        // The restriction is lifted for the whole session and restored afterwards on every path,
        // because the catch below swallows any Throwable before the restore runs.
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)
                && ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled()) {
            // Pause DISALLOW_INSTALL_APPS restriction
            ApplicationComponents.getAndroidApi(DeviceOwner.class).pauseRestriction(
                    UserRestriction.DISALLOW_INSTALL_APPS.getStringKey());
            PackageInstaller packageInstaller = ApplicationComponents
                    .getApplicationContext().getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            PackageInstaller.Session session = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            Integer sessionId = null;
            try {
                params.setAppPackageName(packageName);
                sessionId = packageInstaller.createSession(params);
                session = packageInstaller.openSession(sessionId);
                inputStream = new FileInputStream(filePath);
                // Offset 0 with length -1 writes from the start with a size that is not known in
                // advance. The package name is reused as the name of the written file inside the
                // session.
                outputStream = session.openWrite(packageName, 0, -1);
                Tools.copyFile(inputStream, outputStream);
                // The bytes are synced before the streams are closed, and both streams are closed
                // before commit, which PackageInstaller requires.
                session.fsync(outputStream);
                outputStream.close();
                inputStream.close();
                // The session id doubles as the request code, so two concurrent sessions do not
                // overwrite each other's sender.
                session.commit(createIntentSender(sessionId));
                installStarted = true;
            } catch (Throwable e) {
                Logger.error(PackageManager.class, "tryInstallSilent() ", e);
            } finally {
                Tools.close(outputStream);
                Tools.close(inputStream);
                Tools.close(session);
                if (!installStarted && sessionId != null) {
                    abandonQuietly(packageInstaller, sessionId);
                }
            }
            // Restore DISALLOW_INSTALL_APPS restriction
            ApplicationComponents.getAndroidApi(DeviceOwner.class).restoreRestriction(
                    UserRestriction.DISALLOW_INSTALL_APPS.getStringKey());
        }
        return installStarted;
    }

    /**
     * Try to uninstall application silently using PackageInstaller APIs.
     *
     * @param packageName Final package name of uninstall package.
     * @return true, if silent uninstall started
     */
    @SuppressLint("NewApi")
    public final boolean tryUninstallSilent(String packageName) {
        boolean uninstallStarted = false;
        // This follows the same pattern as tryInstallSilent, with DISALLOW_UNINSTALL_APPS paused
        // for the call and restored afterwards even when it throws.
        if (isSilentInstallUninstallAvailable()) {
            // Pause DISALLOW_UNINSTALL_APPS restriction
            ApplicationComponents.getAndroidApi(DeviceOwner.class).pauseRestriction(
                    UserRestriction.DISALLOW_UNINSTALL_APPS.getStringKey());
            PackageInstaller packageInstaller = ApplicationComponents
                    .getApplicationContext().getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            Integer sessionId = null;
            try {
                // The session id only serves as a unique request code for the PendingIntent below.
                sessionId = packageInstaller.createSession(params);
                PendingIntent pendingIntent = PendingIntent
                        .getBroadcast(ApplicationComponents.getApplicationContext(), sessionId,
                                new Intent(Intent.ACTION_MAIN), 0);
                packageInstaller.uninstall(packageName, pendingIntent.getIntentSender());
                uninstallStarted = true;
            } catch (Throwable e) {
                Logger.error(PackageManager.class, "tryUninstallSilent() ", e);
            } finally {
                if (sessionId != null) {
                    abandonQuietly(packageInstaller, sessionId);
                }
            }
            // Restore DISALLOW_UNINSTALL_APPS restriction
            ApplicationComponents.getAndroidApi(DeviceOwner.class).restoreRestriction(
                    UserRestriction.DISALLOW_UNINSTALL_APPS.getStringKey());
        }
        return uninstallStarted;
    }

    /**
     * Starts the uninstallation process of the application
     * with package name equal to packageName.
     *
     * @param packageName Name of package, which is currently unenstalling.
     */
    @Override
    public void uninstallAppDirect(String packageName) {
        // Fall back to the interactive uninstall when silent uninstall is unavailable or threw.
        if (!tryUninstallSilent(packageName)) {
            uninstallWithUserConfirmation(packageName);
        }
    }

    /**
     * Starts the uninstallation process of the application
     * with package name equal to packageName.
     * A confirmation dialog displays for user.
     *
     * @param packageName Name of package, which is currently unenstalling.
     */
    public final void uninstallWithUserConfirmation(String packageName) {
        // This calls the superclass directly. Going through uninstallAppDirect would reach the
        // override again and retry the silent path.
        super.uninstallAppDirect(packageName);
    }

    @SuppressLint("NewApi")
    private static void abandonQuietly(PackageInstaller packageInstaller, int sessionId) {
        try {
            packageInstaller.abandonSession(sessionId);
        } catch (Throwable e) {
            Logger.error(PackageManager.class, "abandonQuietly() ", e);
        }
    }

}
