/*
 * Collects device facts for the app: identifiers, OS and build details, memory, CPU speed and
 * architecture, locale, form factor and SoC name. Data comes from android.os.Build, system
 * services, Settings.Secure and shell reads of /proc and /sys through Tools. IMEI and device ID
 * are read through two PersistedValue fields, whose provideValue methods call getCurrentIMEI and
 * getCurrentDeviceId. The ID chain depends on the API level: 29 and up hashes the Android ID;
 * older levels try IMEI, then MAC address, then serial number, then a fixed all-zero sentinel. The
 * low-performance flag is computed once and cached.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.common.PermissionDeniedException;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commoncore.core.library.PersistedValue;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;
import com.google.android.gms.common.util.Hex;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo extends DestroyableComponent implements IAndroidApi
{
	/**
	 * Cached result of isLowPerformanceDevice; null means it has not been computed yet.
	 */
	public Boolean m_lowPerformanceDevice;
	public PersistedValue<String> m_imei = new PersistedValue<String>(SettingKey.DEVICE_IMEI){
		@Override
		public String provideValue() throws PermissionDeniedException
		{
			return getCurrentIMEI();
		}
	};
	/**
	 * Stored device ID, filled through getCurrentDeviceId under SettingKey.DEVICE_ID.
	 */
	public PersistedValue<String> m_deviceId = new PersistedValue<String>(SettingKey.DEVICE_ID){
		@Override
		public String provideValue() throws PermissionDeniedException
		{
			return getCurrentDeviceId();
		}

		@Override
		public boolean isValueAutoPersistable(String value)
		{
			// Rejects the all-zero fallback and the empty string, which getCurrentDeviceId returns
			// when every source fails or an exception occurs, so they are not persisted
			// automatically.
			return !value.equals("000000000000000") && !value.equals("") ;
		}

	};

	public enum Architecture {
		UNKNOWN (""),
		X86_32 ("x86_32"),
		X86_64 ("x86_64"),
		ARM_32 ("ARM_32"),
		ARM_64 ("ARM_64");

		/**
		 * Short text form of the architecture; UNKNOWN uses the empty string.
		 */
		public final String m_id;

		Architecture(String id) {
			m_id = id;
		}

		public String getId() {
			return m_id;
		}
	}

	public float getCpuMaxFrequency()
	{
		long maxFrequency = 0;
		// Reads each core's cpuinfo_max_freq through the shell and keeps the largest value; an
		// unreadable or non-numeric value counts as 0.
		for (int i = 0; i <= Runtime.getRuntime().availableProcessors(); i++)
		{
			final Long current = StringUtils.toLong(getComponent(Tools.class).executeInShell("cat /sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq").replace("\n", ""), 0L);
			if (current > maxFrequency)
			{
				maxFrequency = current;
			}
		}
		// cpufreq reports kHz, so dividing by 10^6 gives GHz. For example, 2457600 becomes 2.4576,
		// which HALF_UP rounding to one decimal turns into 2.5.
		double gHz = (double) maxFrequency / 1000000.0;
		return new BigDecimal(gHz).setScale(1, RoundingMode.HALF_UP).floatValue();
	}

	/**
	 * Returns true if any entry contains the substring; an empty array gives false.
	 */
	public final boolean containsSubstring(String[] archList, String substring){
		for (String arch: archList) {
			if(arch.contains(substring)){
				return true;
			}
		}
		return false;
	}

	public String getBuildNumber(){
		return Build.ID;
	}

	public String getDeviceId()
	{
		return m_deviceId.getSafeValue("");
	}

	public String getIMEI()
	{
		return m_imei.getSafeValue("");
	}

	public String getSystemVersionId(){
		return Tools.calculateVersionId(this.getSystemVersion());
	}

	public String getSystemVersion()
	{
		return Build.VERSION.RELEASE;
	}

	public String getSecurityPatch()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Build.VERSION.SECURITY_PATCH : "";
	}

	/**
	 * Prefers ActivityManager's total memory and falls back to /proc/meminfo only when the service
	 * is unavailable. Both return bytes, or -1 if neither source works.
	 */
	public long getTotalRam()
	{
		long ramTotal = getTotalRamSizeFromActivityManager();
		if (ramTotal == -1){
			ramTotal = getTotalRamFromLinux();
		}
		return ramTotal;
	}

	public final long getTotalRamFromLinux(){
		long totalRam = -1;
		try
		{
			RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
			long load;
			try
			{
				String firstLine = reader.readLine();
				// Keeps the last run of digits on the first line. For "MemTotal: 3891234 kB" that
				// is 3891234, and multiplying by 1024 turns the kB count into bytes.
				Pattern p = Pattern.compile("(\\d+)");
				Matcher matcher = p.matcher(firstLine);

				String value = "";
				while (matcher.find())
				{
					value = matcher.group(1);
				}
				load = Long.parseLong(value);
				totalRam = load * 1024;
			}
			finally
			{
				reader.close();
			}
		}
		catch (IOException e)
		{
			Logger.error(getClass(), "getTotalRam ex:", e);
		}
		return totalRam;
	}

	public final long getTotalRamSizeFromActivityManager(){
		long totalRam = -1;
		final ActivityManager manager = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		if (manager != null)
		{
			final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			manager.getMemoryInfo(memoryInfo);

			totalRam = memoryInfo.totalMem;
		}

		return totalRam;
	}

	public boolean isLowPerformanceDevice()
	{
		// Computed on the first call only; later calls return the cached flag even if the inputs
		// change.
		if (m_lowPerformanceDevice == null){
			long totalRam = getTotalRam();
			// A RAM size of -1 (unknown) does not count as small; otherwise, below 2^30 bytes
			// counts as small. Either small RAM or a 32-bit ARM architecture marks the device as
			// low-performance.
			boolean isSmallRam = (totalRam != -1) && (totalRam < 1073741824);
			m_lowPerformanceDevice = isSmallRam || (getSystemArchitecture() == Architecture.ARM_32);
		}
		return m_lowPerformanceDevice;
	}

	public boolean isReadingIMEISupported(){
		return 29 > Build.VERSION.SDK_INT;
	}
	/**
	 * Returns IMEI. Function state depends on permission android.permission.READ_PHONE_STATE.
	 *
	 * @return IMEI or empty string
	 */
	public String getCurrentIMEI() throws PermissionDeniedException
	{
		final Context appContext = ApplicationComponents.getApplicationContext();
		final TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = "";
		// From API 29 this returns "" without checking the permission. Below 29, a missing
		// READ_PHONE_STATE permission is raised as PermissionDeniedException rather than returned
		// as "".
		if (tm != null && isReadingIMEISupported())
		{
			if(!PermissionsHelper.checkPermissions("android.permission.READ_PHONE_STATE")) {
				throw new PermissionDeniedException();
			}

			try
			{
				imei = tm.getDeviceId();
				// Known placeholder IMEIs are treated as no IMEI, so the device-ID chain moves on
				// to the MAC address.
				if(isIgnoredImei(imei)){
					imei = "";
				}
			}
			catch (Exception ex)
			{
				imei = "";
				Logger.error(getClass(), "getIMEI ex:", ex);
			}
		}

		return imei;
	}

	public final boolean isIgnoredImei(final String imei)
	{
		// Null or empty is not reported as ignored; the caller handles the empty case separately.
		if(StringUtils.isNullOrEmpty(imei)){
			return false;
		}

		for (String ignoredImei : IGNORED_DEVICE_IMEIS)
		{
			if(ignoredImei.equals(imei)){
				return true;
			}
		}

		return false;
	}
	public static String[] IGNORED_DEVICE_IMEIS ={"012345678912345","012345678901234","0123456789ABCDEF" };

	/**
	 * Returns MAC address. Function state depends on permission android.permission.ACCESS_WIFI_STATE.
	 *  For API23+ return MAC address or "", if not connected to ethernet or wifi.
	 *
	 * @return MAC address or empty string
	 */
	public final String getMacAddress(){

		String macAddress = "";
		// From API 23 the MAC is read from sysfs, wlan0 first and then eth0. Trimming removes the
		// trailing newline from the shell output.
		if(Tools.isEqualOrNewerAndroidVersion(23)){
			macAddress = AndroidApiServiceManager.get(Tools.class).executeInShell("cat /sys/class/net/wlan0/address");
			if (StringUtils.isNullOrEmpty(macAddress)){
				macAddress = AndroidApiServiceManager.get(Tools.class).executeInShell("cat /sys/class/net/eth0/address");
			}

			if (!StringUtils.isNullOrEmpty(macAddress)){
				macAddress = macAddress.trim();
			}
		}else{
			try
			{
				final Context appContext = ApplicationComponents.getApplicationContext();
				final WifiManager manager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
				if (manager != null)
				{
					final WifiInfo info = manager.getConnectionInfo();
					macAddress = info.getMacAddress();
				}
			}
			catch (Exception ex)
			{
				Logger.error(getClass(), "getMacAddress ex:", ex);
			}
		}

		return macAddress;
	}

	public String getDeviceSerial()
	{
		return getSerialNumber();
	}

	/**
	 * Returns a non-reversible identifier calculated from the Android ID, or from a random UUID
	 * when the Android ID is unavailable.
	 *
	 * @return calculated identifier prefixed with "AD1:"
	 */
	@SuppressLint("HardwareIds")
	@TargetApi(Build.VERSION_CODES.M)
	public String getCalculatedDeviceId(){
		String androidId = null;
		try{
			Context appContext = ApplicationComponents.getApplicationContext();
			// Drops the first two characters of the Android ID. A null ID throws here and is
			// logged, and then a random UUID is used instead, so the result differs on every such
			// call.
			androidId = android.provider.Settings.Secure.getString(appContext.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID).substring(2);
		}catch (Throwable t){
			Logger.error(getClass(), "getCalculatedDeviceId()", t);
		}
		if (StringUtils.isNullOrEmpty(androidId)){
			androidId = UUID.randomUUID().toString();
		}
		return calculateNonReversibleIdentifierFrom(androidId, "AD1:");
	}

	public String getCurrentDeviceId(){

		// API 29+ - calculated identifier from Android ID
		// older versions - IMEI, then MAC address, then serial number
		// default 000000000000000

		String deviceId = "";
		try{
			// IMEI is read through m_imei, so a stored IMEI is reused. Settings.Build.UNKNOWN from
			// the serial is treated the same as an empty value.
			if(Tools.isEqualOrNewerAndroidVersion(29)) {
				deviceId = getCalculatedDeviceId();
			}else{
				deviceId = getIMEI();
				if (StringUtils.isNullOrEmpty(deviceId)){
					deviceId = getMacAddress();
					if (StringUtils.isNullOrEmpty(deviceId)){
						deviceId = getDeviceSerial();
						if (StringUtils.isNullOrEmpty(deviceId) || deviceId.equals(Build.UNKNOWN)){
							deviceId = "000000000000000";
						}
					}
				}
			}
		}catch(Exception ex) {
			// because of permission exception it is used empty value as default
			Logger.warning(getClass(), "getCurrentDeviceId - security exception", ex);
			// Any exception in the chain, including PermissionDeniedException from the IMEI read,
			// yields "". m_deviceId then declines to persist that value.
			deviceId = "";
		}
		return deviceId;
	}

	public String getEncodedDeviceId()
	{
		// Hashes the stored device ID, or "" when there is none, and Base64-encodes it on one line
		// without line breaks.
		return Base64.encodeToString(CryptoTools.getSha1Hash(getDeviceId()), Base64.NO_WRAP);
	}

	public String getDeviceAnalyticsId(){
		// Uses the raw Android ID, unlike getCalculatedDeviceId. When it is missing, each call
		// gets a new random UUID.
		String analyticsId = android.provider.Settings.Secure.getString(ApplicationComponents.getApplicationContext().getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		if (StringUtils.isNullOrEmpty(analyticsId)){
			analyticsId = UUID.randomUUID().toString();
		}
		return analyticsId;
	}

	public String getFirmware()
	{
		return Build.DEVICE;
	}

	public String getModel()
	{
		return Build.MODEL;
	}

	public String getManufacturer()
	{
		return Build.MANUFACTURER;
	}


	public boolean isTabletVersion()
	{
		return CoreResourceUtils.getBoolean(R.bool.isTablet);
	}

	/** The device's form factor as the later layer's callers read it (browser configurations, seat details). */
	public enum DeviceType {
		MOBILE, TABLET, TV, UNKNOWN
	}

	public DeviceType getDeviceType()
	{
		// The tablet resource flag is checked first, so a tablet build is never reported as TV.
		if (isTabletVersion())
		{
			return DeviceType.TABLET;
		}
		return isTelevision() ? DeviceType.TV : DeviceType.MOBILE;
	}

	//region Common device specific solutions
	/**
	 * Checks whether the device runs in television UI mode.
	 */
	public boolean isTelevision()
	{
		UiModeManager uiModeManager = (UiModeManager) ApplicationComponents.getApplicationContext().getSystemService(Context.UI_MODE_SERVICE);
		if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
		{
			return true;
		}

		return false;
	}

	public String getDeviceCountry(){
		return SettingsHelper.get(SettingKey.USER_COUNTRY);
	}

	public Locale getDefaultLocale(){
		return Locale.getDefault();
	}

	public String getDeviceLanguageCode()
	{
		// Builds "language-country", for example "en-US"; with an empty country it returns just
		// "en".
		if (StringUtils.isNullOrEmpty(getDefaultLocale().getCountry())){
			return getDefaultLocale().getLanguage();
		}

		return StringUtils.format(true, "%s-%s", getDefaultLocale().getLanguage(), getDefaultLocale().getCountry());
	}

	public String getDeviceLanguage(){
		return getDefaultLocale().getLanguage();
	}

	public String getSerialNumber(){
		// From API 26 the serial comes from Build.getSerial; below that the static Build.SERIAL
		// field is used.
		if(Tools.isEqualOrNewerAndroidVersion(26)) {
			return getSerialNumberApiN26();
		}else{
			return Build.SERIAL;
		}
	}

	@TargetApi(26)
	public final String getSerialNumberApiN26(){
		String serial = "";
		// The serial is read only on API 26 to 28 and only when READ_PHONE_STATE is granted; in
		// every other case the result is "".
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
			if(getProvider(PermissionProvider.class).checkPermissions("android.permission.READ_PHONE_STATE")){
				try
				{
					serial = Build.getSerial();
				}
				catch (Exception ex)
				{
					serial = "";
					Logger.error(getClass(), "getSerialNumber ex:", ex);
				}
			}
		}
		return serial;
	}

	public String getInstructionSetInfo(){
		return StringUtils.format("%s%s%s", Build.CPU_ABI, "_", Build.CPU_ABI2);
	}

	public Architecture getSystemArchitecture(){
		Architecture systemArchitecture = Architecture.UNKNOWN;
		String[] supportedAbis = null;
		// Before Lollipop, only the two legacy ABI fields are available, so they form the list
		// that is searched.
		if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP)){
			supportedAbis = getSupportedAbisL19();
		}else{
			supportedAbis = new String[]{
					getFirstInstructionSet(), getSecondInstructionSet()
			};
		}

		// x86 is tested before ARM, so an ABI list holding both x86 and arm entries is reported as
		// x86. Within x86, only an entry containing "x86_64" selects the 64-bit value.
		if(containsSubstring(supportedAbis, "x86")){
			if(containsSubstring(supportedAbis, "x86_64")){
				systemArchitecture = Architecture.X86_64;
			}else {
				systemArchitecture = Architecture.X86_32;
			}
		}else if(containsSubstring(supportedAbis, "arm64")){
			systemArchitecture = Architecture.ARM_64;
		}else if(containsSubstring(supportedAbis, "armeabi")){
			systemArchitecture = Architecture.ARM_32;
		}
		return systemArchitecture;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public final String[] getSupportedAbisL19(){
		return Build.SUPPORTED_ABIS;
	}

	public String getFirstInstructionSet(){
		return Build.CPU_ABI;
	}

	public String getSecondInstructionSet(){
		return Build.CPU_ABI2;
	}

	public String getSOCModel() {
		String socModel = getSOCModelFromLinux();

		// Falls back to the upper-cased Build.HARDWARE when /proc/cpuinfo has no Hardware line.
		return StringUtils.isNullOrEmpty(socModel) ? Build.HARDWARE.toUpperCase() : socModel;
	}

	public final String getSOCModelFromLinux(){
		String cpuInfo = getComponent(Tools.class).executeInShell("cat /proc/cpuinfo");
		// MULTILINE lets the pattern match a Hardware line anywhere in the output; the group
		// captures the rest of that line.
		Pattern p = Pattern.compile("Hardware\\s+:\\s+(.*)", Pattern.MULTILINE);
		Matcher matcher = p.matcher(cpuInfo);

		return matcher.find() ? matcher.group(1) : "";
	}

	public final String calculateNonReversibleIdentifierFrom(String clientId, String prefix){
		// The prefix is both hashed with the input and prepended to the uppercase hex digest, so
		// the original input cannot be read back from the result.
		return prefix + Hex.bytesToStringUppercase(
				CryptoTools.getSha1Hash(clientId + prefix));
	}
	//endregion
}
