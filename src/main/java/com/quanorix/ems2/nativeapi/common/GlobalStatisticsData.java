package com.quanorix.ems2.nativeapi.common;

import com.quanorix.commontools.common.NotObfuscable;

/**
 * Statistical data
 */
public class GlobalStatisticsData implements NotObfuscable {

	/**
	 * Plain holder. Setters store values as given without checks, so each string stays null until
	 * its setter is called.
	 */
	private String m_country;
	private String m_language;
	private String m_osVersion;
	private String m_appVersion;
	private String m_deviceId;
	private String m_productType;
	/**
	 * Defaults to 0 until setRemoteAdminStatus is called.
	 */
	private int m_remoteAdminStatus;

	/**
	 * Get country
	 * 
	 * @return the country
	 */
	public String getCountry() {
		return m_country;
	}

	/**
	 * Set country
	 * 
	 * @param country
	 *           the country
	 */
	public void setCountry(String country) {
		m_country = country;
	}

	/**
	 * Get language
	 * 
	 * @return the language
	 */
	public String getLanguage() {
		return m_language;
	}

	/**
	 * Set language
	 * 
	 * @param language
	 *           the language
	 */
	public void setLanguage(String language) {
		m_language = language;
	}

	/**
	 * Get OS version
	 * 
	 * @return the OS version string
	 */
	public String getOsVersion() {
		return m_osVersion;
	}

	/**
	 * Set OS version
	 * 
	 * @param osVersion
	 *           the OS version string
	 */
	public void setOsVersion(String osVersion) {
		m_osVersion = osVersion;
	}

	/**
	 * Get application version
	 * 
	 * @return the app version
	 */
	public String getAppVersion() {
		return m_appVersion;
	}

	/**
	 * Set application version
	 * 
	 * @param appVersion
	 *           the app version
	 */
	public void setAppVersion(String appVersion) {
		m_appVersion = appVersion;
	}

	/**
	 * Set device ID
	 * 
	 * @param deviceId
	 *           the devices id
	 */
	public void setDeviceId(String deviceId) {
		// Stored as passed; getDeviceId returns the same reference.
		m_deviceId = deviceId;
	}

	/**
	 * Get device ID
	 * 
	 * @return the devices id
	 */
	public String getDeviceId() {
		return m_deviceId;
	}

	/**
	 * Set product type
	 * 
	 * @param productType
	 *           the product type
	 */
	public void setProductType(String productType) {
		m_productType = productType;
	}

	/**
	 * Get product type
	 * 
	 * @return the product type
	 */
	public String getProductType() {
		return m_productType;
	}

	/**
	 * Set remote admin status
	 * 
	 * @param remoteAdminStatus
	 *           the status
	 */
	public void setRemoteAdminStatus(int remoteAdminStatus) {
		m_remoteAdminStatus = remoteAdminStatus;
	}

	/**
	 * Get remote admin status
	 * 
	 * @return the status
	 */
	public int getRemoteAdminStatus() {
		return m_remoteAdminStatus;
	}
}
