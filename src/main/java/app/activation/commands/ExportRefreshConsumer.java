/*
 * Stateless consumer that starts a settings export on the module it receives; ExportSession runs
 * it in doOnSuccess and gets the exported path later through an event.
 */
package app.activation.commands;

import io.reactivex.rxjava3.functions.Consumer;

import com.quanorix.commoncore.core.module.modules.StandardImportExportSettingsModule;

public final class ExportRefreshConsumer implements Consumer<StandardImportExportSettingsModule> {
    public static final ExportRefreshConsumer INSTANCE = new ExportRefreshConsumer();

    @Override
    public void accept(final StandardImportExportSettingsModule controller) {
        controller.exportSettings();
    }
}
