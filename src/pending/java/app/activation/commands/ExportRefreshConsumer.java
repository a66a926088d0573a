package app.activation.commands;

import functional2.ThrowingConsumer;

import settings4.LocalSettingsController;

/**
 * Triggers the settings export. The exported path arrives later as a bus event, not as a return
 * value.
 */
public final class ExportRefreshConsumer implements ThrowingConsumer<LocalSettingsController> {
    public static final ExportRefreshConsumer INSTANCE = new ExportRefreshConsumer();

    @Override
    public void accept(final LocalSettingsController controller) {
        controller.exportSettings();
    }
}
