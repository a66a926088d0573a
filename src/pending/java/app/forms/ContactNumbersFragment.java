/*
 * Shows a multi-select list where each row holds an AlertConfig's name and its numbers. bindToView
 * builds the list with this fragment as the row binder. Each row then goes through bind, which
 * hands the AlertConfig to bindEntry to fill the row's two text views.
 */
package app.forms;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import base.ViewUtils;
import app.list.BaseSelectableList;
import app.list.EntryListBase;
import app.model2.AlertConfig;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import java.util.Iterator;

public class ContactNumbersFragment extends PageContentFragment implements SelectionContract.ItemBinder {
    /**
     * Null until bindToView runs, so getListAdapter returns null before then.
     */
    public BaseSelectableList listAdapter;

    public ContactNumbersFragment() {
        setContentLayoutId(R.layout.contact_numbers);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        // This fragment binds each row from an AlertConfig; bind casts every key to that type.
        this.listAdapter = new EntryListBase(R.layout.contact_number_item, this);
        this.listAdapter.attachView(view.findViewById(R.id.itemList));
        this.listAdapter.setVisible(true);
        this.listAdapter.setMultiSelect(true);
    }

    /**
     * The direction is ignored. Numbers are joined with "; ", so ["123", "456"] shows as "123;
     * 456" and an empty list shows as "".
     */
    public void bindEntry(AlertConfig config, View view, SelectionContract.BindDirection direction) {
        ViewUtils.setText2(view, R.id.itemName, config.getName());
        StringBuilder builder = new StringBuilder();
        Iterator it = config.getNumbers().iterator();
        while (it.hasNext()) {
            String number = (String) it.next();
            // The separator is added only before the second and later numbers, so there is no
            // leading "; ". For example, ["7"] shows as "7".
            if (builder.length() > 0) {
                builder.append("; ");
            }
            builder.append(number);
        }
        ViewUtils.setText2(view, R.id.personNumbers, builder.toString());
        RTLHelper.revertView(view);
    }

    public BaseSelectableList getListAdapter() {
        return this.listAdapter;
    }

    @Override
    public void bind(Object key, View itemView, SelectionContract.BindDirection direction) { bindEntry((AlertConfig) key,itemView, direction); }
}
