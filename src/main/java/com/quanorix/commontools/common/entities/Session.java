package com.quanorix.commontools.common.entities;

import com.quanorix.utilities.AccessRight;

/**
 * Session - Base class for user session representation.
 *
 */
public class Session {

	/**
	 * IAccessRightsChangedListener - Listener interface
	 *
	 */
	public interface IAccessRightsChangedListener {

		public void onAccessRightsChanged(CurrentAccessRights accessRights);
	}

	public IAccessRightsChangedListener m_accessRightsChangedListener;

	/**
	 * Permanent admin mode
	 */
	public boolean							m_permanentAdminMode	= false;

	/**
	 * Actual access rights level
	 */
	public AccessRight						m_accessRight;

	/**
	 * Actual session state
	 */
	public SessionState					m_sessionState;

	/**
	 * Actual master pwd state
	 */
	public boolean							m_isMasterPwdSet;

	/**
	 * Actual admin pwd state
	 */
	public boolean							m_isAdminPwdSet;

	/**
	 * Actual session access rights
	 */
	public CurrentAccessRights				m_currentAccessRights;


	/**
	 * Builds the first rights snapshot from the given level as is, without the ACTIVE check that
	 * getAccessRights applies.
	 */
	public Session( SessionState sessionState, AccessRight accessRight, boolean isMasterPwdSet,
			boolean isAdminPwdSet ) {
		m_accessRight = accessRight;
		m_sessionState = sessionState;
		m_isMasterPwdSet = isMasterPwdSet;
		m_isAdminPwdSet = isAdminPwdSet;
		m_currentAccessRights = new CurrentAccessRights( m_accessRight, isMasterPwdSet, isAdminPwdSet );
	}

	/**
	 * Activates session and sets access rights level
	 *
	 * @param accessRight
	 *            access rights
	 */
	public void activateSession( AccessRight accessRight ) {
		// In permanent admin mode activation is ignored, so the ADMIN level cannot be lowered
		// through this call.
		if( !m_permanentAdminMode ) {
			// Nothing changes or notifies when the session is already ACTIVE and the current
			// rights already cover the requested level.
			if( m_sessionState != SessionState.ACTIVE || !m_currentAccessRights.hasAccessRights( accessRight ) ) {
				m_sessionState = SessionState.ACTIVE;
				m_accessRight = accessRight;
				onSessionChanged();
			}
		}
	}

	/**
	 * Returns actual access rights level
	 *
	 * @return session access rights level
	 */
	public final AccessRight getAccessRights() {
		// Any state but ACTIVE, including INTERRUPTED, yields EVERYONE; permanent admin mode
		// overrides both to ADMIN.
		AccessRight retVal = AccessRight.EVERYONE;
		if( m_permanentAdminMode ) {
			retVal = AccessRight.ADMIN;
		} else {
			if( m_sessionState == SessionState.ACTIVE ) {
				retVal = m_accessRight;
			}
		}
		return retVal;
	}

	public CurrentAccessRights getCurrentAccessRights() {
		return m_currentAccessRights;
	}

	/**
	 * Leaves session
	 */
	public void leaveSession() {
		if( !m_permanentAdminMode ) {
			if( m_sessionState != SessionState.INACTIVE ) {
				m_sessionState = SessionState.INACTIVE;
				onSessionChanged();
			}
		}
	}

	/**
	 * Notifies listener about session changes
	 */
	public final void notifyListener() {
		// The field is read once, so the null check and the call use the same listener.
		IAccessRightsChangedListener listener = m_accessRightsChangedListener;
		if( listener != null ) {
			listener.onAccessRightsChanged( getCurrentAccessRights() );
		}
	}

	/**
	 * Handles session state changes
	 */
	public final void onSessionChanged() {
		// The snapshot must be rebuilt before notifying, or the listener would receive the
		// previous rights.
		updateCurrentAccessRights();
		notifyListener();
	}

	/**
	 * Sets listener for upcoming session changes
	 *
	 * @param listener
	 *            changes listener
	 */
	public void setAccessRightsChangedListener( final IAccessRightsChangedListener listener ) {
		m_accessRightsChangedListener = listener;
	}

	public void setIsAdminPwdSet( boolean isAdminPwdSet ) {
		// The listener is notified only when the value actually changes.
		if( m_isAdminPwdSet != isAdminPwdSet ) {
			m_isAdminPwdSet = isAdminPwdSet;
			onSessionChanged();
		}
	}

	public void setIsMasterPwdSet( boolean isMasterPwdSet ) {
		if( m_isMasterPwdSet != isMasterPwdSet ) {
			m_isMasterPwdSet = isMasterPwdSet;
			onSessionChanged();
		}
	}

	public void setPermanentAdminMode( boolean isPermanent ) {
		if( m_permanentAdminMode != isPermanent ) {
			// State and flag are both set before onSessionChanged, so the rebuilt rights see the
			// new mode; leaving permanent mode always ends INACTIVE.
			m_sessionState = isPermanent ? SessionState.ACTIVE : SessionState.INACTIVE;
			m_permanentAdminMode = isPermanent;
			onSessionChanged();
		}
	}

	/**
	 * Update values of actual access rights to actual changed values.
	 */
	public final void updateCurrentAccessRights() {
		// Replaces the object rather than mutating it, so holders of an earlier snapshot keep its
		// old values.
		m_currentAccessRights = new CurrentAccessRights( getAccessRights(), m_isMasterPwdSet, m_isAdminPwdSet );
	}
}
