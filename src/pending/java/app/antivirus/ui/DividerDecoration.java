/*
 * Draws a drawable as a horizontal divider under each child of a RecyclerView, painting after the
 * items so it lies on top of them; onDrawOver hands the work to i.
 */
package app.antivirus.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;

    public DividerDecoration(Context context, int drawableResId) {
        // The drawable is loaded once without a theme and reused, re-bounded for each child.
        divider = androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), drawableResId, null);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        i(c, parent, state);
    }

    public void i(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin, and its height is the drawable's
            // intrinsic height.
            int top = child.getBottom() + params.bottomMargin;

            // For example, a child bottom of 200 with a bottomMargin of 8 and a 2-pixel drawable
            // gives bounds from 208 to 210.
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
