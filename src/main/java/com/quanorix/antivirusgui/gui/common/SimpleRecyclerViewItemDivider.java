/*
 * Paints a drawable as a horizontal divider beneath every visible RecyclerView child, spanning the
 * parent's width inside its left and right padding.
 */
package com.quanorix.antivirusgui.gui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleRecyclerViewItemDivider extends RecyclerView.ItemDecoration {

	public Drawable m_drawable;

	public SimpleRecyclerViewItemDivider(Context context, int resId) {
		m_drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
	}

	/**
	 * Runs after the children are drawn, so dividers paint over item content.
	 */
	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// Starts just past the child's bottom margin and takes the drawable's intrinsic
			// height; for example bottom 100, margin 4 and height 2 give 104 to 106.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + m_drawable.getIntrinsicHeight();

			m_drawable.setBounds(left, top, right, bottom);
			m_drawable.draw(c);
		}
	}
}
