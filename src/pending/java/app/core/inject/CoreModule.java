/*
 * Supplies three injectable objects: an AppVersionChecker built from a FlowHelper and the build
 * version code, a MigrationStep backed by LastVersionCodeCheck, and a StartupTask wrapping the
 * checker.
 */
package app.core.inject;

import app.flow2.FlowHelper;

import app.startup.LastVersionCodeCheck;

import app.startup.StartupTask;

import app.update4.AppVersionChecker;

import settings.migration.MigrationStep;

public final class CoreModule {
    public final AppVersionChecker provideVersionInfo(FlowHelper ctx, int buildVersionCode) {
        return new AppVersionChecker(ctx, buildVersionCode);
    }

    public final MigrationStep provideNoOpHandler() {
        return new LastVersionCodeCheck();
    }

    public final StartupTask provideScanner(AppVersionChecker versionInfo) {
        return new StartupTask(versionInfo);
    }
}
