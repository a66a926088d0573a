/*
 * A named, versioned command node that carries its own properties plus an optional response
 * property, and writes both out as an ecp:command XML element.
 */
package com.quanorix.commontools.common.property;

public class EcpCommand extends EcpProperty implements IEcpCommand {

	public String				m_name;
	public String				m_version;
	/**
	 * EMPTY_PROPERTY means "no response"; toXml compares against it by identity, so only a
	 * response set through setResponse is written.
	 */
	public IEcpProperty		m_response				= EcpProperty.EMPTY_PROPERTY;

	public static final EcpCommand	EMPTY_COMMAND	= new EcpCommand( "", "" );


	public EcpCommand( String commandName, String version ) {
		super();
		m_name = commandName;
		m_version = version;
	}

	@Override
	public IEcpResponse getErrorResponse() {
		// Reads the "code" and "message" children of the stored response; with no response set,
		// both lookups go to EMPTY_PROPERTY.
		return new EcpResponse( m_response.getProperty( "code" ).getValue(),
								m_response.getProperty( "message" ).getValue() );
	}

	@Override
	public String getName() {
		return m_name;
	}

	@Override
	public String getVersion() {
		return m_version;
	}

	public void setResponse( IEcpProperty value ) {
		m_response = value;
	}

	@Override
	public String toXml( int identation ) {
		StringBuilder resultXml = new StringBuilder();
		startXmlLevel( identation, resultXml );
		resultXml.append( "<" );
		resultXml.append( "ecp:command" );
		resultXml.append( " " );
		resultXml.append( "name" );
		resultXml.append( "=\"" );
		resultXml.append( getName() );
		resultXml.append( "\"" );
		resultXml.append( " " );
		resultXml.append( "version" );
		resultXml.append( "=\"" );
		resultXml.append( getVersion() );
		resultXml.append( "\"" );
		resultXml.append( ">" );
		resultXml.append( "\r\n" );
		// add response if exists
		if( m_response != EMPTY_PROPERTY ) {
			resultXml.append( ((EcpProperty) m_response).toXml( identation + 2 ) );
		}
		// add properties
		for( IEcpProperty prop : getProperties() ) {
			// Each child must be an EcpProperty, because it is cast before it is serialised.
			resultXml.append( ((EcpProperty) prop).toXml( identation + 2 ) );
		}
		startXmlLevel( identation, resultXml );
		resultXml.append( "</" );
		resultXml.append( "ecp:command" );
		resultXml.append( ">" );
		resultXml.append( "\r\n" );
		return resultXml.toString();
	}
}
