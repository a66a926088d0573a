/*
 * Wraps an enrollment server URL change as a deferred config action: execute returns a Completable
 * that, once subscribed, parses the given string as an HTTP URL and saves it in the held settings.
 */
package enroll;

import app.config.actions.ConfigActionSource;

import enrollment.EnrollServerSettings;

import okhttp3.HttpUrl;

import io.reactivex.rxjava3.core.Completable;

public final class EnrollServerCommand implements ConfigActionSource {
    public final EnrollServerSettings server;

    public EnrollServerCommand(EnrollServerSettings settings) {
        this.server = settings;
    }

    /**
     * HttpUrl parse yields null for a string that is not a valid http or https URL, so such input
     * reaches setServerUrl as null.
     */
    public static void applyServerUrl(EnrollServerCommand enrollServerCommand, String str) {
        enrollServerCommand.server.setServerUrl(HttpUrl.Companion.parse(str));
    }

    @Override // app.config.actions.ConfigActionSource
    public Completable execute(final String str) {
        // The lambda captures str. setServerUrl runs only when the action is invoked, not during
        // execute itself.
        Completable completable = Completable.fromAction(() -> applyServerUrl(this, str));
        return completable;
    }

    @Override
    public String name() {
        return "change_enroll_using_code_server_to";
    }
}
