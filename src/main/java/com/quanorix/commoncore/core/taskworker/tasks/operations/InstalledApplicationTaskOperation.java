package com.quanorix.commoncore.core.taskworker.tasks.operations;

import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.List;

/**
 * One job for InstalledApplicationsTask: what to do, its parameter (a package name or a permission
 * category) and, once run, the applications it added or changed.
 */
public class InstalledApplicationTaskOperation {
	public enum OperationCode {
		INITIALIZE_INSTALLED_APPLICATIONS_DB, REFRESH_ALL_APPS, APPLICATION_INSTALLED, REFRESH_ALL_DEVICE_ADMIN_APPS, APPLICATION_UNINSTALLED,
		RESOLVE_APPLICATION_PERMISSIONS, RESOLVE_PERMISSION_CATEGORY, REFRESH_ALL_APP_CATEGORIES, REFRESH_UNRESOLVED_APP_CATEGORIES, LICENSE_CHANGED
	}

	public final OperationCode m_operationCode;
	public final Object m_parameter;
	public List<InstalledApplication> m_result;

	public InstalledApplicationTaskOperation(OperationCode operationCode) {
		this(operationCode, null);
	}

	public InstalledApplicationTaskOperation(OperationCode operationCode, Object parameter) {
		m_operationCode = operationCode;
		m_parameter = parameter;
	}

	public OperationCode getOperationCode() {
		return m_operationCode;
	}

	public Object getParameter() {
		return m_parameter;
	}

	public List<InstalledApplication> getResult() {
		return m_result;
	}

	public void setResult(List<InstalledApplication> result) {
		m_result = result;
	}
}
