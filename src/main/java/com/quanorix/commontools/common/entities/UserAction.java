/*
 * Two user choices, each tied to an integer id that getById maps back.
 */
package com.quanorix.commontools.common.entities;

public enum UserAction {

	LEAVE( 0 ),
	PROCEED_ANYWAY( 1 );

	public final int m_id;


	UserAction( int id ) {
		m_id = id;
	}

	public int getId() {
		return m_id;
	}

	/**
	 * Unknown ids, such as 2, return null.
	 */
	public static UserAction getById( int id ) {
		for( UserAction d : UserAction.values() ) {
			if( d.getId() == id ) {
				return d;
			}
		}
		return null;
	}
}
