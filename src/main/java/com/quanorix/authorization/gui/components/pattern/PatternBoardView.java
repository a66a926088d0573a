/*
 * Draws an n-by-n grid of dots and turns a touch drag into an ordered list of selected dots. Touch
 * events pass from onTouchEvent to the handleAction methods. These hit-test the pointer against a
 * central band of each cell, add hit dots to m_pattern (also taking any dot lying exactly between
 * two picks), start short grow and line animations, and notify the listener. onDraw reads the same
 * shared state (m_dots, m_pattern, the last touch point and the in-progress flag) to paint the
 * dots, the connecting segments and a fading line to the finger. Cell sizes come from
 * onSizeChanged, so hit tests and positions are meaningless before the first layout.
 */
package com.quanorix.authorization.gui.components.pattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.quanorix.commoncore.R;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Custom view implementation for displaying a pattern board on which user gesture can be drawn.
 * It displays pattern board, holds user pattern in progress and allows tracking of user pattern by utilizing
 * {@link PatternBoardView.IPatternChangedListener} that gets notified, when user start creating new pattern,
 * continue to draw more of it and finally finish pattern creation by lifting a finger from a touch screen.
 * <p>
 * It also utilize beautification animation to look nicer - adds a smooth animation, when user touch screen
 * and starts creating new pattern.
 */
public class PatternBoardView extends View {

    /**
     * Dead zone, in cell widths, around the last selected dot; within it the trailing line to the
     * finger is fully transparent (see resolveAlphaFactor).
     */
    private static final float OFFSET_FRAC = 0.3f;

    /**
     * Number of rows and of columns, read in init where the grid and pattern list are sized;
     * defaults to 3.
     */
    public int m_boardSize;
    public int m_color;
    public int m_dotSize;
    public int m_dotSizeActivated;
    public int m_pathStrokeWidth;
    public int m_patternColor;
    /**
     * Cell height and width in pixels after padding, set in onSizeChanged; both stay 0 until the
     * first layout.
     */
    public float m_dotAreaHeight;
    public float m_dotAreaWidth;
    /**
     * Last pointer position in view coordinates, -1 until the first touch; used for the trailing
     * line and as the start point of a dot's line animation.
     */
    public float m_touchX = -1;
    public float m_touchY = -1;
    /**
     * True from the first dot hit of a gesture until lift or clear; gates the trailing line and
     * the dirty-rect growth in handleActionMove.
     */
    public boolean m_isPatternInProgress = false;
    public boolean m_isTouchable = true;
    /**
     * Indexed so that m_dots[i][j] reports getRow() == i and getColumn() == j; the first index
     * gives the vertical position. clearPattern replaces every entry.
     */
    public Dot[][] m_dots;

    public final Paint m_dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final Paint m_pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final Path m_path = new Path();
    /**
     * Holds the previous move event's dirty area so it can be unioned with the current one,
     * erasing the old trailing line.
     */
    public final Rect m_rectToInvalidate = new Rect();
    public final Rect m_tempRectToInvalidate = new Rect();
    /**
     * Selected dots in order of selection; contains() uses Dot.equals, so dots from setPattern
     * match grid dots by row and column.
     */
    public List<Dot> m_pattern;
    public IPatternChangedListener m_patternChangedListener;

    public PatternBoardView(Context context) {
        this(context, null);
    }

    public PatternBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    /**
     * Replaces every Dot with a fresh default-size one, which also drops path ends; animators
     * still running keep updating the old objects, which are no longer drawn. The listener is not
     * notified.
     */
    public void clearPattern() {
        m_isPatternInProgress = false;

        m_pattern.clear();

        for (int column = 0; column < m_boardSize; column++) {
            for (int row = 0; row < m_boardSize; row++) {
                // The Dot constructor takes (row, column), so the loop's column value becomes the
                // dot's row; m_dots[i][j] thus reports row i, column j.
                final Dot dot = new Dot(column, row);
                dot.setSize(m_dotSize);

                m_dots[column][row] = dot;
            }
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // draw dots
        for (int column = 0; column < m_boardSize; column++) {
            // The outer index is the grid's first index, the row, hence it yields a Y coordinate.
            float centerY = getRowCenterY(column);

            for (int row = 0; row < m_boardSize; row++) {
                float centerX = getColumnCenterX(row);
                final Dot dot = m_dots[column][row];

                m_dotPaint.setColor(m_pattern.contains(dot) ? m_patternColor : m_color);
                // A disabled view draws every dot at a fixed 30% opacity; otherwise the dot's own
                // alpha (0..1) is scaled to 0..255.
                m_dotPaint.setAlpha((int) ((isEnabled() ? dot.getAlpha() : 0.3f) * 255));

                canvas.drawCircle(centerX, centerY, dot.getSize() / 2.0f, m_dotPaint);
            }
        }

        // draw pattern
        float lastX = 0, lastY = 0;
        for (int i = 0; i < m_pattern.size(); i++) {
            final Dot dot = m_pattern.get(i);

            float dotCenterX = getColumnCenterX(dot.getColumn());
            float dotCenterY = getRowCenterY(dot.getRow());

            if (i == 0) {
                // The first dot doesn't have a path in front of it.
                lastX = dotCenterX;
                lastY = dotCenterY;
                continue;
            }

            m_path.rewind();
            m_path.moveTo(lastX, lastY);

            // pathEnd is null for a dot never animated, such as one from setPattern; an animated
            // dot keeps its final pathEnd, which equals its center once the 60 ms animation ends.
            final PointF pathEnd = dot.getPathEnd();
            if (pathEnd != null) {
                // displays a path line to the dot currently being animated
                m_path.lineTo(pathEnd.x, pathEnd.y);
            } else {
                m_path.lineTo(dotCenterX, dotCenterY);
            }

            m_pathPaint.setColor(m_patternColor);
            m_pathPaint.setAlpha(255);
            canvas.drawPath(m_path, m_pathPaint);

            // The next segment starts at this dot's center even while this dot's own segment is
            // still animating toward it.
            lastX = dotCenterX;
            lastY = dotCenterY;
        }

        // draw last line if necessary
        if (m_isPatternInProgress) {
            m_path.rewind();
            m_path.moveTo(lastX, lastY);
            m_path.lineTo(m_touchX, m_touchY);

            m_pathPaint.setColor(m_patternColor);
            m_pathPaint.setAlpha((int) (255f * resolveAlphaFactor(lastX, lastY)));

            canvas.drawPath(m_path, m_pathPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        final int resolvedWidth;
        final int resolvedHeight;

        if (width == 0 && height == 0) {
            // If both dimensions have no size, use preferred size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The preferred size comes from super's default measuring of the unspecified specs;
            // its smaller side is used for both to stay square.
            int preferred = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(preferred, preferred);
            return;
        } else if (width == 0 || height == 0) {
            // if one dimension has no size, make it the max of the other.
            resolvedWidth = resolvedHeight = Math.max(width, height);
        } else {
            // Both dimensions are specified - make it a square so that each grid
            // dimension in the PatternBoardView is equal
            resolvedWidth = resolvedHeight = Math.min(width, height);
        }

        // Example: 1080x1500 gives a 1080 square, 0x900 gives a 900 square; an exact spec makes
        // super record that square.
        int m = MeasureSpec.makeMeasureSpec(resolvedWidth, MeasureSpec.EXACTLY);
        super.onMeasure(m, m);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: a width of 300 with no padding on a 3-board gives 100 px cells. The pattern is
        // cleared because the old dot positions no longer apply.
        m_dotAreaWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) m_boardSize;
        m_dotAreaHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) m_boardSize;

        clearPattern();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays false when the view is disabled or not touchable, and for any other action, so
        // those events are not consumed.
        boolean isEventHandled = false;

        if (isEnabled() && m_isTouchable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handleActionDown(event);

                    isEventHandled = true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    handleActionMove(event);

                    isEventHandled = true;
                    break;

                case MotionEvent.ACTION_UP:
                    handleActionUp();

                    isEventHandled = true;
                    break;

                case MotionEvent.ACTION_CANCEL:
                    handleActionCancel();

                    isEventHandled = true;
            }
        }

        return isEventHandled;
    }

    public void setColor(int color) {
        m_color = color;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        clearPattern();
    }

    /**
     * Copies the given dots without notifying the listener or animating; they are drawn by their
     * row and column values.
     */
    public void setPattern(List<Dot> pattern) {
        m_pattern.clear();
        m_pattern.addAll(pattern);
        invalidate();
    }

    public void setPatternChangedListener(IPatternChangedListener patternChangedListener) {
        m_patternChangedListener = patternChangedListener;
    }

    public void setPatternColor(int patternColor) {
        m_patternColor = patternColor;
        invalidate();
    }

    /**
     * Also clears the current pattern, whether touch is being turned on or off.
     */
    public void setTouchable(boolean isTouchable) {
        m_isTouchable = isTouchable;
        clearPattern();
    }

    /**
     * Returns the newly hit dot, or null when the point is outside every hit band or on an already
     * selected dot. Example: with the top-left dot last, hitting the bottom-left one also selects
     * the middle-left dot first.
     */
    public final Dot activateDot(float x, float y) {
        final Dot dot = findInactiveDot(x, y);

        if (dot != null) {
            if (!m_pattern.isEmpty()) {
                final Dot lastDot = m_pattern.get(m_pattern.size() - 1);
                int dRow = dot.getRow() - lastDot.getRow();
                int dColumn = dot.getColumn() - lastDot.getColumn();

                int fillInRow = lastDot.getRow();
                int fillInColumn = lastDot.getColumn();

                // The gcd counts equal steps along the straight line between the two dots: (2,2)
                // gives 2 steps of (1,1) through the center; (2,1) gives 1 step with no dot in
                // between.
                int gcd = gcd(Math.abs(dRow), Math.abs(dColumn));
                if (gcd > 0) {
                    // fill in the gap in Pattern
                    int unitRow = dRow / gcd;
                    int unitColumn = dColumn / gcd;

                    // Runs from 1 to gcd-1, so only the in-between dots are added, not the end
                    // points.
                    for (int i = 1; i < gcd; i++) {
                        fillInRow += unitRow;
                        fillInColumn += unitColumn;

                        // Going through activateDot(Dot) skips in-between dots already selected
                        // and animates and reports each new one before the target dot.
                        activateDot(m_dots[fillInRow][fillInColumn]);
                    }
                }
            }

            activateDot(dot);

            // Vibrates once per newly hit dot, ignoring the user's global haptic setting.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }

        return dot;
    }

    /**
     * Does nothing for a dot already in the pattern; the listener receives m_pattern itself, so
     * later changes to the view's pattern are visible through that list.
     */
    public final void activateDot(Dot dot) {
        if (!m_pattern.contains(dot)) {
            m_pattern.add(dot);

            startDotAnimation(dot);

            if (m_patternChangedListener != null) {
                m_patternChangedListener.onPatternChanged(m_pattern);
            }
        }
    }

    /**
     * Returns null outside the hit bands or when the dot is already selected.
     */
    public final Dot findDot(float x, float y) {
        Dot dot = null;

        int row = findRow(y);
        if (row >= 0) {
            int column = findColumn(x);

            if (column >= 0 && !m_pattern.contains(m_dots[row][column])) {
                dot = m_dots[row][column];
            }
        }

        return dot;
    }

    public final int findColumn(float x) {
        // The hit band is the central 40% of each cell. Example: cells 100 wide, no padding:
        // column 0 covers x 30..70, column 1 covers 130..170, and x = 90 returns -1.
        float width = 0.4f * m_dotAreaWidth;
        float leftPadding = (m_dotAreaWidth - width) / 2f + getPaddingLeft();

        for (int column = 0; column < m_boardSize; column++) {
            float leftBoundary = leftPadding + column * m_dotAreaWidth;

            if (x >= leftBoundary && x <= leftBoundary + width) {
                return column;
            }
        }

        return -1;
    }

    /**
     * Returns the dot under the point only if it is not yet in the pattern, else null.
     */
    public final Dot findInactiveDot(float x, float y) {
        final Dot activeDot = findDot(x, y);

        final Dot nextDot;
        if (activeDot != null && !m_pattern.contains(activeDot)) {
            nextDot = activeDot;
        } else {
            nextDot = null;
        }

        return nextDot;
    }

    public final int findRow(float y) {
        float width = 0.4f * m_dotAreaHeight;
        float topPadding = (m_dotAreaHeight - width) / 2f + getPaddingTop();

        for (int row = 0; row < m_boardSize; row++) {
            float topBoundary = topPadding + row * m_dotAreaHeight;

            if (y >= topBoundary && y <= topBoundary + width) {
                return row;
            }
        }

        return -1;
    }

    /**
     * BigInteger.gcd returns the other value when one is 0 and returns 0 for (0, 0).
     */
    public final int gcd(int m, int n) {
        BigInteger gcd = BigInteger.valueOf(m).gcd(BigInteger.valueOf(n));

        return gcd.intValue();
    }

    public final float getColumnCenterX(int column) {
        // Example: left padding 10 and cell width 100 put column 1's center at 10 + 100 + 50 =
        // 160.
        return getPaddingLeft() + column * m_dotAreaWidth + m_dotAreaWidth / 2f;
    }

    public final float getRowCenterY(int row) {
        return getPaddingTop() + row * m_dotAreaHeight + m_dotAreaHeight / 2f;
    }

    public final void handleActionCancel() {
        clearPattern();
    }

    /**
     * Order matters: the pattern is cleared first, then the hit dot's onPatternChanged call comes
     * before onPatternStarted. On a miss nothing starts, and a later move onto a dot can start the
     * gesture.
     */
    public final void handleActionDown(MotionEvent event) {
        clearPattern();

        final float x = event.getX();
        final float y = event.getY();

        final Dot hitDot = activateDot(x, y);
        if (hitDot != null) {
            m_isPatternInProgress = true;

            final float centerX = getColumnCenterX(hitDot.getColumn());
            final float centerY = getRowCenterY(hitDot.getRow());
            final float widthOffset = m_dotAreaWidth / 2f;
            final float heightOffset = m_dotAreaHeight / 2f;

            // Only the hit dot's cell is redrawn here.
            invalidate(
                    (int) (centerX - widthOffset),
                    (int) (centerY - heightOffset),
                    (int) (centerX + widthOffset),
                    (int) (centerY + heightOffset));

            if (m_patternChangedListener != null) {
                m_patternChangedListener.onPatternStarted();
            }
        }

        // The touch point is stored even on a miss, so later moves and the trailing line compare
        // against it.
        m_touchX = x;
        m_touchY = y;
    }

    /**
     * Handles every batched historical sample before the current one, so fast swipes don't skip
     * dots.
     */
    public final void handleActionMove(MotionEvent event) {
        m_tempRectToInvalidate.setEmpty();

        boolean invalidate = false;
        final int historySize = event.getHistorySize();

        for (int i = 0; i < historySize + 1; i++) {
            final float x = i < historySize ? event.getHistoricalX(i) : event.getX();
            final float y = i < historySize ? event.getHistoricalY(i) : event.getY();
            final Dot hitDot = activateDot(x, y);

            // A size of 1 means this sample selected the gesture's first dot, the down event
            // having missed.
            if (hitDot != null && m_pattern.size() == 1) {
                m_isPatternInProgress = true;

                if (m_patternChangedListener != null) {
                    m_patternChangedListener.onPatternStarted();
                }
            }

            // redraw only when the touch point has moved
            final float dx = Math.abs(x - m_touchX);
            // Each sample is compared with the previous event's final point, not with the previous
            // sample.
            final float dy = Math.abs(y - m_touchY);
            if (dx > 0 || dy > 0) {
                invalidate = true;
            }

            if (m_isPatternInProgress) {
                // Update the size of the dirty region to include pattern + in progress bits.
                final Dot lastDot = m_pattern.get(m_pattern.size() - 1);
                final float lastX = getColumnCenterX(lastDot.getColumn());
                final float lastY = getRowCenterY(lastDot.getRow());

                // Adjust for drawn segment from last dot to x, y.
                float left = Math.min(lastX, x) - m_pathStrokeWidth;
                // The stroke width is added on each side so the rounded line ends fall inside the
                // redrawn area.
                float right = Math.max(lastX, x) + m_pathStrokeWidth;
                float top = Math.min(lastY, y) - m_pathStrokeWidth;
                float bottom = Math.max(lastY, y) + m_pathStrokeWidth;

                if (hitDot != null) {
                    // Adjust for the area of the dot we activated.
                    final float halfAreaWidth = m_dotAreaWidth / 2f;
                    final float halfAreaHeight = m_dotAreaHeight / 2f;

                    final float dotCenterX = getColumnCenterX(hitDot.getColumn());
                    final float dotCenterY = getRowCenterY(hitDot.getRow());

                    left = Math.min(dotCenterX - halfAreaWidth, left);
                    right = Math.max(dotCenterX + halfAreaWidth, right);
                    top = Math.min(dotCenterY - halfAreaHeight, top);
                    bottom = Math.max(dotCenterY + halfAreaHeight, bottom);
                }

                // Unioned over all samples so one redraw covers the whole move.
                m_tempRectToInvalidate.union((int) left, (int) top, (int) right, (int) bottom);
            }
        }

        // Updated only after the loop, so the trailing line ends at the current pointer position.
        m_touchX = event.getX();
        m_touchY = event.getY();

        // Invalidate between the pattern's new cell and the pattern's previous cell
        if (invalidate) {
            // Redraws the union of the previous and current areas, then keeps the current area for
            // the next event.
            m_rectToInvalidate.union(m_tempRectToInvalidate);
            invalidate(m_rectToInvalidate);
            m_rectToInvalidate.set(m_tempRectToInvalidate);
        }
    }

    /**
     * Does nothing when no dot was hit; otherwise the finished pattern stays drawn until the next
     * down, clear or reset.
     */
    public final void handleActionUp() {
        if (!m_pattern.isEmpty()) {
            m_isPatternInProgress = false;

            invalidate();

            if (m_patternChangedListener != null) {
                m_patternChangedListener.onPatternFinished(m_pattern);
            }
        }
    }

    /**
     * Sizes start as dp defaults (12, 28, 3) converted to pixels and are then overridden by any
     * XML attributes; colors default to black.
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        m_dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics);
        m_dotSizeActivated = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, metrics);
        m_pathStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);

        final TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.PatternBoardView, defStyleAttr, 0);

        try {
            m_boardSize = attributes.getInt(R.styleable.PatternBoardView_size, 3);
            m_dotSize = attributes.getDimensionPixelSize(R.styleable.PatternBoardView_dotSizeDefault, m_dotSize);
            m_dotSizeActivated = attributes.getDimensionPixelSize(R.styleable.PatternBoardView_dotSizeActivated, m_dotSizeActivated);
            m_pathStrokeWidth = attributes.getDimensionPixelSize(R.styleable.PatternBoardView_pathWidth, m_pathStrokeWidth);
            m_color = attributes.getColor(R.styleable.PatternBoardView_color, Color.BLACK);
            m_patternColor = attributes.getColor(R.styleable.PatternBoardView_patternColor, Color.BLACK);
        } finally {
            // The TypedArray is recycled in finally so it is released even if reading an attribute
            // throws.
            attributes.recycle();
        }

        // Grid and list depend on m_boardSize, which is read only here.
        m_dots = new Dot[m_boardSize][m_boardSize];

        for (int column = 0; column < m_boardSize; column++) {
            for (int row = 0; row < m_boardSize; row++) {
                final Dot dot = new Dot(column, row);
                dot.setSize(m_dotSize);

                m_dots[column][row] = dot;
            }
        }

        m_pattern = new ArrayList<>(m_boardSize * m_boardSize);

        m_dotPaint.setStyle(Paint.Style.FILL);
        m_pathPaint.setStyle(Paint.Style.STROKE);
        m_pathPaint.setStrokeJoin(Paint.Join.ROUND);
        m_pathPaint.setStrokeCap(Paint.Cap.ROUND);
        m_pathPaint.setStrokeWidth(m_pathStrokeWidth);
    }

    public final float resolveAlphaFactor(float x, float y) {
        double distance = Math.sqrt((m_touchX - x) * (m_touchX - x) + (m_touchY - y) * (m_touchY - y));
        // Example: cell width 100, finger 40 px from the dot: 0.4 - 0.3 = 0.1, times 4 gives alpha
        // 0.4; at 30 px or less it is 0, and at 55 px or more it is 1.
        float borderDistance = (float) (distance / m_dotAreaWidth) - OFFSET_FRAC;

        return Math.min(1f, Math.max(0f, borderDistance * 4f));
    }

    public final void startDotAnimation(Dot dot) {
        startSizeAnimation(dot);
        startPathAnimation(dot);
    }

    /**
     * Moves the line's end from the touch point at call time to the dot's center over 60 ms,
     * invalidating the whole view on each frame.
     */
    public final void startPathAnimation(Dot dot) {
        float startX = m_touchX;
        float startY = m_touchY;
        float endX = getColumnCenterX(dot.getColumn());
        float endY = getRowCenterY(dot.getRow());

        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(animation -> {
            final float fraction = (float) animation.getAnimatedValue();
            final float x = startX * (1 - fraction) + endX * fraction;
            final float y = startY * (1 - fraction) + endY * fraction;
            dot.setPathEnd(x, y);
            invalidate();
        });

        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.setDuration(60);
        valueAnimator.start();
    }

    public final void startSizeAnimation(Dot dot) {
        // Grows the dot from the default to the activated size in 60 ms, then the single reverse
        // repeat shrinks it back (120 ms in all).
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(m_dotSize, m_dotSizeActivated);
        valueAnimator.addUpdateListener(animation -> {
            dot.setSize((float) animation.getAnimatedValue());
            invalidate();
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Snaps to the exact default size after the animation, in case the last animated
                // value stops short of it.
                dot.setSize(m_dotSize);
            }
        });

        valueAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        valueAnimator.setDuration(60);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(1);

        valueAnimator.start();
    }

    /**
     * One grid cell; equality uses only row and column, so a copy equals the grid dot at the same
     * position.
     */
    public static class Dot {

        public final int m_row;
        public final int m_column;

        public float m_size;
        /**
         * Opacity from 0 to 1, scaled by 255 in onDraw; it starts fully opaque.
         */
        public float m_alpha = 1.0f;
        /**
         * Current end of the line drawn into this dot; null until its first line animation frame.
         */
        public PointF m_pathEnd;

        /**
         * The arguments are row then column, so callers passing column first store that value as
         * the row.
         */
        public Dot(int row, int column) {
            m_row = row;
            m_column = column;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Dot)) {
                return false;
            }

            final Dot other = (Dot) obj;

            return m_column == other.m_column && m_row == other.m_row;
        }

        @FloatRange(from = 0, to = 1)
        public float getAlpha() {
            return m_alpha;
        }

        public int getColumn() {
            return m_column;
        }

        public PointF getPathEnd() {
            return m_pathEnd;
        }

        public int getRow() {
            return m_row;
        }

        public float getSize() {
            return m_size;
        }

        public void setPathEnd(float pathEndX, float pathEndY) {
            // The PointF is made once and reused on every animation frame.
            if (m_pathEnd == null) {
                m_pathEnd = new PointF();
            }

            m_pathEnd.set(pathEndX, pathEndY);
        }

        public void setSize(float size) {
            m_size = size;
        }
    }

    /**
     * IPatternChangedListener is used to notify client of user pattern change.
     */
    public interface IPatternChangedListener {

        /**
         * Invoked when pattern has been created and the finger was lifted from touch screen.
         *
         * @param pattern Dots created pattern.
         */
        void onPatternFinished(List<PatternBoardView.Dot> pattern);

        /**
         * Invoked when user makes pattern swipe and changes it in progress.
         *
         * @param pattern Dots created pattern.
         */
        void onPatternChanged(List<PatternBoardView.Dot> pattern);

        /**
         * Invoked when user initiate pattern swipe.
         */
        void onPatternStarted();
    }
}
