package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commoncore.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.IAuthorizationHandler;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.controls.fragments.PopupSpinnerFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.entities.CurrentAccessRights;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.AccessRight;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Binds the action bar views and keeps four button groups: fixed, overflow, bottom and selection.
 * Clicks on any of them pass an access-right check before the action reaches the listener.
 */
public class ActionBarFragment extends SimpleClickFragment implements IBindableFragment, PopupSpinnerFragment.OnPopupSpinnerListener {

	public View m_root;
	public TextView m_header;
	public ImageView m_icon;
	public View m_statusBar;
	public boolean m_upEnabled = false;
	public boolean m_headerVisibility;
	public ImageView m_backIcon;
	public int m_iconId;
	public int m_backIconId;
	public String m_activeLanguageCode;

	public LinearLayout m_fixedActionButtonsLayout;
	public List<ActionButton> m_fixedActionButtons;
	public List<ActionButton> m_overflowButtons = new ArrayList<ActionButton>();
	public ActionBarController.OnActionListener m_actionListener;
    public LinearLayout m_bottomActionButtonsLayout;
    public List<ActionButton> m_bottomActionButtons;

	public PopupSpinnerFragment m_overflowButtonsPopUp;

	/** Controls for action bar in selection mode */
    public View m_selectionActionBar;
    public LinearLayout m_selectionActionButtonsLayout;
    public List<ActionButton> m_selectionActionButtons;
    public View m_homeButton;
    public View m_doneButton;
    public TextView m_selectionActionBarHeader;

	/**
	 * Creates new instance of ActionBarFragment.
     *
     * @param activeLanguageCode Currently active language code
	 */
	public ActionBarFragment( String activeLanguageCode )
	{
		// The lists exist before bindToView, so buttons can be added or set early. Until binding,
		// the layouts are null and setButtonsToLayout returns without drawing.
		m_fixedActionButtons = new ArrayList<ActionButton>();
		m_bottomActionButtons = new ArrayList<ActionButton>();
		m_selectionActionButtons = new LinkedList<ActionButton>();
		m_activeLanguageCode = activeLanguageCode;
	}

	/**
	 * Adds fixed action buttons to the top action bar.
	 *
	 * The buttons are added to the list defined by {@link #setFixedActionButtons(List)}.
	 * The layout of the buttons is next modified.
	 *
	 * @param fixedActionButtons Additional fixed action buttons.
	 * @param addAsFirst Indicates if the buttons should be added at the beginning.
	 */
	public void addFixedActionButtons(List<ActionButton> fixedActionButtons, boolean addAsFirst)
	{
		// Inserting at index 0 keeps the order of the added list. Existing [A, B] plus [C, D]
		// becomes [C, D, A, B].
		if( addAsFirst ) {
			m_fixedActionButtons.addAll( 0, fixedActionButtons );
		} else {
			m_fixedActionButtons.addAll( fixedActionButtons );
		}

		// Rebuilds the views at once. Before binding, only the list changes.
		refreshFixedActionButtons();
	}
	/**
	 * Add menu items to overflow menu.
	 *
	 * The menu is added to the list defined by {@link #setFixedAndOverflowActionButtons(List, List)}
	 * The overflow menu is accessible by the action bar's overflow button.
	 *
	 * @param overflowMenu List of items to be added to the overflow menu.
	 * @param addAsFirst Indicates if the buttons should be added at the beginning.
	 */
	public void addOverflowActionButtons(List<ActionButton> overflowMenu, boolean addAsFirst)
	{
		// An empty list changes nothing and skips the refresh.
		if( overflowMenu.size() > 0 ) {
			if( m_overflowButtons == null ) {
				m_overflowButtons = new ArrayList<ActionButton>();
			}
			if( addAsFirst ) {
				m_overflowButtons.addAll( 0, overflowMenu );
			} else {
				m_overflowButtons.addAll( overflowMenu );
			}
			refreshFixedActionButtons();
		}
	}

	/**
	 * With enough rights the action runs at once. Otherwise the same code runs only after
	 * authorizeAccess reports a grant; without a grant, nothing runs.
	 */
	public final void authorizeAccessIfNeeded( final ActionButton actionButton )
	{
		AccessRight requiredAccessRight = actionButton.getRequiredAccessRight();

		if (getCurrentAccessRights().hasAccessRights(requiredAccessRight)) {
			onAction( actionButton.getCode() );
		} else {
			authorizeAccess( actionButton.getRequiredAccessRight(), new IAuthorizationHandler.IAccessGranted()
			{
				@Override
				public void onAccessGranted()
				{
					onAction( actionButton.getCode() );
				}
			} );
		}
	}

	@Override
	public void bindToView( View view )
	{
        // The layout must contain action_bar and action_bar_home, since both are dereferenced
        // here. The selection bar is optional.
        m_root = view.findViewById( R.id.action_bar );
        m_header = ( TextView) view.findViewById( R.id.page_header );
        m_icon = ( ImageView) view.findViewById( R.id.page_home_button );
        m_backIcon = ( ImageView)view.findViewById( R.id.action_bar_back_icon );
        m_statusBar = view.findViewById( R.id.status_bar );
        view.findViewById( R.id.action_bar_shadow );
		m_bottomActionButtonsLayout = ( LinearLayout )view.findViewById( R.id.action_bar_bottom_buttons ) ;
		m_fixedActionButtonsLayout  = ( LinearLayout) view.findViewById( R.id.action_bar_fixed_buttons );
        m_selectionActionButtonsLayout = ( LinearLayout)view.findViewById( R.id.action_bar_selection_fixed_buttons );
        // The selection bar's done button uses the same id. onClickPerformed therefore routes both
        // to onHomeClicked, which picks DONE or BACK by selection mode.
        m_homeButton = m_root.findViewById( R.id.action_bar_home );
        m_homeButton.setOnClickListener( this );
        m_homeButton.setClickable( true );

        m_selectionActionBar = view.findViewById( R.id.action_bar_selection );
        if( null != m_selectionActionBar ) {
            m_doneButton = m_selectionActionBar.findViewById( R.id.action_bar_home );
            m_doneButton.setOnClickListener( this );
            m_doneButton.setClickable( true );
            m_selectionActionBarHeader = ( TextView )m_selectionActionBar.findViewById( R.id.page_header ); ;
        }

        // An icon set before binding is kept. 0 means none was set, so the default is used.
        setDefaultIcon( 0 == m_iconId ? R.drawable.icon_ems : m_iconId );
        setBackIcon( 0 == m_backIconId ? R.drawable.action_bar_back : m_backIconId ); 

        String headerId = GuiResources.getString( R.string.page_eset_mobile_security );

        if( isHeaderAllCaps() ) {
            // A fixed locale keeps the uppercasing independent of the device language.
            headerId = headerId.toUpperCase(Locale.ENGLISH);
        }

        m_header.setText( headerId );

        // Mirrors the bar for right-to-left languages after all children are set up.
        RTLHelper.revertView( m_root );
	}

	/**
	 * Subclasses return true to show headers in upper case.
	 */
	public boolean isHeaderAllCaps()
	{
	    return false;
	}

	/**
	 * Each call replaces the previous popup. It gets the current access rights so items can
	 * reflect missing rights.
	 */
	public final void createPopupMenu( List<ActionButton> list )
	{
		m_overflowButtonsPopUp = new PopupSpinnerFragment();
		m_overflowButtonsPopUp.setCurrentAccessRights( getCurrentAccessRights() );
		m_overflowButtonsPopUp.setOnSelectedListener( this );

		for( ActionButton ab : list ) {
			m_overflowButtonsPopUp.addItem( ab );
		}
	}

	public void dismissOverflowMenu()
	{
		if( null != m_overflowButtonsPopUp ) {
			m_overflowButtonsPopUp.hidePopupWindow();
		}
	}

	/**
	 * Obtain the current height on the bottom bar.
	 *
	 * @return the height of the bar
	 */
	public int getActionButtonsLayoutHeight()
	{
		// Valid only after bindToView.
		return m_bottomActionButtonsLayout.getHeight();
	}

	@Override
	public View getView()
	{
		return m_root;
	}

	public final boolean hasRequiredAccessRights( ActionButton actionButton )
	{
		return getCurrentAccessRights().hasAccessRights( actionButton.getRequiredAccessRight() );
	}

	/**
	 * Checks if action buttons at the page bottom bar are displayed on screen.
	 *
	 * @return {@code true} when they are visible
	 */
	public boolean isBottomButtonsVisible()
	{
		return m_bottomActionButtonsLayout.getVisibility() == View.VISIBLE;
	}

    public boolean isSelectionMode()
    {
        return null != m_selectionActionBar && m_selectionActionBar.getVisibility() == View.VISIBLE;
    }

	/**
	 * The overflow code is handled here and never reaches the listener. The popup is anchored to
	 * the fixed buttons layout and does nothing if none has been built.
	 */
	public void onAction( int actionCode )
	{
		if( actionCode == CommonActionButtons.OVERFLOW_BUTTON.getCode() ) {

			if( null != m_overflowButtonsPopUp ) {
				m_overflowButtonsPopUp.showPopupWindow( m_fixedActionButtonsLayout );
			}
		} else if( null != m_actionListener ){
			// Exceptions from the listener are logged at verbose level and swallowed, so a failing
			// action does not escape the click handling.
			try {
				m_actionListener.onAction( actionCode );
			}
			catch( Exception ex ) {
				Logger.verbose( ActionBarFragment.class, "onAction ex:", ex );
			}
		}
	}

	@Override
	public void onClickPerformed( View v )
	{
        // The keyboard is hidden before any action runs.
        GuiHelper.hideSoftKeyboard( m_root );
        if( v.getId() == R.id.action_bar_home ) {
            onHomeClicked();
		} else if( v.getTag() instanceof ActionButton ) {
			authorizeAccessIfNeeded( ( ActionButton)v.getTag() );
		}
	}

	@Override
	public void onDestroy()
	{
		// Cleared first so no action reaches the listener during or after destruction.
		m_actionListener = null;
		dismissOverflowMenu();

		super.onDestroy();
	}

    public void onHomeClicked()
    {
        if( isSelectionMode() ) {
            onAction( CommonActionButtons.DONE_BUTTON.getCode() );
        } else {
            onAction( CommonActionButtons.BACK_BUTTON.getCode() );
        }
    }

    @Override
    public void onPopupSpinnerSelected( ActionButton object )
	{
		authorizeAccessIfNeeded( object );
	}

    public void refreshAllActionButtons()
    {
        refreshFixedActionButtons();
        refreshBottomActionButtons();
    }

	public final void refreshBottomActionButtons()
	{
		// Redraws only while the bottom bar is visible. The copy is needed because
		// setBottomActionButtons clears m_bottomActionButtons before reading its argument; passing
		// the field itself would empty it.
		if( m_bottomActionButtonsLayout != null && m_bottomActionButtonsLayout.getVisibility() == View.VISIBLE ) {
			setBottomActionButtons( new ArrayList<ActionButton>( m_bottomActionButtons ) );
		}
	}

	public final void refreshFixedActionButtons()
	{
		// The overflow button goes after the fixed buttons. The copy keeps it out of
		// m_fixedActionButtons.
		if( m_overflowButtons.size() > 0 ) {
			List<ActionButton> allButtons = new ArrayList<ActionButton>( m_fixedActionButtons );
			allButtons.add( CommonActionButtons.OVERFLOW_BUTTON );

			setButtonsToLayout( allButtons, m_fixedActionButtonsLayout, R.layout.action_bar_button );
			// The popup is rebuilt on every refresh, so it always matches m_overflowButtons.
			createPopupMenu( m_overflowButtons );
		} else {
			setButtonsToLayout( m_fixedActionButtons, m_fixedActionButtonsLayout, R.layout.action_bar_button );
		}
	}

	public void setBackIcon( int backIconId )
	{
		m_backIconId = backIconId;
		if( m_backIcon != null ) {
			m_backIcon.setImageResource( m_backIconId );
		}
	}

	/**
	 * Sets action buttons at the bottom of the page.
	 *
	 * @param actionButtons Action buttons to launch actions on the screen.
	 */
	public void setBottomActionButtons( List<ActionButton> actionButtons )
	{
		m_bottomActionButtons.clear();
		if( actionButtons != null ) {
			m_bottomActionButtons.addAll( actionButtons );
		}

		// A null argument clears the list but leaves the existing views in place.
		setButtonsToLayout( actionButtons, m_bottomActionButtonsLayout, R.layout.action_bar_button_with_label );

		// Visibility is only ever switched on here. An empty list keeps the current visibility.
		if( m_bottomActionButtons.size() > 0 ) {
			setBottomButtonsVisible( true );
		}
	}

	/**
	 * Sets the visibility of the bottom buttons layout.
	 *
	 * @param visible whether to make buttons visible or not.
	 */
	public void setBottomButtonsVisible( boolean visible )
	{
		if( m_bottomActionButtonsLayout != null ) {
			m_bottomActionButtonsLayout.setVisibility( visible ? View.VISIBLE : View.GONE );
		}
	}

	/**
	 * Sets action buttons to a action bar layout.
	 *
	 * Individual buttons are instantiated from a layout specified by {@code buttonLayoutResourceId} and added to the
	 * provided {@code parentLayout}. The action buttons are set as a tag to each button.
	 *
     * @param actionButtons Action buttons to create; nothing is done when {@code null}.
     * @param parentLayout Layout to place buttons into; nothing is done when {@code null}.
     * @param buttonLayoutResourceId Resource id of the layout to inflate.
	 */
	public void setButtonsToLayout( List<ActionButton> actionButtons, LinearLayout parentLayout, int buttonLayoutResourceId )
	{
        // A null list leaves existing views alone. An empty list removes them all.
        if( actionButtons == null || null == parentLayout ) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from( parentLayout.getContext() );

		// Clearing first makes every call a replacement rather than an append.
		parentLayout.removeAllViews();
		for( ActionButton actionButton : actionButtons ) {
			int labelResourceId = actionButton.getLabel();
			View button = inflater.inflate( buttonLayoutResourceId, parentLayout, false );
			button.setTag( actionButton );

            if( null != button.findViewById( R.id.action_bar_button_icon ) ) {
                // Only the help icon, and only for the "ar" language code, gets a mirrored bitmap.
                if( CommonActionButtons.HELP_BUTTON == actionButton && "ar".equals( m_activeLanguageCode ) ) {
                    final ImageView imageView = ( ImageView )button.findViewById( R.id.action_bar_button_icon );
                    imageView.setImageBitmap( RTLHelper.revertBitmap( actionButton.getIcon() ) );
                } else {
                    ViewUtils.setImage( button, R.id.action_bar_button_icon, actionButton.getIcon() );
                }
            }

			if( !hasRequiredAccessRights( actionButton ) ) {
				// Every button layout used must contain read_only_overlay. The button stays
				// clickable, and a click goes through authorization.
				button.findViewById( R.id.read_only_overlay ).setVisibility( View.VISIBLE );
			}

			if( labelResourceId != 0 && null != button.findViewById( R.id.action_bar_button_label ) ) {
				ViewUtils.setText( button, R.id.action_bar_button_label, labelResourceId );
			}
			button.setOnClickListener( this );

            // Inserting at index 0 reverses the order on RTL. [A, B, C] shows C, B, A from left to
            // right.
            if( RTLHelper.isRtlLanguage() ) {
                parentLayout.addView( button, 0 );
            } else {
                parentLayout.addView( button );
            }
		}
	}

	@Override
	public void setCurrentAccessRights( CurrentAccessRights currentAccessRights )
	{
		super.setCurrentAccessRights( currentAccessRights );

		// Keeps the popup's rights in step with the fragment's.
		if( m_overflowButtonsPopUp != null ) {
			m_overflowButtonsPopUp.setCurrentAccessRights( currentAccessRights );
		}
	}

	public void setDefaultIcon( int iconId )
	{
		m_iconId = iconId;
		if( m_icon != null ) {
			m_icon.setImageResource( iconId );
		}
	}

	/**
	 * Sets fixed action buttons.
	 *
	 * @param actionButtons Action buttons to launch actions on the screen.
	 */
	public void setFixedActionButtons( List<ActionButton> actionButtons )
	{
		setFixedAndOverflowActionButtons( actionButtons, null );
	}

	/**
	 * Sets fixed action buttons and menu item for overflow dropdown
	 * @param actionButtons	List of buttons to be added in the action bar.
	 * @param overflowMenu Item for overflow menu
	 */
	public void setFixedAndOverflowActionButtons( List<ActionButton> actionButtons, List<ActionButton> overflowMenu )
	{
		// Both lists are replaced; null means empty. setFixedActionButtons therefore also clears
		// the overflow menu.
		m_fixedActionButtons.clear();
		if( actionButtons != null ) {
			m_fixedActionButtons.addAll( actionButtons );
		}

		m_overflowButtons.clear();
		if( overflowMenu != null ) {
			m_overflowButtons.addAll( overflowMenu );
		}

		refreshFixedActionButtons();
	}

	/** Sets the page header. */
	public void setHeader( int header )
	{
		setHeader( GuiResources.getString( header ) );
	}

	/** Sets header visible permanently. */
	public void setHeaderVisibility( boolean visible )
	{
		this.m_headerVisibility = visible;
        if( null != m_selectionActionBar && !visible ) {
            // The selection bar is hidden together with the header.
            m_selectionActionBar.setVisibility( View.GONE );
        }
		if( m_statusBar != null ) {
			m_statusBar.setVisibility( m_headerVisibility ? View.VISIBLE : View.GONE );
		}
		if( m_root != null ) {
			m_root.setVisibility( m_headerVisibility ? View.VISIBLE : View.GONE );
		}
	}

	/**
	 * Resets the bar: fixed, overflow and selection buttons are all cleared, so callers set
	 * buttons again afterwards. The root stays INVISIBLE for modes other than STANDARD.
	 */
	public void setMode( ActionBarController.Mode mode )
	{
		// hide action buttons - fixed one
		m_fixedActionButtons.clear();
		m_fixedActionButtonsLayout.removeAllViews();

		// hide overflow menu
		if( null != m_overflowButtons ) {
			m_overflowButtons.clear();
			// Dropping the popup makes the overflow code do nothing until the next refresh.
			m_overflowButtonsPopUp = null;
		}

		// hide action bar
		m_root.setVisibility( View.INVISIBLE );


        // hide selection bar
        if( null != m_selectionActionBar ) {
            m_selectionActionBar.setVisibility( View.GONE );
            m_selectionActionButtons.clear();
            m_selectionActionButtonsLayout.removeAllViews();
        }

		if( mode == ActionBarController.Mode.STANDARD ) {

			if( m_iconId != 0 ) {
				m_icon.setImageResource( m_iconId );
			}

			if( m_headerVisibility ) {
				m_root.setVisibility( View.VISIBLE );

				// The back icon is only shown here, never hidden. Its state otherwise comes from
				// setUpButtonEnabled.
				if( m_upEnabled ) {
					m_backIcon.setVisibility( View.VISIBLE );
				}

				m_header.setVisibility( View.VISIBLE );

			} else {
				m_root.setVisibility( View.GONE );
			}

        } else {

            // show selection bar
            if( null != m_selectionActionBar ) {
                if( mode == ActionBarController.Mode.SELECTING_ITEMS ) {
                    if( m_headerVisibility ) {
                        m_selectionActionBar.setVisibility( View.VISIBLE );
                    }
                    // Starts the count at 0. The text changes only when the selection bar is
                    // visible.
                    setSelectedItemsHeader( 0 );
                }
            }
		}
	}

	public void setOnActionListener(ActionBarController.OnActionListener actionListener)
	{
		m_actionListener = actionListener;
	}

    /** Set text of centered header to number of selected items on the page. */
    public void setSelectedItemsHeader( int selectedItemsCount )
    {
        if( isSelectionMode() ) {
            m_selectionActionBarHeader.setText( String.valueOf( selectedItemsCount ) );
        }
    }

    /** Set selection action buttons - those on right side in selection mode. */
    public void setSelectionActionButtons( List<ActionButton> selectionActionButtons )
    {
        // Stores a copy of the given list. setMode later clears only this copy.
        m_selectionActionButtons = null == selectionActionButtons ? new LinkedList<ActionButton>() : new LinkedList<ActionButton>( selectionActionButtons );
        setButtonsToLayout( selectionActionButtons, m_selectionActionButtonsLayout, R.layout.action_bar_button_text_only );
    }

	/** Sets the status indicator. */
	public void setStatus( ItemStatus status )
	{
		if( m_statusBar != null ) {

			// Shown only while the header is visible. NONE hides it again below.
			if( m_headerVisibility ) {
				m_statusBar.setVisibility( View.VISIBLE );
			}
			switch( status ) {
			case UNDEFINED:
				m_statusBar.setBackgroundResource( R.drawable.status_bar_disabled );
				break;
			case INFORMATION:
				m_statusBar.setBackgroundResource( R.drawable.status_bar_information );
				break;
			case ATTENTION_REQUIRED:
				m_statusBar.setBackgroundResource( R.drawable.status_bar_warning );
				break;
			case SECURITY_RISK:
				m_statusBar.setBackgroundResource( R.drawable.status_bar_security_risk );
				break;
			case NORMAL:
				m_statusBar.setBackgroundResource( R.drawable.status_bar_ok );
				break;
			case NONE:
				m_statusBar.setVisibility( View.GONE );
				break;
			default:
				break;
			}
		}
	}

	/** Turns up button on or off. */
	public void setUpButtonEnabled( boolean enabled )
	{
		m_upEnabled = enabled;
		// INVISIBLE keeps the icon's space in the layout. Home clicks are disabled together with
		// the icon.
		m_backIcon.setVisibility( enabled ? View.VISIBLE : View.INVISIBLE );
		m_homeButton.setClickable( enabled );
	}

	public void setHeader( String header )
	{
	    if( isHeaderAllCaps() ) {
	        header = header.toUpperCase(Locale.ENGLISH);
	    }
		m_header.setText( header );
	}

}
