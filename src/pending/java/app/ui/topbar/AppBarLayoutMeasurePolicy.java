package app.ui.topbar;

import e6.b_2;

import f5.b0_2;
import f5.j1_2;
import f5.o0_2;
import f5.p0_2;
import f5.q0_2;
import f5.r0;
import f5.t_2;

import app.checks.c_2;

import kotlin.Unit;

import java.util.List;

/**
 * Stateless singleton, so one instance can be cached and shared by every AppBarLayout.
 */
public final class AppBarLayoutMeasurePolicy implements p0_2 {
   public static final AppBarLayoutMeasurePolicy INSTANCE = new AppBarLayoutMeasurePolicy();

   // Navigation icon at the start, title right after it, action icons at the end; all vertically centred.
   public static Unit placeSlots(j1_2 navigationIconPlaceable, int height, j1_2 titlePlaceable, j1_2 actionIconsPlaceable, long constraints, j1_2.a_2 $this$layout) {
      // Each child is centred as (height - childHeight) / 2. For example, height 168 and an icon
      // 96 high gives y = 36; a child taller than height gets a negative y. The title starts at
      // navigation width plus spacing, so 96 + 12 gives x = 108. Actions end flush with the right
      // edge.
      j1_2.a_2.N($this$layout, navigationIconPlaceable, 0, (height - navigationIconPlaceable.E0()) / 2, 0.0F, 4, null);
      j1_2.a_2.E($this$layout, titlePlaceable, navigationIconPlaceable.M0() + $this$layout.C0(InternalTopAppBarKt.getIconSpacing()), (height - titlePlaceable.E0()) / 2, 0.0F, 4, null);
      j1_2.a_2.N($this$layout, actionIconsPlaceable, b_2.l(constraints) - actionIconsPlaceable.M0(), (height - actionIconsPlaceable.E0()) / 2, 0.0F, 4, null);
      return Unit.INSTANCE;
   }

   /**
    * The intrinsic measurements only delegate to the interface defaults.
    */
   @Override
   public int b(t_2 intrinsicScope, List measurables, int size) {
      return p0_2.super.b(intrinsicScope, measurables, size);
   }

   @Override
   public int e(t_2 intrinsicScope, List measurables, int size) {
      return p0_2.super.e(intrinsicScope, measurables, size);
   }

   @Override
   public int g(t_2 intrinsicScope, List measurables, int size) {
      return p0_2.super.g(intrinsicScope, measurables, size);
   }

   @Override
   public int i(t_2 intrinsicScope, List measurables, int size) {
      return p0_2.super.i(intrinsicScope, measurables, size);
   }

   /**
    * Children are looked up by layout id, not by position: first "navigationIcon", then
    * "actionIcons", then "title". Their order in the list does not matter, and the first match for
    * each id wins.
    */
   @Override
   public final q0_2 k(r0 $this$Layout, List measurables, long constraints) {
      int navigationCount = measurables.size();
      int titleIndex = 0;
      for (int navigationIndex = 0; navigationIndex < navigationCount; navigationIndex++) {
         o0_2 navigationMeasurable = (o0_2) measurables.get(navigationIndex);
         if (kotlin.jvm.internal.Intrinsics.areEqual(b0_2.a(navigationMeasurable), "navigationIcon")) {
            j1_2 navigationIconPlaceable = navigationMeasurable.k0(b_2.d(constraints, 0, 0, 0, 0, 14, null));
            int actionCount = measurables.size();
            for (int actionIndex = 0; actionIndex < actionCount; actionIndex++) {
               o0_2 actionMeasurable = (o0_2) measurables.get(actionIndex);
               if (kotlin.jvm.internal.Intrinsics.areEqual(b0_2.a(actionMeasurable), "actionIcons")) {
                  j1_2 actionIconsPlaceable = actionMeasurable.k0(b_2.d(constraints, 0, 0, 0, 0, 14, null));
                  int titleCount = measurables.size();
                  for (; titleIndex < titleCount; titleIndex++) {
                     o0_2 titleMeasurable = (o0_2) measurables.get(titleIndex);
                     if (kotlin.jvm.internal.Intrinsics.areEqual(b0_2.a(titleMeasurable), "title")) {
                        j1_2 titlePlaceable = titleMeasurable.k0(b_2.d(constraints, 0, 0, 0, 0, 15, null));
                        // The height is always AppBarHeight, whatever the children's heights are.
                        // The width is taken from constraints.
                        int height = $this$Layout.C0(InternalTopAppBarKt.getAppBarHeight());
                        return r0.c1($this$Layout, b_2.l(constraints), height, null,
                              placementScope -> placeSlots(navigationIconPlaceable, height, titlePlaceable, actionIconsPlaceable, constraints, (j1_2.a_2) placementScope), 4, null);
                     }
                  }
                  // If any of the three ids is absent, measuring stops with this message and no
                  // layout result is returned.
                  g6.b_2.f("Collection contains no element matching the predicate.");
                  c_2.a();
                  return null;
               }
            }
            g6.b_2.f("Collection contains no element matching the predicate.");
            c_2.a();
            return null;
         }
      }
      g6.b_2.f("Collection contains no element matching the predicate.");
      c_2.a();
      return null;
   }
}
