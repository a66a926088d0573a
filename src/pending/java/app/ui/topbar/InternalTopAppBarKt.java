/*
 * Builds a fixed-height top app bar in Compose. InternalTopAppBar resolves any defaulted arguments
 * and draws a Surface whose body is TopAppBarBody. TopAppBarBody stacks AppBarLayout above an
 * optional padded content box. AppBarLayout emits three boxes tagged "navigationIcon", "title" and
 * "actionIcons", each under its own content colour, and AppBarLayoutMeasurePolicy finds and places
 * them by those ids. Each restartable composable registers a restart lambda that calls it again
 * with bit 0 of $changed set. AppBarHeight and IconSpacing are set once in the static block and
 * read by the measure policy through their getters.
 */
package app.ui.topbar;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.layout.LayoutIdKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import m4.f_2;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.TextKt;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import p4.i0_2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import app.compose.ComposeBridge;

import theme.AppTheme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composables for the internal top app bar: a fixed-height bar with a navigation icon, a title and
 * action icons, plus optional extra content underneath.
 */
public abstract class InternalTopAppBarKt {
   /**
    * Stored as a plain float, 64, set only by the static block; nothing in this class converts it,
    * so any use as a pixel size has to convert it first, as the measure policy does.
    */
   public static final float AppBarHeight;
   /**
    * Plain float, 4, set only by the static block. The measure policy subtracts it from the
    * title's width budget and adds it to the title's x position, so changing it moves the title
    * and narrows it by the same amount.
    */
   public static final float IconSpacing;

   /**
    * Each parameter has a two-bit field in $dirty. The $default bits pick which parameters get a
    * default value instead of the caller's argument: 1 for modifier, 2 for colors, 4 for title, 8
    * for content, 0x10 for leadingSlot and 0x20 for trailingSlot.
    */
   public static final void InternalTopAppBar(Modifier modifier, TopAppBarColors colors, Function2 title, Function2 content, Function2 leadingSlot, Function3 trailingSlot, Composer $composer, int $changed, int $default) {
      int $dirty = $changed;
      // The group key pairs with endRestartGroup further down, and both the run path and the skip
      // path reach that call, so the group always closes.
      Composer composer = $composer.startRestartGroup(-1833578931);
      // A defaulted parameter sets both bits of its field (6 here, 0x180 for title, and so on).
      // This happens without calling W or E on a value the caller never supplied.
      int modifierDefault = $default & 1;
      // Bit 1 of $default is modifier's default flag. With it set, composer.changed is never asked
      // about a modifier the caller did not really pass.
      if (modifierDefault != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         // The field is only computed when the caller left it 0. changed compares with equals, and
         // the result is stored as 4 when the value differs from last time and as 2 when it
         // matches.
         $dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
      }

      // A caller that already filled the colors field (mask 0x30) keeps its own bits, and no
      // comparison is made.
      if (($changed & 0x30) == 0) {
         int colorsDirty;
         // Colors is the only defaulted parameter that gets 16 rather than both bits. Its bits are
         // cleared again below once the default is in effect.
         if (($default & 2) == 0) {
            if (composer.changed(colors)) {
               colorsDirty = 32;
            } else {
               colorsDirty = 16;
            }
         } else {
            colorsDirty = 16;
         }
         $dirty |= colorsDirty;
      }

      // Title, content and both slots are lambdas, so they are compared with changedInstance, by
      // identity, rather than with equals.
      int titleDefault = $default & 4;
      if (titleDefault != 0) {
         $dirty |= 0x180;
      } else if (($changed & 0x180) == 0) {
         // 256 marks the title as different and 128 as the same. Only 128 sets the low bit of the
         // field, which the skip test below looks at.
         $dirty |= composer.changedInstance(title) ? 256 : 128;
      }

      int contentDefault = $default & 8;
      if (contentDefault != 0) {
         $dirty |= 0xc00;
      } else if (($changed & 0xc00) == 0) {
         // Same rule for content: 2048 means different and 1024 means the same.
         $dirty |= composer.changedInstance(content) ? 2048 : 1024;
      }

      int leadingSlotDefault = $default & 0x10;
      if (leadingSlotDefault != 0) {
         $dirty |= 0x6000;
      } else if (($changed & 0x6000) == 0) {
         $dirty |= composer.changedInstance(leadingSlot) ? 16384 : 8192;
      }

      // Worked example with $changed 0, $default 0 and nothing changed: $dirty becomes
      // 2|16|128|1024|8192|65536 = 0x12492, which matches the skip test. If only the title
      // instance is new, 256 replaces 128, the masked value drops to 0x12412, and the body runs.
      int trailingSlotDefault = $default & 0x20;
      if (trailingSlotDefault != 0) {
         $dirty |= 0x30000;
      } else if ((0x30000 & $changed) == 0) {
         $dirty |= composer.changedInstance(trailingSlot) ? 131072 : 65536;
      }

      // The first argument is false only when bit 0 is clear and the low bit of every field is
      // set. 0x12493 keeps bit 0 plus those six low bits, and 74898 is 0x12492. Adding a parameter
      // means widening both numbers.
      if (composer.shouldExecute((0x12493 & $dirty) != 74898, $dirty & 1)) {
         // Defaults are resolved between startDefaults and endDefaults. That way the composer can
         // tell whether the defaults were read during composition (topAppBarColors is) and report
         // them through getDefaultsInvalid.
         composer.startDefaults();
         // InternalTopAppBarRestart always passes $changed with bit 0 set. On that path the
         // defaults are not resolved again, because the restart lambda already captured the
         // resolved values.
         if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            // This skip stays inside the defaults group, so the groups that topAppBarColors
            // created on an earlier run are kept without running it again.
            composer.skipToGroupEnd();
            if (($default & 2) != 0) {
               // Colors bits (0x70) are dropped whenever colors comes from r6_2 rather than the
               // caller, so $dirty describes no caller argument for it.
               $dirty &= ~0x70;
            }
         } else {
            // Fresh or invalidated calls land here, and each defaulted parameter is replaced
            // before anything reads it.
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if (($default & 2) != 0) {
               // A composable call, which is why colour resolution sits inside the defaults group
               // rather than before startRestartGroup.
               colors = TopAppBarDefaults.INSTANCE.topAppBarColors(composer, TopAppBarDefaults.$stable);
               $dirty &= ~0x70;
            }

            if (titleDefault != 0) {
               // The default title comes from InternalTopAppBarSingletons. The resolved value is
               // also what the restart lambda captures below.
               title = InternalTopAppBarSingletons.INSTANCE.getDefaultTitle();
            }

            if (contentDefault != 0) {
               // A null content is a valid state, not a missing value. TopAppBarBody checks for
               // null and then renders no extra content row.
               content = null;
            }

            if (leadingSlotDefault != 0) {
               // The leading slot's default also comes from InternalTopAppBarSingletons. It later
               // reaches AppBarLayout as the navigation icon.
               leadingSlot = InternalTopAppBarSingletons.INSTANCE.getDefaultNavigationIcon();
            }

            if (trailingSlotDefault != 0) {
               // The trailing slot is a Function3 because it takes a RowScope receiver. Its
               // default must match that shape, since TopAppBarContent invokes it with one.
               trailingSlot = InternalTopAppBarSingletons.INSTANCE.getDefaultActions();
            }
         }

         // Must follow every startDefaults, on both branches, before any other group is started.
         composer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            // Tracing runs only while a trace is in progress and is closed by traceEventEnd before
            // the else branch. The key matches the restart group's key.
            ComposerKt.traceEventStart(-1833578931, $dirty, -1, "com.example.core.compose.android.design.shared.screen.bar.InternalTopAppBar (InternalTopAppBar.kt:70)");
         }

         // The trailing slot is wrapped so it renders inside the Row built by TopAppBarContent.
         // The resulting lambda is what AppBarLayout places as action icons.
         final Function3 actions = trailingSlot;
         // Wrapping TopAppBarContent in a remembered composable lambda lets its content recompose
         // on its own. The captured actions is a final copy because trailingSlot is reassigned
         // above.
         Function2 actionsRow = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1803070378, true, (Function2) (innerComposer, innerChanged) -> TopAppBarContent(actions, (Composer) innerComposer, (Integer) innerChanged), composer, 54);
         // The container colour is read from the resolved colors, so defaulted colors still give
         // the Surface a value.
         long containerColor = colors.c();
         final Function2 bodyContent = content;
         final Function2 bodyLeadingSlot = leadingSlot;
         final TopAppBarColors bodyColors = colors;
         final Function2 bodyTitle = title;
         // Five values are captured, and actionsRow is passed in place of the raw trailing slot.
         // TopAppBarBody therefore never sees the Function3 directly, only the Row-wrapped
         // Function2.
         Function2 body = (innerComposer, innerChanged) -> TopAppBarBody(bodyColors, bodyLeadingSlot, actionsRow, bodyTitle, bodyContent, (Composer) innerComposer, (Integer) innerChanged);
         // Only the modifier field of $dirty (mask 0xe) is forwarded, because modifier is the only
         // argument passed straight through. Everything else reaches the body lambda as captured
         // values.
         ComposeBridge.Surface(modifier, null, containerColor, 0L, 0.0F, 0.0F, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1107666386, true, body, composer, 54), composer, $dirty & 0xe | 0xc00000, 122);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When skipped, nothing is emitted and the parameters keep the values they arrived with.
         // The restart lambda still carries the original $default.
         composer.skipToGroupEnd();
      }

      // The restart lambda captures the resolved parameters together with the original $changed
      // and $default. With no scope, no restart is registered.
      ScopeUpdateScope scope = composer.endRestartGroup();
      // endRestartGroup returns null when nothing in this group read state that could invalidate
      // it. In that case there is nothing to restart.
      if (scope != null) {
         final Modifier restartModifier = modifier;
         final TopAppBarColors restartColors = colors;
         final Function2 restartTitle = title;
         final Function2 restartContent = content;
         final Function2 restartLeadingSlot = leadingSlot;
         final Function3 restartTrailingSlot = trailingSlot;
         // The original $changed and $default are passed through unchanged.
         // InternalTopAppBarRestart adds bit 0 before calling back in.
         scope.updateScope((innerComposer, innerChanged) -> InternalTopAppBarRestart(restartModifier, restartColors, restartTitle, restartContent, restartLeadingSlot, restartTrailingSlot, $changed, $default, (Composer) innerComposer, (Integer) innerChanged));
      }

   }

   /**
    * Re-enters InternalTopAppBar with bit 0 of $changed set, so the resolved values captured
    * earlier are reused as they are.
    */
   public static Unit InternalTopAppBarRestart(Modifier modifier, TopAppBarColors colors, Function2 title, Function2 content, Function2 leadingSlot, Function3 trailingSlot, int $changed, int $default, Composer $composer, int $force) {
      // Setting bit 0 tells InternalTopAppBar this is a restart, so it takes the defaults-skip
      // branch unless getDefaultsInvalid reports otherwise. updateChangedFlags adjusts the other
      // fields for reuse as a caller's flags.
      InternalTopAppBar(modifier, colors, title, content, leadingSlot, trailingSlot, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * Row with start arrangement and centred vertical alignment, hosting the caller's trailing slot
    * as action icons.
    */
   public static Unit TopAppBarContent(Function3 trailingSlot, Composer $composer, int $changed) {
      // A lambda's $changed has a single field. The value 2 means not forced and unchanged, and is
      // the only case that can skip.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1803070378, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.InternalTopAppBar.<anonymous> (InternalTopAppBar.kt:73)");
         }

         Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
         Modifier.Companion companion = Modifier.Companion;
         // Start arrangement with centred vertical alignment packs the actions from the left of
         // their own box. AppBarLayoutMeasurePolicy then pushes the whole box to the right edge.
         MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, $composer, 48);
         int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier layoutModifier = ComposedModifierKt.materializeModifier($composer, companion);
         ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
         Function0 factory = uiNode.getConstructor();
         // Emitting a node needs a UI applier, so composing this outside a UI composition fails
         // here rather than later.
         if ($composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
         }

         // A reusable node is created when the composer is inserting new content and reused
         // otherwise. The calls that follow update it in both cases.
         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         Composer updater = $composer;
         // Measure policy, composition locals, key hash and modifier are all written before the
         // children run, so the children attach to a node that is fully configured.
         ComposeBridge.set(updater, rowMeasurePolicy, uiNode.getSetMeasurePolicy());
         ComposeBridge.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
         ComposeBridge.set(updater, compositeKeyHash, uiNode.getSetCompositeKeyHash());
         ComposeBridge.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
         ComposeBridge.set(updater, layoutModifier, uiNode.getSetModifier());
         // The slot is given e3_2.a as its receiver, so the actions run in this Row's scope.
         trailingSlot.invoke(RowScopeInstance.INSTANCE, $composer, 6);
         // Closes the node that startReusableNode opened. Everything emitted in between becomes
         // the Row's children.
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Column that stacks the AppBarLayout row above the optional additional content.
    */
   public static Unit TopAppBarBody(TopAppBarColors colors, Function2 leadingSlot, Function2 trailingSlot, Function2 contentSlot, Function2 additionalContent, Composer $composer, int $changed) {
      // Uses the same single-field skip test as TopAppBarContent. The key of the body lambda in
      // InternalTopAppBar equals this function's trace key.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1107666386, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.InternalTopAppBar.<anonymous> (InternalTopAppBar.kt:83)");
         }

         Modifier.Companion companion = Modifier.Companion;
         // Top arrangement with start alignment puts the bar row first and the additional content
         // directly below it, both aligned to the start edge.
         MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
         int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier layoutModifier = ComposedModifierKt.materializeModifier($composer, companion);
         ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
         Function0 factory = uiNode.getConstructor();
         if ($composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         Composer updater = $composer;
         ComposeBridge.set(updater, columnMeasurePolicy, uiNode.getSetMeasurePolicy());
         ComposeBridge.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
         ComposeBridge.set(updater, compositeKeyHash, uiNode.getSetCompositeKeyHash());
         ComposeBridge.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
         ComposeBridge.set(updater, layoutModifier, uiNode.getSetModifier());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         // Argument order matters. contentSlot (the caller's title) goes into AppBarLayout's
         // contentSlot, which ends up in the "title" box. trailingSlot is the actions row.
         AppBarLayout(colors, f_2.b(companion), leadingSlot, trailingSlot, contentSlot, $composer, 3120, 0);
         // The two branches use different group keys, so switching content between null and
         // non-null does not reuse the other branch's group.
         if (additionalContent != null) {
            // Content is read before this group starts. Switching between null and non-null swaps
            // the group instead of changing its structure.
            $composer.startReplaceGroup(1236864521);
            // Uses the same colors.e() value as the title in AppBarLayout, but with the subtitle
            // text style instead of the title style.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{ContentColorKt.getLocalContentColor().d(i0_2.h(colors.e())), TextKt.getLocalTextStyle().d(AppTheme.INSTANCE.getTypography($composer, 6).getSubtitleStyle())},
                  androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-783507869, true, (Function2) (innerComposer, innerChanged) -> AdditionalContentSlot(additionalContent, (Composer) innerComposer, (Integer) innerChanged), $composer, 54), $composer,
                  ProvidedValue.$stable | 0x30);
            // Each startReplaceGroup has to be matched by endReplaceGroup, including the empty
            // branch below.
            $composer.endReplaceGroup();
         } else {
            $composer.startReplaceGroup(1237557402);
            $composer.endReplaceGroup();
         }

         // Closes the Column node. The bar row and the optional content box are its only children.
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Places three boxes tagged "navigationIcon", "title" and "actionIcons" and positions them with
    * AppBarLayoutMeasurePolicy. Colors has no default bit, so callers must always pass it.
    */
   public static final void AppBarLayout(TopAppBarColors colors, Modifier modifier, Function2 leadingSlot, Function2 trailingSlot, Function2 contentSlot, Composer $composer, int $changed, int $default) {
      int $dirty = $changed;
      // The key pairs with endRestartGroup below, which both the run path and the skip path reach.
      Composer composer = $composer.startRestartGroup(-1175070679);
      // Colors is the first parameter. Its field uses mask 6 and it has no default branch, so a
      // null from a caller reaches colors.d() as-is.
      if (($changed & 6) == 0) {
         $dirty = (composer.changed(colors) ? 4 : 2) | $changed;
      }

      // Modifier's default flag is bit 2 here, not bit 1 as in InternalTopAppBar, because colors
      // takes the first position even though it cannot be defaulted.
      int modifierDefault = $default & 2;
      if (modifierDefault != 0) {
         $dirty |= 0x30;
      } else if (($changed & 0x30) == 0) {
         $dirty |= composer.changed(modifier) ? 32 : 16;
      }

      // Leading slot: field mask 0x180, default flag 4. A defaulted leading slot is resolved from
      // InternalTopAppBarSingletons below.
      int leadingSlotDefault = $default & 4;
      if (leadingSlotDefault != 0) {
         $dirty |= 0x180;
      } else if (($changed & 0x180) == 0) {
         $dirty |= composer.changedInstance(leadingSlot) ? 256 : 128;
      }

      // Trailing slot: field mask 0xc00, default flag 8. TopAppBarBody always passes a value here.
      int trailingSlotDefault = $default & 8;
      if (trailingSlotDefault != 0) {
         $dirty |= 0xc00;
      } else if (($changed & 0xc00) == 0) {
         $dirty |= composer.changedInstance(trailingSlot) ? 2048 : 1024;
      }

      // Content slot: field mask 0x6000, default flag 0x10. This slot ends up in the "title" box.
      int contentSlotDefault = $default & 0x10;
      if (contentSlotDefault != 0) {
         $dirty |= 0x6000;
      } else if (($changed & 0x6000) == 0) {
         $dirty |= composer.changedInstance(contentSlot) ? 16384 : 8192;
      }

      // 0x2493 keeps bit 0 plus the low bit of each of the five fields, and 9362 is 0x2492. The
      // same rule applies as in InternalTopAppBar.
      if (composer.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
         // Unlike InternalTopAppBar there is no startDefaults bracket, because none of these
         // defaults is composable. They are replaced directly on every run of the body.
         if (modifierDefault != 0) {
            modifier = Modifier.Companion;
         }

         if (leadingSlotDefault != 0) {
            // Each defaulted slot gets an InternalTopAppBarSingletons value, so the three
            // id-tagged boxes are still emitted and the measure policy can find every id.
            leadingSlot = InternalTopAppBarSingletons.INSTANCE.getEmptyNavigationSlot();
         }

         if (trailingSlotDefault != 0) {
            trailingSlot = InternalTopAppBarSingletons.INSTANCE.getEmptyLeadingSlot();
         }

         if (contentSlotDefault != 0) {
            contentSlot = InternalTopAppBarSingletons.INSTANCE.getEmptyTrailingSlot();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1175070679, $dirty, -1, "com.example.core.compose.android.design.shared.screen.bar.AppBarLayout (InternalTopAppBar.kt:120)");
         }

         // On the r_2.a.a() sentinel the singleton policy is stored with u(). The cast below
         // relies on this slot only ever holding that policy.
         Object cached = composer.rememberedValue();
         // The remembered slot is only empty the first time this position composes. Later runs
         // read back the stored policy without allocating.
         if (cached == Composer.Companion.getEmpty()) {
            cached = AppBarLayoutMeasurePolicy.INSTANCE;
            composer.updateRememberedValue(cached);
         }

         MeasurePolicy measurePolicy = (MeasurePolicy) cached;
         int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         // The caller's modifier goes on the outer layout node, not on the three inner boxes,
         // which get only their layout ids.
         Modifier layoutModifier = ComposedModifierKt.materializeModifier(composer, modifier);
         ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
         Function0 factory = uiNode.getConstructor();
         if (composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Composer updater = composer;
         ComposeBridge.set(updater, measurePolicy, uiNode.getSetMeasurePolicy());
         ComposeBridge.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
         ComposeBridge.set(updater, compositeKeyHash, uiNode.getSetCompositeKeyHash());
         ComposeBridge.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
         ComposeBridge.set(updater, layoutModifier, uiNode.getSetModifier());
         // Each box gets its own colour: d() for navigation, e() for the title and b() for
         // actions.
         ProvidedValue navigationColor = ContentColorKt.getLocalContentColor().d(i0_2.h(colors.d()));
         // A final copy is needed because leadingSlot may have been reassigned above and the
         // lambda has to capture a fixed value.
         final Function2 navigationSlot = leadingSlot;
         androidx.compose.runtime.internal.ComposableLambda navigationContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(442401440, true,
               (Function2) (innerComposer, innerChanged) -> NavigationIconSlot(navigationSlot, (Composer) innerComposer, (Integer) innerChanged), composer, 54);
         // The same flags are reused for all three providers, each with 0x30 added for its content
         // lambda.
         int providedFlags = ProvidedValue.$stable;
         // The single-value provider scopes the navigation colour to the navigation box alone, so
         // the title and actions do not inherit it.
         CompositionLocalKt.CompositionLocalProvider(navigationColor, navigationContent, composer, providedFlags | 0x30);
         // contentSlot, not leadingSlot or trailingSlot, is what is rendered under the "title" id.
         final Function2 titleSlot = contentSlot;
         // The title box gets two provided values, a content colour and the theme's title text
         // style. Text inside the caller's title picks up both without being told.
         CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{ContentColorKt.getLocalContentColor().d(i0_2.h(colors.e())), TextKt.getLocalTextStyle().d(AppTheme.INSTANCE.getTypography(composer, 6).getTitle())},
               androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-638884073, true,
               (Function2) (innerComposer, innerChanged) -> TitleSlot(titleSlot, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer,
               providedFlags | 0x30);
         final Function2 actionIconsSlot = trailingSlot;
         // The third provider hosts the actions box and gives it its own content colour from
         // colors, separate from the title's.
         CompositionLocalKt.c(ContentColorKt.getLocalContentColor().d(i0_2.h(colors.b())),
               androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-469632488, true,
               (Function2) (innerComposer, innerChanged) -> ActionIconsSlot(actionIconsSlot, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer,
               providedFlags | 0x30);
         // Closes the layout node. Exactly three child boxes were emitted inside it, one per id,
         // which is what AppBarLayoutMeasurePolicy needs.
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         final Modifier restartModifier = modifier;
         final Function2 restartLeadingSlot = leadingSlot;
         final Function2 restartTrailingSlot = trailingSlot;
         final Function2 restartContentSlot = contentSlot;
         // Colors is captured directly because it is never reassigned. The other slots are
         // captured through final copies of their resolved values.
         scope.updateScope((innerComposer, innerChanged) -> AppBarLayoutRestart(colors, restartModifier, restartLeadingSlot, restartTrailingSlot, restartContentSlot, $changed, $default, (Composer) innerComposer, (Integer) innerChanged));
      }

   }

   public static Unit AppBarLayoutRestart(TopAppBarColors colors, Modifier modifier, Function2 leadingSlot, Function2 trailingSlot, Function2 contentSlot, int $changed, int $default, Composer $composer, int $force) {
      // Same restart rule as InternalTopAppBarRestart: bit 0 is added to the caller's original
      // flags, and $default is passed through unchanged.
      AppBarLayout(colors, modifier, leadingSlot, trailingSlot, contentSlot, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * Wraps the navigation slot in a top-start Box tagged "navigationIcon". This box is what the
    * measure policy measures and places at x = 0.
    */
   public static final Unit NavigationIconSlot(Function2 slot, Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(442401440, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.AppBarLayout.<anonymous>.<anonymous> (InternalTopAppBar.kt:125)");
         }

         // These id strings must match exactly the ones AppBarLayoutMeasurePolicy searches for. A
         // mismatch makes measurement fail for the whole bar.
         Modifier slotModifier = LayoutIdKt.layoutId(Modifier.Companion, "navigationIcon");
         // Alignment is top-start with min-constraint propagation off, so the slot keeps its own
         // size. The measure policy centres the whole box vertically instead.
         MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier layoutModifier = ComposedModifierKt.materializeModifier($composer, slotModifier);
         ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
         Function0 factory = uiNode.getConstructor();
         if ($composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         Composer updater = $composer;
         ComposeBridge.set(updater, boxMeasurePolicy, uiNode.getSetMeasurePolicy());
         ComposeBridge.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
         ComposeBridge.set(updater, compositeKeyHash, uiNode.getSetCompositeKeyHash());
         ComposeBridge.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
         ComposeBridge.set(updater, layoutModifier, uiNode.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         // The slot gets 0 as its changed flags and so does all of its own change checking.
         // BoxScopeInstance is not passed because the slot is a Function2.
         slot.invoke($composer, 0);
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Same Box shape as NavigationIconSlot, tagged "title". Its width is capped by the measure
    * policy at what remains after the icons and spacing.
    */
   public static final Unit TitleSlot(Function2 slot, Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-638884073, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.AppBarLayout.<anonymous>.<anonymous> (InternalTopAppBar.kt:134)");
         }

         // Must equal the "title" string in AppBarLayoutMeasurePolicy exactly. The search there
         // uses equals on the layout id.
         Modifier slotModifier = LayoutIdKt.layoutId(Modifier.Companion, "title");
         MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier layoutModifier = ComposedModifierKt.materializeModifier($composer, slotModifier);
         ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
         Function0 factory = uiNode.getConstructor();
         if ($composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         Composer updater = $composer;
         ComposeBridge.set(updater, boxMeasurePolicy, uiNode.getSetMeasurePolicy());
         ComposeBridge.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
         ComposeBridge.set(updater, compositeKeyHash, uiNode.getSetCompositeKeyHash());
         ComposeBridge.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
         ComposeBridge.set(updater, layoutModifier, uiNode.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         slot.invoke($composer, 0);
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Same Box shape, tagged "actionIcons". Its content is the Row built by TopAppBarContent, and
    * the box is placed flush with the right edge.
    */
   public static final Unit ActionIconsSlot(Function2 slot, Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-469632488, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.AppBarLayout.<anonymous>.<anonymous> (InternalTopAppBar.kt:140)");
         }

         // Must equal the "actionIcons" string in AppBarLayoutMeasurePolicy exactly. Without a
         // match, measurement stops before the title is even looked up.
         Modifier slotModifier = LayoutIdKt.layoutId(Modifier.Companion, "actionIcons");
         MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier layoutModifier = ComposedModifierKt.materializeModifier($composer, slotModifier);
         ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
         Function0 factory = uiNode.getConstructor();
         if ($composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         Composer updater = $composer;
         ComposeBridge.set(updater, boxMeasurePolicy, uiNode.getSetMeasurePolicy());
         ComposeBridge.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
         ComposeBridge.set(updater, compositeKeyHash, uiNode.getSetCompositeKeyHash());
         ComposeBridge.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
         ComposeBridge.set(updater, layoutModifier, uiNode.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         slot.invoke($composer, 0);
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Runs only when TopAppBarBody received non-null content, inside the subtitle style and content
    * colour that TopAppBarBody provides.
    */
   public static final Unit AdditionalContentSlot(Function2 additionalContent, Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-783507869, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.InternalTopAppBar.<anonymous>.<anonymous>.<anonymous> (InternalTopAppBar.kt:97)");
         }

         Modifier.Companion companion = Modifier.Companion;
         AppTheme theme = AppTheme.INSTANCE;
         // Start, end and bottom padding come from theme spacing, while top padding stays 0 so the
         // content sits directly under the bar row.
         Modifier paddingModifier = ComposeBridge.padding(companion, theme.getSpacing($composer, 6).getPaddingStart(), 0.0F, theme.getSpacing($composer, 6).getPaddingEnd(), theme.getSpacing($composer, 6).getPaddingBottom());
         MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier layoutModifier = ComposedModifierKt.materializeModifier($composer, paddingModifier);
         ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
         Function0 factory = uiNode.getConstructor();
         if ($composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         Composer updater = $composer;
         ComposeBridge.set(updater, boxMeasurePolicy, uiNode.getSetMeasurePolicy());
         ComposeBridge.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
         ComposeBridge.set(updater, compositeKeyHash, uiNode.getSetCompositeKeyHash());
         ComposeBridge.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
         ComposeBridge.set(updater, layoutModifier, uiNode.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         // The additional content is invoked with 0, so it does its own change checking, and it is
         // sized inside the padded Box.
         additionalContent.invoke($composer, 0);
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Returns the raw dp float. AppBarLayoutMeasurePolicy reads it on every measure pass, not once.
    */
   public static final float getAppBarHeight() {
      return AppBarHeight;
   }

   /**
    * Returns the raw dp float. It is used twice per pass, for the title's width budget and for its
    * x offset, so both change together.
    */
   public static final float getIconSpacing() {
      return IconSpacing;
   }

   static {
      // AppBarLayoutMeasurePolicy turns AppBarHeight into the bar's fixed layout height and
      // IconSpacing into the gap after the navigation icon, each through C0.
      float dp = 64.0F;
      // 64 is assigned before IconSpacing. Both fields are final, so this block is the only place
      // to change them.
      AppBarHeight = dp;
      dp = 4.0F;
      IconSpacing = dp;
   }
}
