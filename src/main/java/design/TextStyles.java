package design;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;

/**
 * The design system's text styles (written from app.theme2's TypographyDefaults and WhitelabelTheme, which
 * hands getTypography() to MaterialTheme as its typography), with the text roles the screens read through theme.AppTheme.
 */
public abstract class TextStyles {
    private final Typography typography;

    public TextStyles(Typography typography) {
        this.typography = typography;
    }

    /** The Material typography. */
    public final Typography getTypography() {
        return typography;
    }

    public final TextStyle getHeadline() {
        return typography.getHeadlineSmall();
    }

    public final TextStyle getTitle() {
        return typography.getTitleLarge();
    }

    public final TextStyle getSubtitle() {
        return typography.getTitleMedium();
    }


    public final TextStyle getBody() {
        return typography.getBodyMedium();
    }


    public final TextStyle getBodyLarge() {
        return typography.getBodyLarge();
    }

    public final TextStyle getBodySmall() {
        return typography.getBodySmall();
    }




    /** The digits of a code the user types or reads. */
    public final TextStyle getDigitStyle() {
        return typography.getHeadlineMedium();
    }
}
