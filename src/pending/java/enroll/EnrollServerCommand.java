package enroll;

import app.config.actions.ConfigActionSource;

import enrollment.EnrollServerSettings;

import fw0.a0_2;

import reactive.ActivityLogCompletable;

public final class EnrollServerCommand implements ConfigActionSource {
    public final EnrollServerSettings server;

    public EnrollServerCommand(EnrollServerSettings settings) {
        this.server = settings;
    }

    public static void applyServerUrl(EnrollServerCommand enrollServerCommand, String str) {
        enrollServerCommand.server.setServerUrl(a0_2.j.d(str));
    }

    @Override // app.config.actions.ConfigActionSource
    public ActivityLogCompletable execute(final String str) {
        // The lambda captures str. setServerUrl runs only when the action is invoked, not during
        // execute itself.
        ActivityLogCompletable completable = ActivityLogCompletable.fromAction(() -> applyServerUrl(this, str));
        return completable;
    }

    @Override
    public String name() {
        return "change_enroll_using_code_server_to";
    }
}
