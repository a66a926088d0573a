/*
 * A password dialog that unlocks either admin or user access. bindToView attaches a watcher to the
 * password field, so every edit re-checks whether the right bottom button is enabled. That button
 * is enabled only while the field is not empty. initializeForRequestedAccessRight chooses the
 * admin texts for ADMIN and the user texts for any other right, then syncs the button once.
 * Callers report a failed attempt with setIncorrectPasswordVisible and setEditBoxError.
 */
package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commoncore.R;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.controls.fragments.OverlayDialogFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.AccessRight;

public class AuthenticationDialogFragment extends OverlayDialogFragment
{
	public TextView m_forgotPasswordLink;
	public TextView m_incorrectPasswordText;
	public TextView m_lockDescriptionText;
	public EditText m_password;
	
	public AuthenticationDialogFragment()
	{
		setContentLayoutId( R.layout.authentication_dialog );
	}

	@Override
	public void bindToView( View v )
	{
		super.bindToView( v );
		
		m_password = ( EditText )v.findViewById( R.id.password_input );
		// Each edit recomputes the unlock button state, so clearing the field also disables the
		// button without any further call.
		m_password.addTextChangedListener( new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged()
			{
				updateUnlockButtonState();
			}
		} );
		m_password.setTypeface( Typeface.DEFAULT );
		m_lockDescriptionText = ( TextView )v.findViewById( R.id.lock_description_text );
		m_incorrectPasswordText = ( TextView )v.findViewById( R.id.incorrect_password_text );
		m_forgotPasswordLink = ( TextView )v.findViewById( R.id.forgot_password_link );
		m_forgotPasswordLink.setOnClickListener( this );
		GuiHelper.setAsRTFText( m_forgotPasswordLink, R.string.common_forgot_password );

		RTLHelper.revertView( v );
	}

	public void clearPassword()
	{
		m_password.setText( "" );
	}

	public String getPassword()
	{
		// Returns an empty string instead of null, so callers can use the result directly.
		return ( m_password.getText() == null ) ? "" : m_password.getText().toString();
	}

	public final void initializeForAdmin()
	{
		setHeaderText( R.string.admin_mode_enter_admin_mode );
		m_password.setHint( R.string.menu_admin_password );
		setDebugPass();
		m_lockDescriptionText.setText( R.string.page_admin_lock_info );
	}
	
	public void initializeForRequestedAccessRight( AccessRight right )
	{
		// Only ADMIN selects the admin texts; any other value, including null, falls through to
		// the user texts.
		if( right == AccessRight.ADMIN ) {
			initializeForAdmin();
		} else {
			initializeForUser();
		}

		// Needed because no text change may happen before the dialog is shown, so an already empty
		// field must start with the button disabled.
		updateUnlockButtonState();
	}
	
	public final void initializeForUser()
	{
		setHeaderText( R.string.menu_user_password );
		m_password.setHint( R.string.common_password );
		setDebugPass();
		m_lockDescriptionText.setText( R.string.lock_page_lock_info );
	}

	public void setEditBoxError()
	{
		GuiHelper.setBackgroundResource( m_password, R.drawable.edit_text_error_background );
	}
	
	public void setIncorrectPasswordVisible( boolean show )
	{
		m_incorrectPasswordText.setVisibility( show ? View.VISIBLE : View.GONE );
	}
	
	public final void setDebugPass()
	{
	}
	
	public final boolean shouldBeUnlockButtonEnabled()
	{
		// For example, "a" has length 1 and enables the button, while "" gives false.
		return (m_password.getText() != null) && (m_password.getText().toString().length() > 0);
	}

	public void showForgottenPasswordLink( boolean show )
	{
		ViewUtils.setVisible( m_forgotPasswordLink, show );
	}
	
	public final void updateUnlockButtonState()
	{
		// The right bottom button acts as the unlock button.
		getBottomButtonsBar().setRightButtonEnabled( shouldBeUnlockButtonEnabled() );
	}
}
