package com.quanorix.commongui.gui.common.controllers;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.IDialogActivity;
import com.quanorix.commongui.gui.common.fragments.BasicDialogFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.environment.IEnvironmentInjector;

/**
 * Basis for all controllers which can be presented as a dialog.
 */
public abstract class BasicDialogController extends PageController implements IEnvironmentInjector {

	/**
	 * True until the page-fragment attach runs; it decides whether navigateBack() dismisses the
	 * dialog or navigates back normally.
	 */
	public boolean m_dialogMode = true;
	public IDialogActivity m_activity;

	@Override
	public abstract BasicDialogFragment getFragment();

	/**
	 * The click listener is cleared after dismissal so the dismissed fragment no longer calls back
	 * into this controller.
	 */
	public void dismissDialog() {
		getFragment().dismissDialog();
		getFragment().setOnFragmentClickListener(null);
	}

	/**
	 * Sets the result to be propagated back through the hosting dialog activity.
	 * <p>
	 * The intent will be propagated back as well (intent can be null if not needed).
	 */
	public void setResult(int resultCode, Intent intent) {
		m_activity.setResult(resultCode, intent);
	}

	/**
	 * Finishes the hosting dialog activity with the given result.
	 */
	public void finishedWithResult(int resultCode, Intent intent) {
		m_activity.finishedWithResult(resultCode, intent);
	}

	/**
	 * Callback for the back press in the hosting activity.
	 */
	public void onActivityBackPressed() {
		/* do nothing */
	}

	@Override
	public void navigateBack() {
		if (m_dialogMode) {
			dismissDialog();
		} else {
			super.navigateBack();
		}
	}

	@Override
	public void onDestroy() {

		// Dismisses any dialog still showing before the activity reference is dropped.
		if (getFragment().isPopUpShowing()) {
			getFragment().dismissDialog();
		}

		m_activity = null;

		super.onDestroy();
	}

	/**
	 * Attaching as a page switches off dialog mode before the base attach runs.
	 */
	@Override
	public void onAttachToFragment(final PageFragment pageFragment) {
		m_dialogMode = false;
		super.onAttachToFragment(pageFragment);
	}

	/**
	 * Attach hook used when the controller is shown as a dialog, as opposed to the page-fragment
	 * overload.
	 */
	public abstract void onAttachToFragment();

	/**
	 * Sets an instance of {@link BasicDialogFragment.OnDismissListener}.
	 */
	public void setOnDismissListener(BasicDialogFragment.OnDismissListener onDismissListener) {
		getFragment().setOnDismissListener(onDismissListener);
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> stateReader) {
		//override if needed
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {
		//override if needed
	}

	public void setActivity(IDialogActivity activity) {
		m_activity = activity;
	}

	/**
	 * Requests permissions to be granted to this application. This method is only available on Android 6.0 and higher.
	 *
	 * @param permissions  The requested permissions.
	 * @param requestCode  Application specific request code to match with a reported result.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public void requestPermissions(String[] permissions, int requestCode) {
		// Forwards to the hosting activity. This needs API 23 or higher and a non-null activity.
		m_activity.requestPermissions(permissions, requestCode);
	}

	/**
	 * Gets whether you should show UI with rationale before requesting a permission. This method is only available on Android 6.0 and higher.
	 *
	 * @param permissionRationale A permission your app wants to request.
	 * @return Whether you can show permission rationale UI.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public boolean shouldShowRequestPermissionRationale(String permissionRationale) {
		return m_activity.shouldShowRequestPermissionRationale(permissionRationale);
	}
}
