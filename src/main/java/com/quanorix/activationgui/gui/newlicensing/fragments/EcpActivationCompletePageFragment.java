/*
 * Completion page of the activation, using the ecp_activation_page_completed layout. bindToView
 * looks up the portal-status and device-name views. showPortalStatus later reveals both, filling
 * the status from a string resource as rich text and the device name from its argument.
 */
package com.quanorix.activationgui.gui.newlicensing.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;

public class EcpActivationCompletePageFragment extends PageContentFragment {
	public EcpActivationCompletePageFragment() {
        super();
		setContentLayoutId(R.layout.ecp_activation_page_completed);
	}

    public TextView m_portalStatus;
    public TextView m_deviceName;

	@Override
	public void bindToView(View view) {
		super.bindToView(view);

        final TextView statusDetail = (TextView) view.findViewById(R.id.status_detail);
        m_portalStatus = (TextView) view.findViewById(R.id.status_portal_detail);
        m_deviceName = (TextView) view.findViewById(R.id.device_name);
	}

    /**
     * Must follow bindToView, because both views stay null until then; taps on the status text are
     * handled by this fragment itself.
     */
    public void showPortalStatus(int text, String deviceId) {
        m_portalStatus.setVisibility(View.VISIBLE);
        GuiHelper.setAsRTFText(m_portalStatus, text);
        m_portalStatus.setOnClickListener(this);

        m_deviceName.setVisibility(View.VISIBLE);
        m_deviceName.setText(deviceId);
    }
}
