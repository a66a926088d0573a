/*
 * Lists installed applications by name and icon, and marks those whose package name appears among
 * the exception rules' application ids. The fragment adapts its own rows. setExceptions builds a
 * lookup set that onBindItem checks for every row. An optional header, chosen through the
 * constructor, carries a category text that setListHeader fills in.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import com.quanorix.appcontrolgui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.appcontrolcore.common.rule.ExceptionRule;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.android.AndroidListViewFragment;
import com.quanorix.commongui.gui.controls.listview.android.SimpleAndroidListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.helpers.InstalledApplicationUiHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Fragment pro zobrazení list app
 * Uchovává si seznam výjimek a porovnává jestli aplikácia se v seznamu výjimek nachazí.
 */
public class ApplicationListFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<InstalledApplication> {
    public AndroidListViewFragment<InstalledApplication> m_itemsListFragment;
    /**
     * Null until setExceptions runs; while it is null, onBindItem leaves the timing view as it is.
     */
    public HashSet<String> m_exceptionsSet;
    /**
     * Assigned only when a header is inflated, so it stays null for lists built without one.
     */
    public TextView m_categoryInfo;

    /**
     * Read only in bindToView, so it must be set by the constructor before binding.
     */
    public boolean m_hasHeaderView = false;

    public ApplicationListFragment(boolean hasHeaderView) {
        // Chains to the no-argument constructor so the content layout is set before the header
        // flag is stored.
        this();
        this.m_hasHeaderView = hasHeaderView;
    }

    public ApplicationListFragment() {
        setContentLayoutId(R.layout.app_control_layout_items_list);

    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        m_itemsListFragment = new SimpleAndroidListViewFragment<InstalledApplication>(R.layout.app_control_layout_simple_item_list, this);

        //pokud parent nastavi pro list hlavicku. Nastaví se hlavička listu
        if (m_hasHeaderView) {
            // Inflated with no parent and handed to the list before the list is bound to its view.
            View header = LayoutInflater.from(rootView.getContext()).inflate(R.layout.app_control_layout_simple_item_list_header, null);
            m_itemsListFragment.setHeaderView(header);
            m_categoryInfo = (TextView)header.findViewById(R.id.category_info);
        }

        // These list options are set before bindToView here, while the compliance page sets the
        // duplicate option after binding.
        m_itemsListFragment.setShowLoadingIndicator(true);
        m_itemsListFragment.setShowDuplicitRecords(false);
        m_itemsListFragment.bindToView(rootView.findViewById(R.id.items_list));


    }

    public IListViewFragment<InstalledApplication> getListViewFragment() {
        return m_itemsListFragment;
    }

    /**
     * Replaces any earlier set. Ids that occur more than once collapse into one entry, so two
     * rules for one application give one marker. A null list throws. The ids are later compared
     * with package names, so a rule matches only when its application id equals the package name.
     */
    public void setExceptions(List<ExceptionRule> exceptions) {
        m_exceptionsSet = new HashSet<String>(exceptions.size());
        for (ExceptionRule item : exceptions){
            m_exceptionsSet.add(item.getApplicationId());
        }
    }

    public void setItems(List<InstalledApplication> items) {
        // A null list becomes an empty one, so the list is cleared rather than being handed null.
        if(items != null) {
            m_itemsListFragment.setItems(items);
        } else {
            List<InstalledApplication> emptyList = Collections.emptyList();
            m_itemsListFragment.setItems(emptyList);
        }

    }

    /**
     * Ignored silently when no header was created; the id goes to TextView.setText, so it must
     * name a string resource.
     */
    public void setListHeader(int testResId){
        if (m_categoryInfo!=null){
            m_categoryInfo.setText(testResId);
        }
    }

    @Override
    public void onBindItem(InstalledApplication item, View view, IListViewFragment.BindingDirection direction) {

        TextView itemText = (TextView)view.findViewById(R.id.caption);
        // The caption uses the entity's own application name, with no PackageManager lookup.
        itemText.setText(item.getApplicationName());

        ((ImageView)view.findViewById(R.id.caption_icon)).setImageDrawable(InstalledApplicationUiHelper.getAppDrawable(item.getPackageName(),m_itemsListFragment.isScrolling()));

        // Without exceptions the timing view keeps whatever visibility the layout or an earlier
        // bind gave it.
        if (m_exceptionsSet!= null){
            TextView itemTiming = (TextView)view.findViewById(R.id.item_timing);
            // Membership is checked by package name; a hit shows the has_exceptions text, a miss
            // hides the view.
            if (m_exceptionsSet.contains(item.getPackageName())){
                itemTiming.setText(R.string.has_exceptions);
                itemTiming.setVisibility(View.VISIBLE);
            } else {
                itemTiming.setVisibility(View.GONE);
            }
        }
        RTLHelper.revertView(view);
    }
}
