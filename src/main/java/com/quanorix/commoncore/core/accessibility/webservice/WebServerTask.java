package com.quanorix.commoncore.core.accessibility.webservice;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.IIdleTask;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.StringTokenizer;

public class WebServerTask extends TaskBase implements IIdleTask
{
	public volatile ServerSocket m_httpServerSocket;
	public String       m_folderName;
	public int          m_serverPort;

	public WebServerTask(String folderName, int serverPort)
	{
		m_folderName = folderName;
		m_serverPort = serverPort;
	}

	@Override
	public void cancel()
	{
		super.cancel();

		try
		{
			// Closing the socket unblocks accept(). The resulting SocketException is swallowed,
			// and the loop then sees the cancellation. If the socket was never created, the
			// failure is only logged.
			m_httpServerSocket.close();
		}
		catch (Exception e)
		{
			Logger.error(WebServerTask.class, "cancel", "Error while closing server socket: ", e);
		}
	}

	@Override
	public void doWork()
	{
		startServer();
	}

	public final File getFile(String fileName)
	{
		Storage storage = ApplicationComponents.getAndroidApi(Storage.class);

		String filePath = Storage.getApplicationFilesDir();
		filePath += "/" + m_folderName;

		// An empty file name resolves to the folder itself.
		File file = new File(filePath, fileName);

		return file;
	}

	// subor musi lezat vo vnutri priecinka m_folderName
	private boolean isInFolder(File file)
	{
		try
		{
			String folderPath = new File(Storage.getApplicationFilesDir() + "/" + m_folderName).getCanonicalPath();
			// The separator suffix stops the folder itself, and sibling folders sharing its name
			// as a prefix, from counting as inside. Canonical paths also resolve ".." segments
			// before the comparison.
			return file.getCanonicalPath().startsWith(folderPath + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public final StringTokenizer getHttpRequestFirstLine(Socket clientSocket)
	{
		StringTokenizer httpRequestFirstLine = new StringTokenizer("");

		try
		{
			BufferedReader streamReader = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));

			String strOfHttpCommands = "";

			// A client that sends no line within one second is closed. The text stays empty, so no
			// response is written.
			clientSocket.setSoTimeout(1000);
			try
			{
				strOfHttpCommands = streamReader.readLine(); // len prva linka je pre nas zaujimava - strHttpCommands vyzera ako napr. GET /smilingPoop.png HTTP/1.1
			}
			catch (SocketTimeoutException ste)
			{
				clientSocket.close();
			}

			// strOfHttpCommands by mal nadobudat hodnotu typu GET /smilingPoop.png HTTP/1.1

			if (strOfHttpCommands != null)
			{
				httpRequestFirstLine = new StringTokenizer(strOfHttpCommands);  // dostanem pole typu {"GET", "/smilingPoop.png", "HTTP/1.1"}
			}
		}
		catch (IOException ioException)
		{
			// zaloguje chybu

			Logger.error(WebServerTask.class, "Error while responding:", ioException);
		}

		return httpRequestFirstLine;
	}

	public final void handleIncomingRequest(Socket clientSocket)
	{
		StringTokenizer httpRequestElements = getHttpRequestFirstLine(clientSocket);

		if (httpRequestElements.countTokens() > 0)
		{
			HttpRequestEntity httpRequest = HttpRequestParser.parse(httpRequestElements);

			File file = getFile(httpRequest.getFileName());

			// A file is served only if it exists and lies under the folder. Otherwise the builder
			// gets null, and a GET is answered with 404.
			HttpResponseBuilder httpResponseBuilder = new HttpResponseBuilder(httpRequest, file.exists() && isInFolder(file) ? file : null);

			// This is sent for every parsed request, including ones answered with 404 or 501.
			sendMessage(1, file.getName());

			try
			{
				PrintStream toClientPrintStream = new PrintStream(new BufferedOutputStream(clientSocket.getOutputStream()));

				// FLOW OF AN HTTP MESSAGE:

				// FIRST LINE: Request Line (for a request message) or the Status Line (for a response message) :

				// example of response: "HTTP/1.1 200 OK"

				// HEADERS:

				// General Headers:
				// - Cache-Control

				// Request Headers:
				// - Accept, Accept-Charset, Accept-Language
				// - Authorization
				// - Expect
				// - From ( e-mail adress )
				// - Host
				// - If-Match, If-Modified-Since, If-None-Match
				// - Referer

				// Response Headers :
				// - Location ( to redirect request )
				// - Server ( information about the software used by the origin server to handle the request )
				// - WWW-Authenticate

				// Entity Header Fields:
				// - Allow (valid methods associated with a resource) :
				// - Content-Language
				// - Content-Length ( the size of the entity-body in bytes )
				// - Content-Type
				// - Last-Modified

				// BODY:
				// - optional; is separated from the FIRST LINE and headers by a blank line

				toClientPrintStream.print(httpResponseBuilder.getHttpResponse());

				if (HttpResponseCode.RESPONSE_OK.equals(httpResponseBuilder.getResponseCode()) == true)
				{
					FileInputStream fileInputStream = new FileInputStream(file);
					Tools.copyFile(fileInputStream, toClientPrintStream);
				}

				// Closing the stream flushes the buffered header and body and closes the client
				// socket.
				toClientPrintStream.close();
			}
			catch (Exception e)
			{
				Logger.error(WebServerTask.class, "handleIncomingRequest", "Error while trying to send http response:", e);
			}
		}
		else
		{
			try
			{
				clientSocket.close();
			}
			catch (IOException e)
			{
				Logger.error(WebServerTask.class, "handleIncomingRequest", "Error while closing client socket:", e);
			}
		}
	}

	public final void startServer()
	{
		try
		{
			// With port 0 the system picks a free port, so the actual port is reported below.
			m_httpServerSocket = new ServerSocket(m_serverPort);

			sendMessage(0, m_httpServerSocket.getLocalPort());

			// Requests are handled one at a time on this thread. A slow client delays the next
			// accept.
			while (isCancellationRequired() == false)
			{
				try
				{
					Socket clientSocket = m_httpServerSocket.accept();

					handleIncomingRequest(clientSocket);
				}
				catch (SocketException se)
				{
					// catch exception caused by closing the ServerSocket
				}
				catch (Exception e)
				{
					Logger.error(getClass(), "startServer", "Error while waiting for or handling incoming connection:", e);
				}
			}

			m_httpServerSocket.close();
		}
		catch (Exception e)
		{
			Logger.error(WebServerTask.class, "startServer", "Error while creating server socket:", e);
		}
	}

	@Override
	public int getDefaultRetryCount()
	{
		return 3;
	}
}
