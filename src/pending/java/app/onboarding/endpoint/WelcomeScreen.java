/*
 * Builds the welcome step of onboarding as composables. welcomeRoute collects the view model's
 * state, picks a privacy-policy click handler depending on whether that state is Idle or Ready,
 * wraps the model's onAcceptAll as the accept handler, and calls showWelcomeScreen.
 * showWelcomeScreen uses its change flags to decide whether to redraw, then places
 * drawWelcomeContent inside screenSurface. drawWelcomeContent lays out a header, a centered image
 * and a footer with a link and an accept button. Each restartable function registers a restart
 * lambda that calls it again with its saved arguments and the force bit set.
 */
package app.onboarding.endpoint;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.ui.ButtonKt;
import app.compose.ui.HyperLinkTextKt;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.reflect.KFunction;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.UriHandler;

import androidx.lifecycle.compose.FlowExtKt;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.graphics.Color;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import app.compose.ComposeBridge;

import resources.Drawables;
import resources.ResourceIds;

import androidx.compose.ui.text.TextStyle;

import app.compose.screen.ScreenSurfaceKt;

import app.resources5.StringResIds;

import ui.painter.Painter;

import theme.AppTheme;

import viewmodel.WelcomeState;
import viewmodel.WelcomeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public abstract class WelcomeScreen {

    /**
     * This method emits one outer column holding three child columns in order: header, image,
     * footer. Each column follows the same node steps: check the applier, call startReusableNode,
     * create the node on first insertion or reuse it afterwards, set measure policy, composition
     * locals, key hash and modifier, emit children, then call endNode. Every startReusableNode
     * needs a matching endNode, or the node tree and the slot table drift apart.
     */
    public static Unit drawWelcomeContent(Function0 privacyPolicyClick, Function0 acceptClick, Composer c, int flags) {
        if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1298052451, flags, -1,
                        "com.quanorix.feature.onboarding.ui.endpoint.view.WelcomeScreen.<anonymous> (WelcomeScreen.kt:89)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;

            // Outer column
            MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), c, 0);
            // The composite key hash is a long, and Long.hashCode folds it to the int that
            // setCompositeKeyHash expects.
            int outerHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(c, 0));
            CompositionLocalMap outerLocals = c.getCurrentCompositionLocalMap();
            Modifier outerModifier = ComposedModifierKt.materializeModifier(c, companion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 outerFactory = node.getConstructor();
            if (c.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            c.startReusableNode();
            // Inserting is true the first time this position is composed, so the node is created
            // then. Later passes reuse the existing node instead.
            if (c.getInserting()) {
                c.createNode(outerFactory);
            } else {
                c.useNode();
            }
            Composer outerUpdater = c;
            ComposeBridge.set(outerUpdater, outerPolicy, node.getSetMeasurePolicy());
            ComposeBridge.set(outerUpdater, outerLocals, node.getSetResolvedCompositionLocals());
            ComposeBridge.init(outerUpdater, outerHash, node.getSetCompositeKeyHash());
            ComposeBridge.reconcile(outerUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(outerUpdater, outerModifier, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

            // Header column with title and description
            MeasurePolicy headerPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), c, 0);
            int headerHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(c, 0));
            CompositionLocalMap headerLocals = c.getCurrentCompositionLocalMap();
            Modifier headerModifier = ComposedModifierKt.materializeModifier(c, companion);
            Function0 headerFactory = node.getConstructor();
            if (c.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            c.startReusableNode();
            if (c.getInserting()) {
                c.createNode(headerFactory);
            } else {
                c.useNode();
            }
            Composer headerUpdater = c;
            ComposeBridge.set(headerUpdater, headerPolicy, node.getSetMeasurePolicy());
            ComposeBridge.set(headerUpdater, headerLocals, node.getSetResolvedCompositionLocals());
            ComposeBridge.init(headerUpdater, headerHash, node.getSetCompositeKeyHash());
            ComposeBridge.reconcile(headerUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(headerUpdater, headerModifier, node.getSetModifier());
            AppTheme theme = AppTheme.INSTANCE;
            int themeStable = AppTheme.$stable;
            // A small spacer taken from the theme spacing sits above the title.
            SpacerKt.Spacer(ComposeBridge.height(companion, theme.getSpacing(c, themeStable).getSmall()), c, 0);
            // The mask 131070 is 262142 minus bit 17 (131072), and index 17 is the style argument
            // that this call supplies.
            ComposeBridge.Text(StringResources_androidKt.stringResource(ResourceIds.welcomeTitle, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.getTypography(c, themeStable).getTitle(), c, 0, 0, 131070);
            ComposeBridge.Text(StringResources_androidKt.stringResource(ResourceIds.welcomeDescription, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.getTypography(c, themeStable).getBody(), c, 0, 0, 131070);
            // This closes only the header column; the outer column stays open for its remaining
            // children.
            c.endNode();

            // Image column filling the remaining height
            Arrangement.HorizontalOrVertical imageArrangement = arrangement.getCenter();
            // A weight of 1 with fill true gives this column all height left over after the header
            // and footer. Its center arrangement then places the icon in the vertical middle of
            // that space.
            Modifier imageColumnModifier = columnScope.weight(companion, 1.0F, true);
            MeasurePolicy imagePolicy = ColumnKt.columnMeasurePolicy(imageArrangement, alignment.getStart(), c, 6);
            int imageHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(c, 0));
            CompositionLocalMap imageLocals = c.getCurrentCompositionLocalMap();
            Modifier imageModifier = ComposedModifierKt.materializeModifier(c, imageColumnModifier);
            Function0 imageFactory = node.getConstructor();
            if (c.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            c.startReusableNode();
            if (c.getInserting()) {
                c.createNode(imageFactory);
            } else {
                c.useNode();
            }
            Composer imageUpdater = c;
            ComposeBridge.set(imageUpdater, imagePolicy, node.getSetMeasurePolicy());
            ComposeBridge.set(imageUpdater, imageLocals, node.getSetResolvedCompositionLocals());
            ComposeBridge.init(imageUpdater, imageHash, node.getSetCompositeKeyHash());
            ComposeBridge.reconcile(imageUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(imageUpdater, imageModifier, node.getSetModifier());
            // The icon fills the full width, is sized 256, and has no content description.
            ComposeBridge.Icon(PainterResources_androidKt.painterResource(Drawables.welcomeImage, c, 0), null,
                    ComposeBridge.size(SizeKt.fillMaxWidth(companion, 1.0F), 256.0F), 0L, c, Painter.$stable | 0x1b0, 8);
            c.endNode();

            // Footer column with privacy policy link and accept button
            MeasurePolicy footerPolicy = ColumnKt.columnMeasurePolicy(arrangement.getBottom(), alignment.getStart(), c, 6);
            int footerHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(c, 0));
            CompositionLocalMap footerLocals = c.getCurrentCompositionLocalMap();
            Modifier footerModifier = ComposedModifierKt.materializeModifier(c, companion);
            Function0 footerFactory = node.getConstructor();
            if (c.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            c.startReusableNode();
            if (c.getInserting()) {
                c.createNode(footerFactory);
            } else {
                c.useNode();
            }
            Composer footerUpdater = c;
            ComposeBridge.set(footerUpdater, footerPolicy, node.getSetMeasurePolicy());
            ComposeBridge.set(footerUpdater, footerLocals, node.getSetResolvedCompositionLocals());
            ComposeBridge.init(footerUpdater, footerHash, node.getSetCompositeKeyHash());
            ComposeBridge.reconcile(footerUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(footerUpdater, footerModifier, node.getSetModifier());
            int privacyPolicyText = ResourceIds.privacyPolicyText;
            // The tag PRIVACY_POLICY is paired with privacyPolicyClick, and the result is passed
            // to HyperLinkText as its links argument.
            fu0.g_2 links = fu0.a_2.d(TuplesKt.to("PRIVACY_POLICY", privacyPolicyClick));
            int textAlign = TextAlign.Companion.a();
            long linkColor = Color.Companion.c();
            HyperLinkTextKt.HyperLinkText(privacyPolicyText, null, null, links,
                    new TextStyle(linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
                            textAlign, 0, 0L, null, null, null, 0, 0, null, 16744446, null),
                    0L, null, c, 0, 102);
            // A fixed 32-unit gap separates the link text from the accept button.
            SpacerKt.Spacer(ComposeBridge.height(companion, 32.0F), c, 6);
            ButtonKt.PrimaryButton(StringResources_androidKt.stringResource(StringResIds.acceptButtonText, c, 0), acceptClick,
                    null, false, false, null, c, 0, 60);
            // The first endNode closes the footer column and the second closes the outer column
            // opened at the top. Both are required.
            c.endNode();
            c.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This restart entry calls showWelcomeScreen again with the arguments and flags saved from the
     * original call. The bit 0 added by flags | 1 forces the re-run.
     */
    public static Unit updateWelcomeScreen(Function0 function0, Function0 function02, Modifier modifier, int flags,
            int flags1, Composer c, int flags2) {
        showWelcomeScreen(function0, function02, modifier, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flags1);
        return Unit.INSTANCE;
    }

    /**
     * This restart entry re-enters welcomeRoute with the saved view model and flags, with bit 0
     * set to force execution.
     */
    public static Unit updateWelcomeRoute(WelcomeViewModel viewModel, int flags, Composer c, int flags2) {
        welcomeRoute(viewModel, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }

    public static final void welcomeRoute(WelcomeViewModel viewModel, Composer composer, int i) {
        Composer composer2 = composer.startRestartGroup(1823594802);
        int i2;
        // When the caller left bits 1-2 empty, the composer compares the view-model instance and
        // writes 4 if it changed or 2 if it did not. For example, i = 0 with the same model gives
        // i2 = 2, so the check below skips.
        if ((i & 6) == 0) {
            i2 = (composer2.changedInstance(viewModel) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if (composer2.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1823594802, i2, -1,
                        "com.quanorix.feature.onboarding.ui.endpoint.view.WelcomeRoute (WelcomeScreen.kt:58)");
            }
            // This turns the view model's state stream into Compose State with lifecycle-aware
            // collection. The mask 7 defaults the three null arguments.
            State state = FlowExtKt.collectAsStateWithLifecycle(viewModel.getState(), null, null, null, composer2, 0, 7);
            // The URI handler comes from the current composition, so tests or hosts can provide
            // their own.
            UriHandler uriHandler = (UriHandler) composer2.consume(CompositionLocalsKt.getLocalUriHandler());
            WelcomeState routeState = routeState(state);
            Function0 onPrivacyPolicyClick;
            // The distinct replace-group keys for the Idle and Ready branches keep their
            // remembered lambdas in separate groups. Switching between the states therefore
            // replaces the slot content instead of reading the other branch's value.
            if (Intrinsics.areEqual(routeState, WelcomeState.Idle.INSTANCE)) {
                composer2.startReplaceGroup(-328218578);
                Object remembered = composer2.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> onPrivacyPolicyUnavailable();
                    composer2.updateRememberedValue(remembered);
                }
                onPrivacyPolicyClick = (Function0) remembered;
                composer2.endReplaceGroup();
            } else {
                // Any state other than Idle or Ready ends composition with
                // NoWhenBranchMatchedException, after opening and closing an empty group.
                if (!(routeState instanceof WelcomeState.Ready)) {
                    composer2.startReplaceGroup(127957367);
                    composer2.endReplaceGroup();
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                composer2.startReplaceGroup(-328130662);
                WelcomeState readyState = routeState(state);
                String url = ((WelcomeState.Ready) readyState).getUrl();
                // The non-short-circuit | makes both changed calls run, so both the handler and
                // the url are recorded on every pass.
                boolean invalid = composer2.changedInstance(uriHandler) | composer2.changed(url);
                Object remembered = composer2.rememberedValue();
                // The lambda is rebuilt whenever the handler instance or the url changes. For
                // example, a new url yields a new lambda that captures it, while an unchanged url
                // keeps the cached one.
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> openPrivacyPolicy(uriHandler, url);
                    composer2.updateRememberedValue(remembered);
                }
                onPrivacyPolicyClick = (Function0) remembered;
                composer2.endReplaceGroup();
            }
            // The accept reference is rebuilt only when the view-model instance changes, so
            // showWelcomeScreen otherwise receives the same object and can skip.
            boolean viewModelChanged = composer2.changedInstance(viewModel);
            Object acceptAll = composer2.rememberedValue();
            if (viewModelChanged || acceptAll == Composer.Companion.getEmpty()) {
                // Function reference to WelcomeViewModel.onAcceptAll
                final class AcceptAllReference extends FunctionReferenceImpl implements Function0 {
                    /**
                     * The super call sets arity 0 and binds the view model as receiver. The name
                     * and signature strings describe onAcceptAll for the reference's reflection
                     * and equality.
                     */
                    public AcceptAllReference(Object target) {
                        super(0, target, WelcomeViewModel.class, "onAcceptAll", "onAcceptAll()V", 0);
                    }

                    public final void callAcceptAll() {
                        ((WelcomeViewModel) receiver).onAcceptAll();
                    }

                    /**
                     * Invoking the reference calls onAcceptAll on the bound view model and returns
                     * Unit.
                     */
                    @Override
                    public Object invoke() {
                        callAcceptAll();
                        return Unit.INSTANCE;
                    }
                }
                acceptAll = new AcceptAllReference(viewModel);
                composer2.updateRememberedValue(acceptAll);
            }
            // This passes a null modifier with default mask 4 so that showWelcomeScreen
            // substitutes the empty Modifier. Flags 0 make it compare both handlers itself.
            showWelcomeScreen(onPrivacyPolicyClick, (Function0) (KFunction) acceptAll, null, composer2, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is no scope to restart. Otherwise the registered
        // lambda re-runs welcomeRoute with the same model and the original flags.
        ScopeUpdateScope scopeUpdateScope = composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(
                    (composer3, changed) -> updateWelcomeRoute(viewModel, i, (Composer) composer3, (Integer) changed));
        }
    }

    /**
     * This unchecked cast assumes the collected state only ever holds WelcomeState values.
     */
    public static final WelcomeState routeState(State state) {
        return (WelcomeState) state.getValue();
    }

    /**
     * While the state is Idle, tapping the privacy link does nothing.
     */
    public static final Unit onPrivacyPolicyUnavailable() {
        return Unit.INSTANCE;
    }

    /**
     * The URL is opened through the handler taken from the composition.
     */
    public static final Unit openPrivacyPolicy(UriHandler uriHandler, String url) {
        uriHandler.openUri(url);
        return Unit.INSTANCE;
    }

    public static final void showWelcomeScreen(Function0 onPrivacyPolicyClick, Function0 onAcceptClick, Modifier modifier,
            Composer composer, final int i, final int i2) {
        int i4 = i;
        Composer composer2 = composer.startRestartGroup(-398876144);
        // Each parameter has its own change bits: 2/4 for onPrivacyPolicyClick, 16/32 for
        // onAcceptClick and 128/256 for modifier. Each pair is filled in only if the caller left
        // it empty.
        if ((i & 6) == 0) {
            i4 = (composer2.changedInstance(onPrivacyPolicyClick) ? 4 : 2) | i;
        }
        if ((i & 0x30) == 0) {
            i4 |= composer2.changedInstance(onAcceptClick) ? 32 : 16;
        }
        int modifierDefault = i2 & 4;
        // When bit 2 of i2 says the modifier was defaulted, both of its bits (0x180) are set and
        // no comparison is made.
        if (modifierDefault != 0) {
            i4 |= 0x180;
        } else if ((i & 0x180) == 0) {
            i4 |= composer2.changed(modifier) ? 256 : 128;
        }
        Modifier usedModifier;
        // The body is skipped only when (i4 & 0x93) equals 146. For example, with i = 0, both
        // handlers unchanged and the modifier defaulted, i4 = 2 | 16 | 0x180, and masking gives 2
        // + 16 + 128 = 146, so it skips. A changed accept handler adds 32 instead of 16, giving
        // 130, so the body runs.
        if (composer2.shouldExecute((i4 & 0x93) != 146, i4 & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-398876144, i4, -1,
                        "com.quanorix.feature.onboarding.ui.endpoint.view.WelcomeScreen (WelcomeScreen.kt:85)");
            }
            // The key -1298052451 matches the trace key in drawWelcomeContent. The remembered
            // lambda captures both click handlers and is tracked.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-1298052451, true,
                    (Function2) (composer3, changed) -> drawWelcomeContent(onPrivacyPolicyClick, onAcceptClick,
                            (Composer) composer3, (Integer) changed),
                    composer2, 54);
            usedModifier = modifier;
            // Shifting i4 right by 6 and masking with 0xe moves the modifier's change bits from
            // bits 7-9 into bits 1-3, screenSurface's first slot. The 0xc00 sets bits 10-11 for
            // the content lambda argument.
            ScreenSurfaceKt.screenSurface(usedModifier, false, null, content, composer2, i4 >> 6 & 0xe | 0xc00, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scopeUpdateScope = composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The modifier is copied into a final local so the restart lambda can capture it.
            Modifier finalModifier = usedModifier;
            scopeUpdateScope.updateScope((composer3, changed) -> updateWelcomeScreen(onPrivacyPolicyClick, onAcceptClick,
                    finalModifier, i, i2, (Composer) composer3, (Integer) changed));
        }
    }
}
