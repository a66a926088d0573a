/*
 * Copies a flag from remote config into a local setting and uses that setting to decide whether to
 * send an analytics event. subscribe() registers saveEnabledState for the JSON observed under
 * "report_dna_samples_sent". Each JSON it receives is reduced to a boolean by parseEnabled and
 * written under AntivirusSettings.reportDnaSamplesSent. onPackageSent reads that same setting and
 * logs AUGUR_DNA_SENT with the package name only while it is true.
 */
package dna.report;

import app.antivirus.AntivirusSettings;
import app.inject2.DependencyProvider;
import com.quanorix.framework.android.IAndroidApi;
import app.remoteconfig.RemoteConfigRepository;
import app.wizard.WizardLog;
import com.quanorix.framework.settings.SettingsServiceModule;
import telemetry.AnalyticsEvent;

import org.json.JSONObject;

public class DnaReportHandler implements IAndroidApi, DependencyProvider {
    public final SettingsServiceModule settingsRepository;
    public final RemoteConfigRepository remoteConfigRepository;

    public DnaReportHandler(SettingsServiceModule settings,
                            RemoteConfigRepository remoteConfig) {
        settingsRepository = settings;
        remoteConfigRepository = remoteConfig;
    }

    public final void saveEnabledState(JSONObject pJson) {
        settingsRepository.write(AntivirusSettings.reportDnaSamplesSent, parseEnabled(pJson));
    }

    public final boolean parseEnabled(JSONObject json) {
        // A missing "enabled" key, or a value that can't be read as a boolean, gives false, which
        // turns reporting off.
        return json.optBoolean("enabled", false);
    }

    /**
     * Will send report entry if enabled
     *
     * @param pPackageName the package name
     */
    public void onPackageSent(String pPackageName) {
        // The cast requires the setting to hold a Boolean.
        if ((Boolean) settingsRepository.get(AntivirusSettings.reportDnaSamplesSent)) {
            WizardLog.newPageLog()
                    .put("packageName", pPackageName)
                    .log(AnalyticsEvent.AUGUR_DNA_SENT);
        }
    }

    /**
     * Will subscribe to remote config changes related to augur DNA samples
     */
    public void subscribe() {
        // saveEnabledState is passed to B0 as the handler for the JSON observed under this key.
        remoteConfigRepository.observeJson("report_dna_samples_sent")
                .B0(this::saveEnabledState);
    }
}
