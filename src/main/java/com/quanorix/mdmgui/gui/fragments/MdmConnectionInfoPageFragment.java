/*
 * Renders MDM connection details: company, license, server domain, device id and a status line.
 * updateServerInfo fills every field from one MDMConnectionInfo. It hides the company and license
 * rows, together with their titles, when the value is null or empty. The status line comes from
 * getConnectionStatus, which combines the last connection time with any error from the last
 * result. showSyncInProgress overwrites only the status line, and the next updateServerInfo
 * replaces it again.
 */
package com.quanorix.mdmgui.gui.fragments;

import android.view.View;

import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.rtl.RTLCompatHelper;
import com.quanorix.mdmcore.core.entities.MDMConnectionInfo;
import com.quanorix.mdmgui.R;
import com.quanorix.utilities.StringUtils;

/**
 * A connection info fragment
 */
public class MdmConnectionInfoPageFragment extends PageContentFragment {
	public MdmConnectionInfoPageFragment() {
		super();

		setContentLayoutId(R.layout.mdm_connection_info_page);
	}

	@Override
	public void bindToView(final View view) {
		super.bindToView(view);

		ViewUtils.setText(view, R.id.m_main_section_title_text, GuiResources.getText(R.string.mdm_connection_info_title));

		RTLCompatHelper.revertView(view);
	}

	public final String getConnectionStatus(final MDMConnectionInfo connectionInfo) {
		String connectionInfoText;

		// show status
		if (connectionInfo.getLastConnectedMs() > 0) {
			connectionInfoText = DateTimeUtils.formatDateTime(connectionInfo.getLastConnectedMs());
		} else {
			connectionInfoText = GuiResources.getString(R.string.mdm_connection_never);
		}

		// show error
		if (connectionInfo.getLastResult().isErrorResult()) {
			// The error text goes on a second line after either the time or the "never" text.
			connectionInfoText += "\n";

			final long errorCode = connectionInfo.getLastResult().getError();
			// error code 1 has its own dedicated message
			if (1L == errorCode) {
				connectionInfoText += GuiResources.getString(R.string.mdm_connection_network_error);
			} else {
				String message = GuiResources.getString(R.string.mdm_connection_failed);
				connectionInfoText += StringUtils.format("%s (%d)", message, errorCode);
			}
		}

		return connectionInfoText;
	}

	public void showSyncInProgress() {
		// Only the status text changes here; the other fields keep their previous values.
		ViewUtils.setText(getView(), R.id.m_mdm_connection_status_text, R.string.mdm_connection_syncing);
	}

	public void updateServerInfo(final MDMConnectionInfo connectionInfo) {
		// The text is set even when it is empty, and the visibility flag below decides whether it
		// shows. The value row and its title share one flag.
		ViewUtils.setText(getView(), R.id.m_mdm_info_company_name_text, connectionInfo.getCompanyInfo());

		boolean companyInfoVisible = false;
		if (!StringUtils.isNullOrEmpty(connectionInfo.getCompanyInfo())) {
			companyInfoVisible = true; // show information
		}

		// show proper information for company info
		ViewUtils.setVisible(getView(), R.id.m_mdm_info_company_name_text, companyInfoVisible);
		ViewUtils.setVisible(getView(), R.id.m_mdm_info_company_name_title_text, companyInfoVisible);

		ViewUtils.setText(getView(), R.id.m_mdm_info_company_license_text, connectionInfo.getLicenseInfo());

		boolean licenseInfoVisible = false;
		if (!StringUtils.isNullOrEmpty(connectionInfo.getLicenseInfo())) {
			licenseInfoVisible = true; // show information
		}

		// show proper information for license info
		ViewUtils.setVisible(getView(), R.id.m_mdm_info_company_license_text, licenseInfoVisible);
		ViewUtils.setVisible(getView(), R.id.m_mdm_info_company_license_title_text, licenseInfoVisible);

		// Server domain and device id have no emptiness check and are always written.
		ViewUtils.setText(getView(), R.id.m_server_domain_text, connectionInfo.getServerDomain());

		ViewUtils.setText(getView(), R.id.m_mdm_info_device_id_text, connectionInfo.getDeviceId());

		ViewUtils.setText(getView(), R.id.m_mdm_connection_status_text, getConnectionStatus(connectionInfo));
	}
}
