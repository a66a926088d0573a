/*
 * Shows a list of text entries with a trailing empty row for typing a new value. bindView copies
 * each string into its row's field and, in the other direction, copies the field text back into
 * the row's item; getSelection forces that copy for all rows and then drops blank entries. Text
 * edits, button clicks and focus changes recompute which remove and add buttons are visible and,
 * when hints are enabled, pick each field's background by whether any non-empty entry exists. A
 * registered listener is told about every text change and about the back action.
 */
package app.list;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.LinkedList;
import java.util.List;

import com.quanorix.framework.commands.CommandHelper;
import app.events.EventType;
import app.resid.Drawables;
import app.resid.Ids;
import app.resid.Layouts;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.base3.ViewUtils;
import com.quanorix.utilities.StringUtils;

public class EditableEntryList extends EntryListBase implements SelectionContract.ItemBinder, SelectionContract.OnBackListener {

    public boolean readOnly;
    public OnEntryChangedListener listener;
    public boolean hintEnabled;
    public boolean plainInput = false;

    @Override
    public LinkedList getSelection() {
        // Force conversion view to entity
        dispatchToAll(SelectionContract.BindDirection.ViewToEntity);
        // The dispatch above has to run first so the items hold what the user typed, not the text
        // bound earlier.
        LinkedList result = super.getSelection();

        // Strip empty entries
        for (int i = result.size() - 1; i >= 0; i--) {
            // Removing from the back keeps earlier indices valid; for example [a, "", b, ""] loses
            // index 3 then 1, leaving [a, b].
            if (StringUtils.isNullOrEmpty((String) result.get(i))) {
                result.remove(i);
            }
        }

        return result;
    }

    @Override
    public void bind(Object entity, View view, SelectionContract.BindDirection dir) {
        // Entities are expected to be strings; any other type fails this cast.
        bindView((String) entity, view, dir);
    }

    @Override
    public void onBack() {
        // Report the current entries to the listener
        if (listener != null) {
            listener.onEntryChanged(this);
        }
    }

    @Override
    public void setItems(Iterable items) {
        // Append empty entry
        LinkedList extended = new LinkedList();
        for (String item : (Iterable<String>) items) {
            extended.add(item);
        }
        // The extra empty string becomes the input row; items [a, b] produce three rows, the last
        // one blank.
        extended.add("");
        super.setItems(extended);
        // Refreshed after binding so the new rows get the correct remove and add visibility.
        refreshButtons();
    }

    @Override
    public void onClick(View view) {
        CommandHelper.send(EventType.CLICK, view);
        if (view.getId() == Ids.remove_button) { // Remove entry
            // Both buttons carry their row view as tag, set in bindView.
            View toRemove = (View) view.getTag();
            // Prevent breaking list
            if (getLastView() != toRemove) {
                // The last row is kept, so the empty input row cannot be removed through its
                // button.
                removeItemView(toRemove);
            }
        } else if (view.getId() == Ids.add_button) { // Append entry
            addEntity("");
            // The appended row is now the last view, so focusing its field moves typing there.
            getLastView().findViewById(Ids.entry_edit).requestFocus();
        }
        // Runs after either button so visibility and hints match the changed set of rows.
        refreshButtons();
        refreshHints();
    }

    public final void onFocusChanged(EditText edit, View v, boolean hasFocus) {
        updateHint(edit);
    }

    public void bindView(String entity, View view, SelectionContract.BindDirection dir) {
        EditText edit = (EditText) view.findViewById(Ids.entry_edit);
        if (dir == SelectionContract.BindDirection.EntityToView) {
            // Entity -> View
            edit.setText(entity);
            // The field is tagged with its own row view.
            edit.setTag(view);
            // Plain input overrides the layout's input type with simple text.
            if (plainInput) {
                edit.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            ViewUtils.setEnabledState(edit, readOnly);

            // Manage buttons
            final View remove = view.findViewById(Ids.remove_button);
            final View append = view.findViewById(Ids.add_button);

            // Watch for changes
            if (!readOnly) {
                // Only editable rows get a text watcher, focus listener and button handlers;
                // read-only rows stay inert.
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every keystroke notifies the listener and recomputes buttons and hints
                        // for all rows, since text in the last row decides whether its add button
                        // shows.
                        if (listener != null) {
                            listener.onEntryChanged(EditableEntryList.this);
                        }
                        refreshButtons();
                        refreshHints();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                });
                edit.setOnFocusChangeListener((v, hasFocus) -> EditableEntryList.this.onFocusChanged(edit, v, hasFocus));
                remove.setOnClickListener(this);
                remove.setTag(view);
                append.setOnClickListener(this);
                append.setTag(view);
                updateHint(edit);
            }
            // Both buttons start hidden here; refreshButtons decides which to show afterwards.
            remove.setVisibility(View.INVISIBLE);
            append.setVisibility(View.INVISIBLE);

        } else {
            // Save view -> entity
            ((ListItem) view.getTag()).setEntity(edit.getText().toString());
        }
        RTLHelper.revertView(view);
    }

    public void refreshButtons() {
        // Each entity is treated as a ListItem with a current view; the loop revisits every row
        // each time.
        for (ListItem entry : (List<ListItem>) entities) {
            View view = entry.getCurrentView();
            EditText edit = (EditText) view.findViewById(Ids.entry_edit);
            final View remove = view.findViewById(Ids.remove_button);
            final View append = view.findViewById(Ids.add_button);
            CharSequence text = edit.getText();

            // Read-only hides both buttons; the last row only ever shows add, and only once it has
            // text; every other row shows only remove.
            if (readOnly) {
                remove.setVisibility(View.INVISIBLE);
                append.setVisibility(View.INVISIBLE);
            } else if (view.equals(getLastView())) {
                remove.setVisibility(View.INVISIBLE);
                // For example, typing "x" into the empty last row makes its add button visible;
                // clearing it hides the button again.
                append.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            } else {
                remove.setVisibility(View.VISIBLE);
                append.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void refreshHints() {
        for (ListItem entry : (List<ListItem>) entities) {
            updateHint((EditText) entry.getCurrentView().findViewById(Ids.entry_edit));
        }
    }

    public void setPlainInput(boolean plainInput) {
        this.plainInput = plainInput;
    }

    public void setListener(OnEntryChangedListener listener) {
        this.listener = listener;
    }

    public EditableEntryList() {
        this(Layouts.editable_list);
    }

    /**
     * The layout id is passed as both start and end position through the two-argument base
     * constructor; rows use the editable item layout, with multi-select on, queueing off, and this
     * object as both binder and change listener.
     */
    public EditableEntryList(int listItemId) {
        super(listItemId, null);
        setEntryListener(this);
        setItemLayoutId(Layouts.editable_list_item);
        setMultiSelect(true);
        setQueueingEnabled(false);
        setChangeListener(this);
    }

    public interface OnEntryChangedListener {
        void onEntryChanged(EditableEntryList editableEntryList);
    }

    public void setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
    }

    public final void updateHint(EditText edit) {
        // Nothing happens unless hints were enabled through setHintEnabled.
        if (!hintEnabled) {
            return;
        }
        // getSelection copies every row's text into its item before filtering, so the background
        // reflects the text currently typed; an all-blank list gets the empty-entry background.
        if (getSelection().isEmpty()) {
            GuiHelper.setBackgroundResource(edit, Drawables.entry_background_empty);
        } else {
            GuiHelper.setBackgroundResource(edit, Drawables.entry_background);
        }
    }
}
