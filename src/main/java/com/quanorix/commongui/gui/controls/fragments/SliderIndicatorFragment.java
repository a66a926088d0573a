/*
 * Draws one dot per page of an attached ViewPager and marks the current page in a different
 * colour. setViewPager registers this view as the pager's page-change listener, and the scroll
 * callbacks update m_currentPageIndex and redraw. Every pager callback is also forwarded to the
 * optional listener from setOnPageChangeListener, so outside code can still observe page changes.
 * Width and height come from the dot radius, the padding and the page count.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.quanorix.commongui.androidapi.GuiResources;

public class SliderIndicatorFragment extends View implements ViewPager.OnPageChangeListener {
    public ViewPager m_viewPager;
    public int m_currentPageIndex;
    /**
     * Secondary listener that receives every pager callback after this view has handled it; may be
     * null.
     */
    public ViewPager.OnPageChangeListener m_onPageChangeListener;

    public final int m_indicatorSelectedColor = GuiResources
            .getColorFromResource(R.color.slider_indicator_selected);
    public final int m_indicatorDefaultColor = GuiResources
            .getColorFromResource(R.color.slider_indicator_default);

    /**
     * Read once per instance from resources; used for drawing and for measuring in both
     * directions.
     */
    public float m_indicatorRadius = GuiResources
            .getDimensionFromResource(R.dimen.slider_indicator_size);
    public float m_indicatorPadding = GuiResources
            .getDimensionFromResource(R.dimen.slider_padding);

    public SliderIndicatorFragment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderIndicatorFragment(Context context) {
        super(context, null, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setViewPager has been called.
        if (m_viewPager != null) {
            int count = m_viewPager.getAdapter().getCount();

            int width = getWidth();

            // Centre-to-centre distance between dots. For example, radius 8 and padding 4 give a
            // 20 px step, so 5 pages start at width / 2 - 50.
            float step = 2 * m_indicatorRadius + m_indicatorPadding;

            // Integer division, so an odd height rounds the centre line down by half a pixel.
            float cy = getHeight() / 2;
            float startPoint = width / 2 - count * step / 2;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(m_indicatorDefaultColor);

            for (int i = 0; i < count; i++) {
                float cx = startPoint + i * step;
                canvas.drawCircle(cx, cy, m_indicatorRadius, paint);
            }

            // The selected dot is drawn after the default dots at the same centre, so it covers
            // the grey one beneath it.
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(m_indicatorSelectedColor);
            canvas.drawCircle(startPoint + m_currentPageIndex * step, cy, m_indicatorRadius, paint);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureLong(widthMeasureSpec), measureShort(heightMeasureSpec));
    }

    public final int measureShort(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY means the parent fixed the size; otherwise the height fits one dot plus vertical
        // padding.
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // For example, radius 8 and no padding give 0 + 0 + 1 + 16 = 17 px.
            result = (int) (getPaddingTop() + getPaddingBottom() + 1 + 2 * m_indicatorRadius);
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    public final int measureLong(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // With no pager attached and a non-EXACTLY mode, the width offered by the parent is
        // returned unchanged.
        int result = specSize;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (m_viewPager != null) {
            int count = m_viewPager.getAdapter().getCount();
            // Sums count dot diameters and count - 1 gaps of one radius each. For example, 5 pages
            // with radius 8 and no padding give 1 + 80 + 32 = 113 px.
            result = (int) (getPaddingLeft() + getPaddingRight() + 1 +
                    count * 2 * m_indicatorRadius + (count - 1) * m_indicatorRadius);

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Must be called with a non-null pager before setCurrentItem, which dereferences m_viewPager.
     * Registering this view through setOnPageChangeListener makes it the pager's listener; outside
     * code should use this class's setOnPageChangeListener to keep receiving events.
     */
    public void setViewPager(ViewPager viewPager) {
        m_viewPager = viewPager;
        m_viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setCurrentItem(int item) {
        m_viewPager.setCurrentItem(item);
        // The index is stored here as well, so the dot moves even before any scroll callback
        // arrives.
        m_currentPageIndex = item;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        m_onPageChangeListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The highlighted dot follows the position reported while scrolling; onPageSelected does
        // not change it.
        m_currentPageIndex = position;
        invalidate();
        if (m_onPageChangeListener != null) {
            m_onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (m_onPageChangeListener != null) {
            m_onPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (m_onPageChangeListener != null) {
            m_onPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
