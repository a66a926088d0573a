/*
 * A menu page for a feature that can be switched on or off, with a description screen and an
 * upgrade button. bindToView must run first, because it stores the root, the description screen
 * and the upgrade button that the other methods read. The feature's on/off state is read and
 * written through the switch of the menu item R.id.menu_feature. The upgrade button is shown only
 * for a FREE license and hidden for every other type.
 */
package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commoncore.R;
import android.view.View;

import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.utilities.AccessRight;

public abstract class ActivableMenuPageFragment extends MenuPageFragment
{
	public View m_defaultScreen;
	public View m_upgradePremiumButton;
	public View m_root;
	
	@Override
	public void bindToView( View v )
	{
		super.bindToView( v );

		m_root = v;
		m_defaultScreen = v.findViewById( R.id.feature_description );
		m_upgradePremiumButton = v.findViewById( R.id.premium_upgrade_button );
		// The upgrade button is optional in the layout; without this check, binding a layout that
		// lacks it would fail.
		if( m_upgradePremiumButton != null ) {
			m_upgradePremiumButton.setOnClickListener( this );
		}

		RTLHelper.revertView( m_defaultScreen );
	}

	public boolean isFeatureActive()
	{
		// The cast requires the menu_feature item to be a MenuItemStatusSwitchFragment; any other
		// type throws ClassCastException, and setFeatureActive has the same rule.
		return ( ( MenuItemStatusSwitchFragment ) getMenuItem( R.id.menu_feature ) ).getSwitchEnabled();
	}

	@Override
	public void onLicenseTypeChanged( LicenseType type )
	{
		super.onLicenseTypeChanged( type );
		
		if( m_upgradePremiumButton != null ) {
			if( type == LicenseType.FREE ) {
				m_upgradePremiumButton.setVisibility( View.VISIBLE );
			} else {
				m_upgradePremiumButton.setVisibility( View.GONE );
			}
		}
	}

	/**
	 * Each id must name a view inside the description screen, because lookups are made only there.
	 */
	public void setDefaultScreenElementsVisible( boolean visible, int... ids )
	{
		int visibility = visible ? View.VISIBLE : View.GONE;

		for( int i : ids ) {
			m_defaultScreen.findViewById( i ).setVisibility( visibility );
		}
	}

	public void setFeatureActive( boolean isActive )
	{
		( ( MenuItemStatusSwitchFragment ) getMenuItem( R.id.menu_feature ) ).setSwitchEnabled( isActive );
	}

	/** Sets visibility for the description screen. */
	public void setFeatureDescriptionVisible( boolean visible )
	{
		if( visible ) {
			m_defaultScreen.setVisibility( View.VISIBLE );
		} else {
			m_defaultScreen.setVisibility( View.GONE );
		}
	}

	public void setFreeMenuFeature( int title, AccessRight requiredAccessRight )
	{
		// This is the same call as in setPremiumMenuFeature, except that the flag is false and
		// premium mode is not set.
		initializeMenuItem( m_root.findViewById( R.id.menu_feature ), title, 0, false, requiredAccessRight );
	}

	/** Sets the menu feature text and marks the feature as premium. */
	public void setPremiumMenuFeature( int title, AccessRight requiredAccessRight )
	{
		initializeMenuItem( m_root.findViewById( R.id.menu_feature ), title, 0, true, requiredAccessRight );
		setRequiredPremiumMode( true );
	}
}
