package com.quanorix.commoncore.core.taskworker.tasks;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.NetworkConnection;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.common.entities.CustomerCareRequest;
import com.quanorix.commoncore.core.helpers.CustomerCareHelper;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.core.taskworker.NetworkTask;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.ems2.nativeapi.crashreporting.NativeCrashHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Sends a customer care request with an optional attachment, or exports the attachment to external storage.
 */
public class SendCustomerCareNetworkTask extends NetworkTask
{
	public String m_prefixFileName;

	public String m_attachmentFileName = null;

	public CustomerCareRequest m_request;
	public String m_customerCareRequestContent;

	public SendCustomerCareNetworkTask(CustomerCareRequest p_request)
	{
		super();
		m_request = p_request;
		m_customerCareRequestContent = CustomerCareHelper.getCustomerCareRequest(p_request,
				LicensingHelper.getCurrentFeatureSet());
	}

	public final NetworkConnection buildNetworkConnection()
	{
		NetworkConnection.Builder builder = new NetworkConnection.Builder();
		builder.setUrl(SettingsHelper.isSet(SettingKey.CUSTOMER_CARE_URL) ? SettingsHelper.get(SettingKey.CUSTOMER_CARE_URL)
				: "https://suppreq.acme.example/supportrequest/");
		builder.setMode(4);
		builder.setTimeout(180 * 1000);
		builder.setRequestMethod("POST");
		builder.setRequestProperty("Connection", "Keep-Alive");
		builder.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
		return builder.build();
	}

	@Override
	public void doWork(Object params)
	{
		m_attachmentFileName = (String) params;
		boolean result = false;
		if (m_request.isOfflineLogsExport())
		{
			result = !tryBackupOnSdcard(m_attachmentFileName);
		}
		else
		{
			result = !sendCustomerCareRequest();
		}

		if (result)
		{
			markRunAsFailed();
		}
	}

	/**
	 * Generate header which contains attachment file. 
	 * 
	 *  @param p_attachmentFileName Name of file with attachment.
	 * @return HTTP header with attached file.
	 */
	public final String generateAttachmentHeader(String p_attachmentFileName)
	{
		File file = new File(p_attachmentFileName);

		StringBuilder headerBuilder = new StringBuilder();

		headerBuilder.append("\r\n");
		headerBuilder.append("--*****\r\n");
		headerBuilder.append("Content-Disposition: post-data; name=\"SupportRequestAttachment\"; filename=\"");
		headerBuilder.append(file.getName() + "\"\r\n");
		headerBuilder.append("Content-Type: application/octet-stream\r\n");
		headerBuilder.append("\r\n");

		return headerBuilder.toString();
	}

	public final void generatePrefixFileName()
	{
		m_prefixFileName = CustomerCareHelper.generateCustomerCareFileName();
	}

	/**
	 * Generate header which contains xml file.
	 * 
	 * @return HTTP header with xml file.
	 */
	public final String generateXmlDataHeader()
	{
		String fileName = "acme.example.supreg" + m_prefixFileName + "_webxml";

		StringBuilder headerBuilder = new StringBuilder();

		headerBuilder.append("--*****\r\n");
		headerBuilder.append("Content-Disposition: post-data; name=\"SupportRequestXML\"; filename=\"" + fileName
				+ "\"\r\n");
		headerBuilder.append("Content-Type: application/octet-stream\r\n");
		headerBuilder.append("\r\n");

		return headerBuilder.toString();
	}

	/**
	 * Send Customer Care Request to the server.
	 * 
	 * @return True if request was sent correctly.
	 */
	public final boolean sendCustomerCareRequest()
	{
		if (m_customerCareRequestContent == null)
		{
			return false;
		}

		NetworkConnection con = buildNetworkConnection();
		boolean ok = false;

		try
		{
			ok = upload(con);
		}
		catch (Exception e)
		{
			Logger.error(getClass(), "sendCustomerCareRequest() ex: ", e);
		}
		finally
		{
			tryBackupOnSdcard(m_attachmentFileName);
			con.close();
		}

		if (ok)
		{
			NativeCrashHandler.cleanCrashLogs();
		}
		// a response code of -10 is not treated as a failure
		if (!ok && con.getHttpResponse() != -10)
		{
			return ok;
		}
		return true;
	}

	public final boolean shouldExportLogsOnSdcard()
	{
		return m_request.isBackupOnSdcardEnabled() || m_request.isOfflineLogsExport();
	}

	/**
	 * Tries to copy zipped logs file to sdcard.
	 * 
	 * @param p_fileName Name of zip file with logs
	 * @return True if the file was copied.
	 */
	public final boolean tryBackupOnSdcard(String p_fileName)
	{
		boolean result = false;
		if (shouldExportLogsOnSdcard() && !StringUtils.isNullOrEmpty(p_fileName))
		{
			Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
			DeviceInfo deviceInfo = ApplicationComponents.getAndroidApi(DeviceInfo.class);
			String model = deviceInfo.getModel();

			String fileName = "acme-" + model + ".zip";
			String destinationFile = storage.getExternalStorageDirectory() + File.separator + fileName;

			result = FileUtils.copyFile(p_fileName, destinationFile);
		}
		return result;
	}

	/**
	 * Upload Customer Care files to the specified URL.
	 * 
	 * @param p_con Network connection.
	 * @return True if all necessary parts were sent.
	 * @throws FileNotFoundException	File can't be found.
	 */
	public final boolean upload(NetworkConnection p_con) throws FileNotFoundException
	{
		// first send XML data
		generatePrefixFileName();
		String header = generateXmlDataHeader();
		if (!p_con.upload(header))
		{
			return false;
		}
		if (!p_con.upload(m_customerCareRequestContent))
		{
			return false;
		}

		// Second completed ZIP file
		if (m_attachmentFileName != null)
		{
			header = generateAttachmentHeader(m_attachmentFileName);

			if (!p_con.upload(header))
			{
				return false;
			}
			File attachment = new File(m_attachmentFileName);
			if (!p_con.upload(attachment))
			{
				return false;
			}

		}

		// Terminate upload
		header = "\r\n--*****--\r\n";
		p_con.upload(header);

		// Check result
		int response = p_con.getHttpResponse();
		if (response == 200)
		{
			// OK
			return true;
		}
		else
		{
			// server error

			return false;
		}
	}
}
