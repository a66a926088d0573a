/*
 * Shows which application an MDM install task needs. setRequiredApp either hides the app row and
 * shows the self-update notice, or shows the row with the required-app notice and a name. The name
 * is read from the downloaded archive, falling back to the package name and then to the download
 * URL.
 */
package com.quanorix.mdmgui.gui.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.mdmcore.core.entities.InstallTaskRequiredApplication;
import com.quanorix.mdmgui.R;

/**
 * Fragment showing the application required by an install task
 */
public class MdmInstallTaskRequiredApplicationsPageFragment extends PageContentFragment {
	public TextView m_appName;
	public TextView m_warningText;
	/**
	 * Both branches of setRequiredApp set this row's visibility explicitly, so repeated calls with
	 * different apps always leave the correct state.
	 */
	public View m_applicationSection;

	public MdmInstallTaskRequiredApplicationsPageFragment() {
		super();

		setContentLayoutId(R.layout.mdm_install_task_required_apps_page);
	}

	@Override
	public void bindToView(final View view) {
		super.bindToView(view);

		m_applicationSection = view.findViewById(R.id.m_required_app_section);
		m_appName = (TextView) view.findViewById(R.id.m_required_apps);
		m_warningText = (TextView) view.findViewById(R.id.m_install_mdm_task_info_text);
	}

	public void setRequiredApp(final InstallTaskRequiredApplication requiredApp) {
		// In the own-app branch m_appName is left untouched and keeps any earlier text.
		if (requiredApp.isOurApp()) {
			m_applicationSection.setVisibility(View.GONE);
			m_warningText.setText(R.string.mdm_install_own_update_text);
		} else {
			m_applicationSection.setVisibility(View.VISIBLE);
			m_warningText.setText(R.string.mdm_install_required_ticker);

			// The package manager service is looked up on every call rather than cached.
			PackageManager packageManager = AndroidApiServiceManager.get(PackageManager.class);
			String appName = packageManager.getAppNameFromArchive(requiredApp.getDownloadFilePath());
			// A null name means the archive yielded no label. The package name is used if present,
			// otherwise the URL is shown.
			if (appName == null) {
				if (requiredApp.getPackageName() != null) {
					appName = requiredApp.getPackageName();
				} else {
					appName = requiredApp.getApplicationUrl();
				}
			}
			m_appName.setText(appName);
		}
	}
}
