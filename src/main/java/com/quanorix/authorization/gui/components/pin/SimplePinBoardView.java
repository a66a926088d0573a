/*
 * A square keypad built from the PinButtonFactory descriptor list. It is a vertical LinearLayout
 * of equal-height rows, each holding three equal-width buttons. A button is a TextView for a label
 * or a centered ImageView for an icon. Each button is tagged with its list index, which
 * getPinButton and setPinButtonEnabled use to find the matching descriptor or view. Presses send
 * the descriptor's command to onPinButtonCommand, which edits the PinCode and notifies the
 * IPinCodeChangedListener.
 */
package com.quanorix.authorization.gui.components.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.authorization.core.entities.PinCode;
import com.quanorix.commoncore.R;

import java.util.List;

public class SimplePinBoardView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * List order is layout order, and each button's tag is its index in this list, so the list
     * must not be reordered once the buttons are built.
     */
    public List<PinButtonDescriptor> m_buttons = PinButtonFactory.createPinBoardButtons();

    public IPinCodeChangedListener m_pinCodeChangedListener;

    public int m_color;
    public int m_iconSize;
    /**
     * -1 means no limit on how many characters can be appended.
     */
    public int m_maxPinCodeLength = -1;
    public int m_textSize;
    public PinCode m_pinCode = new PinCode();
    /**
     * When false, presses are ignored while the buttons keep their normal look.
     */
    public boolean m_isTouchable = true;

    public SimplePinBoardView(Context context) {
        this(context, null, 0);
    }

    public SimplePinBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePinBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final LinearLayout addPinButtonRowLayout() {
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER);
        // Weight 1 with MATCH_PARENT splits the board's height evenly among the rows, giving four
        // rows for the factory's twelve keys.
        addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));

        return rowLayout;
    }

    public final void addPinButtonView(LinearLayout rowLayout, int index) {
        PinButtonDescriptor pinButtonDescriptor = m_buttons.get(index);
        // A null entry adds no view, so the other buttons in that row share its width.
        if (pinButtonDescriptor == null) {
            return;
        }

        View button;
        int iconResId = pinButtonDescriptor.getIconResId();
        // Only descriptors built with a positive icon id take the icon branch; label descriptors
        // carry 0.
        if (iconResId > 0) {
            // The image sits at a fixed m_iconSize square inside a wrapper that fills the cell.
            // The whole cell is clickable while the icon keeps its size.
            LinearLayout buttonLayout = new LinearLayout(getContext());
            buttonLayout.setGravity(Gravity.CENTER);
            button = buttonLayout;

            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setColorFilter(m_color);
            imageView.setImageResource(iconResId);
            buttonLayout.addView(imageView, new LayoutParams(m_iconSize, m_iconSize));
        } else {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            // m_textSize was already converted to pixels in init, so it is applied as PX rather
            // than SP.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_textSize);
            textView.setTextColor(m_color);
            textView.setText(pinButtonDescriptor.getLabel());
            button = textView;
        }
        button.setOnClickListener(this);
        button.setOnLongClickListener(this);
        // The index tag lets getPinButton link the view back to m_buttons and lets
        // setPinButtonEnabled find it with findViewWithTag.
        button.setTag(index);

        LayoutParams layoutParams = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            1
        );
        rowLayout.addView(button, layoutParams);
    }

    public final void addPinButtons() {
        // Clears the earlier rows so a rebuild, such as from setColor, does not stack duplicates.
        removeAllViews();

        LinearLayout rowLayout = null;
        for (int i = 0; i < m_buttons.size(); i++) {
            // A new row starts at every index divisible by 3. Indices 0, 3, 6 and 9 each open a
            // row, so 12 keys give four rows of three. Index 0 opens the first row, so rowLayout
            // is never null when used.
            if (i % 3 == 0) {
                rowLayout = addPinButtonRowLayout();
            }
            addPinButtonView(rowLayout, i);
        }
    }

    public final PinButtonDescriptor getPinButton(View view) {
        // A view without a tag gives null. The tag is cast to Integer, the type addPinButtonView
        // stores.
        Integer tag = (Integer) view.getTag();
        return tag != null ? m_buttons.get(tag) : null;
    }

    public PinCode getPinCode() {
        return m_pinCode;
    }

    public final void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 8 sp and 28 dp are converted to pixels once, using the display metrics; the int cast
        // drops the fraction.
        m_textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, displayMetrics);
        m_iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, displayMetrics);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SimplePinBoardView, defStyleAttr, 0);
        try {
            m_color = attributes.getColor(R.styleable.SimplePinBoardView_color, Color.BLACK);
        } finally {
            attributes.recycle();
        }

        // Buttons are built last because they read m_color, m_textSize and m_iconSize.
        addPinButtons();
    }

    @Override
    public void onClick(View view) {
        if (m_isTouchable) {
            PinButtonDescriptor pinButton = getPinButton(view);
            if (pinButton != null) {
                onPinButtonCommand(pinButton.getOnClickCommand());
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true whenever a descriptor is found, even if its long-click command is null. For
        // example, the done key consumes a long press without effect.
        if (m_isTouchable) {
            PinButtonDescriptor pinButton = getPinButton(view);
            if (pinButton != null) {
                onPinButtonCommand(pinButton.getOnLongClickCommand());
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the same square rule as PinBoardView. For example, width 900 with height 1400 gives
        // 900x900, passed on as EXACTLY specs.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (maxWidth == 0 && maxHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        } else {
            int size;
            if (maxWidth != 0 && maxHeight != 0) {
                size = Math.min(maxWidth, maxHeight);
            } else {
                size = Math.max(maxWidth, maxHeight);
            }
            int widthMeasureSpecEx = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            int heightMeasureSpecEx = widthMeasureSpecEx;
            super.onMeasure(widthMeasureSpecEx, heightMeasureSpecEx);
        }
    }

    public final void onPinButtonCommand(String command) {
        // A null command is ignored and the listener is not notified.
        if (command == null) {
            return;
        }

        switch (command) {
            case "backspace":
                // Removes the last character. Math.max keeps the end index from going negative
                // when the length is 0.
                if (m_pinCode.getRawCode() != null) {
                    m_pinCode.setRawCode(
                        m_pinCode.getRawCode().substring(0, Math.max(0, m_pinCode.getRawLength() - 1))
                    );
                }
                break;
            case "clear":
                m_pinCode.reset();
                break;
            case "ok":
                m_pinCode.setComplete(true);
                break;
            default:
                // Appends the command text only when there is no limit or the code is still
                // shorter than the limit. With a limit of 6, a seventh digit is dropped.
                if (m_maxPinCodeLength == -1 || m_pinCode.getRawLength() < m_maxPinCodeLength) {
                    if (m_pinCode.getRawCode() != null) {
                        m_pinCode.setRawCode(m_pinCode.getRawCode() + command);
                    } else {
                        m_pinCode.setRawCode(command);
                    }
                }
                break;
        }

        // The listener is notified after every non-null command, whether or not the code changed.
        IPinCodeChangedListener listener = m_pinCodeChangedListener;
        if (listener != null) {
            listener.onPinCodeChanged(m_pinCode);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The superclass state is restored first; then the saved PinCode replaces the current one
        // without notifying the listener.
        SavedState deliveredSavedState = (SavedState) state;
        super.onRestoreInstanceState(deliveredSavedState.getSuperState());
        m_pinCode = deliveredSavedState.getPinCode();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.setPinCode(m_pinCode);
        return savedState;
    }

    public void setColor(int color) {
        m_color = color;
        // Colors are set on each view when it is built, so every button is rebuilt. The new views
        // start enabled, so earlier setPinButtonEnabled changes are not carried over.
        addPinButtons();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Walks the descriptor indices and looks up each button by its tag; an index whose
        // descriptor was null finds no view and is skipped.
        for (int i = 0; i < m_buttons.size(); i++) {
            setPinButtonEnabled(i, enabled);
        }
    }

    public void setMaxPinCodeLength(int maxLength) {
        m_maxPinCodeLength = maxLength;
    }

    public void setPinButtonEnabled(int position, boolean enabled) {
        // The int is boxed to an Integer, which equals the stored tag, and the search descends
        // through the row layouts.
        View button = findViewWithTag(position);
        if (button != null) {
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1F : 0.3F);
        }
    }

    public void setPinCodeChangedListener(IPinCodeChangedListener listener) {
        m_pinCodeChangedListener = listener;
    }

    public void setTouchable(boolean touchable) {
        m_isTouchable = touchable;
    }

    public interface IPinCodeChangedListener {
        void onPinCodeChanged(PinCode pinCode);
    }

    /**
     * Carries the PinCode through state save and restore alongside the superclass state. The
     * fields are written and read in the same order.
     */
    public static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR =
            new Parcelable.Creator<SavedState>() {
                @Override
                public SavedState createFromParcel(Parcel in) {
                    return new SavedState(in);
                }

                @Override
                public SavedState[] newArray(int size) {
                    return new SavedState[size];
                }
            };

        public PinCode m_pinCode;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // PinCode's class loader is passed so its class can be resolved while unparcelling.
            m_pinCode = in.readParcelable(PinCode.class.getClassLoader());
        }

        public PinCode getPinCode() {
            return m_pinCode;
        }

        public void setPinCode(PinCode pinCode) {
            m_pinCode = pinCode;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(m_pinCode, 0);
        }

    }

}
