package app.ui.topbar;

import e6.h_2;

import f5.b0_2;
import f5.p0_2;

import h4.c_2;
import h4.j_2;
import h4.m_2;

import h5.g_2;

import kotlin.Unit;

import m4.f_2;

import n3.b5_2;
import n3.q6_2;
import n3.r6_2;
import n3.v0_2;
import n3.z5_2;

import p2.a3_2;
import p2.d_2;
import p2.e3_2;
import p2.l2_2;
import p2.s_2;
import p2.x_2;

import p4.i0_2;

import q3.d0_2;
import q3.e0_2;
import q3.p3_2;
import q3.p4_2;
import q3.r_2;
import q3.t3_2;
import q3.t_2;
import q3.x5_2;

import theme.AppTheme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composables for the internal top app bar: a fixed-height bar with a navigation icon, a title and
 * action icons, plus optional extra content underneath.
 */
public abstract class InternalTopAppBarKt {
   public static final float AppBarHeight;
   public static final float IconSpacing;

   /**
    * Each parameter has a two-bit field in $dirty. The $default bits pick which parameters get a
    * default value instead of the caller's argument: 1 for modifier, 2 for colors, 4 for title, 8
    * for content, 0x10 for leadingSlot and 0x20 for trailingSlot.
    */
   public static final void InternalTopAppBar(m_2 modifier, q6_2 colors, Function2 title, Function2 content, Function2 leadingSlot, Function3 trailingSlot, r_2 $composer, int $changed, int $default) {
      int $dirty = $changed;
      r_2 composer = $composer.i(-1833578931);
      // A defaulted parameter sets both bits of its field (6 here, 0x180 for title, and so on).
      // This happens without calling W or E on a value the caller never supplied.
      int modifierDefault = $default & 1;
      if (modifierDefault != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = (composer.W(modifier) ? 4 : 2) | $changed;
      }

      if (($changed & 0x30) == 0) {
         int colorsDirty;
         // Colors is the only defaulted parameter that gets 16 rather than both bits. Its bits are
         // cleared again below once the default is in effect.
         if (($default & 2) == 0) {
            if (composer.W(colors)) {
               colorsDirty = 32;
            } else {
               colorsDirty = 16;
            }
         } else {
            colorsDirty = 16;
         }
         $dirty |= colorsDirty;
      }

      int titleDefault = $default & 4;
      if (titleDefault != 0) {
         $dirty |= 0x180;
      } else if (($changed & 0x180) == 0) {
         $dirty |= composer.E(title) ? 256 : 128;
      }

      int contentDefault = $default & 8;
      if (contentDefault != 0) {
         $dirty |= 0xc00;
      } else if (($changed & 0xc00) == 0) {
         $dirty |= composer.E(content) ? 2048 : 1024;
      }

      int leadingSlotDefault = $default & 0x10;
      if (leadingSlotDefault != 0) {
         $dirty |= 0x6000;
      } else if (($changed & 0x6000) == 0) {
         $dirty |= composer.E(leadingSlot) ? 16384 : 8192;
      }

      int trailingSlotDefault = $default & 0x20;
      if (trailingSlotDefault != 0) {
         $dirty |= 0x30000;
      } else if ((0x30000 & $changed) == 0) {
         $dirty |= composer.E(trailingSlot) ? 131072 : 65536;
      }

      // The first argument is false only when bit 0 is clear and the low bit of every field is
      // set. 0x12493 keeps bit 0 plus those six low bits, and 74898 is 0x12492. Adding a parameter
      // means widening both numbers.
      if (composer.q((0x12493 & $dirty) != 74898, $dirty & 1)) {
         composer.F();
         // InternalTopAppBarRestart always passes $changed with bit 0 set. On that path the
         // defaults are not resolved again, because the restart lambda already captured the
         // resolved values.
         if (($changed & 1) != 0 && !composer.P()) {
            composer.N();
            if (($default & 2) != 0) {
               // Colors bits (0x70) are dropped whenever colors comes from r6_2 rather than the
               // caller, so $dirty describes no caller argument for it.
               $dirty &= ~0x70;
            }
         } else {
            if (modifierDefault != 0) {
               modifier = m_2.a_5;
            }

            if (($default & 2) != 0) {
               colors = r6_2.a.b(composer, r6_2.k);
               $dirty &= ~0x70;
            }

            if (titleDefault != 0) {
               title = InternalTopAppBarSingletons.INSTANCE.getDefaultTitle();
            }

            if (contentDefault != 0) {
               // A null content is a valid state, not a missing value. TopAppBarBody checks for
               // null and then renders no extra content row.
               content = null;
            }

            if (leadingSlotDefault != 0) {
               leadingSlot = InternalTopAppBarSingletons.INSTANCE.getDefaultNavigationIcon();
            }

            if (trailingSlotDefault != 0) {
               trailingSlot = InternalTopAppBarSingletons.INSTANCE.getDefaultActions();
            }
         }

         composer.x();
         if (t_2.j()) {
            t_2.m(-1833578931, $dirty, -1, "com.example.core.compose.android.design.shared.screen.bar.InternalTopAppBar (InternalTopAppBar.kt:70)");
         }

         // The trailing slot is wrapped so it renders inside the Row built by TopAppBarContent.
         // The resulting lambda is what AppBarLayout places as action icons.
         final Function3 actions = trailingSlot;
         Function2 actionsRow = a4.m_2.d(-1803070378, true, (Function2) (innerComposer, innerChanged) -> TopAppBarContent(actions, (r_2) innerComposer, (Integer) innerChanged), composer, 54);
         long containerColor = colors.c();
         final Function2 bodyContent = content;
         final Function2 bodyLeadingSlot = leadingSlot;
         final q6_2 bodyColors = colors;
         final Function2 bodyTitle = title;
         Function2 body = (innerComposer, innerChanged) -> TopAppBarBody(bodyColors, bodyLeadingSlot, actionsRow, bodyTitle, bodyContent, (r_2) innerComposer, (Integer) innerChanged);
         // Only the modifier field of $dirty (mask 0xe) is forwarded, because modifier is the only
         // argument passed straight through. Everything else reaches the body lambda as captured
         // values.
         b5_2.b(modifier, null, containerColor, 0L, 0.0F, 0.0F, null, a4.m_2.d(1107666386, true, body, composer, 54), composer, $dirty & 0xe | 0xc00000, 122);
         if (t_2.j()) {
            t_2.l();
         }
      } else {
         composer.N();
      }

      // The restart lambda captures the resolved parameters together with the original $changed
      // and $default. With no scope, no restart is registered.
      p4_2 scope = composer.n();
      if (scope != null) {
         final m_2 restartModifier = modifier;
         final q6_2 restartColors = colors;
         final Function2 restartTitle = title;
         final Function2 restartContent = content;
         final Function2 restartLeadingSlot = leadingSlot;
         final Function3 restartTrailingSlot = trailingSlot;
         scope.a((innerComposer, innerChanged) -> InternalTopAppBarRestart(restartModifier, restartColors, restartTitle, restartContent, restartLeadingSlot, restartTrailingSlot, $changed, $default, (r_2) innerComposer, (Integer) innerChanged));
      }

   }

   /**
    * Re-enters InternalTopAppBar with bit 0 of $changed set, so the resolved values captured
    * earlier are reused as they are.
    */
   public static Unit InternalTopAppBarRestart(m_2 modifier, q6_2 colors, Function2 title, Function2 content, Function2 leadingSlot, Function3 trailingSlot, int $changed, int $default, r_2 $composer, int $force) {
      InternalTopAppBar(modifier, colors, title, content, leadingSlot, trailingSlot, $composer, t3_2.a($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * Row with start arrangement and centred vertical alignment, hosting the caller's trailing slot
    * as action icons.
    */
   public static Unit TopAppBarContent(Function3 trailingSlot, r_2 $composer, int $changed) {
      if ($composer.q(($changed & 3) != 2, $changed & 1)) {
         if (t_2.j()) {
            t_2.m(-1803070378, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.InternalTopAppBar.<anonymous> (InternalTopAppBar.kt:73)");
         }

         c_2.c_3 verticalAlignment = c_2.a.i();
         m_2.a_2 companion = m_2.a_5;
         p0_2 rowMeasurePolicy = a3_2.b(d_2.a.d(), verticalAlignment, $composer, 48);
         int compositeKeyHash = Long.hashCode(q3.m_2.b($composer, 0));
         e0_2 localMap = $composer.s();
         m_2 layoutModifier = j_2.e($composer, companion);
         g_2.a_2 uiNode = g_2.u0;
         Function0 factory = uiNode.b();
         if ($composer.m() == null) {
            q3.m_2.d();
         }

         $composer.I();
         if ($composer.f()) {
            $composer.H(factory);
         } else {
            $composer.t();
         }

         r_2 updater = x5_2.b($composer);
         x5_2.e(updater, rowMeasurePolicy, uiNode.d());
         x5_2.e(updater, localMap, uiNode.f());
         x5_2.e(updater, compositeKeyHash, uiNode.c());
         x5_2.d(updater, uiNode.a());
         x5_2.e(updater, layoutModifier, uiNode.e());
         // The slot is given e3_2.a as its receiver, so the actions run in this Row's scope.
         trailingSlot.invoke(e3_2.a, $composer, 6);
         $composer.w();
         if (t_2.j()) {
            t_2.l();
         }
      } else {
         $composer.N();
      }

      return Unit.INSTANCE;
   }

   /**
    * Column that stacks the AppBarLayout row above the optional additional content.
    */
   public static Unit TopAppBarBody(q6_2 colors, Function2 leadingSlot, Function2 trailingSlot, Function2 contentSlot, Function2 additionalContent, r_2 $composer, int $changed) {
      if ($composer.q(($changed & 3) != 2, $changed & 1)) {
         if (t_2.j()) {
            t_2.m(1107666386, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.InternalTopAppBar.<anonymous> (InternalTopAppBar.kt:83)");
         }

         m_2.a_2 companion = m_2.a_5;
         p0_2 columnMeasurePolicy = p2.t_2.a(d_2.a.e(), c_2.a.k(), $composer, 0);
         int compositeKeyHash = Long.hashCode(q3.m_2.b($composer, 0));
         e0_2 localMap = $composer.s();
         m_2 layoutModifier = j_2.e($composer, companion);
         g_2.a_2 uiNode = g_2.u0;
         Function0 factory = uiNode.b();
         if ($composer.m() == null) {
            q3.m_2.d();
         }

         $composer.I();
         if ($composer.f()) {
            $composer.H(factory);
         } else {
            $composer.t();
         }

         r_2 updater = x5_2.b($composer);
         x5_2.e(updater, columnMeasurePolicy, uiNode.d());
         x5_2.e(updater, localMap, uiNode.f());
         x5_2.e(updater, compositeKeyHash, uiNode.c());
         x5_2.d(updater, uiNode.a());
         x5_2.e(updater, layoutModifier, uiNode.e());
         x_2 columnScope = x_2.a;
         // Argument order matters. contentSlot (the caller's title) goes into AppBarLayout's
         // contentSlot, which ends up in the "title" box. trailingSlot is the actions row.
         AppBarLayout(colors, f_2.b(companion), leadingSlot, trailingSlot, contentSlot, $composer, 3120, 0);
         // The two branches use different group keys, so switching content between null and
         // non-null does not reuse the other branch's group.
         if (additionalContent != null) {
            $composer.X(1236864521);
            // Uses the same colors.e() value as the title in AppBarLayout, but with the subtitle
            // text style instead of the title style.
            d0_2.d(new p3_2[]{v0_2.a().d(i0_2.h(colors.e())), z5_2.k().d(AppTheme.INSTANCE.getTypography($composer, 6).getSubtitleStyle())},
                  a4.m_2.d(-783507869, true, (Function2) (innerComposer, innerChanged) -> AdditionalContentSlot(additionalContent, (r_2) innerComposer, (Integer) innerChanged), $composer, 54), $composer,
                  p3_2.i | 0x30);
            $composer.R();
         } else {
            $composer.X(1237557402);
            $composer.R();
         }

         $composer.w();
         if (t_2.j()) {
            t_2.l();
         }
      } else {
         $composer.N();
      }

      return Unit.INSTANCE;
   }

   /**
    * Places three boxes tagged "navigationIcon", "title" and "actionIcons" and positions them with
    * AppBarLayoutMeasurePolicy. Colors has no default bit, so callers must always pass it.
    */
   public static final void AppBarLayout(q6_2 colors, m_2 modifier, Function2 leadingSlot, Function2 trailingSlot, Function2 contentSlot, r_2 $composer, int $changed, int $default) {
      int $dirty = $changed;
      r_2 composer = $composer.i(-1175070679);
      if (($changed & 6) == 0) {
         $dirty = (composer.W(colors) ? 4 : 2) | $changed;
      }

      int modifierDefault = $default & 2;
      if (modifierDefault != 0) {
         $dirty |= 0x30;
      } else if (($changed & 0x30) == 0) {
         $dirty |= composer.W(modifier) ? 32 : 16;
      }

      int leadingSlotDefault = $default & 4;
      if (leadingSlotDefault != 0) {
         $dirty |= 0x180;
      } else if (($changed & 0x180) == 0) {
         $dirty |= composer.E(leadingSlot) ? 256 : 128;
      }

      int trailingSlotDefault = $default & 8;
      if (trailingSlotDefault != 0) {
         $dirty |= 0xc00;
      } else if (($changed & 0xc00) == 0) {
         $dirty |= composer.E(trailingSlot) ? 2048 : 1024;
      }

      int contentSlotDefault = $default & 0x10;
      if (contentSlotDefault != 0) {
         $dirty |= 0x6000;
      } else if (($changed & 0x6000) == 0) {
         $dirty |= composer.E(contentSlot) ? 16384 : 8192;
      }

      // 0x2493 keeps bit 0 plus the low bit of each of the five fields, and 9362 is 0x2492. The
      // same rule applies as in InternalTopAppBar.
      if (composer.q(($dirty & 0x2493) != 9362, $dirty & 1)) {
         if (modifierDefault != 0) {
            modifier = m_2.a_5;
         }

         if (leadingSlotDefault != 0) {
            leadingSlot = InternalTopAppBarSingletons.INSTANCE.getEmptyNavigationSlot();
         }

         if (trailingSlotDefault != 0) {
            trailingSlot = InternalTopAppBarSingletons.INSTANCE.getEmptyLeadingSlot();
         }

         if (contentSlotDefault != 0) {
            contentSlot = InternalTopAppBarSingletons.INSTANCE.getEmptyTrailingSlot();
         }

         if (t_2.j()) {
            t_2.m(-1175070679, $dirty, -1, "com.example.core.compose.android.design.shared.screen.bar.AppBarLayout (InternalTopAppBar.kt:120)");
         }

         // On the r_2.a.a() sentinel the singleton policy is stored with u(). The cast below
         // relies on this slot only ever holding that policy.
         Object cached = composer.C();
         if (cached == r_2.a.a()) {
            cached = AppBarLayoutMeasurePolicy.INSTANCE;
            composer.u(cached);
         }

         p0_2 measurePolicy = (p0_2) cached;
         int compositeKeyHash = Long.hashCode(q3.m_2.b(composer, 0));
         e0_2 localMap = composer.s();
         m_2 layoutModifier = j_2.e(composer, modifier);
         g_2.a_2 uiNode = g_2.u0;
         Function0 factory = uiNode.b();
         if (composer.m() == null) {
            q3.m_2.d();
         }

         composer.I();
         if (composer.f()) {
            composer.H(factory);
         } else {
            composer.t();
         }

         r_2 updater = x5_2.b(composer);
         x5_2.e(updater, measurePolicy, uiNode.d());
         x5_2.e(updater, localMap, uiNode.f());
         x5_2.e(updater, compositeKeyHash, uiNode.c());
         x5_2.d(updater, uiNode.a());
         x5_2.e(updater, layoutModifier, uiNode.e());
         // Each box gets its own colour: d() for navigation, e() for the title and b() for
         // actions.
         p3_2 navigationColor = v0_2.a().d(i0_2.h(colors.d()));
         final Function2 navigationSlot = leadingSlot;
         a4.f_2 navigationContent = a4.m_2.d(442401440, true,
               (Function2) (innerComposer, innerChanged) -> NavigationIconSlot(navigationSlot, (r_2) innerComposer, (Integer) innerChanged), composer, 54);
         int providedFlags = p3_2.i;
         d0_2.c(navigationColor, navigationContent, composer, providedFlags | 0x30);
         // contentSlot, not leadingSlot or trailingSlot, is what is rendered under the "title" id.
         final Function2 titleSlot = contentSlot;
         d0_2.d(new p3_2[]{v0_2.a().d(i0_2.h(colors.e())), z5_2.k().d(AppTheme.INSTANCE.getTypography(composer, 6).getTitleStyle())},
               a4.m_2.d(-638884073, true,
               (Function2) (innerComposer, innerChanged) -> TitleSlot(titleSlot, (r_2) innerComposer, (Integer) innerChanged), composer, 54), composer,
               providedFlags | 0x30);
         final Function2 actionIconsSlot = trailingSlot;
         d0_2.c(v0_2.a().d(i0_2.h(colors.b())),
               a4.m_2.d(-469632488, true,
               (Function2) (innerComposer, innerChanged) -> ActionIconsSlot(actionIconsSlot, (r_2) innerComposer, (Integer) innerChanged), composer, 54), composer,
               providedFlags | 0x30);
         composer.w();
         if (t_2.j()) {
            t_2.l();
         }
      } else {
         composer.N();
      }

      p4_2 scope = composer.n();
      if (scope != null) {
         final m_2 restartModifier = modifier;
         final Function2 restartLeadingSlot = leadingSlot;
         final Function2 restartTrailingSlot = trailingSlot;
         final Function2 restartContentSlot = contentSlot;
         scope.a((innerComposer, innerChanged) -> AppBarLayoutRestart(colors, restartModifier, restartLeadingSlot, restartTrailingSlot, restartContentSlot, $changed, $default, (r_2) innerComposer, (Integer) innerChanged));
      }

   }

   public static Unit AppBarLayoutRestart(q6_2 colors, m_2 modifier, Function2 leadingSlot, Function2 trailingSlot, Function2 contentSlot, int $changed, int $default, r_2 $composer, int $force) {
      AppBarLayout(colors, modifier, leadingSlot, trailingSlot, contentSlot, $composer, t3_2.a($changed | 1), $default);
      return Unit.INSTANCE;
   }

   public static final Unit NavigationIconSlot(Function2 slot, r_2 $composer, int $changed) {
      if ($composer.q(($changed & 3) != 2, $changed & 1)) {
         if (t_2.j()) {
            t_2.m(442401440, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.AppBarLayout.<anonymous>.<anonymous> (InternalTopAppBar.kt:125)");
         }

         // These id strings must match exactly the ones AppBarLayoutMeasurePolicy searches for. A
         // mismatch makes measurement fail for the whole bar.
         m_2 slotModifier = b0_2.b(m_2.a_5, "navigationIcon");
         p0_2 boxMeasurePolicy = p2.m_2.h(c_2.a.o(), false);
         int compositeKeyHash = Long.hashCode(q3.m_2.b($composer, 0));
         e0_2 localMap = $composer.s();
         m_2 layoutModifier = j_2.e($composer, slotModifier);
         g_2.a_2 uiNode = g_2.u0;
         Function0 factory = uiNode.b();
         if ($composer.m() == null) {
            q3.m_2.d();
         }

         $composer.I();
         if ($composer.f()) {
            $composer.H(factory);
         } else {
            $composer.t();
         }

         r_2 updater = x5_2.b($composer);
         x5_2.e(updater, boxMeasurePolicy, uiNode.d());
         x5_2.e(updater, localMap, uiNode.f());
         x5_2.e(updater, compositeKeyHash, uiNode.c());
         x5_2.d(updater, uiNode.a());
         x5_2.e(updater, layoutModifier, uiNode.e());
         s_2 boxScope = s_2.a;
         slot.invoke($composer, 0);
         $composer.w();
         if (t_2.j()) {
            t_2.l();
         }
      } else {
         $composer.N();
      }

      return Unit.INSTANCE;
   }

   public static final Unit TitleSlot(Function2 slot, r_2 $composer, int $changed) {
      if ($composer.q(($changed & 3) != 2, $changed & 1)) {
         if (t_2.j()) {
            t_2.m(-638884073, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.AppBarLayout.<anonymous>.<anonymous> (InternalTopAppBar.kt:134)");
         }

         m_2 slotModifier = b0_2.b(m_2.a_5, "title");
         p0_2 boxMeasurePolicy = p2.m_2.h(c_2.a.o(), false);
         int compositeKeyHash = Long.hashCode(q3.m_2.b($composer, 0));
         e0_2 localMap = $composer.s();
         m_2 layoutModifier = j_2.e($composer, slotModifier);
         g_2.a_2 uiNode = g_2.u0;
         Function0 factory = uiNode.b();
         if ($composer.m() == null) {
            q3.m_2.d();
         }

         $composer.I();
         if ($composer.f()) {
            $composer.H(factory);
         } else {
            $composer.t();
         }

         r_2 updater = x5_2.b($composer);
         x5_2.e(updater, boxMeasurePolicy, uiNode.d());
         x5_2.e(updater, localMap, uiNode.f());
         x5_2.e(updater, compositeKeyHash, uiNode.c());
         x5_2.d(updater, uiNode.a());
         x5_2.e(updater, layoutModifier, uiNode.e());
         s_2 boxScope = s_2.a;
         slot.invoke($composer, 0);
         $composer.w();
         if (t_2.j()) {
            t_2.l();
         }
      } else {
         $composer.N();
      }

      return Unit.INSTANCE;
   }

   public static final Unit ActionIconsSlot(Function2 slot, r_2 $composer, int $changed) {
      if ($composer.q(($changed & 3) != 2, $changed & 1)) {
         if (t_2.j()) {
            t_2.m(-469632488, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.AppBarLayout.<anonymous>.<anonymous> (InternalTopAppBar.kt:140)");
         }

         m_2 slotModifier = b0_2.b(m_2.a_5, "actionIcons");
         p0_2 boxMeasurePolicy = p2.m_2.h(c_2.a.o(), false);
         int compositeKeyHash = Long.hashCode(q3.m_2.b($composer, 0));
         e0_2 localMap = $composer.s();
         m_2 layoutModifier = j_2.e($composer, slotModifier);
         g_2.a_2 uiNode = g_2.u0;
         Function0 factory = uiNode.b();
         if ($composer.m() == null) {
            q3.m_2.d();
         }

         $composer.I();
         if ($composer.f()) {
            $composer.H(factory);
         } else {
            $composer.t();
         }

         r_2 updater = x5_2.b($composer);
         x5_2.e(updater, boxMeasurePolicy, uiNode.d());
         x5_2.e(updater, localMap, uiNode.f());
         x5_2.e(updater, compositeKeyHash, uiNode.c());
         x5_2.d(updater, uiNode.a());
         x5_2.e(updater, layoutModifier, uiNode.e());
         s_2 boxScope = s_2.a;
         slot.invoke($composer, 0);
         $composer.w();
         if (t_2.j()) {
            t_2.l();
         }
      } else {
         $composer.N();
      }

      return Unit.INSTANCE;
   }

   public static final Unit AdditionalContentSlot(Function2 additionalContent, r_2 $composer, int $changed) {
      if ($composer.q(($changed & 3) != 2, $changed & 1)) {
         if (t_2.j()) {
            t_2.m(-783507869, $changed, -1, "com.example.core.compose.android.design.shared.screen.bar.InternalTopAppBar.<anonymous>.<anonymous>.<anonymous> (InternalTopAppBar.kt:97)");
         }

         m_2.a_2 companion = m_2.a_5;
         AppTheme theme = AppTheme.INSTANCE;
         // Start, end and bottom padding come from theme spacing, while top padding stays 0 so the
         // content sits directly under the bar row.
         m_2 paddingModifier = l2_2.q(companion, theme.getSpacing($composer, 6).getPaddingStart(), 0.0F, theme.getSpacing($composer, 6).getPaddingEnd(), theme.getSpacing($composer, 6).getPaddingBottom(), 2, null);
         p0_2 boxMeasurePolicy = p2.m_2.h(c_2.a.o(), false);
         int compositeKeyHash = Long.hashCode(q3.m_2.b($composer, 0));
         e0_2 localMap = $composer.s();
         m_2 layoutModifier = j_2.e($composer, paddingModifier);
         g_2.a_2 uiNode = g_2.u0;
         Function0 factory = uiNode.b();
         if ($composer.m() == null) {
            q3.m_2.d();
         }

         $composer.I();
         if ($composer.f()) {
            $composer.H(factory);
         } else {
            $composer.t();
         }

         r_2 updater = x5_2.b($composer);
         x5_2.e(updater, boxMeasurePolicy, uiNode.d());
         x5_2.e(updater, localMap, uiNode.f());
         x5_2.e(updater, compositeKeyHash, uiNode.c());
         x5_2.d(updater, uiNode.a());
         x5_2.e(updater, layoutModifier, uiNode.e());
         s_2 boxScope = s_2.a;
         additionalContent.invoke($composer, 0);
         $composer.w();
         if (t_2.j()) {
            t_2.l();
         }
      } else {
         $composer.N();
      }

      return Unit.INSTANCE;
   }

   public static final float getAppBarHeight() {
      return AppBarHeight;
   }

   public static final float getIconSpacing() {
      return IconSpacing;
   }

   static {
      // AppBarLayoutMeasurePolicy turns AppBarHeight into the bar's fixed layout height and
      // IconSpacing into the gap after the navigation icon, each through C0.
      float dp = h_2.o(64);
      AppBarHeight = dp;
      dp = h_2.o(4);
      IconSpacing = dp;
   }
}
