/*
 * Fills the WEB_GUARD section of a diagnostic report: whether protection is active, two boolean
 * settings, whether warn and block page messages are set, and the sizes of the URL lists and
 * category rule sets. All values are read from the injected settings, state and set providers at
 * the moment fill runs.
 */
package dorlenor;

import app.feature.model.ActivationState;
import app.antivirus.state.ProtectionStateProvider;
import app.details.CategorySetProvider;
import app.details.SetProvider;
import app.stats.ReportBuilder;
import app.stats.ReportProvider;
import com.quanorix.utilities.StringUtils;
import app.brivivia.DorleNorSettings;
import com.quanorix.framework.settings.SettingsServiceModule;

public class DorleNorDiagnostics extends ReportProvider {
    public final SettingsServiceModule settings;
    public final ProtectionStateProvider state;
    public final SetProvider urlLists;
    public final CategorySetProvider categories;

    @Override
    public void fill(ReportBuilder reportBuilder) {
        // Each message flag is true when StringUtils.isNullOrEmpty rejects the stored string. The
        // counts map the white, black and warn URL lists to the primary, tertiary and secondary
        // sets, and the report, black and warn category rules to the default, user and system
        // sets.
        reportBuilder.section("WEB_GUARD").enabled(this.state.getActivationState() == ActivationState.ACTIVE).boolSetting("WEB_GUARD", DorleNorSettings.WEB_PROTECTION_ENABLED).boolSetting("Logging enabled", DorleNorSettings.WEB_PROTECTION_ENABLED).addBool("Warn message", !StringUtils.isNullOrEmpty((String) this.settings.get(DorleNorSettings.PAGE_MESSAGE_WARN))).addBool("Block message", !StringUtils.isNullOrEmpty((String) this.settings.get(DorleNorSettings.PAGE_MESSAGE_BLOCK))).addInt("White list urls", this.urlLists.getPrimarySet().size()).addInt("Black list urls", this.urlLists.getTertiarySet().size()).addInt("Warn list urls", this.urlLists.getSecondarySet().size()).addInt("Report categories rules", this.categories.getDefaultSet().size()).addInt("Black categories rules", this.categories.getUserSet().size()).addInt("Warn categories rules", this.categories.getSystemSet().size());
    }

    public DorleNorDiagnostics(SettingsServiceModule settingsRepository, ProtectionStateProvider protectionStateProvider, SetProvider setProvider, CategorySetProvider categorySetProvider) {
        this.settings = settingsRepository;
        this.state = protectionStateProvider;
        this.urlLists = setProvider;
        this.categories = categorySetProvider;
    }
}
