/*
 * Shows the MDM progress page with a company name and an optional certificate details panel. After
 * bindToView has looked up the views, a caller either hides the panel with
 * hideCertificateDetailsSection or passes a certificate to setCertificate. setCertificate fills a
 * list through CertificateInfoAdapter and reveals a details button whose clicks go to this
 * fragment. showCertificateDetails then opens the section and hides the button.
 */
package com.quanorix.mdmgui.gui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commongui.gui.common.fragments.BaseProgressPageFragment;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.mdmgui.R;
import com.quanorix.mdmgui.gui.adapter.CertificateInfoAdapter;

import java.security.cert.X509Certificate;

public class MDMProgressPageFragment extends BaseProgressPageFragment {

	public TextView m_companyText;
	public TextView m_certificate_details_button;
	public LinearLayout m_certificate_details_section;

	/**
	 * Initialize attributes.
	 */
	public MDMProgressPageFragment() {
		super();

		setContentLayoutId(R.layout.mdm_progress_page);
	}

	@Override
	public void bindToView(final View view) {
		super.bindToView(view);

		m_companyText = (TextView) view.findViewById(R.id.m_progress_company_name);
		m_certificate_details_button = (TextView) view.findViewById(R.id.m_progress_certificate_details_button);
		m_certificate_details_section = (LinearLayout) view.findViewById(R.id.m_progress_certificate_details_section);
	}

	public void hideCertificateDetailsSection() {
		// Both the section and its button are hidden, which leaves no way to open the details.
		m_certificate_details_section.setVisibility(View.GONE);
		m_certificate_details_button.setVisibility(View.GONE);
	}

	public final void initRecyclerView(final X509Certificate certificate) {
		final View v = getView();
		// getView() must already be non-null, otherwise this throws NullPointerException. The list
		// is looked up on every call, so calling it again replaces the adapter.
		final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.m_progress_certificate_details_list);
		final Context appContext = ApplicationComponents.getApplicationContext();
		// The layout manager is built with the application context rather than the fragment's own
		// context.
		recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
		final CertificateInfoAdapter certificateInfoAdapter = new CertificateInfoAdapter(certificate);
		recyclerView.setAdapter(certificateInfoAdapter);
	}

	public void setCertificate(final X509Certificate certificate) {
		initRecyclerView(certificate);
		m_certificate_details_button.setVisibility(View.VISIBLE);
		// Clicks go to this fragment's click handling. The section only opens once
		// showCertificateDetails is called.
		m_certificate_details_button.setOnClickListener(this);
	}

	public void showCertificateDetails() {
		m_certificate_details_section.setVisibility(View.VISIBLE);
		m_certificate_details_button.setVisibility(View.GONE);
	}
}
