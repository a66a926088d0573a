/*
 * Builds the login screen of a license activation flow with Jetpack Compose. LoginToHubRoute
 * collects the view model's login state and wraps its methods as remembered callbacks. It hands
 * them to LoginToHubScreen, which places LoginToHubContent inside a ScreenSurface and opens an
 * error dialog for generic failures. LoginToHubContent derives the error and enabled flags from
 * the operation state and draws a title, LoginForm and two buttons. Each composable with a restart
 * group packs per-parameter change bits into an int to decide whether it may skip, and registers a
 * restart entry so the runtime can rerun it alone.
 */
package app.ui.licensescreen;

import activation.LicenseViewModel;

import app.compose.screen.ScreenSurfaceKt;
import app.resources5.StringResIds;

import commonres.CommonStringResIds;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.lifecycle.compose.FlowExtKt;

import app.compose.ui.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import app.compose.ComposeBridge;

import status.StatusLevel;

import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.input.PasswordVisualTransformation;

import theme.AppTheme;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * Every member is static; the composables share no fields and communicate only through parameters,
 * the Composer's slot table and the view model callbacks.
 */
public abstract class LoginToHubScreenKt {
    // Restart entry for LoginForm, called by its recompose scope.
    public static Unit restartLoginForm(String login, String password, Function1 onLoginChange,
            Function1 onPasswordChange, boolean isError, Function0 onLinkClick, boolean enabled, int changed,
            Composer composer, int updateFlags) {
        // Reruns LoginForm with the arguments captured at the end of its last run, passing the
        // original changed value with bit 0 added through updateChangedFlags; LoginForm's skip
        // mask includes bit 0, so a restart carrying that bit always takes the execute branch.
        // updateFlags is not read.
        LoginForm(login, password, onLoginChange, onPasswordChange, isError, onLinkClick, enabled, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    // Restart entry for LoginToHubRoute, called by its recompose scope.
    public static Unit restartLoginToHubRoute(LicenseViewModel viewModel, int changed, Composer composer,
            int updateFlags) {
        // Same restart pattern for the route: bit 0 added to changed makes (dirty & 3) != 2 true,
        // so the route body runs again.
        LoginToHubRoute(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Body lambda of ScreenSurface, built in LoginToHubScreen; it has no restart group of its own,
     * so it reruns whenever the remembered composable lambda that wraps it is recomposed.
     */
    public static Unit LoginToHubContent(ScrollState scrollState, LicenseViewModel.LoginState loginState,
            Function1 onLoginChange, Function1 onPasswordChange, Function0 onLinkClick,
            Function0 onActivateWithLicenseKey, Function0 onLogin, Composer composer, int changed) {
        // Only the low two bits of changed decide here: the body is skipped when they equal 2 and
        // built for 0, 1 or 3.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2067360159, changed, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.LoginToEsetHubScreen.<anonymous> (LoginToEsetHubScreen.kt:94)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The column fills the full available height and is combined with the scrollState that
            // LoginToHubScreen remembers, so the scroll position survives reruns of this body.
            Modifier columnModifier = ScrollKt.g(SizeKt.fillMaxHeight(modifierCompanion, 1.0F), scrollState, false, null,
                    false, 14, null);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), composer, 0);
            // Key hash, current composition locals and the materialized modifier are read before
            // the node is opened so they describe this call site, then applied to the node below.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeConstructor = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node is created on first composition (inserting) and reused on later passes;
            // this startReusableNode is closed by the endNode after the buttons.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            // Each value is passed with the matching ComposeUiNode setter, after createNode or
            // useNode and before any child is emitted, so the children are measured with this
            // column's policy.
            ComposeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.init(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, nodeCompanion.a());
            ComposeBridge.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Headline-styled screen title followed by a large theme spacer.
            String title = StringResources_androidKt.stringResource(StringResIds.login_screen_title, composer, 0);
            AppTheme theme = AppTheme.INSTANCE;
            int themeStable = AppTheme.$stable;
            ComposeBridge.Text(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(composer, themeStable).getHeadline(), composer, 0, 0, 131070);
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, theme.getSpacing(composer, themeStable).getLarge()),
                    composer, 0);
            String login = loginState.getLogin();
            String password = loginState.getPassword();
            // True only for a FailedOperation whose error equals InvalidCredentialsError; a
            // FailedOperation carrying GenericError gives false, so only bad credentials mark the
            // fields, while generic failures are left to the dialog in LoginToHubScreen.
            boolean isInvalidCredentials = loginState.getOperationState() instanceof LicenseViewModel.OperationState.FailedOperation
                    && Intrinsics.areEqual(
                            ((LicenseViewModel.OperationState.FailedOperation) loginState.getOperationState()).getError(),
                            LicenseViewModel.ActivationError.InvalidCredentialsError.INSTANCE);
            LicenseViewModel.OperationState operationState = loginState.getOperationState();
            LicenseViewModel.OperationState.InProgressOperation inProgress = LicenseViewModel.OperationState.InProgressOperation.INSTANCE;
            // The last argument makes the fields editable in every operation state except
            // InProgressOperation.
            LoginForm(login, password, onLoginChange, onPasswordChange, isInvalidCredentials, onLinkClick,
                    !Intrinsics.areEqual(operationState, inProgress), composer, 0);
            // A weighted spacer with fill true takes all remaining column height, at least the
            // large spacing, and pushes the two buttons to the bottom when the content is shorter
            // than the screen.
            SpacerKt.Spacer(columnScope.weight(ComposeBridge.height(modifierCompanion, theme.getSpacing(composer, themeStable).getLarge()), 1.0F, true), composer, 0);
            // Full-width button bound to onActivateWithLicenseKey; its label comes from the shared
            // singleton content.
            ButtonKt.e(onActivateWithLicenseKey, SizeKt.fillMaxWidth(modifierCompanion, 1.0F), false, null, null, null,
                    null, null, null, ComposableSingletonsLoginToHubScreenKt.INSTANCE.getActivateButtonContent(),
                    composer, 805306416, 508);
            // The fourth argument is true only in ReadyOperation and the fifth only in
            // InProgressOperation, so in a FailedOperation state both are false.
            app.compose.ui.ButtonKt.PrimaryButton(
                    StringResources_androidKt.stringResource(CommonStringResIds.login_action, composer, 0), onLogin,
                    null,
                    Intrinsics.areEqual(loginState.getOperationState(),
                            LicenseViewModel.OperationState.ReadyOperation.INSTANCE),
                    Intrinsics.areEqual(loginState.getOperationState(), inProgress), null, composer, 0, 36);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously emitted column and children in the slot table
            // unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Restart entry for LoginToHubScreen, called by its recompose scope.
    public static Unit restartLoginToHubScreen(LicenseViewModel.LoginState loginState, Function1 onLoginChange,
            Function1 onPasswordChange, Function0 onLinkClick, Function0 onActivateWithLicenseKey, Function0 onLogin,
            Function0 onLoginRetry, Function0 onNavigateUp, int changed, Composer composer, int updateFlags) {
        LoginToHubScreen(loginState, onLoginChange, onPasswordChange, onLinkClick, onActivateWithLicenseKey, onLogin,
                onLoginRetry, onNavigateUp, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a header, a login field, a masked password field, error texts under each field when
     * isError is set, and a right-aligned link. Its own restart group lets it recompose alone when
     * any of its seven inputs changes.
     */
    public static final void LoginForm(String login, String password, Function1 onLoginChange,
            Function1 onPasswordChange, boolean isError, Function0 onLinkClick, boolean enabled, Composer composer,
            int changed) {
        // dirty packs one 3-bit slot per parameter starting at bit 1; for every slot the caller
        // left at 0 the composer is asked and the slot gets its changed bit (4, 32, 256, ...) or
        // its same bit (2, 16, 128, ...). Example: changed = 0 with an unchanged login gives dirty
        // = 2.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-266738981);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(login) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(password) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Callbacks are compared with changedInstance (identity), while strings and booleans
            // use changed (equality).
            dirty |= restartComposer.changedInstance(onLoginChange) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onPasswordChange) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changed(isError) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onLinkClick) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= restartComposer.changed(enabled) ? 1048576 : 524288;
        }
        // The mask 0x92493 keeps bit 0 and each slot's same bit; 599186 is 0x92492, all seven same
        // bits with bit 0 clear. The body is skipped only in that case: a changed password puts 32
        // instead of 16 in its slot, bit 4 drops out and the body runs.
        if (restartComposer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-266738981, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.LoginForm (LoginToEsetHubScreen.kt:155)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // Outer column with top arrangement and start alignment holds every part of the form,
            // including the link row.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(),
                    restartComposer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(restartComposer, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnConstructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = restartComposer;
            ComposeBridge.set(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(columnUpdater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.init(columnUpdater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(columnUpdater, nodeCompanion.a());
            ComposeBridge.set(columnUpdater, columnModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Title-styled form header followed by small spacing before the login field.
            String header = StringResources_androidKt.stringResource(StringResIds.login_form_title, restartComposer, 0);
            AppTheme theme = AppTheme.INSTANCE;
            int themeStable = AppTheme.$stable;
            ComposeBridge.Text(header, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(restartComposer, themeStable).getTitle(), restartComposer, 0, 0, 131070);
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, theme.getSpacing(restartComposer, themeStable).getSmall()),
                    restartComposer, 0);
            Modifier loginFieldModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            ComposableSingletonsLoginToHubScreenKt singletons = ComposableSingletonsLoginToHubScreenKt.INSTANCE;
            Function2 loginPlaceholder = singletons.getLoginPlaceholder();
            // dirty >> 3 lines up the password and onLoginChange slots with the positions
            // OutlinedTextField expects.
            int shiftedDirty = dirty >> 3;
            // Despite its name this holds the enabled flag: bits 19-20 shifted right by 9 land on
            // bits 10-11, for example 1048576 >> 9 = 2048, the slot of OutlinedTextField's fourth
            // argument.
            int callbackFlags = dirty >> 9 & 0x1c00;
            // isError's slot moves from bits 13-14 to bits 10-11 (16384 >> 3 = 2048), its place in
            // the second flag word where isError is the fourth argument counted from the eleventh;
            // the constant OR'd in is passed as it stands.
            int secondFlags = shiftedDirty & 0x1c00 | 0x6c00000;
            // First flag word: dirty & 0xe keeps login in slot 0, shiftedDirty & 0x70 moves
            // onLoginChange from bits 7-8 to 4-5 (256 >> 3 = 32), and callbackFlags carries
            // enabled, so the field can skip when none of them changed.
            OutlinedTextFieldKt.OutlinedTextField(login, onLoginChange, loginFieldModifier, enabled, false, null, null,
                    loginPlaceholder, null, null, null, null, null, isError, null, null, null, true, 1, 0, null, null,
                    null, restartComposer, dirty & 0xe | 0xc00180 | shiftedDirty & 0x70 | callbackFlags, secondFlags,
                    0, 7987056);
            // Distinct group keys for the two branches let the runtime swap the error texts in or
            // out when isError flips, instead of matching old slots to new content; the empty
            // group in the else branch keeps both paths shaped alike.
            if (isError) {
                restartComposer.startReplaceGroup(1243474032);
                SpacerKt.Spacer(ComposeBridge.height(modifierCompanion,
                        theme.getSpacing(restartComposer, themeStable).getExtraSmall()), restartComposer, 0);
                // Login error text drawn in the theme's error color with small body style.
                String loginError = StringResources_androidKt.stringResource(StringResIds.login_error_email,
                        restartComposer, 0);
                TextStyle errorStyle = theme.getTypography(restartComposer, themeStable).getBodySmall();
                ComposeBridge.Text(loginError, null, theme.getColors(restartComposer, themeStable).getError(), null, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, restartComposer, 0, 0,
                        131066);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1243782513);
                restartComposer.endReplaceGroup();
            }
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion,
                    theme.getSpacing(restartComposer, themeStable).getMedium()), restartComposer, 0);
            Modifier passwordFieldModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            // The transformation masks the password characters on screen while onPasswordChange
            // still receives the plain text.
            PasswordVisualTransformation passwordTransformation = new PasswordVisualTransformation('\0', 1, null);
            // Flags for the password field: shiftedDirty & 0xe moves password from bits 4-5 to 1-2
            // (32 >> 3 = 4), dirty >> 6 & 0x70 moves onPasswordChange from bits 10-11 to 4-5 (2048
            // >> 6 = 32); enabled and isError reuse the login field's flags.
            OutlinedTextFieldKt.OutlinedTextField(password, onPasswordChange, passwordFieldModifier, enabled, false,
                    null, null, singletons.getPasswordPlaceholder(), null, null, null, null, null, isError,
                    passwordTransformation, null, null, true, 1, 0, null, null, null, restartComposer,
                    shiftedDirty & 0xe | 0xc00180 | dirty >> 6 & 0x70 | callbackFlags, secondFlags, 0, 7970672);
            // Same paired replace groups as the login error, with their own keys so the two error
            // blocks never share slots.
            if (isError) {
                restartComposer.startReplaceGroup(1244334189);
                SpacerKt.Spacer(ComposeBridge.height(modifierCompanion,
                        theme.getSpacing(restartComposer, themeStable).getExtraSmall()), restartComposer, 0);
                String passwordError = StringResources_androidKt.stringResource(StringResIds.login_error_password,
                        restartComposer, 0);
                TextStyle errorStyle = theme.getTypography(restartComposer, themeStable).getBodySmall();
                ComposeBridge.Text(passwordError, null, theme.getColors(restartComposer, themeStable).getError(), null, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, restartComposer, 0, 0,
                        131066);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1244645553);
                restartComposer.endReplaceGroup();
            }
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, theme.getSpacing(restartComposer, themeStable).getSmall()),
                    restartComposer, 0);
            // Full-width row with start arrangement and top alignment, nested inside the column;
            // it gets its own node with the same set-up sequence.
            Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), restartComposer, 0);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterializedModifier = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            Function0 rowConstructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = restartComposer;
            ComposeBridge.set(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.init(rowUpdater, rowKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(rowUpdater, nodeCompanion.a());
            ComposeBridge.set(rowUpdater, rowMaterializedModifier, nodeCompanion.getSetModifier());
            // A weighted spacer with fill true takes all free width in the row, so the link text
            // sits at the right end.
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true),
                    restartComposer, 0);
            String linkText = StringResources_androidKt.stringResource(StringResIds.login_link, restartComposer, 0);
            TextStyle linkStyle = theme.getTypography(restartComposer, themeStable).getBodySmall();
            long linkColor = theme.getColors(restartComposer, themeStable).getLink();
            // onLinkClick occupies bits 16-17; the test is true only when that slot is exactly the
            // changed bit 131072, for example after a new callback instance. 65536 (same) or any
            // other value keeps the remembered wrapper.
            int linkClickChanged = (dirty & 0x70000) == 131072 ? 1 : 0;
            // The click wrapper is remembered so the clickable modifier receives the same lambda
            // instance across recompositions; it is rebuilt on the first run (Empty) or when
            // onLinkClick changed, and it calls invokeLinkClick with the captured callback.
            Object onClick = restartComposer.rememberedValue();
            if (linkClickChanged != 0 || onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0) () -> invokeLinkClick(onLinkClick);
                restartComposer.updateRememberedValue(onClick);
            }
            ComposeBridge.Text(linkText, ClickableKt.q(modifierCompanion, false, null, null, null, (Function0) onClick, 15, null),
                    linkColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkStyle,
                    restartComposer, 0, 0, 131064);
            // The first endNode closes the row and the second the column; they must mirror the two
            // startReusableNode calls in reverse order or the node tree goes out of step.
            restartComposer.endNode();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A non-null scope means the runtime can restart this group later; the stored lambda
        // reruns it through restartLoginForm with the original changed flags and the arguments of
        // this call.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((given0, given1) -> restartLoginForm(login, password, onLoginChange, onPasswordChange,
                    isError, onLinkClick, enabled, changed, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * Returns Unit so it can serve as the body of the Function0 click wrapper remembered in
     * LoginForm.
     */
    public static final Unit invokeLinkClick(Function0 onLinkClick) {
        onLinkClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Binds LicenseViewModel to the screen: turns its state flow into a LoginState and its methods
     * into stable callbacks. Its only parameter, the view model, is compared by identity.
     */
    public static final void LoginToHubRoute(LicenseViewModel viewModel, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-289088703);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-289088703, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.LoginToEsetHubRoute (LoginToEsetHubScreen.kt:62)");
            }
            // collectAsStateWithLifecycle collects the view model's login state flow with its
            // default lifecycle settings; reading the State value through readState subscribes
            // this restart group, so each new emission recomposes the route and passes the new
            // LoginState down.
            LicenseViewModel.LoginState loginState = readState(FlowExtKt.collectAsStateWithLifecycle(
                    viewModel.getLoginState(), null, null, null, restartComposer, 0, 7));
            // Each bound callback is remembered with the view model instance as its key: a
            // different view model builds new references, otherwise the same objects come back, so
            // LoginToHubScreen's identity checks report them unchanged and it can skip.
            boolean loginUpdateChanged = restartComposer.changedInstance(viewModel);
            Object loginUpdateRemembered = restartComposer.rememberedValue();
            if (loginUpdateChanged || loginUpdateRemembered == Composer.Companion.getEmpty()) {
                // Bound function reference to onLoginUpdate on the captured view model; invoke
                // casts the argument to String and returns Unit to satisfy Function1.
                final class OnLoginUpdateReference extends FunctionReferenceImpl implements Function1 {
                    public OnLoginUpdateReference(Object boundReceiver) {
                        super(1, boundReceiver, LicenseViewModel.class, "onLoginUpdate",
                                "onLoginUpdate(Ljava/lang/String;)V", 0);
                    }

                    public final void invokeTarget(String value) {
                        ((LicenseViewModel) receiver).onLoginUpdate(value);
                    }

                    @Override
                    public Object invoke(Object value) {
                        invokeTarget((String) value);
                        return Unit.INSTANCE;
                    }
                }
                loginUpdateRemembered = new OnLoginUpdateReference(viewModel);
                restartComposer.updateRememberedValue(loginUpdateRemembered);
            }
            Function1 onLoginUpdate = (Function1) loginUpdateRemembered;
            boolean passwordUpdateChanged = restartComposer.changedInstance(viewModel);
            Object passwordUpdateRemembered = restartComposer.rememberedValue();
            if (passwordUpdateChanged || passwordUpdateRemembered == Composer.Companion.getEmpty()) {
                // Same pattern as the login reference, forwarding typed text to onPasswordUpdate.
                final class OnPasswordUpdateReference extends FunctionReferenceImpl implements Function1 {
                    public OnPasswordUpdateReference(Object boundReceiver) {
                        super(1, boundReceiver, LicenseViewModel.class, "onPasswordUpdate",
                                "onPasswordUpdate(Ljava/lang/String;)V", 0);
                    }

                    public final void invokeTarget(String value) {
                        ((LicenseViewModel) receiver).onPasswordUpdate(value);
                    }

                    @Override
                    public Object invoke(Object value) {
                        invokeTarget((String) value);
                        return Unit.INSTANCE;
                    }
                }
                passwordUpdateRemembered = new OnPasswordUpdateReference(viewModel);
                restartComposer.updateRememberedValue(passwordUpdateRemembered);
            }
            Function1 onPasswordUpdate = (Function1) passwordUpdateRemembered;
            // rememberedValue reads slots by position, so these remembered reads must keep the
            // same order on every run; the link callback is remembered with no key because its
            // lambda captures nothing and never needs rebuilding.
            Object noOpRemembered = restartComposer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (noOpRemembered == composerCompanion.getEmpty()) {
                noOpRemembered = (Function0) () -> noOp();
                restartComposer.updateRememberedValue(noOpRemembered);
            }
            // The link callback given to the screen is this remembered lambda, which calls noOp
            // and does nothing else.
            Function0 onLinkClick = (Function0) noOpRemembered;
            boolean activateChanged = restartComposer.changedInstance(viewModel);
            Object activateRemembered = restartComposer.rememberedValue();
            if (activateChanged || activateRemembered == composerCompanion.getEmpty()) {
                // Zero-argument reference to onActivateWithLicenseKey, used by the full-width
                // button in LoginToHubContent.
                final class OnActivateWithLicenseKeyReference extends FunctionReferenceImpl implements Function0 {
                    public OnActivateWithLicenseKeyReference(Object boundReceiver) {
                        super(0, boundReceiver, LicenseViewModel.class, "onActivateWithLicenseKey",
                                "onActivateWithLicenseKey()V", 0);
                    }

                    public final void invokeTarget() {
                        ((LicenseViewModel) receiver).onActivateWithLicenseKey();
                    }

                    @Override
                    public Object invoke() {
                        invokeTarget();
                        return Unit.INSTANCE;
                    }
                }
                activateRemembered = new OnActivateWithLicenseKeyReference(viewModel);
                restartComposer.updateRememberedValue(activateRemembered);
            }
            Function0 onActivateWithLicenseKey = (Function0) activateRemembered;
            boolean loginChanged = restartComposer.changedInstance(viewModel);
            Object loginRemembered = restartComposer.rememberedValue();
            if (loginChanged || loginRemembered == composerCompanion.getEmpty()) {
                // Reference to login, wired to the primary button in LoginToHubContent.
                final class LoginReference extends FunctionReferenceImpl implements Function0 {
                    public LoginReference(Object boundReceiver) {
                        super(0, boundReceiver, LicenseViewModel.class, "login", "login()V", 0);
                    }

                    public final void invokeTarget() {
                        ((LicenseViewModel) receiver).login();
                    }

                    @Override
                    public Object invoke() {
                        invokeTarget();
                        return Unit.INSTANCE;
                    }
                }
                loginRemembered = new LoginReference(viewModel);
                restartComposer.updateRememberedValue(loginRemembered);
            }
            Function0 onLogin = (Function0) loginRemembered;
            boolean retryChanged = restartComposer.changedInstance(viewModel);
            Object retryRemembered = restartComposer.rememberedValue();
            if (retryChanged || retryRemembered == composerCompanion.getEmpty()) {
                // Reference to loginRetry, used only as the retry action of the error dialog in
                // LoginToHubScreen.
                final class LoginRetryReference extends FunctionReferenceImpl implements Function0 {
                    public LoginRetryReference(Object boundReceiver) {
                        super(0, boundReceiver, LicenseViewModel.class, "loginRetry", "loginRetry()V", 0);
                    }

                    public final void invokeTarget() {
                        ((LicenseViewModel) receiver).loginRetry();
                    }

                    @Override
                    public Object invoke() {
                        invokeTarget();
                        return Unit.INSTANCE;
                    }
                }
                retryRemembered = new LoginRetryReference(viewModel);
                restartComposer.updateRememberedValue(retryRemembered);
            }
            Function0 onLoginRetry = (Function0) retryRemembered;
            boolean navigateUpChanged = restartComposer.changedInstance(viewModel);
            Object navigateUpRemembered = restartComposer.rememberedValue();
            if (navigateUpChanged || navigateUpRemembered == composerCompanion.getEmpty()) {
                // Reference to onNavigateUp, passed to ScreenSurface as its first argument.
                final class OnNavigateUpReference extends FunctionReferenceImpl implements Function0 {
                    public OnNavigateUpReference(Object boundReceiver) {
                        super(0, boundReceiver, LicenseViewModel.class, "onNavigateUp", "onNavigateUp()V", 0);
                    }

                    public final void invokeTarget() {
                        ((LicenseViewModel) receiver).onNavigateUp();
                    }

                    @Override
                    public Object invoke() {
                        invokeTarget();
                        return Unit.INSTANCE;
                    }
                }
                navigateUpRemembered = new OnNavigateUpReference(viewModel);
                restartComposer.updateRememberedValue(navigateUpRemembered);
            }
            // 3072 fills only the onLinkClick slot (bits 10-11), so LoginToHubScreen does not ask
            // the composer about that remembered no-op; the other slots are left at 0 and are
            // checked there.
            LoginToHubScreen(loginState, onLoginUpdate, onPasswordUpdate, onLinkClick, onActivateWithLicenseKey,
                    onLogin, onLoginRetry, (Function0) navigateUpRemembered, restartComposer, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Registers restartLoginToHubRoute so the runtime can rerun the route alone, for example
        // after a new LoginState emission.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((given0, given1) -> restartLoginToHubRoute(viewModel, changed, (Composer) given0,
                    (Integer) given1));
        }
    }

    /**
     * Casts the State value to LoginState; the read of getValue is what makes the calling group
     * observe later emissions.
     */
    public static final LicenseViewModel.LoginState readState(State state) {
        return (LicenseViewModel.LoginState) state.getValue();
    }

    // Action used for the form's link.
    public static final Unit noOp() {
        return Unit.INSTANCE;
    }

    /**
     * Wraps the login content in a ScreenSurface with a top bar title and a navigate-up action,
     * and overlays an error dialog when the last operation failed with a GenericError. It checks
     * eight inputs before deciding whether to skip.
     */
    public static final void LoginToHubScreen(LicenseViewModel.LoginState loginState, Function1 onLoginChange,
            Function1 onPasswordChange, Function0 onLinkClick, Function0 onActivateWithLicenseKey, Function0 onLogin,
            Function0 onLoginRetry, Function0 onNavigateUp, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1516677742);
        // Bit 3 (value 8) of the caller's flags picks identity comparison for loginState; when it
        // is clear, as in the route's 3072, equality through changed is used.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? restartComposer.changed(loginState)
                    : restartComposer.changedInstance(loginState)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onLoginChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onPasswordChange) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onLinkClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changedInstance(onActivateWithLicenseKey) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onLogin) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onLoginRetry) ? 1048576 : 524288;
        }
        // The eighth slot, onNavigateUp, sits at bits 22-23 (4194304 same, 8388608 changed) and is
        // folded in to form allDirty.
        int allDirty = (0xc00000 & changed) == 0
                ? dirty | (restartComposer.changedInstance(onNavigateUp) ? 8388608 : 4194304)
                : dirty;
        // The mask 0x492493 keeps bit 0 and all eight same bits; 4793490 is 0x492492, so the
        // screen skips only when every input is reported the same and no restart set bit 0.
        if (restartComposer.shouldExecute((0x492493 & allDirty) != 4793490, allDirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1516677742, allDirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.LoginToEsetHubScreen (LoginToEsetHubScreen.kt:87)");
            }
            // The scroll state is remembered here rather than in the content lambda, so the
            // position is kept while the content reruns, and the lambda captures it.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, restartComposer, 0, 1);
            // The content is a remembered composable lambda that captures the scroll state, login
            // state and callbacks and runs LoginToHubContent. allDirty >> 21 & 0xe moves
            // onNavigateUp's slot into ScreenSurface's slot 0: a changed bit 8388608 >> 21 = 4.
            ScreenSurfaceKt.ScreenSurface(onNavigateUp, null,
                    ComposableSingletonsLoginToHubScreenKt.INSTANCE.getTopBarTitle(), null, null, false, null,
                    ComposableLambdaKt.rememberComposableLambda(-2067360159, true,
                    (Function2) (given0, given1) -> LoginToHubContent(scrollState, loginState, onLoginChange,
                            onPasswordChange, onLinkClick, onActivateWithLicenseKey, onLogin, (Composer) given0,
                            (Integer) given1),
                    restartComposer, 54), restartComposer, allDirty >> 21 & 0xe | 0xc00180, 122);
            // Only a GenericError opens the dialog; InvalidCredentialsError is shown inline by
            // LoginForm, and other states show nothing here.
            if (loginState.getOperationState() instanceof LicenseViewModel.OperationState.FailedOperation
                    && ((LicenseViewModel.OperationState.FailedOperation) loginState.getOperationState())
                            .getError() instanceof LicenseViewModel.ActivationError.GenericError) {
                restartComposer.startReplaceGroup(-288370107);
                // The dialog shows the error's own message and calls onLoginRetry; allDirty >> 15
                // & 0x70 moves that callback's slot into the dialog's second slot, for example
                // 1048576 >> 15 = 32.
                StatusLevel.ErrorDialog(((LicenseViewModel.ActivationError.GenericError) ((LicenseViewModel.OperationState.FailedOperation) loginState
                        .getOperationState()).getError()).getMessage(), onLoginRetry, null, restartComposer,
                        allDirty >> 15 & 0x70, 4);
                restartComposer.endReplaceGroup();
            } else {
                // Empty group with its own key keeps the slot layout consistent when the dialog is
                // absent, so showing it later inserts a group instead of misreading old slots.
                restartComposer.startReplaceGroup(-288267280);
                restartComposer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Registers restartLoginToHubScreen with all eight captured arguments and the caller's
        // original flags for a later standalone rerun.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((given0, given1) -> restartLoginToHubScreen(loginState, onLoginChange, onPasswordChange,
                    onLinkClick, onActivateWithLicenseKey, onLogin, onLoginRetry, onNavigateUp, changed,
                    (Composer) given0, (Integer) given1));
        }
    }
}
