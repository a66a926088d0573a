/*
 * Shows one application's compliance details: package name with its icon, application name, the
 * rules applied to it, and help text matching its state. bindToView looks up all the views, so the
 * setters and refreshAppliedRules work only after it has run. refreshAppliedRules switches the
 * label and help texts between four cases, depending on whether rules exist and whether the app
 * complies.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.appcontrolgui.R;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

public class ComplianceDetailFragment extends PageContentFragment
{
	public TextView m_packageNameView;
	public TextView m_applicationNameView;
	public TextView m_appliedRulesViewLabel;
	public TextView m_appliedRulesView;
	public TextView m_helpText1;
	public TextView m_helpText2;
	public ImageView m_appIcon;

	public ComplianceDetailFragment()
	{
		setContentLayoutId(R.layout.app_control_page_compliance_detail);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);
		m_packageNameView = (TextView)view.findViewById(R.id.package_name);
		m_applicationNameView = (TextView)view.findViewById(R.id.application_name);
		m_appliedRulesViewLabel = (TextView)view.findViewById(R.id.applied_rules_label);
		m_appliedRulesView = (TextView)view.findViewById(R.id.applied_rules);
		m_helpText1 = (TextView)view.findViewById(R.id.help_text_1);
		m_helpText2 = (TextView)view.findViewById(R.id.help_text_2);
		m_appIcon = (ImageView)view.findViewById(R.id.item_icon);
	}


	public void refreshAppliedRules(String rulesString, boolean isAppInCompliance)
	{
		// With no rules, the rules text is hidden and the label reports missing rules. The help
		// texts are hidden only for a non-compliant app; for a compliant one they keep whatever
		// they last showed.
		if(rulesString == null)
		{
			m_appliedRulesView.setVisibility(View.GONE);
			m_appliedRulesViewLabel.setText(R.string.compliance_missing_rules);
			if(!isAppInCompliance)
			{
				m_helpText1.setVisibility(View.GONE);
				m_helpText2.setVisibility(View.GONE);
			}
		}
		else
		{
			m_appliedRulesViewLabel.setText(R.string.compliance_applied_rules);
			m_appliedRulesView.setVisibility(View.VISIBLE);
			m_appliedRulesView.setText(rulesString);
			// With rules, a compliant app gets the exception help alone, and a non-compliant one
			// gets both the blocked and resolve help lines.
			if(isAppInCompliance)
			{
				m_helpText1.setText(R.string.compliance_detail_help_exception);
				m_helpText1.setVisibility(View.VISIBLE);
				m_helpText2.setVisibility(View.GONE);
			}
			else
			{
				m_helpText1.setText(R.string.compliance_detail_help_blocked);
				m_helpText2.setText(R.string.compliance_detail_help_resolve);
				m_helpText1.setVisibility(View.VISIBLE);
				m_helpText2.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setApplicationName(String applicationName)
	{
		m_applicationNameView.setText(applicationName);
	}

	public void setPackageName(String packageName)
	{
		m_packageNameView.setText(packageName);
		// The icon is fetched from the package manager service on the calling thread as part of
		// setting the name.
		m_appIcon.setImageDrawable(AndroidApiServiceManager.get(PackageManager.class).getAppIcon(packageName)); //TODO: load asynchronously
	}
}
