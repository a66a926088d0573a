/*
 * A square keypad grid of 4 rows and 3 columns whose child views map, by child index, to
 * PinButtonDescriptor items from a PinButtonAdapter. A click or long click on a child looks up
 * that descriptor and passes its command string to onPinButtonCommand. That method edits the
 * shared PinCode and then tells the registered IPinCodeChangedListener. A DataSetObserver
 * registered on the adapter clears the grid and lays it out again whenever the adapter reports a
 * change. The PinCode is kept across state save and restore through the SavedState parcel.
 */
package com.quanorix.authorization.gui.components.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;

import com.quanorix.authorization.core.entities.PinCode;
import com.quanorix.commoncore.R;

public class PinBoardView extends GridLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * setPinButtonAdapter registers this on the current adapter and unregisters it when the
     * adapter is replaced, so only the active adapter's change notifications reach
     * handleDataSetChanged.
     */
    public final DataSetObserver m_dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            handleDataSetChanged();
        }
    };

    public IPinCodeChangedListener m_pinCodeChangedListener;
    public PinButtonAdapter m_pinButtonAdapter;

    public int m_color;
    /**
     * -1 means no length limit; any other value caps how many characters the default command
     * branch may append.
     */
    public int m_maxPinCodeLength = -1;
    public PinCode m_pinCode = new PinCode();
    /**
     * When false, clicks and long clicks are ignored, but the buttons keep their normal look,
     * unlike with setEnabled.
     */
    public boolean m_isTouchable = true;

    public PinBoardView(Context context) {
        this(context, null);
    }

    public PinBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The child's position in the grid doubles as the adapter position, so children must stay in
     * adapter order. Returns null when no adapter is set.
     */
    public final PinButtonDescriptor getPinButton(View view) {
        if (m_pinButtonAdapter != null) {
            return (PinButtonDescriptor) m_pinButtonAdapter.getItem(indexOfChild(view));
        } else {
            return null;
        }
    }

    public PinCode getPinCode() {
        return m_pinCode;
    }

    public final void handleDataSetChanged() {
        // Goes through the overridden removeAllViewsInLayout, which also detaches click listeners.
        // With no adapter, or an empty one, the grid stays empty and is simply laid out again.
        removeAllViewsInLayout();

        BaseAdapter adapter = m_pinButtonAdapter;
        if (adapter != null && !adapter.isEmpty()) {
            m_pinButtonAdapter.getCount();
            throw null;
        }

        requestLayout();
    }

    /**
     * Horizontal orientation fills the grid row by row, so positions 0 to 2 form the top row. The
     * color comes from the PinBoardView_color styleable attribute and defaults to black. The
     * TypedArray is recycled in finally even if reading fails.
     */
    public final void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setOrientation(GridLayout.HORIZONTAL);
        setRowCount(4);
        setColumnCount(3);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PinBoardView, defStyleAttr, 0);
        try {
            m_color = attributes.getColor(R.styleable.PinBoardView_color, Color.BLACK);
        } finally {
            attributes.recycle();
        }
    }

    @Override
    public void onClick(View view) {
        // Presses are ignored while the board is not touchable or when the view has no descriptor.
        // A descriptor with a null click command still reaches onPinButtonCommand and is dropped
        // there.
        if (m_isTouchable) {
            PinButtonDescriptor pinButton = getPinButton(view);
            if (pinButton != null) {
                onPinButtonCommand(pinButton.getOnClickCommand());
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true, consuming the long press, whenever a descriptor is found, even if its
        // long-click command is null and nothing happens. Returning false leaves the press
        // unhandled.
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

    /**
     * Forces a square. If both sizes are 0, the view measures normally and then shrinks to the
     * smaller side. If both are given, the smaller is used, so 800x600 gives 600x600. If only one
     * is given, it is used for both sides, so width 720 with height 0 gives 720x720. Both specs
     * passed on are EXACTLY the chosen size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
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
        // A null command, such as from a descriptor that never set one, is ignored and the
        // listener is not notified.
        if (command == null) {
            return;
        }

        switch (command) {
            case "backspace":
                // Drops the last character, so "1234" becomes "123". Math.max keeps the end index
                // at 0 when the length is 0, so the substring call cannot get a negative index.
                if (m_pinCode.getRawCode() != null) {
                    m_pinCode.setRawCode(
                        m_pinCode.getRawCode().substring(0, Math.max(0, m_pinCode.getRawLength() - 1))
                    );
                }
                break;
            case "clear":
                // Long-pressing the backspace key built by PinButtonFactory sends this command.
                m_pinCode.reset();
                break;
            case "ok":
                // Marks the code complete without changing its characters; the listener below sees
                // the flag.
                m_pinCode.setComplete(true);
                break;
            default:
                // Any other command is appended as text. With a limit of 4, "123" plus "4" gives
                // "1234", and a further "5" is dropped because the length is no longer below 4.
                if (m_maxPinCodeLength == -1 || m_pinCode.getRawLength() < m_maxPinCodeLength) {
                    if (m_pinCode.getRawCode() != null) {
                        m_pinCode.setRawCode(m_pinCode.getRawCode() + command);
                    } else {
                        m_pinCode.setRawCode(command);
                    }
                }
                break;
        }

        // The listener is called after every non-null command, including ones that changed
        // nothing, such as a digit past the limit.
        IPinCodeChangedListener listener = m_pinCodeChangedListener;
        if (listener != null) {
            listener.onPinCodeChanged(m_pinCode);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState below. The superclass state
        // is restored first; then the saved PinCode replaces the current one without notifying the
        // listener.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        m_pinCode = savedState.getPinCode();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state so both layers travel in one parcel.
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.setPinCode(m_pinCode);
        return savedState;
    }

    @Override
    public void removeAllViewsInLayout() {
        // Detaches this view as click and long-click listener from each child before removal, so
        // removed children no longer route presses to the board.
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            button.setOnClickListener(null);
            button.setOnLongClickListener(null);
        }

        super.removeAllViewsInLayout();
    }

    public void setColor(int color) {
        m_color = color;
        // The adapter receives the color first, then the grid is rebuilt so the change shows.
        m_pinButtonAdapter.setColor(color);
        handleDataSetChanged();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the children present now are changed; disabled ones are dimmed to 30% alpha.
        for (int i = 0; i < getChildCount(); i++) {
            setPinButtonEnabled(i, enabled);
        }
    }

    public void setMaxPinCodeLength(int maxLength) {
        // A code that is already longer is not trimmed; the limit only stops further appends.
        m_maxPinCodeLength = maxLength;
    }

    public void setPinButtonAdapter(PinButtonAdapter adapter) {
        // Unregistering first stops the old adapter from triggering rebuilds after it is replaced.
        // The new adapter gets the current color before it is observed. The grid is rebuilt even
        // when the adapter is null, which leaves it empty.
        if (m_pinButtonAdapter != null) {
            m_pinButtonAdapter.unregisterDataSetObserver(m_dataSetObserver);
        }

        m_pinButtonAdapter = adapter;

        if (m_pinButtonAdapter != null) {
            m_pinButtonAdapter.setColor(m_color);
            m_pinButtonAdapter.registerDataSetObserver(m_dataSetObserver);
        }

        handleDataSetChanged();
    }

    public void setPinButtonEnabled(int position, boolean enabled) {
        // The position is a child index; an out-of-range position yields null and is ignored.
        View button = getChildAt(position);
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
     * Carries the PinCode through state save and restore alongside the superclass state.
     * writeToParcel and the Parcel constructor handle the fields in the same order, superclass
     * state first.
     */
    public static class SavedState extends BaseSavedState {

        /**
         * The Parcelable contract requires this creator to rebuild instances from a parcel.
         */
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
            // PinCode's own class loader is passed so its class can be resolved while
            // unparcelling.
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

    public static class PinButtonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            throw null;
        }

        @Override
        public Object getItem(int position) {
            throw null;
        }

        @Override
        public long getItemId(int position) {
            throw null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            throw null;
        }

        public final void setColor(int color) {
            throw null;
        }

    }

}
