package com.quanorix.antiviruscore.core.modules;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antiviruscore.scanner.VirusDatabase;
import com.quanorix.commoncore.androidapi.BatteryHelper;
import com.quanorix.commoncore.androidapi.Screen;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * This class decides when a scan should run while the device charges. It polls the battery every
 * minute and reacts to screen, charger, setting and scan-finished events.
 */
public class PelraRioTrigger implements ISettingsChangeListener, IEventHandler {

    /** Indikuje, ci bol na zariadeni vykonany scan pocas aktualneho zapojenia do nabijacky */
    public boolean m_isPelraRioPerformedInCurrentCycle = false;

    /** Action ktory vykonava kotkrolu stavu baterie */
    public Action m_batteryCheckAction = () -> {
        // The check tries to start a scan and then schedules itself again. This loop ends as soon
        // as rescheduleBatteryStatusCheck's conditions fail.
        startPelraRioIfPossible();
        rescheduleBatteryStatusCheck();
    };

    /** Indikuje, ci je obrazovka vypnuta */
    public boolean m_isScreenOff;

    /** Listener notifikovany o spusteni a zruseni skenu na nabijacke */
    public TriggerListener m_triggerListener;

    /**
     * The rules are kept in order and the first enabled one wins, so the premium rule takes
     * precedence over the free rule.
     */
    public List<PelraRioRule> m_rules;

    /**
     * Interface pre notifikaciu o spusteni a zruseni skenu na nabijacke
     */
    public interface TriggerListener {

        void pelraRioStartTrigger(ScanData scanData);

        void pelraRioCancelTrigger();
    }

    /**
     * Pravidlo urcujuce, ci a s akymi datami sa spusti sken na nabijacke
     */
    public interface PelraRioRule {

        ScanData getScanData();

        boolean isEnabled();
    }

    public PelraRioTrigger() {
        m_rules = Arrays.asList(createPremiumRule(), createFreeAfterDbUpdateRule());
    }

    public final void cancelBatteryStatusCheck() {
        ApplicationComponents.getServiceModule(SchedulerServiceModule.class).cancelSchedule(m_batteryCheckAction);
    }

    @NonNull
    public final PelraRioRule createFreeAfterDbUpdateRule() {
        return new PelraRioRule() {

            @Override
            public ScanData getScanData() {

                // The free rule always runs a silent scan with the fixed level shown, ignoring the
                // automatic-scan level setting.
                ScanData scanData = new ScanData(ScanReport.ScanType.SCAN_WHILE_CHARGING, 1, true);
                scanData.setSilent(true);
                return scanData;
            }

            @Override
            public boolean isEnabled() {
                return LicensingHelper.isFreeFeatureSetActive() && isNewerDbThenDuringLastScan();
            }

            public final boolean isNewerDbThenDuringLastScan() {
                int lastScanVersion = SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_LAST_SCAN_DB_VERSION);
                int currentVersion = VirusDatabase.getBuild();

                // A stored version of 0 means no scan has been finished yet, and in that case the
                // free rule stays off. For example, last 100 and current 101 enables it, while
                // last 0 and current 101 does not.
                return lastScanVersion > 0 && currentVersion > lastScanVersion;
            }
        };
    }

    @NonNull
    public final PelraRioRule createPremiumRule() {
        return new PelraRioRule() {

            @Override
            public ScanData getScanData() {

                return new ScanData(ScanReport.ScanType.SCAN_WHILE_CHARGING,
                        SettingsHelper.get(AntivirusSettingKey.SCANNER_LEVEL_AUTOMATIC_SCANS), true);
            }

            @Override
            public boolean isEnabled() {
                return LicensingHelper.isPremiumFeatureSetActive()
                        && SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_SCAN_WHILE_CHARGING);
            }
        };
    }

    public final PelraRioRule findActiveRule() {
        for (PelraRioRule rule : m_rules) {
            if (rule.isEnabled()) {
                return rule;
            }
        }

        return null;
    }

    /**
     * Vrati aktualny typ skenu, ktory je spusteny
     *
     * @return type indikuje typ skenu
     */
    public final ScanReport.ScanType getRunningScanType() {
        // This is called only after isScanInProgress() returned true, so a running scan report is
        // expected.
        ScanReport report = CommandHelper.send(CmdCode.ANTIVIRUS_GET_RUNNING_SCAN_REPORT).getResult();
        return report.getScanType();
    }

    /**
     * Inicializacia objektu. Registruje sa na eventy a nastavenia
     */
    public void initialize() {
        CommandHelper.registerEventHandler(this);
        SettingsHelper.registerSettingsChangeListener(AntivirusSettingKey.ANTIVIRUS_SCAN_WHILE_CHARGING, this);
        // The screen state is read once here. After that it is kept current only by the SCREEN_ON
        // and SCREEN_OFF events.
        m_isScreenOff = !AndroidApiServiceManager.get(Screen.class).isScreenOn();

        // Inicializuje kontrolu baterie
        m_batteryCheckAction.performAction();
    }

    /**
     * Indikuje, ci je aktivny scan na nabijany stav
     *
     * @return true, ak je zapnuty scan na stav nabijany
     */
    public final boolean isPelraRioEnabled() {
        return findActiveRule() != null;
    }

    /**
     * Vrati informaciu, o tom, ci na zariadeni prebieha scan
     *
     * @return true, ak nejaky scan bezi. False inak
     */
    public final boolean isScanInProgress() {
        return CommandHelper.send(CmdCode.ANTIVIRUS_IS_ODSCAN_IN_PROGRESS).getResult();
    }

    /**
     * Nastavenie ze bol pripojeny charger
     */
    @Handler(declaredIn = EventCode.class, key = "DEVICE_CHARGER_CONNECTED")
    public void onChargerConnected() {
        // Nesputa kontrolu baterie ak funkcionalita nie je zapnuta
        if (isPelraRioEnabled()) {
            rescheduleBatteryStatusCheck();
        }
    }

    /**
     * Nastavenie ze bol odpjeny charger
     */
    @Handler(declaredIn = EventCode.class, key = "DEVICE_CHARGER_DISCONNECTED")
    public void onChargerDisconnected() {
        // Clearing the flag lets the next charger connection run a scan again.
        m_isPelraRioPerformedInCurrentCycle = false;

        // Zastavi bezici scan a kontrolu baterie
        stopPelraRioIfRunning();
        cancelBatteryStatusCheck();
    }

    public void onLicenseTypeChanged() {
        // Both rules depend on the license type, so polling is re-evaluated whenever the license
        // changes.
        rescheduleBatteryStatusCheck();
    }

    /**
     * Po dokonceni skenu aktualizuje verziu virusovej databazy posledneho skenu
     *
     * @param scanReport report skenovania
     */
    @Handler(declaredIn = EventCode.class, key = "ON_DEMAND_SCAN_FINISHED")
    public void onScanFinished(ScanReport scanReport) {
        // A canceled scan neither records the database version nor counts as this cycle's charging
        // scan.
        if (scanReport.getCanceled()) {
            return;
        }

        int currentVersion = VirusDatabase.getBuild();
        // A build of 0 is never stored, so the free rule's comparison keeps the last real version.
        if (currentVersion != 0) {
            SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_LAST_SCAN_DB_VERSION, currentVersion);
        }

        if (scanReport.getScanType() == ScanReport.ScanType.SCAN_WHILE_CHARGING) {
            m_isPelraRioPerformedInCurrentCycle = true;
        }
    }

    /**
     * Event vypnutia obrazovky
     */
    @Handler(declaredIn = EventCode.class, key = "SCREEN_OFF")
    public void onScreenOff() {
        m_isScreenOff = true;
        startPelraRioIfPossible();
    }

    /**
     * Event zapnutia obrazovky
     */
    @Handler(declaredIn = EventCode.class, key = "SCREEN_ON")
    public void onScreenOn() {
        m_isScreenOff = false;
    }

    /**
     * Indikacia, ze se zmenil nejaky apstaveni, mozne zmeny musi vyvolat nasledne
     * akcie
     *
     * @param key nastavenie ktore sa zmenilo
     * @param oldValue hodnota nastavenia
     * @param changeType typ zmeny
     */
    @Override
    public void onSettingChanged(SettingKeyItem<?> key, Object oldValue, SettingsChangeType changeType) {
        // Podla key sa urci akcia, v pripade zmeny sa naplanuje kontrola stavu
        if (AntivirusSettingKey.ANTIVIRUS_SCAN_WHILE_CHARGING.equals(key)) {
            // Only enabling matters here. A pending check that later finds no active rule does not
            // reschedule itself.
            rescheduleBatteryStatusCheck();
        }
    }

    /**
     * Naplanuje kontrolu stavu baterie
     */
    public final void rescheduleBatteryStatusCheck() {
        // Naplanuje overovanie stavu baterie na nabijacke ak:
        // 1. Je zapnuty on charger scan
        // 2. zariadenie je nabijane
        // 3. Nie je plna nabita
        // 4. Nie je vykonany OCS v aktualnom cyklu
        if (isPelraRioEnabled() && BatteryHelper.isBatteryCharging()
                && !BatteryHelper.isBatteryFullyCharged() && !m_isPelraRioPerformedInCurrentCycle) {
            // Overenie raz za 1 minutu
            final long delayInterval = DateUtils.MINUTE_IN_MILLIS;
            // The delay is DateUtils.MINUTE_IN_MILLIS, which is 60000 ms. Polling stops once the
            // battery reports fully charged. From then on, only SCREEN_OFF can start the scan.
            ApplicationComponents.getServiceModule(SchedulerServiceModule.class)
                    .scheduleActionAfter(m_batteryCheckAction, delayInterval, 16,
                            Utils.debugTag(PelraRioTrigger.class, "CHCKSTAT"));
        }
    }

    /**
     * Nastavi listener, ktory bude notifikovany o spusteni a zruseni skenu na nabijacke
     *
     * @param listener prijmac eventov nabijania
     */
    public void setTriggerListener(TriggerListener listener) {
        // This listener must be set before any event reaches startPelraRioIfPossible or
        // stopPelraRioIfRunning, because neither method checks it for null.
        m_triggerListener = listener;
    }

    /**
     * Spusti skeovanie na nabijacke
     */
    public final void startPelraRioIfPossible() {
        // Spusti On charger scan v pripade:
        // 1. Zariadenie sa nabija
        // 2. Bateria je plne nabita
        // 3. Obrazovka je vypnuta
        // 4. Nie je vykonany scan v tomto cykle
        // 5. Existuje aktivne pravidlo
        if (BatteryHelper.isBatteryCharging() && BatteryHelper.isBatteryFullyCharged() && m_isScreenOff
                && !m_isPelraRioPerformedInCurrentCycle) {
            // A scan requires a full battery, the charger still connected, the screen off and no
            // charging scan finished yet in this cycle.
            PelraRioRule on_rule = findActiveRule();
            if (on_rule != null) {
                m_triggerListener.pelraRioStartTrigger(on_rule.getScanData());
            }

        }
    }

    /**
     * Zastavi scan, v pripade, ze je aktucalny skenovany typ typ scanu pri pripojeni nabijackyn a scan prebieha
     */
    public final void stopPelraRioIfRunning() {
        // Zastavi scan na nabijacke ak je zpanuty
        if (isScanInProgress()) {
            // Only a charging scan is canceled. A scan of any other type keeps running when the
            // charger is unplugged.
            if (getRunningScanType() == ScanReport.ScanType.SCAN_WHILE_CHARGING) {
                m_triggerListener.pelraRioCancelTrigger();
            }
        }
    }
}
