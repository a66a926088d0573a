/*
 * Builds the QR-code enrollment screen in Jetpack Compose. EnrollWithQrCodeRoute binds the view
 * model's lifecycle, collects its UI state and maps it to a finder color. It then hands that
 * color, plus remembered callbacks for scan results and navigating up, to EnrollWithQrCodeScreen.
 * That screen wraps a navigable surface whose content, enrollWithQrCodeScreenContent, shows a
 * title and QrCodeScannerWithFinder, a box holding the scanner and four rotated corner markers
 * tinted with an animated version of the color. Route, Screen and Scanner each open a restart
 * group, skip their body when the changed flags show no input differs, and register an update
 * lambda that re-runs them.
 */
package lormelor.enrollment.view;

import app.compose.ComposeBridge;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.animation.SingleValueAnimationKt;

import binding.ViewModelBindings;

import androidx.compose.ui.draw.RotateKt;

import drawable.Drawables;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.Color;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import layout.WeightKt;

import androidx.lifecycle.compose.FlowExtKt;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import ui.painter.Painter;

import androidx.compose.material3.ColorScheme;

import res.Strings;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;

import scanner.QrScanner;

import app.compose.screen.ScreenSurfaceKt;

import kotlin.Unit;

import theme.AppColors;

import typography.ThemeTokens;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Dp;

import enrollment.EnrollWithQrCodeViewModel;

public abstract class EnrollWithQrCodeScreenKt {

    /**
     * Restart entry for EnrollWithQrCodeScreen. n | 1 sets the force bit so the re-run composes
     * its body instead of skipping. The trailing int from the restart scope is not used.
     */
    public static Unit updateEnrollWithQrCodeScreen(Function1 extraParams, Function0 function0, long color, Modifier modifier, int n, int n2, Composer composer, int ignored) {
        EnrollWithQrCodeScreen(extraParams, function0, color, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for EnrollWithQrCodeRoute; like the other update methods it forces the re-run
     * with n | 1.
     */
    public static Unit updateEnrollWithQrCodeRoute(EnrollWithQrCodeViewModel enrollWithQrCodeViewModel, int n, Composer composer, int ignored) {
        EnrollWithQrCodeRoute(enrollWithQrCodeViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1));
        return Unit.INSTANCE;
    }

    /**
     * Content slot of the navigable surface. It is only composed inside the lambda remembered in
     * EnrollWithQrCodeScreen, so extraParams and color come from that call's captured values.
     */
    public static Unit enrollWithQrCodeScreenContent(Function1 extraParams, long color, Composer composer, int n) {
        // Skips unless the low bits differ from 2, i.e. unless the force bit is set or the
        // lambda's inputs are reported as changed.
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1881468540, n, -1,
                        "com.example.feature.lormelor.ui.enrollment.view.EnrollWithQrCodeScreen.<anonymous> (EnrollWithQrCodeScreen.kt:95)");
            }
            ComposeBridge.Text(StringResources_androidKt.stringResource(Strings.title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTokens.typography.current(composer, ThemeTokens.index).getTitleStyle(), composer, 0, 0, 131070);
            Modifier.Companion companion = Modifier.Companion;
            // Applied as the left and right padding, in dp, of the scanner area; top and bottom
            // stay 0.
            float horizontalPadding = 6;
            // 384 (0x180) marks the third argument, the padding modifier, as static, so it never
            // counts as a change.
            QrCodeScannerWithFinder(extraParams, color, PaddingKt.paddingSides(companion, (float) (horizontalPadding), 0.0F, (float) (horizontalPadding), 0.0F, 10, null), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit updateQrCodeScannerWithFinder(Function1 extraParams, long actual, Modifier modifier, int n, int n2, Composer composer, int ignored) {
        QrCodeScannerWithFinder(extraParams, actual, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
        return Unit.INSTANCE;
    }

    /**
     * Entry point for the enrollment route: turns view-model state into a color and stable
     * callbacks for EnrollWithQrCodeScreen.
     */
    public static final void EnrollWithQrCodeRoute(EnrollWithQrCodeViewModel enrollWithQrCodeViewModel, Composer composer, int n) {
        Composer composer2 = composer.startRestartGroup(1772275563);
        int dirty;
        // Low flag bits 0 mean the caller left the view model's change state unknown, so it is
        // checked here: 4 marks it different, 2 the same.
        if ((n & 6) == 0) {
            dirty = (composer2.changedInstance(enrollWithQrCodeViewModel) ? 4 : 2) | n;
        } else {
            dirty = n;
        }
        // The body is skipped only when the view model is reported unchanged and the force bit
        // (bit 0) is clear.
        if (composer2.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1772275563, dirty, -1,
                        "com.example.feature.lormelor.ui.enrollment.view.EnrollWithQrCodeRoute (EnrollWithQrCodeScreen.kt:62)");
            }
            ViewModelBindings.bindLifecycle(enrollWithQrCodeViewModel, composer2, dirty & 0xe);
            // Collects the UI state flow only while the lifecycle is at least started; reading it
            // below subscribes this group to new states.
            State uiState = FlowExtKt.collectAsStateWithLifecycle(enrollWithQrCodeViewModel.getUiState(), null, null, null, composer2, 0, 7);
            ColorScheme colors = AppColors.provider.current(composer2, AppColors.key);
            EnrollWithQrCodeViewModel.UiState enrollState = getEnrollState(uiState);
            // The finder color reflects the state of the last scan.
            long colorFor;
            if (Intrinsics.areEqual(enrollState, EnrollWithQrCodeViewModel.UiState.NoResult.INSTANCE)) {
                colorFor = colors.getNeutral();
            } else if (enrollState instanceof EnrollWithQrCodeViewModel.UiState.InvalidResult) {
                colorFor = colors.getError();
            } else {
                // Any UiState other than NoResult, InvalidResult and ValidResult ends composition
                // with NoWhenBranchMatchedException, so a new state type needs its own branch
                // here.
                if (!(enrollState instanceof EnrollWithQrCodeViewModel.UiState.ValidResult)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                colorFor = colors.getSuccess();
            }
            // A new function reference is built only when the view-model instance changes or the
            // slot is empty. Otherwise the same object is reused across recompositions, so
            // EnrollWithQrCodeScreen can see its callback as unchanged and skip.
            boolean z = composer2.changedInstance(enrollWithQrCodeViewModel);
            Object rememberedValue = composer2.rememberedValue();
            if (z || rememberedValue == Composer.Companion.getEmpty()) {
                final class ScanningResultReference extends FunctionReference implements Function1 {
                    public ScanningResultReference(Object boundReceiver) {
                        super(1, boundReceiver, EnrollWithQrCodeViewModel.class, "onScanningResult", "onScanningResult(Ljava/lang/String;)V", 0);
                    }

                    public final void callOnScanningResult(String result) {
                        ((EnrollWithQrCodeViewModel) receiver).onScanningResult(result);
                    }

                    @Override
                    public Object invoke(Object value) {
                        callOnScanningResult((String) value);
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue = new ScanningResultReference(enrollWithQrCodeViewModel);
                composer2.updateRememberedValue(rememberedValue);
            }
            Function1 extraParams = (Function1) rememberedValue;
            // Same remember pattern as above, for the navigate-up callback; the two slots must be
            // read in this order on every pass.
            boolean z2 = composer2.changedInstance(enrollWithQrCodeViewModel);
            Object rememberedValue2 = composer2.rememberedValue();
            if (z2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                final class NavigateUpReference extends FunctionReference implements Function0 {
                    public NavigateUpReference(Object boundReceiver) {
                        super(0, boundReceiver, EnrollWithQrCodeViewModel.class, "onNavigateUp", "onNavigateUp()V", 0);
                    }

                    public final void callOnNavigateUp() {
                        ((EnrollWithQrCodeViewModel) receiver).onNavigateUp();
                    }

                    @Override
                    public Object invoke() {
                        callOnNavigateUp();
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue2 = new NavigateUpReference(enrollWithQrCodeViewModel);
                composer2.updateRememberedValue(rememberedValue2);
            }
            // Flags 0 leave every argument's change state for the screen to check itself; default
            // mask 8 marks the modifier as omitted, so the null passed here becomes
            // Modifier.Companion.
            EnrollWithQrCodeScreen(extraParams, (Function0) rememberedValue2, colorFor, null, composer2, 0, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        // The update lambda captures the original flags n, not dirty, so a restart recomputes the
        // change state from scratch.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> updateEnrollWithQrCodeRoute(enrollWithQrCodeViewModel, n, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Unwraps the collected state; calling it during composition is what ties recomposition to UI
     * state changes.
     */
    public static final EnrollWithQrCodeViewModel.UiState getEnrollState(State<? extends EnrollWithQrCodeViewModel.UiState> state) {
        return (EnrollWithQrCodeViewModel.UiState) state.getValue();
    }

    /**
     * Lays out the navigable screen with the navigate-up action and puts the title and scanner
     * into its content slot.
     */
    public static final void EnrollWithQrCodeScreen(Function1 extraParams, Function0 function0, long color, Modifier modifier, Composer composer, int n, int n2) {
        int dirty = n;
        Composer startRestartGroup = composer.startRestartGroup(1005356019);
        if ((n & 6) == 0) {
            dirty = (startRestartGroup.changedInstance(extraParams) ? 4 : 2) | n;
        }
        // Each argument owns a 3-bit slot in the flags: function0 is bits 4 to 6 (16 same, 32
        // different), color bits 7 to 9 (128/256), modifier bits 10 to 12 (1024/2048).
        if ((n & 0x30) == 0) {
            dirty |= startRestartGroup.changedInstance(function0) ? 32 : 16;
        }
        if ((n & 0x180) == 0) {
            dirty |= startRestartGroup.changed(color) ? 256 : 128;
        }
        // Bit 3 of n2 says the modifier was omitted; 0xc00 then marks it static so it never
        // triggers recomposition.
        int modifierDefault = n2 & 8;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((n & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        // 0x493 keeps the force bit and the low bit of each of the four slots; the body is skipped
        // only when that equals 0x492, meaning all four are same or static and force is off.
        if (startRestartGroup.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                // The default is substituted only on the executing path. On a skip, actualModifier
                // stays as passed, possibly null, and the restart lambda reuses n2 so the default
                // is applied again then.
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1005356019, dirty, -1,
                        "com.example.feature.lormelor.ui.enrollment.view.EnrollWithQrCodeScreen (EnrollWithQrCodeScreen.kt:89)");
            }
            ScreenSurfaceKt.NavigableScreen(function0, actualModifier, EnrollWithQrCodeComposables.instance.getIconPreview(), null, null, false, null,
                    ComposableLambdaKt.rememberComposableLambda(-1881468540, true, (Function2) (contentComposer, contentChanged) -> enrollWithQrCodeScreenContent(extraParams, color, (Composer) contentComposer, (Integer) contentChanged),
                    startRestartGroup, 54), startRestartGroup, dirty >> 3 & 0xe | 0xc00180 | dirty >> 6 & 0x70, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        Modifier finalModifier = actualModifier;
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> updateEnrollWithQrCodeScreen(extraParams, function0, color, finalModifier, n, n2, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Draws the camera scanner with four corner markers whose tint animates towards the color
     * given in actual.
     */
    public static final void QrCodeScannerWithFinder(Function1 extraParams, long actual, Modifier modifier, Composer composer, int n, int n2) {
        int dirty = n;
        Composer startRestartGroup = composer.startRestartGroup(-900954559);
        if ((n & 6) == 0) {
            dirty = (startRestartGroup.changedInstance(extraParams) ? 4 : 2) | n;
        }
        if ((n & 0x30) == 0) {
            dirty |= startRestartGroup.changed(actual) ? 32 : 16;
        }
        // For this function the modifier is the third argument, so its default bit in n2 is 4 and
        // its slot is bits 7 to 9 (0x180 static).
        int modifierDefault = n2 & 4;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((n & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // Same skip rule as the screen, over three argument slots: 0x93 masked must not equal
        // 0x92.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-900954559, dirty, -1,
                        "com.example.feature.lormelor.ui.enrollment.view.QrCodeScannerWithFinder (EnrollWithQrCodeScreen.kt:116)");
            }
            // The flag passed to weight is true whenever the current configuration is not portrait
            // (orientation 1), e.g. in landscape.
            Modifier a = WeightKt.weight(actualModifier, 1.0F,
                    ((Configuration) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).orientation != 1);
            Alignment.Companion alignment = Alignment.Companion;
            // Top-start alignment with no child constraint propagation; this and the following
            // lines emit a Box layout node in place.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startRestartGroup, a);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            // An applier must exist before a layout node can be emitted.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and the setters below update it.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer composer2 = startRestartGroup;
            // The setters must run between startReusableNode and endNode so they target this node;
            // the modifier is set last.
            ComposeBridge.set(composer2, measurePolicy, companion2.getSetMeasurePolicy());
            ComposeBridge.set(composer2, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            ComposeBridge.set(composer2, hashCode, companion2.getSetCompositeKeyHash());
            ComposeBridge.reconcile(composer2, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(composer2, materialize, companion2.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // Color changes are animated rather than applied at once. dirty >> 3 & 0xe moves
            // actual's slot into the first slot; default mask 10 leaves the animation spec and
            // finished callback at their defaults.
            State animateColorAsState = SingleValueAnimationKt.animateColorAsState(actual, null, "animatedFinderColor", null, startRestartGroup, dirty >> 3 & 0xe | 0x180, 10);
            // Scan results go to extraParams, which the route binds to the view model's
            // onScanningResult.
            QrScanner.scan(extraParams, null, startRestartGroup, dirty & 0xe, 2);
            // One corner marker per corner of the finder, each rotated towards its corner.
            Painter painter = PainterResources_androidKt.painterResource(Drawables.finderCorner, startRestartGroup, 0);
            long finderColor = getFinderColor(animateColorAsState);
            Modifier.Companion companion = Modifier.Companion;
            Modifier aligned = boxScope.align(companion, alignment.getTopStart());
            // The same -6 dp x and y offset is applied after each marker's rotation, so all four
            // markers share one shift.
            float offset = -6;
            Modifier modifierOffset = OffsetKt.offset(aligned, (float) (offset), (float) (offset));
            int painterFlags = Painter.stability;
            ComposeBridge.Icon(painter, null, modifierOffset, finderColor, startRestartGroup, painterFlags | 0x30, 0);
            Painter painter2 = PainterResources_androidKt.painterResource(Drawables.finderCorner, startRestartGroup, 0);
            long finderColor2 = getFinderColor(animateColorAsState);
            // Rotations of 90, 180 and 270 degrees turn the one finderCorner drawable to fit the
            // top-end, bottom-end and bottom-start corners.
            ComposeBridge.Icon(painter2, null, OffsetKt.offset(RotateKt.rotate(boxScope.align(companion, alignment.getTopEnd()), 90.0F), (float) (offset), (float) (offset)), finderColor2, startRestartGroup, painterFlags | 0x30, 0);
            Painter painter3 = PainterResources_androidKt.painterResource(Drawables.finderCorner, startRestartGroup, 0);
            long finderColor3 = getFinderColor(animateColorAsState);
            ComposeBridge.Icon(painter3, null, OffsetKt.offset(RotateKt.rotate(boxScope.align(companion, alignment.getBottomEnd()), 180.0F), (float) (offset), (float) (offset)), finderColor3, startRestartGroup, painterFlags | 0x30, 0);
            Painter painter4 = PainterResources_androidKt.painterResource(Drawables.finderCorner, startRestartGroup, 0);
            long finderColor4 = getFinderColor(animateColorAsState);
            ComposeBridge.Icon(painter4, null, OffsetKt.offset(RotateKt.rotate(boxScope.align(companion, alignment.getBottomStart()), 270.0F), (float) (offset), (float) (offset)), finderColor4, startRestartGroup, painterFlags | 0x30, 0);
            // Closes the node opened by startReusableNode; the two calls must stay balanced or the
            // slot table is corrupted.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier finalModifier = actualModifier;
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> updateQrCodeScannerWithFinder(extraParams, actual, finalModifier, n, n2, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Reads the animated Color and returns its packed long value, which Icon expects as its tint.
     */
    public static final long getFinderColor(State<Color> state) {
        return ((Color) state.getValue()).value();
    }

    /**
     * Forwards all arguments unchanged to EnrollWithQrCodeScreen.
     */
    public static final void accessEnrollWithQrCodeScreen(Function1 extraParams, Function0 function0, long color, Modifier modifier, Composer composer, int n, int n2) {
        EnrollWithQrCodeScreen(extraParams, function0, color, modifier, composer, n, n2);
    }

    /**
     * Forwards all arguments unchanged to QrCodeScannerWithFinder.
     */
    public static final void accessQrCodeScannerWithFinder(Function1 extraParams, long actual, Modifier modifier, Composer composer, int n, int n2) {
        QrCodeScannerWithFinder(extraParams, actual, modifier, composer, n, n2);
    }
}
