package com.quanorix.commongui.gui.rtl;

import com.quanorix.commoncore.R;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commontools.common.entities.Flags;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.LinkedList;
import java.util.List;

/**
 * The core of the functionality to make GUI compatible with all languages including languages with
 * Right To Left text direction.
 */
public class RTLProcessor
{
    /**
     * Ensures that text block direction from right to left otherwise will be changed
     * if block starts with special character from left to right string.
     *
     * @param text CharSequence that need to be ensured.
     * @return Returns processed text.
     */
    public static CharSequence ensureTextDirection(CharSequence text)
    {
        if (isRtlLanguage())
        {
            // U+200F is the Unicode right-to-left mark; prefixing it keeps the text right-to-left
            // even when it starts with a left-to-right character.
            return "\u200F" + text;
        }

        return text;
    }

    /**
     * Check if current language's run on Right To Left.
     *
     * @return true if language's direction is Right To Left
     */
    public static boolean isRtlLanguage()
    {
        // Read from a boolean resource, so the answer follows the resource set picked for the
        // current locale.
        return CoreResourceUtils.getBoolean(R.bool.rtl_language);
    }

    /**
     * Scroll HorizontalScrollView to its right side.
     */
    public static void processHorizontalScrollView(@NonNull HorizontalScrollView scrollView)
    {
        // Posted so the scroll runs after the current pass, once the content has been laid out.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_RIGHT));
    }

    public static void processLayoutParams(View view)
    {
        // Process RelativeLayout.LayoutParams
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams)
        {
            // getRules returns the params' own array, so the swaps below change the params
            // directly.
            int rules[] = ((RelativeLayout.LayoutParams) lp).getRules();

            // Prepare array if RTL for align the view according to the parent
            switchRuleValues(rules, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT);

            // Prepare array if RTL for align the view according to the anchor
            switchRuleValues(rules, RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_RIGHT);

            // Prepare array if RTL for place the view in relation to the anchor
            switchRuleValues(rules, RelativeLayout.LEFT_OF, RelativeLayout.RIGHT_OF);
        }

        // Process FrameLayout.LayoutParams
        if (lp instanceof FrameLayout.LayoutParams)
        {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            flp.gravity = processViewGroupGravity(flp.gravity);
        }

        // Process LinearLayout.LayoutParams
        if (lp instanceof LinearLayout.LayoutParams)
        {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
            llp.gravity = processViewGroupGravity(llp.gravity);
        }

        // Invert margins
        if (lp instanceof ViewGroup.MarginLayoutParams)
        {
            // All three params types above extend MarginLayoutParams, so their margins are swapped
            // here too.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            int lm = mlp.leftMargin;
            mlp.leftMargin = mlp.rightMargin;
            mlp.rightMargin = lm;
        }

        // Set reverted LayoutParams
        if (lp != null)
        {
            // Reassigning makes the view use the changed values; a view without params is skipped.
            view.setLayoutParams(lp);
        }
    }

    /**
     * Rotate SeekBar to represent right to left orientation.
     */
    public static void processSeekBarView(@NonNull SeekBar seekBar)
    {
        // A 180 degree rotation puts the track start on the right, but it also turns the bar
        // upside down.
        seekBar.setRotation(180);
    }

    /**
     * Revert text alignment, rotation and compound drawables in TextView.
     */
    public static void processTextView(@NonNull TextView textView)
    {
        // Prepare flags for make text align to the right side
        int gravity = textView.getGravity();
        // Only a left pull is switched; a right pull is kept. Gravity.LEFT (0x03) becomes 0x05,
        // Gravity.RIGHT.
        textView.setGravity(Flags.isSet(gravity, Gravity.AXIS_PULL_BEFORE) ? switchFlagValues(gravity, Gravity.AXIS_PULL_BEFORE, Gravity.AXIS_PULL_AFTER) : gravity);

        // Rotate text
        textView.setRotation(-textView.getRotation());

        // Revert drawables
        Drawable[] d = textView.getCompoundDrawables();
        // Compound drawables are ordered left, top, right, bottom, so only the left and right ones
        // trade places.
        textView.setCompoundDrawables(d[2], d[1], d[0], d[3]);
    }

    /**
     * The checks are independent, so a view matching several types gets each treatment.
     */
    public static void processViewAttributes(View view)
    {
        // Revert SeekBar
        if (view instanceof SeekBar)
        {
            processSeekBarView((SeekBar) view);
        }

        // Revert TextView drawables
        if (view instanceof TextView)
        {
            processTextView((TextView) view);
        }

        // Revert horizontal LinearLayout
        if (view instanceof LinearLayout)
        {
            // Vertical LinearLayouts keep their child order.
            if (((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL)
            {
                revertHorizontalLinearLayout((LinearLayout) view);
            }
        }

        // Process HorizontalScrollView
        if (view instanceof HorizontalScrollView)
        {
            processHorizontalScrollView((HorizontalScrollView) view);
        }
    }

    public static void processViewGroupChildren(ViewGroup viewGroup)
    {
        // Revert children also
        int childCount = viewGroup.getChildCount();
        View child;
        for (int i = 0; i < childCount; ++i)
        {
            child = viewGroup.getChildAt(i);
            processViewHierarchy(child);
        }
    }

    /**
     * Only the horizontal pull bits are tested, so vertical gravity is unchanged.
     */
    public static int processViewGroupGravity(int gravity)
    {
        if (Flags.isSet(gravity, Gravity.AXIS_PULL_BEFORE))
        {
            // else-if is required: after the swap the right bit is set, and a second independent
            // check would switch it straight back. Gravity.RIGHT (0x05) becomes 0x03,
            // Gravity.LEFT.
            gravity = switchFlagValues(gravity, Gravity.AXIS_PULL_BEFORE, Gravity.AXIS_PULL_AFTER);
        }
        else if (Flags.isSet(gravity, Gravity.AXIS_PULL_AFTER))
        {
            gravity = switchFlagValues(gravity, Gravity.AXIS_PULL_AFTER, Gravity.AXIS_PULL_BEFORE);
        }

        return gravity;
    }

    /**
     * Recursively processing root view to change all view align's to support right to left orientation.
     *
     * @param view root view to process.
     */
    public static void processViewHierarchy(View view)
    {
        // Mirroring twice restores the original, so the tag makes a repeat call on a processed
        // view do nothing.
        if (view.getTag(R.id.view_tag_rtl_view_processed) == null)
        {
            processLayoutParams(view);
            // Attributes run before the children, so a horizontal LinearLayout is reversed first
            // and its children are then visited in the new order.
            processViewAttributes(view);
            if (view instanceof ViewGroup)
            {
                processViewGroupChildren((ViewGroup) view);
            }

            // Save "processed" mark to the tag for prevent multiple processing.
            view.setTag(R.id.view_tag_rtl_view_processed, Boolean.TRUE);
        }
    }

    /**
     * Decode bitmap resource and mirror it horizontally for Right To Left languages.
     */
    public static Bitmap revertBitmap(int resourceId)
    {
        Bitmap bitmap = null;
        // Zero or negative ids return null without touching resources.
        if (resourceId > 0)
        {
            Resources r = ApplicationComponents.getApplicationContext().getResources();
            bitmap = BitmapFactory.decodeResource(r, resourceId);
            // A bitmap that fails to decode stays null; left-to-right languages get the decoded
            // bitmap as it is.
            if ((bitmap != null) && isRtlLanguage())
            {
                Matrix matrix = new Matrix();
                // An x scale of -1 mirrors horizontally; createBitmap returns a new, filtered
                // bitmap.
                matrix.preScale(-1f, 1f);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }

        return bitmap;
    }

    /**
     * Replace views from side to side when layout orientation is horizontal.
     */
    public static void revertHorizontalLinearLayout(@NonNull LinearLayout linearLayout)
    {
        // Collect all children views and add them back in reverse order.
        List<View> children = new LinkedList<>();
        View child;
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; ++i)
        {
            child = linearLayout.getChildAt(i);
            children.add(child);
        }

        // Children are collected first because removeAllViews detaches them. Re-adding reverses
        // the order, A, B, C becoming C, B, A, and each child keeps its own LayoutParams.
        linearLayout.removeAllViews();

        for (int i = children.size() - 1; i >= 0; --i)
        {
            linearLayout.addView(children.get(i));
        }
    }

    /**
     * Switch values placed into array under indexes1, index2.
     * Used only for align flags of RelativeLayout.
     */
    public static void switchRuleValues(int[] array, int index1, int index2)
    {
        // Whole entries are swapped, anchor ids included: a LEFT_OF anchor id moves to RIGHT_OF.
        int swap = array[index2];
        array[index2] = array[index1];
        array[index1] = swap;
    }

    public static int switchFlagValues(int flags, int flag1, int flag2)
    {
        // Clears flag1 and sets flag2 even if flag1 was absent. For flags 0x03, flag1 0x02 and
        // flag2 0x04 the result is 0x05.
        return (flags & ~flag1) | flag2;
    }
}
