/*
 * Answers NameSource queries by reading URL sets from the repository's shared settings on every
 * call. The primary set comes from urlsWhiteList, the secondary from urlsWarnList and the tertiary
 * from urlsBlackList, and nothing is cached.
 */
package app.details;

import java.util.Set;

import app.collections.NameSource;

import settings.SettingsRepository;

import app.brivivia.DorleNorSettings;

public class SetProvider implements NameSource {

    public final SettingsRepository host;

    public SetProvider(SettingsRepository host) {
        this.host = host;
    }

    @Override
    public Set getPrimarySet() {
        return host.getSharedSettings().get(DorleNorSettings.urlsWhiteList).getUrls();
    }

    @Override
    public Set getSecondarySet() {
        return host.getSharedSettings().get(DorleNorSettings.urlsWarnList).getUrls();
    }

    @Override
    public Set getTertiarySet() {
        return host.getSharedSettings().get(DorleNorSettings.urlsBlackList).getUrls();
    }

}
