/*
 * Page controller whose presenter is an ExpandableInfoFragment. On attach it shows a notice and
 * writes the build version with a title made of the product name and CPU architecture. It then
 * subscribes to a LiveData of native module versions fetched through the EventBusProxy component.
 * Each emitted list replaces the presenter's items, and the observer is removed on destroy.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.PageController;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import java.util.List;

import analytics.EventBusProxy;
import app.arch.ArchitectureType;
import app.config6.CommandKeys;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import app.license.LicenseHelper;
import com.quanorix.framework.android.BuildInfo;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.ExpandableInfoFragment;

/**
 * Fills its presenter with the version text and keeps its items in sync with a live data source.
 */
public class ResultListFragment extends PageController {
    public final ExpandableInfoFragment adapter = createAdapter();
    public LiveData<List> resultLiveData;
    /**
     * Replaces the adapter's items wholesale with each emitted list.
     */
    public Observer<List> observer = new Observer<List>() {
        @Override
        public void onChanged(List t) {
            adapter.setItems(t);
        }
    };

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        showNotice(ResourceIds.styleH2);
        updateTitle();
        resultLiveData = (LiveData<List>) getComponent(EventBusProxy.class).getEventHandle(CommandKeys.getNativeModulesVersionLive).getResult();
        // observeForever is not tied to a lifecycle, so the removal in onDestroy is what stops
        // updates; LiveData also delivers its current value, if any, to the new observer right
        // away.
        resultLiveData.observeForever(observer);
    }

    public ExpandableInfoFragment createAdapter() {
        return new ExpandableInfoFragment();
    }

    public final void updateTitle() {
        String version = BuildInfo.getBuildVersion();
        adapter.setVersionText(version, buildTitle());
    }

    /**
     * A product name P and a parsed architecture A give the title "P (A)".
     */
    public final String buildTitle() {
        String name = LicenseHelper.getSubscription().getProductName();
        String cpuArch = ArchitectureType.Companion.parse(getComponent(DeviceInfo.class).getSystemArchitecture()).toString();
        return name + " ("  + cpuArch + ")";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onAttachToFragment having set resultLiveData.
        resultLiveData.removeObserver(observer);
    }

    @Override
    public PageContentFragment getFragment() {
        return adapter;
    }
}
