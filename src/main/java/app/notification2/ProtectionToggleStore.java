/*
 * Persists one on/off switch under SettingKey.OFFERS_NOTIFICATIONS_ENABLED and mirrors it in a
 * state flow exposed read-only as enabledFlow. The flow is seeded from settings once at
 * construction and afterwards changes only through setEnabled, while isEnabled rereads settings on
 * each call.
 */
package app.notification2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsServiceModule;

public final class ProtectionToggleStore implements IAndroidApi {
   public final StateFlow enabledFlow;
   public final MutableStateFlow enabledState;
   public final SettingsServiceModule settings;

   public ProtectionToggleStore(SettingsServiceModule settings) {
      this.settings = settings;
      this.enabledState = StateFlowKt.MutableStateFlow(settings.get(SettingKey.OFFERS_NOTIFICATIONS_ENABLED));
      this.enabledFlow = FlowKt.asStateFlow(this.enabledState);
   }

   public final boolean isEnabled() {
      return this.settings.get(SettingKey.OFFERS_NOTIFICATIONS_ENABLED).booleanValue();
   }

   public final void setEnabled(boolean enabled) {
      this.settings.write(SettingKey.OFFERS_NOTIFICATIONS_ENABLED, enabled);
      // Set after the settings write, so a collector reacting to the new value finds it already
      // stored.
      this.enabledState.setValue(enabled);
   }
}
