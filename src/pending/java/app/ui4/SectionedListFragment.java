/*
 * Shows persisted threats in two stacked sections, each made of a header row and a multi-select
 * list. Both lists use the same row layout and use this fragment as the binder for their rows.
 * bindToView creates the headers and sections, so it must run before distributeItems or
 * getAllItems. distributeItems puts detected items in the first section and the rest in the
 * second, and hides any section and header left empty. bindRow fills each row.
 */
package app.ui4;

import android.view.View;

import java.util.LinkedList;
import java.util.List;

import app.adapter.ItemAdapter;
import app.antivirus2.LayoutIds;
import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import app.apps2.PackageInfoHelper;
import app.base3.ViewUtils;
import app.list.EntryListBase;
import app.scan7.PersistedThreat;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.framework.environment.EnvironmentHolder;
import app.widget.StatusRowFragment;

public class SectionedListFragment extends PageContentFragment implements ItemAdapter.ItemBinder {
    public EntryListBase firstSection;
    public EntryListBase secondSection;
    public StatusRowFragment firstHeader;
    public StatusRowFragment secondHeader;

    public SectionedListFragment() {
        setupWithLayout(LayoutIds.sectionedList);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        firstHeader = new StatusRowFragment();
        firstHeader.bindViews(view.findViewById(ViewIds.firstHeader));
        firstHeader.setTitleRes(StringIds.firstSectionTitle);
        firstHeader.setRootVisible(true);
        // The headers serve only as labels and do not react to taps.
        firstHeader.setRootClickable(false);
        // Passing this makes the list call bind for every row it shows.
        firstSection = new EntryListBase(LayoutIds.sectionedListRow, this);
        firstSection.attachView(view.findViewById(ViewIds.firstList));
        firstSection.setVisible(true);
        firstSection.setMultiSelect(true);

        secondHeader = new StatusRowFragment();
        secondHeader.bindViews(view.findViewById(ViewIds.secondHeader));
        secondHeader.setTitleRes(StringIds.secondSectionTitle);
        secondHeader.setRootVisible(true);
        secondHeader.setRootClickable(false);
        secondSection = new EntryListBase(LayoutIds.sectionedListRow, this);
        secondSection.attachView(view.findViewById(ViewIds.secondList));
        secondSection.setVisible(true);
        secondSection.setMultiSelect(true);
    }

    @Override
    public void bind(Object item, View view, ItemAdapter.BindDirection extra) {
        // Every item is cast to PersistedThreat, so any other type throws ClassCastException.
        bindRow((PersistedThreat) item, view, extra);
    }

    public EntryListBase getFirstSection() {
        return firstSection;
    }

    public EntryListBase getSecondSection() {
        return secondSection;
    }

    /**
     * Returns the first section's history followed by the second's, as one new list.
     */
    public LinkedList getAllItems() {
        LinkedList list = new LinkedList();
        list.addAll(firstSection.getHistory());
        list.addAll(secondSection.getHistory());
        return list;
    }

    public void bindRow(PersistedThreat item, View view, ItemAdapter.BindDirection extra) {
        String name;

        // Detected items show the app label looked up by their id through PackageInfoHelper from
        // the environment. Other items show their record id.
        if (item.isDetected()) {
            PackageInfoHelper helper = EnvironmentHolder.getEnvironment().getComponent(PackageInfoHelper.class);
            name = helper.getAppLabel(item.getId());
        } else {
            name = item.getRecordId();
        }

        ViewUtils.setText2(view, ViewIds.displayName, name);
        ViewUtils.setText2(view, ViewIds.threatName,
                ThreatUiHelper.getThreatNameFromString(item.getThreatId()));
        // The icon is hidden on every row.
        ViewUtils.hideView(view, ViewIds.icon);

        RTLHelper.revertView(view);
    }

    public void distributeItems(List items) {
        // A null list leaves both sections and headers exactly as they were.
        if (items != null) {
            List<PersistedThreat> detected = new LinkedList<>();
            List<PersistedThreat> notDetected = new LinkedList<>();

            for (Object item : items) {
                PersistedThreat threat = (PersistedThreat) item;

                if (threat.isDetected()) {
                    detected.add(threat);
                } else {
                    notDetected.add(threat);
                }
            }

            // Each call replaces both sections' contents. If every item is detected, the second
            // section gets an empty list.
            firstSection.setItems(detected);
            secondSection.setItems(notDetected);

            // Visibility is recomputed on each call, so a section hidden by an earlier call
            // reappears once it receives items.
            firstSection.setLayoutVisible(!detected.isEmpty());
            firstHeader.setRootVisible(!detected.isEmpty());

            secondSection.setLayoutVisible(!notDetected.isEmpty());
            secondHeader.setRootVisible(!notDetected.isEmpty());
        }
    }
}
