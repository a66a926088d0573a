/*
 * Wires up scanning for the ENABLED mode: a handler built by createSource, a ScanBinding, the scan
 * presenters and OnDemandScanPresenter. It then removes three settings classes and registers
 * LiveGridFeedback. isReady performs all of this registration on every call and always returns
 * true.
 */
package app.scan5;

import app.lifecycle.FeatureComponent;
import app.lifecycle.ModeState;

import app.events3.AbstractUpdateProvider;

import app.dispatch2.HandlerOwner;

import antivirus.DatabaseWarningModule;
import antivirus.ItemRegistry;
import antivirus.ItemRemovalHandler;
import antivirus.LiveGridFeedback;
import antivirus.OnDemandScanPresenter;
import antivirus.ScanController;
import antivirus.ScanInstallPresenter;
import antivirus.ScanLogPresenter;
import antivirus.ScheduledScanController;

import app.protection.AntivirusSettings;
import app.antivirus.RealTimeProtectionSettings;

import binding.ScanBinding;

import maintenance.CrashLogModule;

public abstract class AbstractScanModule extends FeatureComponent {
    public AbstractUpdateProvider moduleProvider;

    public AbstractScanModule(AbstractUpdateProvider moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    @Override
    public boolean isReady() {
        // The method reference reads moduleProvider each time createSource runs, so reassigning
        // the public field changes the provider used by later handlers.
        add(ModeState.ENABLED)
                .handler(this::createSource).bind(ScanBinding.class, new ScanBinding())
                .presenters(
                        CrashLogModule.class,
                        ScanLogPresenter.class,
                        getScanClass(),
                        ScanController.class,
                        ScanInstallPresenter.class,
                        ItemRegistry.class,
                        ItemRemovalHandler.class)
                .add(OnDemandScanPresenter.class);

        unregister(AntivirusSettings.class);
        unregister(RealTimeProtectionSettings.class);
        unregister(security.settings.AntivirusSettings.class);

        this.features().register(LiveGridFeedback.class);

        return true;
    }

    /**
     * Subclasses override this to put a different scan class into the presenter list; the default
     * is ScheduledScanController.
     */
    public Class getScanClass() {
        return ScheduledScanController.class;
    }

    public final HandlerOwner createSource() {
        return new DatabaseWarningModule(this.moduleProvider);
    }
}
