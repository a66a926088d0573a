package enroll;

import app.config.actions.ConfigActionSource;

import enrollment.EnrollServerSettings;

import okhttp3.HttpUrl;

import reactive.ActivityLogCompletable;

public final class EnrollServerCommand implements ConfigActionSource {
    public final EnrollServerSettings server;

    public EnrollServerCommand(EnrollServerSettings settings) {
        this.server = settings;
    }

    public static void applyServerUrl(EnrollServerCommand enrollServerCommand, String str) {
        enrollServerCommand.server.setServerUrl(HttpUrl.Companion.parse(str));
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
