/*
 * Shows a list of ModuleVersion entries under a version header. bindToView creates an
 * EntryListBase that uses this fragment as its binder, and setItems hands it the entries. The list
 * calls bind for each item view, which fills in the module label and version text, or hides
 * placeholder entries. setVersionText writes into the header, which it looks up from the stored
 * root view.
 */
package app.ui8;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import android.view.View;
import android.widget.TextView;

import app.binding.ListBinding;
import app.list.EntryListBase;
import app.modules4.ModuleVersion;
import app.resid.Ids;
import app.resid.Layouts;
import app.resid.ResourceIds;
import com.quanorix.commongui.androidapi.GuiResources;
import app.support2.ModuleNames;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import java.util.List;

public class ExpandableInfoFragment extends PageContentFragment implements ListBinding.ItemBinder {
    public EntryListBase adapter;
    /**
     * Holds the whole root view rather than a header view, and setVersionText searches it for the
     * versionHeader id.
     */
    public View headerView;
    /**
     * bindItem compares against the same literal rather than this field, so both must change
     * together.
     */
    public final String placeholderSuffix = " (19700000)";

    public ExpandableInfoFragment() {
        setContentLayoutId(Layouts.moduleInfo);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        // Passing this as the binder routes each item's binding back to bind.
        EntryListBase entryListBase = new EntryListBase(Layouts.moduleList, this);
        this.adapter = entryListBase;
        entryListBase.attachView(rootView.findViewById(Ids.moduleListContainer));
        this.adapter.setItemLayoutId(Layouts.moduleListItem);
        this.headerView = rootView;
    }

    public void setItems(List<ModuleVersion> items) {
        // adapter exists only after onViewCreated. Calling this earlier throws
        // NullPointerException.
        this.adapter.setItems(items);
    }

    @Override
    public void bind(Object item, View itemView, ListBinding.BindDirection mode) {
        // Every item must be a ModuleVersion, or the cast throws.
        bindItem((ModuleVersion) item, itemView, mode);
    }

    public void bindItem(ModuleVersion item, View convertView, ListBinding.BindDirection direction) {
        // Entries carrying only the placeholder version are hidden.
        if (" (19700000)".equals(item.toString())) {
            convertView.setVisibility(View.GONE);
            return;
        }
        // Set explicitly, so a view that was made GONE for a placeholder shows again when it is
        // bound to a real entry.
        convertView.setVisibility(View.VISIBLE);
        TextView mText = (TextView) convertView.findViewById(Ids.title);
        // A missing title or subtitle view is skipped rather than causing a failure.
        if (mText != null) {
            mText.setText(GuiResources.getString(ModuleNames.getModuleLabel(item.getModule())));
        }
        TextView mStatus = (TextView) convertView.findViewById(Ids.subtitle);
        if (mStatus != null) {
            mStatus.setText(item.toString());
        }
        RTLHelper.revertView(convertView);
    }

    public void setVersionText(String pattern, String hostname) {
        String label = GuiResources.getString(ResourceIds.versionLabel);
        StringBuilder builder = new StringBuilder();
        // For example, label "Version", pattern "2.1" and hostname "prod" give "Version 2.1-prod".
        // A U+200E left-to-right mark sits between the space and "2.1", so the version reads left
        // to right in RTL layouts.
        builder.append(label).append(" ").append('\u200e').append(pattern).append("-").append(hostname);
        ((TextView) this.headerView.findViewById(Ids.versionHeader)).setText(builder.toString());
    }
}
