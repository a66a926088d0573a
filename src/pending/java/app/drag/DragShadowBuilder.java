/*
 * Builds the platform drag shadow from a draw callback. onProvideShadowMetrics sizes the shadow
 * from the packed size through the density and puts the touch point at its centre. onDrawShadow
 * points a reusable draw scope at the platform canvas, that density, the size and left-to-right
 * layout. It then runs the callback and restores the scope's earlier values.
 */
package app.drag;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import androidx.compose.ui.unit.LayoutDirection;

import p4.c0_2;
import p4.c_2;

import r4.a_2;

import kotlin.jvm.functions.Function1;

public final class DragShadowBuilder extends View.DragShadowBuilder {

	public final androidx.compose.ui.unit.Density density;

	/**
	 * Width is in the high 32 bits and height in the low 32 bits, each stored as raw float bits.
	 */
	public final long packedSize;

	public final Function1 drawCallback;

	public DragShadowBuilder(
			androidx.compose.ui.unit.Density density,
			long packedSize,
			Function1 drawCallback) {
		this.density = density;
		this.packedSize = packedSize;
		this.drawCallback = drawCallback;
	}

	@Override
	public void onDrawShadow(Canvas c) {
		a_2 contentDrawScope = new a_2();
		androidx.compose.ui.unit.Density density = this.density;
		long packedSize = this.packedSize;
		LayoutDirection layoutDirection = LayoutDirection.Ltr;
		c0_2 canvasWrapper = c_2.b(c);
		Function1 block = this.drawCallback;

		// Previous values are saved before they are overwritten, so the scope is left as it was
		// found once the callback returns.
		a_2.a_3 previousScope = contentDrawScope.v();
		androidx.compose.ui.unit.Density previousDensity = previousScope.a();
		LayoutDirection previousLayoutDirection = previousScope.b();
		c0_2 previousCanvasWrapper = previousScope.c();
		long previousPackedSize = previousScope.d();

		a_2.a_3 newScope = contentDrawScope.v();
		newScope.j(density);
		newScope.k(layoutDirection);
		newScope.i(canvasWrapper);
		newScope.l(packedSize);

		canvasWrapper.s();
		block.invoke(contentDrawScope);
		canvasWrapper.i();

		a_2.a_3 finalScope = contentDrawScope.v();
		finalScope.j(previousDensity);
		finalScope.k(previousLayoutDirection);
		finalScope.i(previousCanvasWrapper);
		finalScope.l(previousPackedSize);
	}

	@Override
	public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
		float width = Float.intBitsToFloat((int) (packedSize >> 32));
		float height = Float.intBitsToFloat((int) (packedSize & 0xffffffffL));

		androidx.compose.ui.unit.Density density = this.density;
		outShadowSize.set(
				density.C0(density.u1(width)),
				density.C0(density.u1(height)));
		// Integer halves: a 201 by 100 shadow gets its touch point at (100, 50).
		outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
	}

	public DragShadowBuilder(androidx.compose.ui.unit.Density density, long packedSize, Function1 drawCallback, kotlin.jvm.internal.DefaultConstructorMarker marker) {
		this(density, packedSize, drawCallback);
	}
}
