/*
 * Wizard page content that offers a single-choice Yes/No list and reports the choice as a boolean.
 * bindToView builds a SimpleListViewFragment inside the settings_panel view. Each selection change
 * stores the chosen row text, revalidates the page and notifies the optional
 * ISelectionChangedListener. The choice is compared by its localized text, so both the getter and
 * the setter look up common_yes and common_no when they are called.
 */
package com.quanorix.antivirusgui.gui.startup.fragment;

import android.view.View;
import android.widget.TextView;

import com.quanorix.antivirus.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import java.util.LinkedList;
import java.util.List;

public class DetectUnwantedApplicationsFragment extends PageContentFragment {
    /**
     * Optional; while it is null, a selection change is only stored and validated.
     */
    public ISelectionChangedListener m_selectionChangedListener;

    public interface ISelectionChangedListener {
        void onSelectionChanged(boolean enabled);
    }

    public SimpleListViewFragment<String> m_itemsListFragment;

    /**
     * Row text of the latest selection change; until one arrives it stays null and
     * isUnwantedDetectionChecked returns false.
     */
    public String m_selectedItem;

    public DetectUnwantedApplicationsFragment() {
        setContentLayoutId(R.layout.fragment_startup_detect_unwanted_apps);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        initPUAListOptions(view);
    }

    public final void initPUAListOptions(View rootView) {
        // Each call creates a new list fragment and replaces the previous one, so
        // setUnwantedDetectionChecked acts on the list from the most recent bind.
        m_itemsListFragment = new SimpleListViewFragment<>(R.layout.list_simple_data_row_layout, new IListViewFragment.IDataAdapter<String>() {
            @Override
            public void onBindItem(String data, View targetView, IListViewFragment.BindingDirection direction) {
                ((TextView) targetView.findViewById(R.id.title)).setText(data);
                RTLHelper.revertView(targetView);
            }
        });

        m_itemsListFragment.setOnSelectionChangedListener(new IListViewFragment.OnSelectionChangedListener<String>() {
            @Override
            public void onSelectionChanged(String selectedItems, View listView) {
                // The text is stored before validate() and the listener run, so both see the new
                // choice.
                m_selectedItem = selectedItems;
                validate();
                if (m_selectionChangedListener != null) {
                    m_selectionChangedListener.onSelectionChanged(isUnwantedDetectionChecked());
                }
            }
        });
        m_itemsListFragment.setRowSeparator(R.layout.settings_group);
        m_itemsListFragment.bindToView(rootView.findViewById(R.id.settings_panel));
        // Single selection keeps the boolean well defined, because the listener receives one
        // String.
        m_itemsListFragment.setMultiSelect(false);

        // Yes is the first row and No the second. The row texts are also the values that the
        // getter and setter compare.
        List<String> items = new LinkedList<>();
        items.add(GuiResources.getString(R.string.common_yes));
        items.add(GuiResources.getString(R.string.common_no));
        m_itemsListFragment.setItems(items);
    }

    public boolean isUnwantedDetectionChecked() {
        // Calling equals on the resource string makes a null selection return false instead of
        // throwing; No, or any other text, also returns false.
        return GuiResources.getString(R.string.common_yes).equals(m_selectedItem);
    }

    public void setSelectionChangedListener(ISelectionChangedListener selectionChangedListener) {
        m_selectionChangedListener = selectionChangedListener;
    }

    public void setUnwantedDetectionChecked(boolean checked) {
        int resId = checked ? R.string.common_yes : R.string.common_no;
        // Selects by text: true selects the row equal to common_yes and false the row equal to
        // common_no.
        m_itemsListFragment.selectItem(GuiResources.getString(resId));
    }

    @Override
    public void validate() {
        // The page is valid only when the list exists and at least one row is selected, so before
        // bindToView it reports invalid.
        boolean isValid = m_itemsListFragment != null && !m_itemsListFragment.getSelectedItems().isEmpty();
        onValidStateChanged(isValid);
    }

}
