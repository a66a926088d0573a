/*
 * Lazily builds a 24 by 24 dp vector image named Outlined.Delete and keeps it in a static field,
 * so later calls return the same object.
 */
package ui.icons;

import androidx.compose.ui.unit.Dp;

import app.holder.b_2;

import p4.a2_2;
import p4.i0_2;
import p4.y1_2;
import p4.z1_2;

import u4.d_2;
import u4.f_2;
import u4.o_2;

public abstract class DeleteIconKt {
	/**
	 * Null until the first getDeleteIcon call completes.
	 */
	public static d_2 deleteIconCache;

	// Builds the icon on first use and caches it.
	public static final d_2 getDeleteIcon(b_2.b_3 altHolder) {
		d_2 cached = deleteIconCache;
		if (cached != null) {
			return cached;
		}
		// The 24 by 24 viewport matches the 24 dp size, so path coordinates map one unit per dp.
		d_2.a_2 builder = new d_2.a_2("Outlined.Delete", Dp.o(24.0f), Dp.o(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null);
		int fillType = o_2.a();
		int strokeCap = z1_2.a.a();
		int strokeJoin = a2_2.a.a();
		f_2 path = new f_2();
		path.i(16.0f, 9.0f);
		path.n(10.0f);
		path.e(8.0f);
		path.m(9.0f);
		path.f(8.0f);
		path.j(-1.5f, -6.0f);
		path.f(-5.0f);
		path.h(-1.0f, 1.0f);
		path.e(5.0f);
		path.n(2.0f);
		path.f(14.0f);
		path.m(4.0f);
		path.f(-3.5f);
		path.h(-1.0f, -1.0f);
		path.a();
		path.i(18.0f, 7.0f);
		path.e(6.0f);
		path.n(12.0f);
		path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
		path.f(8.0f);
		path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
		path.m(7.0f);
		path.a();
		d_2 icon = d_2.a_2.d(builder, path.d(), fillType, "", new y1_2(i0_2.b.a(), null), 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).f();
		// The built image is stored before it is returned, so the cache check above succeeds from
		// then on.
		deleteIconCache = icon;
		return icon;
	}
}
