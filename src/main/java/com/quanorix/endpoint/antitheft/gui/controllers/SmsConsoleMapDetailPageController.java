/*
 * Shows the location reported in an aggregated SMS log entry on a Google map. When no map is
 * available it falls back to a view with a button. The log entry arrives through the SMS_LOG state
 * key, as in the other detail page. The map fragment is looked up by R.id.map in the page frame's
 * fragment manager and its map is obtained asynchronously; on destroy the fragment is removed.
 * Both a marker info-window click and the fallback button open an external maps query built from
 * the entry's latitude and longitude.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import android.net.Uri;

import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragmentImp;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsAggregatedLog;
import com.quanorix.endpoint.antitheft.gui.fragments.SmsConsoleMapDetailPageFragment;
import com.quanorix.utilities.AccessRight;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

@AnalyticsName("SmsConsoleMapDetailPageController")
public class SmsConsoleMapDetailPageController extends PageController implements GoogleMap.OnInfoWindowClickListener {

    /**
     * Restored from state before attach, and read by the header, the fallback view, the zoom and
     * the external map link.
     */
    public AntitheftSmsAggregatedLog m_smsAggregatedLogItem;

    public SmsConsoleMapDetailPageFragment m_fragment;

    /**
     * Null when the frame holds no fragment with id R.id.map; onDestroy only removes it when it is
     * non-null.
     */
    public SupportMapFragment m_mapFragment;

    /**
     * Stays null until onMapReady delivers the map; setupMap is called only after it is assigned.
     */
    public GoogleMap m_map;

    public SmsConsoleMapDetailPageController() {
        m_fragment = new SmsConsoleMapDetailPageFragment();
    }

    public static StateWriter<ControllerStateKey> createParams(AntitheftSmsAggregatedLog antitheftLog) {
        StateWriter<ControllerStateKey> writer = new StateWriter<ControllerStateKey>();
        writer.writeSerializable(ControllerStateKey.SMS_LOG, antitheftLog);
        return writer;
    }

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        pageFragment.setHeader(m_smsAggregatedLogItem.getPhoneNumber());

        m_fragment.setOnFragmentClickListener(this);

        // Casts the frame to PageFragmentImp so its fragment manager can be reached; onDestroy
        // relies on the same cast.
        PageFragmentImp pageFragmentImp = (PageFragmentImp) getPageFrameFragment();
        m_mapFragment = (SupportMapFragment) pageFragmentImp.getFragmentManager().findFragmentById(R.id.map);

        // The fallback view is shown at once, so the page has content while the map loads, and
        // stays shown if the map never arrives.
        setMapNotAvailable();
        if (m_mapFragment != null) {
            m_mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // The map is stored before setupMap runs, because setupMap reads m_map.
                    m_map = googleMap;
                    setupMap();
                }
            });
        } else {
            setMapNotAvailable();
        }
    }

    @Override
    public void onDestroy() {
        if (m_mapFragment != null) {
            PageFragmentImp pageFragmentImp = (PageFragmentImp) getPageFrameFragment();
            // commitAllowingStateLoss lets the removal go through even after the host's state has
            // been saved, which an ordinary commit would reject.
            pageFragmentImp.getFragmentManager().beginTransaction().remove(m_mapFragment)
                    .commitAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> stateReader) {
        m_smsAggregatedLogItem = stateReader.readSerializable(ControllerStateKey.SMS_LOG, AntitheftSmsAggregatedLog.class);

        super.onRestoreState(stateReader);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {
        super.onSaveState(stateWriter);

        stateWriter.writeSerializable(ControllerStateKey.SMS_LOG, m_smsAggregatedLogItem);
    }

    @Override
    public void onFragmentClick(int id) {
        // Only the fallback button is handled. Unlike the other console pages, this click is not
        // forwarded to the base class.
        switch (id) {
            case R.id.no_location_provider_button:
                openExternalMap();
                break;
        }
    }

    @Override
    public AccessAuthorization getAccessAuthorization() {
        return AccessAuthorization.SESSION;
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        openExternalMap();
    }

    public final void openExternalMap() {
        // The coordinates are joined as "lat,lng" into the query. For example, latitude 48.1 and
        // longitude 17.2 give q=48.1,17.2.
        IntentServicesHelper.startViewAction(Uri.parse("http://maps.google.com/maps?q=" + m_smsAggregatedLogItem.getLatitude()
                + "," + m_smsAggregatedLogItem.getLongitude()));
    }

    public final void setMapNotAvailable() {
        m_fragment.initGoogleMapNotAvailable(m_smsAggregatedLogItem);
        // Registers this page as the click listener again, so the fallback view's button reaches
        // onFragmentClick.
        m_fragment.setOnFragmentClickListener(this);
    }

    public final void setupMap() {
        // The zoom is chosen before the map is initialised, so the map opens already zoomed for
        // the entry's accuracy.
        int zoomLevel = getZoomLevelByAccuracy(m_smsAggregatedLogItem.getAccuracy());
        m_fragment.initGoogleMap(m_map, zoomLevel, m_smsAggregatedLogItem);
        // Marker info-window taps route back to onInfoWindowClick and from there to the external
        // map.
        m_map.setOnInfoWindowClickListener(this);
    }

    // The more accurate the location, the closer the map zooms in.
    public final int getZoomLevelByAccuracy(int accuracy) {
        // The bounds are exclusive: accuracy 49 gives 18, 50 and 100 give 17, and 150 or more
        // gives 16.
        if (accuracy < 50) {
            return 18;
        } else if (accuracy < 150) {
            return 17;
        } else {
            return 16;
        }
    }

}
