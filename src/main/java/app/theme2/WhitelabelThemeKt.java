/*
 * Applies the theme. WhitelabelTheme fills each parameter its caller left to default from
 * ColorSchemes, ShapeDefaults, TypographyDefaults or ThemeDefaults, and provides the four values
 * through their composition locals. It then runs content inside ThemeContent, which hands the
 * colour scheme, shapes and typography to MaterialTheme. Change tracking follows the Compose
 * calling convention: changed holds three bits per parameter after bit 0, defaultFlags holds one
 * bit per defaultable parameter, and the body is skipped when no slot reports a change. After the
 * group ends, WhitelabelThemeRestart is registered, so an invalidated scope re-enters
 * WhitelabelTheme with the values already resolved.
 */
package app.theme2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import design.Colors;
import design.Shapes;
import design.TextStyles;
import design.ShapeScheme;

import kotlin.Unit;

import androidx.compose.foundation.DarkThemeKt;

import androidx.compose.material3.MaterialThemeKt;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public abstract class WhitelabelThemeKt {
    /**
     * defaultFlags bits 1, 2, 4, 8 and 16 mark darkTheme, colors, shapeScheme, textStyles and
     * shapes as defaulted, in which case the passed value is replaced below; content has no
     * default bit. In changed and dirty, parameter i (counting from 0) uses bits 3i+1 to 3i+3, so
     * darkTheme reports through 2 and 4, and content through 65536 and 131072.
     */
    public static final void WhitelabelTheme(boolean darkTheme, Colors colors, ShapeScheme shapeScheme, TextStyles textStyles, Shapes shapes, final Function2 content, Composer composer, final int changed, final int defaultFlags) {
        int dirty = changed;
        // getClass() throws NullPointerException when content is null, before any group is
        // started.
        content.getClass();
        // This group key is the same one passed to traceEventStart below.
        composer = composer.startRestartGroup(423646647);
        // A slot the caller left at zero is settled here: the composer compares the value with the
        // one it stored last time, and 4 records a change while 2 records none. A defaulted
        // darkTheme gets 2 without composer.changed being called, because the && test stops first.
        if ((changed & 6) == 0) {
            dirty |= (defaultFlags & 1) == 0 && composer.changed(darkTheme) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= (defaultFlags & 2) == 0 && composer.changed(colors) ? 32 : 16;
        }
        // Defaulted slots get both low bits (384 here, 3072 and 24576 below) without asking the
        // composer. The lower bit is in the skip mask, so a defaulted parameter never forces the
        // body to run on its own.
        int shapeSchemeDefaulted = defaultFlags & 4;
        if (shapeSchemeDefaulted != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer.changed(shapeScheme) ? 256 : 128;
        }

        int textStylesDefaulted = defaultFlags & 8;
        if (textStylesDefaulted != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.changed(textStyles) ? 2048 : 1024;
        }

        int shapesDefaulted = defaultFlags & 16;
        if (shapesDefaulted != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composer.changed(shapes) ? 16384 : 8192;
        }

        // content is compared by instance, not equality: 131072 for a different lambda object and
        // 65536 for the same one.
        if ((changed & 196608) == 0) {
            dirty |= composer.changedInstance(content) ? 131072 : 65536;
        }

        // 74899 keeps bit 0 plus the lower bit of each of the six slots, and 74898 is those six
        // bits without bit 0. Example: slots at 2, 16, 128, 1024, 8192 and 65536 sum to 74898, so
        // the first argument is false and the composer may skip the whole group.
        if (composer.shouldExecute((dirty & 74899) != 74898, dirty & 1)) {
            // Defaults are resolved inside their own group, so the else branch below can skip over
            // it with skipToGroupEnd without calling isSystemInDarkTheme again.
            composer.startDefaults();
            // Defaults are resolved on a call without bit 0 in changed; on a restart that bit is
            // set, so they are resolved only when composer.getDefaultsInvalid() is true.
            if ((changed & 1) == 0 || composer.getDefaultsInvalid()) {
                if ((defaultFlags & 1) != 0) {
                    darkTheme = DarkThemeKt.isSystemInDarkTheme(composer, 0);
                    // -15 clears bits 1 to 3, the darkTheme slot, because its value now comes from
                    // isSystemInDarkTheme and not the caller; -113 below does the same for colors.
                    dirty &= -15;
                }
                if ((defaultFlags & 2) != 0) {
                    colors = darkTheme ? ColorSchemes.getLightColors() : ColorSchemes.getDarkColors();
                    dirty &= -113;
                }
                // These three defaults keep their both-bits value in dirty, unlike darkTheme and
                // colors, whose slots are cleared.
                if (shapeSchemeDefaulted != 0) {
                    shapeScheme = ShapeDefaults.getShapeScheme();
                }
                if (textStylesDefaulted != 0) {
                    textStyles = TypographyDefaults.getTypography();
                }
                if (shapesDefaulted != 0) {
                    shapes = ThemeDefaults.getShapes();
                }
            } else {
                // The arguments already hold what an earlier run resolved, because the restart
                // lambda passes those values back. Only the darkTheme and colors bits are cleared,
                // matching the other branch.
                composer.skipToGroupEnd();
                if ((defaultFlags & 1) != 0) {
                    dirty &= -15;
                }
                if ((defaultFlags & 2) != 0) {
                    dirty &= -113;
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(423646647, dirty, -1, "com.example.core.compose.android.design.shared.theme.WhitelabelTheme (Theme.kt:34)");
            }
            // Final copies for the content lambda; shapes needs none because ThemeContent does not
            // take it and reaches it only through shapesState.
            final Colors colors1 = colors;
            final ShapeScheme shapeScheme1 = shapeScheme;
            final TextStyles textStyles1 = textStyles;
            // The lambda is remembered under key -1781856009, the same key ThemeContent passes to
            // traceEventStart. colors, shapeScheme and textStyles reach MaterialTheme both through
            // the locals and as direct arguments.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{ColorSchemes.getColorsState().provides(colors), ShapeDefaults.getShapeSchemeState().provides(shapeScheme), TypographyDefaults.getTypographyState().provides(textStyles), ThemeDefaults.getShapesState().provides(shapes)},
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1781856009, true,
                    (Function2) (given0, given1) -> ThemeContent(colors1, shapeScheme1, textStyles1, content, (Composer) given0, (Integer) given1), composer, 54),
                    composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and the composer allowed skipping, so content is not re-run and the
            // provided values stay as they were.
            composer.skipToGroupEnd();
        }

        // Re-runs this composable with the same arguments when its scope is invalidated
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Captures the values after defaults, so a restart sees the same colors and styles as
            // this run even though defaultFlags still marks them as defaulted.
            final boolean darkThemeCopy = darkTheme;
            final Colors colorsCopy = colors;
            final ShapeScheme shapeScheme2 = shapeScheme;
            final TextStyles textStylesCopy = textStyles;
            final Shapes shapesCopy = shapes;
            scope.updateScope((given0, given1) -> WhitelabelThemeRestart(darkThemeCopy, colorsCopy, shapeScheme2, textStylesCopy, shapesCopy, content, changed, defaultFlags, given0, given1));
        }
    }

    /**
     * Runs content under the provided colours, shapes and text styles. When flags & 3 equals 2,
     * the body may be skipped.
     */
    public static Unit ThemeContent(Colors colors, ShapeScheme shapeScheme, TextStyles textStyles, Function2 content, Composer composer, int flags) {
        // Example: flags 2 leaves the skip decision to the composer; flags 0, 1 or 3 make the
        // first argument true.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1781856009, flags, -1, "com.example.core.compose.android.design.shared.theme.WhitelabelTheme.<anonymous> (Theme.kt:41)");
            }
            // MaterialTheme receives the scheme, shapes and typography taken out of the wrappers,
            // with 0 for both of its flag arguments.
            MaterialThemeKt.MaterialTheme(colors.getColorScheme(), shapeScheme.getShapes(), textStyles.getTypography(), content, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-enters WhitelabelTheme with the captured arguments and with the first call's changed and
     * defaultFlags, which the restart lambda carries along.
     */
    public static Unit WhitelabelThemeRestart(boolean darkTheme, Colors colors, ShapeScheme shapeScheme, TextStyles textStyles, Shapes shapes, Function2 content, int changed, int defaultFlags, Composer composer, int changedPrev) {
        // Setting bit 0 in changed means defaults are not resolved again unless composer.getDefaultsInvalid() is
        // true.
        WhitelabelTheme(darkTheme, colors, shapeScheme, textStyles, shapes, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
