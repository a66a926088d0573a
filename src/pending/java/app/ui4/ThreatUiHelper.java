/*
 * Static helpers that map scan records and threat names to the UI. They bind a threat row, choose
 * icons, string ids and labels by threat type, and reduce a result list to a highest severity, a
 * notification severity or a status level. Dangerous here means ThreatName type APP_UNWNT or
 * APP_UNSAFE; hasThreats, isDangerousItem and hasDangerousApp all reduce to isAppRisk.
 */
package app.ui4;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import app.antivirus2.IconResources;
import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import app.apps2.PackageInfoHelper;
import app.base3.ViewUtils;
import app.config6.NotificationSeverity;
import app.data.AppInfo;
import com.quanorix.commongui.androidapi.GuiResources;
import app.scan7.ScanResult2;
import app.scan7.ThreatName;
import app.scan7.ThreatRecord;
import app.widget.StatusRowFragment.StatusLevel;
import com.quanorix.utilities.StringUtils;
import app.viewmodel.ViewModelHolder;

public abstract class ThreatUiHelper {

	/**
	 * Rows without a threat id get their threat-name view hidden. The title always shows the
	 * display name, and the icon is set only when the layout has a threatIconId view.
	 */
	public static void bindThreatView(ThreatRecord item, View itemView, boolean showProtected) {

		if (StringUtils.isNullOrEmpty(item.getThreatId())) {
			ViewUtils.hideView(itemView, ViewIds.threatNameId);
		} else {
			ViewUtils.setText2(itemView, ViewIds.threatNameId, item.getThreatName().getFullName());
		}
		ViewUtils.setText2(itemView, ViewIds.titleId, item.getDisplayName());

		ImageView iconView = (ImageView) itemView.findViewById(ViewIds.threatIconId);
		if (iconView != null) {
			iconView.setImageDrawable(getThreatIcon(item, showProtected));
		}

	}

	/**
	 * Stops at the first dangerous item; an empty list gives false. Every element must be a
	 * ThreatRecord.
	 */
	public static boolean hasThreats(List itemList) {
		for(ThreatRecord item: (List<ThreatRecord>)itemList){
			if(isDangerousItem(item)){
				return true;
			}
		}
		return false;
	}

	/**
	 * A null name gives false.
	 */
	public static boolean isAppRisk(ThreatName threatName) {
		return threatName!=null && (threatName.getType()== ThreatName.ThreatType.APP_UNWNT || threatName.getType()==ThreatName.ThreatType.APP_UNSAFE);
	}

	public static boolean isDangerousItem(ThreatRecord item) {
		return isAppRisk(item.getThreatName());
	}

	public static Drawable getThreatIcon(ThreatRecord item, boolean showProtected) {
		return getThreatIconWithFallback(item, showProtected, IconResources.iconStatusRisk);
	}

	/**
	 * With showProtected set or an undetected item, the fallback drawable is returned. Otherwise
	 * the app icon is fetched by item id from the PackageInfoHelper that the ViewModelHolder
	 * factory provides, and a fresh fallback is used when the icon is null.
	 */
	public static Drawable getThreatIconWithFallback(ThreatRecord item, boolean showProtected, int iconId) {
		// Loaded before the branch, so it is created even when the app icon is used.
		Drawable fallback = GuiResources.getDrawable(iconId);
		if (showProtected || !item.isDetected()) {
			return fallback;
		} else {
			// detected items show the app's own icon when one is available
			PackageInfoHelper helper = (PackageInfoHelper) ViewModelHolder.getFactory().get(PackageInfoHelper.class);
			Drawable appIcon = helper.getAppIcon(item.getId());
			return appIcon == null ? GuiResources.getDrawable(iconId) : appIcon;
		}
	}

	public static ResIdPair getThreatResIds(ThreatName threatName) {
		// These defaults keep the riskware ids for any type without a case below.
		int titleId = StringIds.riskwareTitle;
		int descId = StringIds.riskwareDesc;
		switch (threatName.getType()) {
			case RISKWARE:
				titleId = StringIds.riskwareTitle;
				descId = StringIds.riskwareDesc;
				break;
			case APP_UNSAFE:
				titleId = StringIds.appUnsafeTitle;
				descId = StringIds.appUnsafeDesc;
				break;
			case APP_UNWNT:
				titleId = StringIds.appUnwntTitle;
				descId = StringIds.appUnwntDesc;
				break;

			case TROJAN_SMS:
				titleId = StringIds.trojanSmsTitle;
				descId = StringIds.trojanSmsDesc;
				break;
			case BACKDOOR:
			case TROJAN:
				titleId = StringIds.trojanTitle;
				descId = StringIds.trojanDesc;
				break;
			case TROJAN_DOWNLOADER:
				titleId = StringIds.trojanDownloaderTitle;
				descId = StringIds.trojanDownloaderDesc;
				break;
			case ADWARE:
				titleId = StringIds.adwareTitle;
				descId = StringIds.adwareDesc;
				break;
			case EICAR:
				titleId = StringIds.eicarTitle;
				descId = StringIds.eicarDesc;
				break;
			default:
				break;
		}

		return new ResIdPair(titleId, descId);
	}

	public static String getThreatName(ThreatName threatName) {
		// Types without a case leave -1, and the check below turns that into a null result instead
		// of a string.
		int titleId = -1;
		switch (threatName.getType()) {
			case RISKWARE:
				titleId = StringIds.riskwareLabel;
				break;
			case APP_UNSAFE:
				titleId = StringIds.appUnsafeLabel;
				break;
			case APP_UNWNT:
				titleId = StringIds.appUnwntLabel;
				break;
			case TROJAN_SMS:
				titleId = StringIds.trojanSmsLabel;
				break;
			case BACKDOOR:
			case TROJAN:
				titleId = StringIds.trojanLabel;
				break;
			case TROJAN_DOWNLOADER:
				titleId = StringIds.trojanDownloaderLabel;
				break;
			case ADWARE:
				titleId = StringIds.adwareLabel;
				break;
			case EICAR:
				titleId = StringIds.eicarLabel;
				break;
		}

		return titleId > 0 ? GuiResources.getString(titleId) : null;
	}

	public static String getThreatNameFromString(String threatNameStr) {
		return ThreatName.parse(threatNameStr).getFullName();
	}

	/**
	 * For example, an empty list gives SCAN_OK and so NORMAL, and a SCAN_CRITICAL item gives
	 * SECURITY_RISK.
	 */
	public static NotificationSeverity getScanStatus(List list) {

		switch (getHighestLevel(list)) {
			case SCAN_WARNING:
				return NotificationSeverity.ATTENTION_REQUIRED;
			case SCAN_CRITICAL:
				return NotificationSeverity.SECURITY_RISK;
			default:
				return NotificationSeverity.NORMAL;
		}
	}

	public static StatusLevel getScanStatusEntry(List list) {
		NotificationSeverity licenseLevel = getScanStatus(list);
		return StatusLevel.fromLicenseLevel(licenseLevel);
	}

	/**
	 * Starts at SCAN_OK and keeps the level with the largest ordinal, so the result follows the
	 * enum's declaration order; an empty list gives SCAN_OK. Every element must be a ScanResult2
	 * with a non-null threat name.
	 */
	public static ThreatName.ThreatSeverity getHighestLevel(List list) {
		ThreatName.ThreatSeverity highest = ThreatName.ThreatSeverity.SCAN_OK;

		for (ScanResult2 item : (List<ScanResult2>) list) {
			ThreatName.ThreatSeverity level = item.getThreatName().getSeverity();
			if (level.ordinal() > highest.ordinal()) {
				highest = level;
			}
		}
		return highest;
	}

	public static boolean hasDangerousApp(List apps) {

		for (AppInfo app : (List<AppInfo>) apps) {
			// The threat name is parsed from the source directory, the same way as for
			// ScanItemsFragment rows.
			ThreatName threat = ThreatName.parse(app.getSourceDir());
			if (isAppRisk(threat)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Immutable pair of string resource ids, a title and a description, as chosen by
	 * getThreatResIds.
	 */
	public static class ResIdPair{
		public final int titleRes;
		public final int descRes;

		public ResIdPair(int titleRes, int descRes) {
			this.titleRes = titleRes;
			this.descRes = descRes;
		}

		public int getDescRes() {
			return descRes;
		}

		public int getTitleRes() {
			return titleRes;
		}
	}
}
