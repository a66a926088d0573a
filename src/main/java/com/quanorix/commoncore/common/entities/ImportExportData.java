/*
 * Carries the inputs and results of an import or export: file paths, a data object, a password, a
 * license, and whether the license is exported. It does no work itself; getFile and setFile give a
 * one-file view of the m_files list.
 */
package com.quanorix.commoncore.common.entities;

import com.quanorix.commontools.common.ILicenseInfo;

import java.util.LinkedList;
import java.util.List;

public class ImportExportData {
	public List<String> m_files;
	public Object m_data;
	public String m_password;
	public ILicenseInfo m_license;
	public boolean m_exportLicenseEnabled;

	public Object getData() {
		return m_data;
	}

	/**
	 * Returns the first file, or null when the list is null or empty.
	 */
	public String getFile() {
		return m_files != null && m_files.size() > 0 ? m_files.get(0) : null;
	}

	public List<String> getFiles() {
		return m_files;
	}

	public ILicenseInfo getLicense() {
		return m_license;
	}

	public String getPassword() {
		return m_password;
	}

	public boolean isExportLicenseEnabled() {
		return m_exportLicenseEnabled;
	}

	public void setData(Object data) {
		m_data = data;
	}

	public void setExportLicenseEnabled(boolean exportLicenseEnabled) {
		this.m_exportLicenseEnabled = exportLicenseEnabled;
	}

	/**
	 * Replaces any existing list with a new one holding only this file, so earlier entries are
	 * dropped.
	 */
	public void setFile(String file) {
		m_files = new LinkedList<>();
		m_files.add(file);
	}

	public void setFiles(List<String> files) {
		m_files = files;
	}

	public void setLicense(ILicenseInfo license) {
		m_license = license;
	}

	public void setPassword(String password) {
		m_password = password;
	}
}
