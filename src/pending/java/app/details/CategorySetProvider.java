/*
 * Answers KeySource queries by reading the categoriesLists entry from the repository's shared
 * settings on every call. The default set is that entry's report list, the user set its black list
 * and the system set its warn list. Nothing is cached, so each call reflects the current settings.
 */
package app.details;

import java.util.Set;

import app.collections.KeySource;

import settings.SettingsRepository;

import app.brivivia.DorleNorSettings;

public class CategorySetProvider implements KeySource {

    public final SettingsRepository host;

    public CategorySetProvider(SettingsRepository host) {
        this.host = host;
    }

    @Override
    public Set getDefaultSet() {
        return host.getSharedSettings().get(DorleNorSettings.categoriesLists).getReportList();
    }

    @Override
    public Set getUserSet() {
        return host.getSharedSettings().get(DorleNorSettings.categoriesLists).getBlackList();
    }

    @Override
    public Set getSystemSet() {
        return host.getSharedSettings().get(DorleNorSettings.categoriesLists).getWarnList();
    }

}
