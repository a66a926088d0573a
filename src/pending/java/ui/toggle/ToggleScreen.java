/*
 * Shows a two-entry list holding the localized on and off strings and reports the user's choice.
 * bindToView builds and attaches the list. A click stores the chosen string, updates the ready
 * state and tells the listener whether the on string was picked. applyState selects an entry by
 * its text, and isSwitchedOn compares selectedValue, which the click handler sets, with the on
 * string.
 */
package ui.toggle;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import app.antivirus2.LayoutIds;
import app.antivirus2.StringIds;
import app.list.BaseSelectableList;
import app.list.EntryListBase;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Layouts;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import java.util.LinkedList;
import java.util.List;

public class ToggleScreen extends PageContentFragment {

    /**
     * May be null, in which case clicks update the state without notifying anyone.
     */
    public StateListener listener;
    /**
     * Null until the first click, so isSwitchedOn returns false before then.
     */
    public String selectedValue;
    /**
     * Null until bindToView runs. refreshReadyState treats null as not ready, and applyState calls
     * straight into it, so it must only be called after binding.
     */
    public EntryListBase optionList;

    public ToggleScreen() {
        setContentLayoutId(LayoutIds.toggleScreen);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        bindOptions(view);
    }

    @Override
    public void refreshReadyState() {
        BaseSelectableList list = optionList;
        // Readiness comes from the list's history being non-empty, not from selectedValue.
        if (list != null && !list.getHistory().isEmpty()) {
            setReadyState(true);
        } else {
            setReadyState(false);
        }

    }

    public final void bindOptions(View root) {
        optionList = new EntryListBase(R.layout.toggle_option, new SelectionContract.ItemBinder() {

            @Override
            public void bind(Object item, View itemView, SelectionContract.BindDirection direction) {
                bindText((String) item, itemView, direction);
            }

            public void bindText(String text, View itemView, SelectionContract.BindDirection direction) {
                ((TextView) itemView.findViewById(R.id.optionText)).setText(text);
                RTLHelper.revertView(itemView);
            }
        });

        optionList.setClickListener(new SelectionContract.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View itemView) {
                handleItemClick((String) item, itemView);
            }

            public void handleItemClick(String value, View itemView) {
                // The value is stored before refreshReadyState and the listener call, so
                // isSwitchedOn already reflects the new choice when the listener runs.
                selectedValue = value;
                refreshReadyState();
                if (listener != null) {
                    listener.onValueChanged(isSwitchedOn());
                }

            }
        });

        optionList.setItemLayoutId(Layouts.toggleOptionItem);
        optionList.attachView(root.findViewById(R.id.optionList));
        optionList.setVisible(false);

        // On comes first and off second. Both strings are looked up once at bind time, whereas
        // isSwitchedOn and applyState look them up again on every call.
        List options = new LinkedList();
        options.add(GuiResources.getString(StringIds.optionOn));
        options.add(GuiResources.getString(StringIds.optionOff));
        optionList.setItems(options);
    }


    public boolean isSwitchedOn() {
        // Looks up the on string on each call; a null selectedValue gives false.
        return GuiResources.getString(StringIds.optionOn).equals(selectedValue);
    }

    public void setListener(ToggleScreen.StateListener stateListener) {
        listener = stateListener;
    }


    public void applyState(boolean switchedOn) {
        int textId = switchedOn ? StringIds.optionOn : StringIds.optionOff;
        // Selection matches by the localized text, so it only works while that text equals the
        // item stored in bindOptions.
        optionList.selectEntity(GuiResources.getString(textId));
    }

    public interface StateListener {
        void onValueChanged(boolean switchedOn);
    }
}
