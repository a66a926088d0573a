/*
 * Measures and places the three children of a top app bar, picked out by the layout ids
 * "navigationIcon", "actionIcons" and "title". k finds each child, measures both icon slots first
 * so the title can be held to the width that remains, fixes the bar height, then defers placement
 * to placeSlots through a lambda. The policy holds no state, so the one INSTANCE is shared. If any
 * of the three ids is absent, k returns null.
 */
package app.ui.topbar;

import androidx.compose.ui.unit.Constraints;

import androidx.compose.ui.layout.LayoutIdKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.IntrinsicMeasureScope;

import app.checks.c_2;

import kotlin.Unit;

import java.util.List;

public final class AppBarLayoutMeasurePolicy implements MeasurePolicy {
   /**
    * A single shared instance is enough because measuring depends only on the arguments passed in.
    */
   public static final AppBarLayoutMeasurePolicy INSTANCE = new AppBarLayoutMeasurePolicy();

   // Navigation icon at the start, title right after it, action icons at the end; all vertically centred.
   public static Unit placeSlots(Placeable navigationIconPlaceable, int height, Placeable titlePlaceable, Placeable actionIconsPlaceable, long constraints, Placeable.PlacementScope $this$layout) {
      // Vertical offsets use integer division, so an odd leftover space rounds down: a 47-high
      // icon in a 64-high bar sits at 8.
      Placeable.PlacementScope.N($this$layout, navigationIconPlaceable, 0, (height - navigationIconPlaceable.getHeight()) / 2, 0.0F, 4, null);
      Placeable.PlacementScope.E($this$layout, titlePlaceable, navigationIconPlaceable.getWidth() + $this$layout.C0(InternalTopAppBarKt.getIconSpacing()), (height - titlePlaceable.getHeight()) / 2, 0.0F, 4, null);
      // The action slot's x is the constraint width minus its own width, so its right edge meets
      // the bar's end whatever the title's size.
      Placeable.PlacementScope.N($this$layout, actionIconsPlaceable, Constraints.l(constraints) - actionIconsPlaceable.getWidth(), (height - actionIconsPlaceable.getHeight()) / 2, 0.0F, 4, null);
      return Unit.INSTANCE;
   }

   /**
    * All four intrinsic queries defer to the interface defaults.
    */
   @Override
   public int b(IntrinsicMeasureScope intrinsicScope, List measurables, int size) {
      return MeasurePolicy.super.b(intrinsicScope, measurables, size);
   }

   @Override
   public int e(IntrinsicMeasureScope intrinsicScope, List measurables, int size) {
      return MeasurePolicy.super.e(intrinsicScope, measurables, size);
   }

   @Override
   public int g(IntrinsicMeasureScope intrinsicScope, List measurables, int size) {
      return MeasurePolicy.super.g(intrinsicScope, measurables, size);
   }

   @Override
   public int i(IntrinsicMeasureScope intrinsicScope, List measurables, int size) {
      return MeasurePolicy.super.i(intrinsicScope, measurables, size);
   }

   @Override
   public final MeasureResult k(MeasureScope $this$Layout, List measurables, long constraints) {
      // Lookup runs in the order navigation, actions, title, and at each level the first child
      // with a matching id wins. Every inner path returns, so the outer loops never go past their
      // first match.
      int navigationCount = measurables.size();
      int titleIndex = 0;
      for (int navigationIndex = 0; navigationIndex < navigationCount; navigationIndex++) {
         Measurable navigationMeasurable = (Measurable) measurables.get(navigationIndex);
         if (kotlin.jvm.internal.Intrinsics.areEqual(LayoutIdKt.getLayoutId(navigationMeasurable), "navigationIcon")) {
            // The navigation icon is measured before the title because its width is subtracted
            // from the title's bound.
            Placeable navigationIconPlaceable = navigationMeasurable.k0(Constraints.d(constraints, 0, 0, 0, 0, 14, null));
            int actionCount = measurables.size();
            for (int actionIndex = 0; actionIndex < actionCount; actionIndex++) {
               Measurable actionMeasurable = (Measurable) measurables.get(actionIndex);
               if (kotlin.jvm.internal.Intrinsics.areEqual(LayoutIdKt.getLayoutId(actionMeasurable), "actionIcons")) {
                  Placeable actionIconsPlaceable = actionMeasurable.k0(Constraints.d(constraints, 0, 0, 0, 0, 14, null));
                  int titleCount = measurables.size();
                  for (; titleIndex < titleCount; titleIndex++) {
                     Measurable titleMeasurable = (Measurable) measurables.get(titleIndex);
                     if (kotlin.jvm.internal.Intrinsics.areEqual(LayoutIdKt.getLayoutId(titleMeasurable), "title")) {
                        // The remaining width is clamped at zero. For example, with width 360,
                        // navigation 48, spacing 4 and actions 96, the title gets 212. If the
                        // icons alone exceed the width, the title gets 0 rather than a negative
                        // value.
                        int maxTitleWidth = Math.max(0, Constraints.l(constraints) - navigationIconPlaceable.getWidth() - $this$Layout.C0(InternalTopAppBarKt.getIconSpacing()) - actionIconsPlaceable.getWidth());
                        Placeable titlePlaceable = titleMeasurable.k0(Constraints.d(constraints, 0, maxTitleWidth, 0, 0, 12, null));
                        // The bar height comes from the fixed app bar height, not from the
                        // children, so a taller child gets a negative y when it is centred.
                        int height = $this$Layout.C0(InternalTopAppBarKt.getAppBarHeight());
                        // The lambda captures the three placeables and the height, so placement
                        // happens later, during the placement pass.
                        return MeasureScope.c1($this$Layout, Constraints.l(constraints), height, null,
                              placementScope -> placeSlots(navigationIconPlaceable, height, titlePlaceable, actionIconsPlaceable, constraints, (Placeable.PlacementScope) placementScope), 4, null);
                     }
                  }
                  // Reached when no child has the id "title".
                  g6.b_2.f("Collection contains no element matching the predicate.");
                  c_2.a();
                  return null;
               }
            }
            // Reached when no child has the id "actionIcons".
            g6.b_2.f("Collection contains no element matching the predicate.");
            c_2.a();
            return null;
         }
      }
      // Reached when no child has the id "navigationIcon".
      g6.b_2.f("Collection contains no element matching the predicate.");
      c_2.a();
      return null;
   }
}
