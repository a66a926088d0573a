/*
 * Defines a selection-list controller through abstract methods for items, selection, visibility,
 * history and listener registration, plus nested callback interfaces and two enums that callers
 * and the controller exchange.
 */
package app.selection;

import android.view.View;

import java.util.LinkedList;
import java.util.List;

public interface SelectionContract {

    /**
     * Tells an ItemBinder which way to copy data: from an entity into its view, or from the view
     * back into the entity.
     */
    public enum BindDirection {
        EntityToView,
        ViewToEntity;

        /**
         * values() returns a fresh copy on each call, so callers may change the returned array
         * without affecting the enum.
         */
        public static BindDirection[] allValues() {
            return BindDirection.values();
        }
    }

    public interface ItemBinder {
        /**
         * Receives the item, the view it is shown in, and the direction the data should flow.
         */
        void bind(final Object obj, View view, BindDirection bindDirection);
    }

    public interface OnBackListener {
        void onBack();
    }

    public interface OnItemClickListener {
        void onItemClick(final Object obj, View view);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Object obj);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(Object selection);
    }

    public enum ViewMode {
        PRIMARY,
        SECONDARY;

        public static ViewMode[] allValues() {
            return values();
        }
    }

    public abstract List getSelection();

    public abstract int getCount2();

    public abstract void setEnabled(boolean enabled);

    public abstract void setMultiSelect(boolean multiSelect);

    public abstract void setItems(Iterable iterable);

    public abstract void attachView(View parentView);

    public abstract void setVisible(boolean visible);

    public abstract ItemBinder getCallback();

    public abstract int getCurrentIndex();

    public abstract void setBackEnabled(boolean backEnabled);

    public abstract LinkedList getHistory();

    /**
     * SelectionPresenter passes itself here while enabled and null when disabled.
     */
    public abstract void setClickListener(OnItemClickListener listener);

    public abstract void select(Object obj);

    /**
     * Follows the same convention as setClickListener: SelectionPresenter registers itself while
     * enabled and passes null when disabled.
     */
    public abstract void setListener(OnItemSelectedListener listener);
}
