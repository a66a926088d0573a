/*
 * Collects the theme's text styles from TypeScale.INSTANCE into 21 fields and builds a Material
 * Typography from 15 of them, all in the constructor. Field names and TypeScale names often
 * differ, so each field's value follows the getter it is assigned from. ThemeLocals.materialTheme
 * builds a fresh instance when its typography argument is defaulted and passes getTypography() to
 * MaterialTheme.
 */
package app.theme4;

import androidx.compose.material3.Typography;

import androidx.compose.ui.text.TextStyle;

import app.theme3.TypeScale;

/**
 * Text styles for the theme. Only 15 of the 21 fields go into the s6_2 typography. The rest are
 * reachable only through this class.
 */
public final class TypographyStyles {
    public final u3_2 bodyExtraLarge;
    public final u3_2 bodyLarge;
    public final u3_2 bodyMedium;
    public final u3_2 bodySmall;
    public final u3_2 displayExtraLarge;
    public final u3_2 displayLarge;
    public final u3_2 displayMedium;
    public final u3_2 displaySmall;
    public final u3_2 headlineLarge;
    public final u3_2 headlineLargeEmphasized;
    public final u3_2 headlineMedium;
    public final u3_2 headlineSmall;
    public final u3_2 labelExtraSmall;
    public final u3_2 labelLarge;
    public final u3_2 labelLargeEmphasized;
    public final u3_2 labelMedium;
    public final u3_2 labelSmall;
    public final u3_2 titleLarge;
    public final u3_2 titleMedium;
    public final u3_2 titleMediumEmphasized;
    public final u3_2 titleSmall;
    /**
     * Final and set once at the end of the constructor, so it keeps the style objects the fields
     * held at that point.
     */
    public final Typography typography;

    public TypographyStyles() {
        TypeScale typeScale = TypeScale.INSTANCE;
        this.displayLarge = typeScale.getDisplayLarge();
        this.displayMedium = typeScale.getDisplayMedium();
        this.displaySmall = typeScale.getDisplaySmall();
        this.headlineLarge = typeScale.getHeadlineLarge();
        // headlineLargeEmphasized takes getHeadlineLargeBold and titleMediumEmphasized takes
        // getHeadlineLargeMedium. Neither is passed to the Typography below.
        this.headlineLargeEmphasized = typeScale.getHeadlineLargeBold();
        this.titleMediumEmphasized = typeScale.getHeadlineLargeMedium();
        // From here to titleSmall, each field takes the next smaller TypeScale step:
        // headlineMedium gets HeadlineSmall, headlineSmall gets TitleLarge, and so on to
        // titleSmall, which gets LabelLarge. These five feed the Typography, so MaterialTheme
        // receives the shifted styles.
        this.headlineMedium = typeScale.getHeadlineSmall();
        this.headlineSmall = typeScale.getTitleLarge();
        this.titleLarge = typeScale.getTitleMedium();
        this.titleMedium = typeScale.getTitleSmall();
        this.titleSmall = typeScale.getLabelLarge();
        this.bodyLarge = typeScale.getBodyLarge();
        this.bodyMedium = typeScale.getBodyMedium();
        // labelLargeEmphasized here and bodyExtraLarge below take the emphasized body styles. Both
        // stay out of the Typography.
        this.labelLargeEmphasized = typeScale.getBodyMediumEmphasized();
        this.bodySmall = typeScale.getBodySmall();
        this.bodyExtraLarge = typeScale.getBodySmallEmphasized();
        // labelLarge, labelMedium and labelSmall also move down one step, ending at
        // LabelExtraSmall.
        this.labelLarge = typeScale.getLabelMedium();
        this.labelMedium = typeScale.getLabelSmall();
        this.labelSmall = typeScale.getLabelExtraSmall();
        // displayExtraLarge and labelExtraSmall take the spaced label styles. They are reachable
        // only through the public fields, as no getter returns them.
        this.displayExtraLarge = typeScale.getLabelLargeSpaced();
        this.labelExtraSmall = typeScale.getLabelSmallSpaced();
        // Must come after the field assignments above, since it reads the fields. The 15 styles
        // are passed positionally, so the order has to match s6_2's parameters.
        this.typography = new Typography(this.displayLarge, this.displayMedium, this.displaySmall, this.headlineLarge, this.headlineMedium, this.headlineSmall, this.titleLarge, this.titleMedium, this.titleSmall, this.bodyLarge, this.bodyMedium, this.bodySmall, this.labelLarge, this.labelMedium, this.labelSmall);
    }

    public final u3_2 getBodyLarge() {
        return this.bodyLarge;
    }

    public final u3_2 getBodyMedium() {
        return this.bodyMedium;
    }

    public final u3_2 getLabelLargeEmphasized() {
        return this.labelLargeEmphasized;
    }

    public final u3_2 getBodySmall() {
        return this.bodySmall;
    }

    public final u3_2 getBodyExtraLarge() {
        return this.bodyExtraLarge;
    }

    public final u3_2 getLabelLarge() {
        return this.labelLarge;
    }

    public final u3_2 getTitleMedium() {
        return this.titleMedium;
    }

    public final u3_2 getTitleSmall() {
        return this.titleSmall;
    }

    public final u3_2 getLabelSmall() {
        return this.labelSmall;
    }

    /**
     * This is the value handed to the Material theme. Styles left out of it do not reach Material
     * components.
     */
    public final Typography getTypography() {
        return this.typography;
    }
}
