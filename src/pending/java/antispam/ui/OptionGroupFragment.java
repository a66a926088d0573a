/*
 * Turns two clickable frames into a multi-choice option group whose state is a bit mask. bindViews
 * must run first so that the frames array is filled. Clicks toggle a frame's selected state and
 * notify the listener, getMask reads the selection as bits, and setMask applies bits back to the
 * frames.
 */
package antispam.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;

import app.resources7.ViewIdResources;

public class OptionGroupFragment extends BaseFragment {
    public static final int[] LAYOUT_IDS = {ViewIdResources.viewIdG, ViewIdResources.viewIdH};
    /**
     * Bit value for each frame in LAYOUT_IDS, matched by index.
     */
    public static final int[] LAYOUT_VALUES = {4, 8};
    public Listener listener;
    /**
     * Stays full of nulls until bindViews runs, and every other method reads these frames.
     */
    public FrameLayout[] layouts = new FrameLayout[LAYOUT_IDS.length];

    public interface Listener {
        void onSelectionChanged(OptionGroupFragment optionGroupFragment);
    }

    @Override
    public void handleClick(View view) {
        // The only selected option cannot be deselected.
        if (!isSingleSelected() || !view.isSelected()) {
            // The listener fires only when a toggle actually happened.
            view.setSelected(!view.isSelected());
            if (this.listener != null) {
                this.listener.onSelectionChanged(this);
            }
        }
        super.handleClick(view);
    }

    public void bindViews(View view) {
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            FrameLayout frameLayout = (FrameLayout) view.findViewById(LAYOUT_IDS[i]);
            frameLayout.setOnClickListener(this);
            frameLayout.setClickable(true);
            this.layouts[i] = frameLayout;
        }
    }

    /**
     * ORs the bit of each selected frame. For example, both selected gives 4 | 8 = 12, and only
     * the second gives 8.
     */
    public int getMask() {
        int i = 0;
        for (int i2 = 0; i2 < LAYOUT_VALUES.length; i2++) {
            i |= this.layouts[i2].isSelected() ? LAYOUT_VALUES[i2] : 0;
        }
        return i;
    }

    /**
     * Counts the selected frames, so this is true only when exactly one is selected.
     */
    public final boolean isSingleSelected() {
        int i = 0;
        for (FrameLayout isSelected : this.layouts) {
            if (isSelected.isSelected()) {
                i++;
            }
        }
        return i == 1;
    }

    public void setMask(int i) {
        for (int i2 = 0; i2 < LAYOUT_VALUES.length; i2++) {
            // Each frame is selected if its bit is present. For example, setMask(4) selects only
            // the first frame, and setMask(0) clears both. The listener is not called.
            this.layouts[i2].setSelected((LAYOUT_VALUES[i2] & i) != 0);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
