/*
 * Shows the admin stripe and a confirm dialog for leaving admin mode. A click on the stripe panel
 * opens the dialog, and choosing Leave in that dialog notifies the registered
 * OnLeaveAdminModeListener. The stripe starts hidden when bound and is then shown or hidden
 * through setVisible. bindToView must run before setVisible, recreateStatus or
 * showLeaveAdminDialog, because all three use the root view it stores.
 */
package com.quanorix.endpoint.gui.security;

import com.quanorix.endpoint.R;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.IBindableFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.controls.fragments.ConfirmDialogFragment;
import com.quanorix.commongui.gui.controls.fragments.OverlayDialogFragment;

/**
 * Fragment for showing and handling admin stripe.
 */
public class AdminModeFragment extends SimpleClickFragment implements IBindableFragment{

	public View m_root;
	public ConfirmDialogFragment m_leaveAdminModeDialog = new ConfirmDialogFragment();
	public OnLeaveAdminModeListener m_onLeaveAdminMode;

	/**
	 * Only the Leave button reaches the listener, and Cancel or any other button does nothing
	 * here.
	 */
	public OnFragmentClickListener m_onDialogClickListener = new OnFragmentClickListener() {
		@Override
		public void onFragmentClick(int iItemId) {
			if (CommonButtonBarButtons.BUTTON_LEAVE.getCode() == iItemId) {
				notifyListener();
			}

		}
		@Override
		public void onPremiumFeatureClick() {
		}
	};

	@Override
	public void bindToView(View root) {
		m_root = root;

		m_root.setOnClickListener(this);
		// Starts as GONE, so it takes no layout space until the controller reports admin rights.
		m_root.setVisibility(View.GONE);

		m_leaveAdminModeDialog.setOnFragmentClickListener(m_onDialogClickListener);
	}

	@Override
	public View getView(){
		return m_root;
	}

	public final void notifyListener(){
		if (m_onLeaveAdminMode != null){
			m_onLeaveAdminMode.onLeaveAdminMode();
		}
	}

	@Override
	public void onFragmentClick(final int iItemId) {
		// A click on the stripe panel opens the leave dialog, and the base class then still
		// receives the click.
		if (R.id.admin_highlight_panel_root == iItemId) {
			showLeaveAdminDialog();
		}

		super.onFragmentClick(iItemId);
	}

	public void setOnLeaveAdminModeListener(OnLeaveAdminModeListener listener) {
		m_onLeaveAdminMode = listener;
	}

	public void setVisible(boolean visibility) {
		m_root.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	/**
	 * Recreate visible titles in this panel.
	 */
	public void recreateStatus(){
		// The view is looked up by id and null-checked, so a layout without it leaves the text
		// unchanged.
		TextView leaveAdminMode = (TextView) m_root.findViewById(R.id.admin_highlight_panel_root);
		if (leaveAdminMode != null) {
			leaveAdminMode.setText(R.string.activity_header_title_admin_mode_mask);
		}
	}

	public void showLeaveAdminDialog() {
		// The dialog is initialized again on every show, which sets its title, description and
		// Cancel/Leave buttons each time.
		m_leaveAdminModeDialog.initialize(
			R.string.admin_mode_leave_dialog_title,
			R.string.admin_mode_leave_dialog_description,
			CommonButtonBarButtons.BUTTON_CANCEL,
			CommonButtonBarButtons.BUTTON_LEAVE);
		m_leaveAdminModeDialog.show(m_root);
	}

	public void hideLeaveAdminDialog() {
		// Dismisses only a dialog that is showing, so calling this when nothing is open does
		// nothing.
		if (isLeaveAdminDialogVisible()) {
			m_leaveAdminModeDialog.dismiss();
		}
	}

	public boolean isLeaveAdminDialogVisible() {
		OverlayDialogFragment leaveAdminModeDialog = m_leaveAdminModeDialog;
		return leaveAdminModeDialog != null && leaveAdminModeDialog.isShowing();
	}

	/**
	 * Listener notified when the user confirms leaving admin mode, e.g. {@link AdminModeController}.
	 */
	public interface OnLeaveAdminModeListener {

		/**
		 * Called when the user confirms leaving admin mode.
		 */
		void onLeaveAdminMode();
	}
}
