/*
 * Posts an ECP message to the server URL and parses the reply into a new message. Whether the
 * message has a resource container decides both the content type and the body: the XML alone, or
 * multipart parts with the XML followed by each resource's bytes. After send, the HTTP code and
 * network statistics can be read through the getters.
 */
package com.quanorix.commontools.common.property;

import com.quanorix.commoncore.androidapi.NetworkConnection;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.common.NetworkApi;
import com.quanorix.nativeapi.ecp.api.EcpProtocolAPI;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class EcpMessageSender implements IEnvironmentInjector
{

	public IEcpMessage		m_ecpMessage;

	public String			m_errors;

	public int				m_httpResponseCode;


	public EcpMessageSender( final IEcpMessage eCPMessage )
	{
		m_ecpMessage = eCPMessage;
	}

	public final String getContentType()
	{
		// This must agree with the branch chosen in send, because the header is set before either
		// body is written.
		if( m_ecpMessage.getResourceContainer() != null ) {
			// Body delimiter lines are "--" plus this boundary value, so the header value and the
			// literals in sendMessageWithResources must be kept in step.
			return "multipart/form-data; boundary=------------------------3kMBisMe5d24a98";
		}
		return "text/xml";
	}

	public String getErrors()
	{
		return StringUtils.nonNull( m_errors );
	}

	public int getHttpResponseCode()
	{
		return m_httpResponseCode;
	}

	public IEcpMessage send()
	{
		IEcpMessage responseMessage = null;

		NetworkConnection connection = null;
		NetworkApi.NetworkStatistics statistics = new NetworkApi.NetworkStatistics();

		try {

			NetworkConnection.Builder conBuilder = new NetworkConnection.Builder();
			conBuilder.setUrl( EcpProtocolAPI.getServerUrl() );
			conBuilder.setRequestProperty( "Content-Type", getContentType() );
			conBuilder.setRequestMethod( "POST" );
			// The message is written and the answer read, as every other sender that uploads does.
			conBuilder.setMode( NetworkConnection.MODE_DOWNLOAD | NetworkConnection.MODE_UPLOAD );

			connection = conBuilder.build();
			connection.setNetworkStatistics( statistics );

			boolean sendStatus;
			if( m_ecpMessage.getResourceContainer() != null ) {
				sendStatus = sendMessageWithResources( connection );
			} else {
				sendStatus = sendSimpleMessage( connection );
			}

			if( sendStatus ) {
				ByteArrayOutputStream responseBaos = new ByteArrayOutputStream();
				// The reply is parsed only when the upload succeeded and a non-empty body came
				// back; otherwise null is returned.
				if( connection.download( responseBaos ) && responseBaos.size() > 0 ) {
					responseMessage = EcpPropertyParser.parseMessage( responseBaos );
					if( responseMessage == null ) {
						// A body that fails to parse is reported with its raw text, and null is
						// returned.
						getProvider( AnalyticsProvider.class ).trackException( "ECP xml parser",
								new String( responseBaos.toByteArray() ) );
					}
				}
			}
		} catch( Throwable t ) {
			// Any failure is logged and swallowed; callers see only a null result.
			Logger.error( this.getClass(), t );
		} finally {
			if( connection != null ) {
				// Read before close, so the code is recorded even when the upload or the parsing
				// failed.
				m_httpResponseCode = connection.getHttpResponse();
				connection.close();
			}
		}
		m_errors = statistics.toString();
		return responseMessage;
	}

	/**
	 * Uploads the message and its resources as multipart form data.
	 */
	public final boolean sendMessageWithResources( NetworkConnection connection )
	{
		// Opening part header for the XML; this first delimiter has no leading CRLF, while later
		// ones do.
		String boundary = "--------------------------3kMBisMe5d24a98";
		String beforeEcpMessageReq = boundary + "\r\n";
		beforeEcpMessageReq += "Content-Disposition: form-data; name=\"ecp-message\"\r\n";
		beforeEcpMessageReq += "Content-Type: text/xml\r\n\r\n";

		if( !connection.upload( beforeEcpMessageReq ) ) {
			return false;
		}

		if( !connection.upload( m_ecpMessage.toXml() ) ) {
			return false;
		}

		IEcpContainer resources = m_ecpMessage.getResourceContainer();
		if( resources != null ) {
			boolean uploaded = false;
			// uploaded carries over between iterations: a resource whose file reads as null, or
			// that has neither a path nor data, keeps the previous value, so as the first entry it
			// stops the loop and later it is skipped.
			for( IEcpResource ecpResource : resources.getResources() ) {
				String resourceHeader = "\r\n--------------------------3kMBisMe5d24a98\r\n";
				resourceHeader += "Content-Disposition: form-data; name=\"" + ecpResource.getIdentification() + "\"\r\n";
				resourceHeader += "Content-Type: image/jpeg\r\n\r\n";
				String name = ((EcpResource) ecpResource).getFilePath();
				if( !StringUtils.isNullOrEmpty( name ) ) {
					byte[] fileData = IOUtils.readFileData( new File( name ) );
					if( fileData != null ) {
						if( connection.upload( resourceHeader ) && connection.upload( fileData ) ) {
							uploaded = true;
						} else {
							uploaded = false;
						}
					} else {
						getProvider( AnalyticsProvider.class ).trackException( "Missing resource data", name );
					}
				} else {
					if( (ecpResource.getData() != null) && (ecpResource.getData().array().length > 0) ) {
						if( connection.upload( resourceHeader ) && connection.upload( ecpResource.getData().array() ) ) {
							uploaded = true;
						} else {
							uploaded = false;
						}
					}
				}
				if( !uploaded ) {
					break;
				}
			}

			// resources structure end
			String resRequestEnd = "\r\n--------------------------3kMBisMe5d24a98--\r\n";

			// The result is true whenever the closing delimiter uploads, whatever happened to
			// earlier parts; uploaded decides only when that last write fails.
			if( connection.upload( resRequestEnd ) ) {
				return true;
			}

			return uploaded;
		}
		return false;
	}

	public final boolean sendSimpleMessage( NetworkConnection connection )
	{
		// Without resources, the serialised XML is the whole request body.
		return connection.upload( m_ecpMessage.toXml() );
	}
}
