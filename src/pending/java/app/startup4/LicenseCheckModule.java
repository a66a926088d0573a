/*
 * Enables update checking only when a specific settings node exists. A numeric child of that node
 * selects which of two update components is included, and UpdateFeature is always added alongside
 * the chosen one.
 */
package app.startup4;

import app.lifecycle.FeatureComponent;
import app.lifecycle.ModeState;

import app.config6.SettingsParser;

import app.modules2.FeatureSettings;

import app.update3.VersionCheckHandler;

import app.update.task.UpdateCheckTask;

import app.features.UpdateFeature;

public class LicenseCheckModule extends FeatureComponent {
    @Override
    public boolean configure() {
        SettingsParser.SettingsNode node = FeatureSettings.getInstance()
                .getNode("b2a6b8d4-5d7f-45a2-90aa-b938a4da73f8");
        // With no node, nothing is included, but configure still reports success.
        if (node != null) {
            // A missing child reads as 0, which selects UpdateCheckTask. Any nonzero value, such
            // as 1, selects VersionCheckHandler instead.
            boolean flag = node.getChildLongOr("b8a0e0fc-81c7-4905-be8a-cb7a689ad585", 0L) != 0L;
            this.mode(ModeState.ENABLED)
                    .include(flag ? VersionCheckHandler.class : UpdateCheckTask.class)
                    .includeAll(UpdateFeature.class);
        }

        // The return value is the same whether or not components were included.
        return true;
    }
}
