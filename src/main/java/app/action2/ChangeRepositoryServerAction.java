/*
 * Config action named change_repository_server_to. Its execute returns a Completable that writes
 * the argument to the settings module under ESET_REPOSITORY_URL through the static setServerUrl.
 * Nothing is written until a caller subscribes, and each subscription writes again.
 */
package app.action2;

import com.quanorix.commoncore.core.settings.SettingKey;
import app.config.actions.ConfigActionSource;

import io.reactivex.rxjava3.core.Completable;

import com.quanorix.framework.settings.SettingsServiceModule;

public final class ChangeRepositoryServerAction implements ConfigActionSource {
    public final SettingsServiceModule repository;

    public ChangeRepositoryServerAction(SettingsServiceModule repository) {
        this.repository = repository;
    }

    @Override
    public String name() {
        return "change_repository_server_to";
    }
    @Override
    public Completable execute(String argument) {
        // The argument is stored unchanged under ESET_REPOSITORY_URL, with no validation.
        return Completable.fromAction(() -> setServerUrl(this, argument));
    }
    public static void setServerUrl(ChangeRepositoryServerAction action, String url) {
        action.repository.write(SettingKey.ESET_REPOSITORY_URL, url);
    }
}
