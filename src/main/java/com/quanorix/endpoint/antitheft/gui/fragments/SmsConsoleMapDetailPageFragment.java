/*
 * Shows where one SMS log entry was located, either on a Google Map or as a text card when no map
 * is available. bindToView stores the root view that both init methods read. initGoogleMap
 * installs the custom info window adapter, adds an azure marker whose title is the entry's
 * date-time and whose snippet lists accuracy, IMEI and IMSI, opens that window, draws an accuracy
 * circle and animates the camera. initGoogleMapNotAvailable hides the map and writes the same
 * entry into text fields instead.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsAggregatedLog;
import com.quanorix.endpoint.antitheft.gui.helpers.SmsConsoleLogGuiHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class SmsConsoleMapDetailPageFragment extends PageContentFragment {

	public View m_view; 

	/**
	 * Inflates one window layout at construction and reuses that single view for every marker.
	 * Because getInfoWindow never returns null, the map uses this whole view and does not call
	 * getInfoContents.
	 */
	public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

		public final View m_view;
		
		public CustomInfoWindowAdapter(Context context) {
			m_view = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null);
		}

		@Override
		public View getInfoWindow(Marker marker) {
			render(marker, m_view);
			return m_view;
		}

		@Override
		public View getInfoContents(Marker marker) {
			return null;
		}
		
		/**
		 * Copies the marker's title into the geo-info text and its snippet, which can hold several
		 * newline-separated lines, into the additional-info text.
		 */
		public final void render(Marker marker, View view) {
			TextView textViewGeoInfo = ((TextView) view.findViewById(R.id.window_text_geo_info));
			textViewGeoInfo.setText(marker.getTitle());
			TextView textViewAdditionalInfo = ((TextView) view.findViewById(R.id.window_text_additional_info));
			textViewAdditionalInfo.setText(marker.getSnippet());
		}
	}

	public SmsConsoleMapDetailPageFragment() {
		super();
		setContentLayoutId(R.layout.commandsconsole_detailpage_mapfragment);
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);
		m_view = view;
	}

	/**
	 * zoomLevel goes straight to the camera update. The accuracy value serves both as text in the
	 * snippet and as the circle radius in meters, so an accuracy of 50 draws a circle 50 m across
	 * from the center.
	 */
	public void initGoogleMap(GoogleMap gmap, int zoomLevel, AntitheftSmsAggregatedLog injectCommandEntry) {
		LatLng location = new LatLng(injectCommandEntry.getLatitude(), injectCommandEntry.getLongitude());
		int accuracy = injectCommandEntry.getAccuracy();
		String imei = injectCommandEntry.getImei();
		String imsi = injectCommandEntry.getImsi();

		// The adapter is installed before the marker is added, so the showInfoWindow call below
		// already renders through the custom layout.
		gmap.setInfoWindowAdapter(new CustomInfoWindowAdapter(m_view.getContext()));

		MarkerOptions markerOpt = new MarkerOptions();
		markerOpt.position(new LatLng(injectCommandEntry.getLatitude(), injectCommandEntry.getLongitude()));
		markerOpt.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
		markerOpt.title(DateTimeUtils.formatDateTime(injectCommandEntry.getDateTime()));
		// The snippet has three lines, accuracy, IMEI and IMSI, each formatted through its own
		// string resource; the adapter puts all of them in the additional-info field.
		markerOpt.snippet(GuiResources.getString(R.string.Map_Accuracy, accuracy) + "\n"
				+ GuiResources.getString(R.string.phone_imei_item, imei) + "\n"
				+ GuiResources.getString(R.string.phone_imsi_item, imsi));

		// showInfoWindow opens the window at once instead of waiting for a tap on the marker.
		gmap.addMarker(markerOpt).showInfoWindow();

		CircleOptions circleOpt = new CircleOptions();
		// Color.parseColor reads eight hex digits as alpha, red, green, blue, so the fill's alpha
		// of 0x30 (48 of 255) leaves it mostly transparent over the map, while the stroke is fully
		// opaque.
		circleOpt.strokeColor(Color.parseColor("#4675a6"));
		circleOpt.fillColor(Color.parseColor("#30A8E6F7"));
		circleOpt.strokeWidth(3.0f);
		circleOpt.center(location);
		circleOpt.radius(injectCommandEntry.getAccuracy());
		gmap.addCircle(circleOpt);

		// The camera moves over 1000 ms to the entry's location at the given zoom; the null
		// callback means nothing runs when the animation ends or is cancelled.
		gmap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel), 1000, null);
	}
	
	/**
	 * Used when no map is available. It hides the map, shows the plain card and fills it with
	 * coordinates and accuracy as text. Clicks on its open-map button go to this fragment.
	 */
	public void initGoogleMapNotAvailable(AntitheftSmsAggregatedLog injectCommandEntry) {

		// The text card is made visible and the map view is hidden.
		m_view.findViewById(R.id.map_fragment_without_error).setVisibility(View.VISIBLE);
		m_view.findViewById(R.id.map_fragment).setVisibility(View.GONE);

		m_view.findViewById(R.id.no_location_provider_button).setOnClickListener(this);
		m_view.findViewById(R.id.card_container).setClickable(false);

		// The card gets the same icon, caption with status, time, date and number as the item
		// detail page, plus latitude, longitude and accuracy below.
		m_view.findViewById(R.id.commands_history_status_icon).setBackgroundResource(
				SmsConsoleLogGuiHelper.getStatusIcon(injectCommandEntry));
		((TextView) m_view.findViewById(R.id.commands_history_log_text)).setText(SmsConsoleLogGuiHelper.getCaptionWithStatusText(injectCommandEntry));
		((TextView) m_view.findViewById(R.id.commands_history_log_time)).setText(DateTimeUtils.formatTime(injectCommandEntry.getDateTime()));
		((TextView) m_view.findViewById(R.id.commands_history_log_date)).setText(DateTimeUtils.formatDate(injectCommandEntry.getDateTime()));
		String logNumber = GuiResources.getString(R.string.phone_number_item, injectCommandEntry.getPhoneNumber());
		((TextView) m_view.findViewById(R.id.commands_history_log_number)).setText(logNumber);
		String logLat = GuiResources.getString(R.string.Map_Lat, injectCommandEntry.getLatitude());
		((TextView) m_view.findViewById(R.id.commands_history_log_lat)).setText(logLat);
		String logLng = GuiResources.getString(R.string.Map_Lng, injectCommandEntry.getLongitude());
		((TextView) m_view.findViewById(R.id.commands_history_log_lng)).setText(logLng);
		String logAcc = GuiResources.getString(R.string.Map_Accuracy, injectCommandEntry.getAccuracy());
		((TextView) m_view.findViewById(R.id.commands_history_log_accuracy)).setText(logAcc);

		// Right-to-left languages get left-aligned date and time before revertView is applied to
		// the whole root.
		if (RTLHelper.isRtlLanguage()) {
			((TextView) m_view.findViewById(R.id.commands_history_log_date)).setGravity(Gravity.LEFT);
			((TextView) m_view.findViewById(R.id.commands_history_log_time)).setGravity(Gravity.LEFT);
		}
		
		RTLHelper.revertView(m_view);
	}

}
