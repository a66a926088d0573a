package app.action2;

import app.base2.SettingsKeys;
import app.config.actions.ConfigActionSource;

import cp0.b_2;

import settings.SettingsStore;

/**
 * Config action that stores its argument as the repository server URL.
 */
public final class ChangeRepositoryServerAction implements ConfigActionSource {
    public final SettingsStore repository;

    public ChangeRepositoryServerAction(SettingsStore repository) {
        this.repository = repository;
    }

    @Override
    public String name() {
        return "change_repository_server_to";
    }
    @Override
    public b_2 execute(String argument) {
        // The argument is stored unchanged under REPOSITORY_URL, with no validation.
        return b_2.w(() -> setServerUrl(this, argument));
    }
    public static void setServerUrl(ChangeRepositoryServerAction action, String url) {
        action.repository.set(SettingsKeys.REPOSITORY_URL, url);
    }
}
