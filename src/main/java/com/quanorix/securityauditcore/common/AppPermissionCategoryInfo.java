package com.quanorix.securityauditcore.common;

/**
 * Stores number of unresolved installed application and total number of installed applications that use permissions
 * belonging to defined category.
 */
public class AppPermissionCategoryInfo {
	public int m_categoryId;
	public int m_unresolvedAppsCount = 0;
	public int m_installedAppsCount = 0;

	public AppPermissionCategoryInfo(int categoryId) {
		m_categoryId = categoryId;
	}

	public int getCategory() {
		return m_categoryId;
	}

	public int getInstalledAppsCount() {
		return m_installedAppsCount;
	}

	public int getUnresolvedAppsCount() {
		return m_unresolvedAppsCount;
	}

	/**
	 * Every call counts one installed app and only unresolved ones raise the unresolved count, so
	 * through this method unresolved never exceeds installed.
	 */
	public void incrementAppCount(boolean isResolved) {
		m_installedAppsCount++;

		if (!isResolved) {
			m_unresolvedAppsCount++;
		}
	}
}
