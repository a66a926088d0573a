/*
 * Maps Android permission names to bit-flag categories and folds an app's granted permissions into
 * one int mask. getCategoriesMap builds a static HashMap on its first call, adds entries that
 * depend on the running Android version, and caches the map in m_categoryMap. The
 * addPermissionsApi methods write into that same map, so they need it to exist first.
 * getCategoryMapGranted looks up each granted permission in the map and ORs the bits together.
 * getCategories separately caches a list of the category bits that callers can iterate over.
 */
package com.quanorix.commoncore.common.entities;

import android.annotation.TargetApi;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.quanorix.commoncore.androidapi.Tools;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ApplicationPermissionsCategory {
	/**
	 * Each category is a distinct single bit, so several can be combined with | in one int; no
	 * constant here uses bits 6 and 7.
	 */
	public static final int PERMISSION_CATEGORY_LOCATION = 1 << 1;
	public static final int PERMISSION_CATEGORY_COST = 1 << 0;
	public static final int PERMISSION_CATEGORY_PRIVATE_DATA = 1 << 2;
	public static final int PERMISSION_CATEGORY_POSSIBLE_SPYING = 1 << 5;
	public static final int PERMISSION_CATEGORY_STORAGE = 1 << 9;
	public static final int PERMISSION_CATEGORY_CONTACTS = 1 << 4;
	public static final int PERMISSION_CATEGORY_SMS = 1 << 3;
	public static final int PERMISSION_CATEGORY_ADMIN = 1 << 8;
	public static final int PERMISSION_CATEGORY_ACCESSIBILITY = 1 << 10;

	/**
	 * Lazily filled caches shared by all callers; both stay null until their getter runs once, and
	 * later calls return the same instance.
	 */
	public static Map<String, Integer> m_categoryMap;
	public static List<Integer> m_categories;

	/**
	 * Builds the list once, in this fixed order rather than ascending bit order: callers that
	 * iterate it see ADMIN first and the unnamed 2048 bit (1 << 11) last.
	 */
	public static List<Integer> getCategories() {
		if (m_categories == null) {
			m_categories = new LinkedList<>();
			m_categories.add(PERMISSION_CATEGORY_ADMIN);
			m_categories.add(PERMISSION_CATEGORY_COST);
			m_categories.add(PERMISSION_CATEGORY_LOCATION);
			m_categories.add(PERMISSION_CATEGORY_PRIVATE_DATA);
			m_categories.add(PERMISSION_CATEGORY_POSSIBLE_SPYING);
			m_categories.add(PERMISSION_CATEGORY_STORAGE);
			m_categories.add(PERMISSION_CATEGORY_SMS);
			m_categories.add(PERMISSION_CATEGORY_CONTACTS);
			m_categories.add(PERMISSION_CATEGORY_ACCESSIBILITY);
			m_categories.add(2048);
		}
		return m_categories;
	}

	/**
	 * Built only on the first call, so the version checks below are evaluated once per process and
	 * the result is reused; permissions absent from the map contribute no category.
	 */
	public static Map<String, Integer> getCategoriesMap() {
		if (m_categoryMap == null) {
			m_categoryMap = new HashMap<>();
			// Location
			m_categoryMap.put("android.permission.ACCESS_COARSE_LOCATION", PERMISSION_CATEGORY_LOCATION);
			m_categoryMap.put("android.permission.ACCESS_FINE_LOCATION", PERMISSION_CATEGORY_LOCATION);

			// Possible money loss permissions
			m_categoryMap.put("android.permission.CALL_PHONE", PERMISSION_CATEGORY_COST);
			m_categoryMap.put("android.permission.CALL_PRIVILEGED", PERMISSION_CATEGORY_COST);
			m_categoryMap.put("android.permission.SEND_SMS", PERMISSION_CATEGORY_COST);
			m_categoryMap.put("android.permission.USE_SIP", PERMISSION_CATEGORY_COST);

			m_categoryMap.put("com.android.voicemail.permission.ADD_VOICEMAIL", PERMISSION_CATEGORY_COST);

			// Security relevant privileges or access to private/financial/business information.
			m_categoryMap.put("android.permission.GET_ACCOUNTS", PERMISSION_CATEGORY_PRIVATE_DATA);

			// These entries are added only when the reported Android version is below 23.
			if (Tools.getAndroidVersion() < 23) {
				// deprecated permissions
				m_categoryMap.put("android.permission.MANAGE_ACCOUNTS", PERMISSION_CATEGORY_PRIVATE_DATA);
				m_categoryMap.put("android.permission.READ_PROFILE", PERMISSION_CATEGORY_PRIVATE_DATA);
			}

			// Possible spying permissions
			m_categoryMap.put("android.permission.PROCESS_OUTGOING_CALLS", PERMISSION_CATEGORY_POSSIBLE_SPYING);
			m_categoryMap.put("android.permission.READ_CALENDAR", PERMISSION_CATEGORY_POSSIBLE_SPYING);
			m_categoryMap.put("android.permission.WRITE_CALENDAR", PERMISSION_CATEGORY_POSSIBLE_SPYING);
			m_categoryMap.put("android.permission.WRITE_EXTERNAL_STORAGE", PERMISSION_CATEGORY_POSSIBLE_SPYING);
			m_categoryMap.put("android.permission.READ_PHONE_STATE", PERMISSION_CATEGORY_POSSIBLE_SPYING);

			// deprecated permissions
			if (Tools.getAndroidVersion() < 23) {
				m_categoryMap.put("android.permission.READ_HISTORY_BOOKMARKS", PERMISSION_CATEGORY_POSSIBLE_SPYING);
				m_categoryMap.put("android.permission.READ_SOCIAL_STREAM", PERMISSION_CATEGORY_POSSIBLE_SPYING);
			}
			// Audio and camera permissions are mapped to the STORAGE bit, while the external
			// storage permissions go to POSSIBLE_SPYING; grouping follows these values, not the
			// constant names.
			m_categoryMap.put("android.permission.RECORD_AUDIO", PERMISSION_CATEGORY_STORAGE);
			m_categoryMap.put("android.permission.CAMERA", PERMISSION_CATEGORY_STORAGE);

			// contacts
			m_categoryMap.put("android.permission.READ_CONTACTS", PERMISSION_CATEGORY_CONTACTS);
			m_categoryMap.put("android.permission.WRITE_CONTACTS", PERMISSION_CATEGORY_CONTACTS);

			// sms
			m_categoryMap.put("android.permission.READ_SMS", PERMISSION_CATEGORY_SMS);
			m_categoryMap.put("android.permission.RECEIVE_SMS", PERMISSION_CATEGORY_SMS);
			m_categoryMap.put("android.permission.RECEIVE_MMS", PERMISSION_CATEGORY_SMS);
			m_categoryMap.put("android.permission.RECEIVE_WAP_PUSH", PERMISSION_CATEGORY_SMS);

			// Accessibility permission
			m_categoryMap.put("android.permission.BIND_ACCESSIBILITY_SERVICE", PERMISSION_CATEGORY_ACCESSIBILITY);

			// Uses bit 2048 (1 << 11), which has no named constant but is also listed by
			// getCategories.
			m_categoryMap.put("android.permission.SYSTEM_ALERT_WINDOW", 2048);

			// Each block adds the permissions that exist from that API level on: 16, 20 and 26
			// respectively.
			if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN)) {
				addPermissionsApi16();
			}

			if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.KITKAT_WATCH)) {
				addPermissionsApi20();
			}

			if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.O)) {
				addPermissionsApi26();
			}
		}
		return m_categoryMap;
	}

	/**
	 * Writes into m_categoryMap directly, so it must run after getCategoriesMap has created the
	 * map; called earlier it would throw NullPointerException.
	 */
	@TargetApi(16)
	public static void addPermissionsApi16() {
		m_categoryMap.put("android.permission.READ_EXTERNAL_STORAGE", PERMISSION_CATEGORY_POSSIBLE_SPYING);
		m_categoryMap.put("android.permission.READ_CALL_LOG", PERMISSION_CATEGORY_POSSIBLE_SPYING);
		m_categoryMap.put("android.permission.WRITE_CALL_LOG", PERMISSION_CATEGORY_POSSIBLE_SPYING);
	}

	@TargetApi(20)
	public static void addPermissionsApi20() {
		m_categoryMap.put("android.permission.BODY_SENSORS", PERMISSION_CATEGORY_POSSIBLE_SPYING);
	}

	@TargetApi(26)
	public static void addPermissionsApi26() {
		m_categoryMap.put("android.permission.ANSWER_PHONE_CALLS", ApplicationPermissionsCategory.PERMISSION_CATEGORY_COST);
		m_categoryMap.put("android.permission.MANAGE_OWN_CALLS", ApplicationPermissionsCategory.PERMISSION_CATEGORY_COST);
		m_categoryMap.put("android.permission.READ_PHONE_NUMBERS", ApplicationPermissionsCategory.PERMISSION_CATEGORY_POSSIBLE_SPYING);
	}

	/**
	 * Returns the OR of the category bits of every permission counted as granted. permissionsFlags
	 * is read by the same index as permissions, so it must be at least as long; if it is null,
	 * every listed permission counts. A null permissions array gives 0, and unknown names or
	 * duplicates change nothing. No map value is ADMIN, so that bit is never set here. Example:
	 * {READ_SMS, CAMERA, INTERNET} with null flags gives 8 | 512 = 520; if CAMERA's flag lacks
	 * REQUESTED_PERMISSION_GRANTED, the result is 8.
	 */
	public static int getCategoryMapGranted(String[] permissions, int[] permissionsFlags) {
		int category = 0;
		if (permissions != null) {
			for (int i = 0; i < permissions.length; i++) {
				if (permissionsFlags == null || (permissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
					if (getCategoriesMap().containsKey(permissions[i])) {
						category |= getCategoriesMap().get(permissions[i]);
					}
				}
			}
		}
		return category;
	}
}
