/*
 * The top-level message holds containers in insertion order and writes them as one XML document
 * under an ecp:message root. A container of type "resource" is also kept in its own field, which
 * the sender checks to choose a multipart upload.
 */
package com.quanorix.commontools.common.property;

import java.util.ArrayList;
import java.util.List;

public class EcpMessage implements IEcpMessage {

	public List<IEcpContainer>	m_containers		= new ArrayList<IEcpContainer>();

	public IEcpContainer		m_resourceContainer;

	public IEcpResponse		m_response;

	@Override
	public IEcpMessage addContainer( final IEcpContainer container ) {
		// A later "resource" container replaces the earlier one in this field, yet all of them
		// stay in the list and are serialised.
		if( container.getType().equals( "resource" ) ) {
			m_resourceContainer = container;
		}
		m_containers.add( container );
		return this;
	}

	@Override
	public IEcpContainer addContainer( String type, String domain ) {
		EcpContainer container = new EcpContainer( type, domain );
		this.addContainer( container );
		return container;
	}

	@Override
	public void destroy() {
		for( IEcpContainer currContainer : getContainers() ) {
			currContainer.onDestroy();
		}
	}

	@Override
	public IEcpContainer getContainer( String type, String domain ) {
		// Returns the shared EMPTY_CONTAINER rather than null when nothing matches; both arguments
		// must be non-null because equals is called on them.
		IEcpContainer retVal = EcpContainer.EMPTY_CONTAINER;
		for( IEcpContainer currContainer : getContainers() ) {
			if( domain.equals( currContainer.getDomain() ) && type.equals( currContainer.getType() ) ) {
				retVal = currContainer;
				break;
			}
		}
		return retVal;
	}

	@Override
	public List<IEcpContainer> getContainers() {
		return m_containers;
	}

	@Override
	public IEcpContainer getResourceContainer() {
		return m_resourceContainer;
	}

	@Override
	public IEcpResponse getResponse() {
		return m_response;
	}

	@Override
	public void setResourcesContainer( IEcpContainer resContainer ) {
		// Sets the resource container without adding it to the list, so toXml writes it only if it
		// was also added.
		m_resourceContainer = resContainer;
	}

	@Override
	public void setResponse( final IEcpResponse response ) {
		m_response = response;
	}

	@Override
	public String toXml() {
		StringBuilder resultXml = new StringBuilder();
		resultXml.append( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
		resultXml.append( "\r\n" );
		resultXml.append( "<ecp:message xmlns:ecp=\"http://www.vendor.example/2012/02/ecp\">" );
		resultXml.append( "\r\n" );

		// add containers
		for( IEcpContainer container : getContainers() ) {
			// Containers start at indentation level 1, one below the root.
			resultXml.append( ((EcpContainer) container).toXml( 1 ) );
		}

		resultXml.append( "</" );
		resultXml.append( "ecp:message" );
		resultXml.append( ">" );
		resultXml.append( "\r\n" );
		return resultXml.toString();
	}
}
