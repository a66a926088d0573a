package design;

import androidx.compose.material3.Typography;

/**
 * The design system's text styles (written from app.theme2's TypographyDefaults and WhitelabelTheme, which
 * hands i() to MaterialTheme as its typography).
 */
public abstract class SubscriptionState {
    private final Typography typography;

    public SubscriptionState(Typography typography) {
        this.typography = typography;
    }

    /** The Material typography. */
    public final Typography i() {
        return typography;
    }
}
