package app.theme2;

import androidx.compose.material3.Typography;

import design.SubscriptionState;

/**
 * The default text styles of the design system (written from TypographyDefaults, which wraps its Typography
 * in it once).
 */
public final class SettingsStore extends SubscriptionState {
    public SettingsStore(Typography typography) {
        super(typography);
    }
}
