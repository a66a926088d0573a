/*
 * A typed, domain-scoped group in a message that holds commands, plain properties and resources,
 * and serialises them as an ecp:container element. Commands are looked up by name, and onDestroy
 * passes teardown down to commands and properties.
 */
package com.quanorix.commontools.common.property;

import java.util.ArrayList;
import java.util.List;

public class EcpContainer extends EcpProperty implements IEcpContainer {

	public String						m_type;

	public String						m_domain;

	public List<IEcpResource>			m_resources	= new ArrayList<IEcpResource>();

	public List<IEcpCommand>			m_commands	= new ArrayList<IEcpCommand>();

	/**
	 * Shared object that EcpMessage.getContainer returns when nothing matches; its lists are live,
	 * so adding to it changes what every such caller sees.
	 */
	public static final EcpContainer	EMPTY_CONTAINER	= new EcpContainer( "", "" );


	public EcpContainer( String type, String domain ) {
		super();
		this.m_type = type;
		this.m_domain = domain;
	}

	@Override
	public IEcpCommand addCommand( String name, String version ) {
		EcpCommand ecpCommand = new EcpCommand( name, version );
		m_commands.add( ecpCommand );
		return ecpCommand;
	}

	@Override
	public void addCommand( IEcpCommand command ) {
		m_commands.add( command );
	}

	@Override
	public void addResource( IEcpResource resource ) {
		// Null resources are dropped here, while addCommand stores whatever it is given.
		if( resource != null ) {
			m_resources.add( resource );
		}
	}

	@Override
	public IEcpCommand getCommand( final String name ) {
		IEcpCommand retVal = null;
		// The first command whose name equals the argument wins; null comes back when none does.
		for( IEcpCommand currCommand : m_commands ) {
			if( currCommand.getName().equals( name ) ){
				retVal = currCommand;
				break;
			}
		}
		return retVal;
	}

	@Override
	public List<IEcpCommand> getCommands() {
		return m_commands;
	}

	@Override
	public String getDomain() {
		return m_domain;
	}

	@Override
	public List<IEcpResource> getResources() {
		return m_resources;
	}

	@Override
	public String getType() {
		return m_type;
	}

	@Override
	public void onDestroy() {
		// Only commands and properties take part in this teardown; resources do not.
		for( IEcpCommand command : m_commands ) {
			command.onDestroy();
		}

		for( IEcpProperty property : getProperties() ) {
			property.onDestroy();
		}
	}

	@Override
	public String toXml( int identation ) {
		StringBuilder resultXml = new StringBuilder();
		startXmlLevel( identation, resultXml );
		resultXml.append( "<" );
		resultXml.append( "ecp:container" );
		resultXml.append( " " );
		resultXml.append( "type" );
		resultXml.append( "=\"" );
		resultXml.append( getType() );
		resultXml.append( "\"" );
		resultXml.append( " " );
		resultXml.append( "domain" );
		resultXml.append( "=\"" );
		resultXml.append( getDomain() );
		resultXml.append( "\"" );
		resultXml.append( ">" );
		resultXml.append( "\r\n" );

		// add commands
		for( IEcpCommand command : getCommands() ) {
			// Commands and resources are written one level deeper than the container and
			// properties two; each is cast to its concrete class, so any other implementation of
			// these interfaces fails here with a ClassCastException.
			resultXml.append( ((EcpCommand) command).toXml( identation + 1 ) );
		}

		// add properties
		for( IEcpProperty property : getProperties() ) {
			resultXml.append( ((EcpProperty) property).toXml( identation + 2 ) );
		}

		// add resources
		for( IEcpResource resource : getResources() ) {
			resultXml.append( ((EcpResource) resource).toXml( identation + 1 ) );
		}

		startXmlLevel( identation, resultXml );
		resultXml.append( "</" );
		resultXml.append( "ecp:container" );
		resultXml.append( ">" );
		resultXml.append( "\r\n" );
		return resultXml.toString();
	}
}
