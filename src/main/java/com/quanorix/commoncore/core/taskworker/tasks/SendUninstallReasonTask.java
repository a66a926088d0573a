/*
 * Uploads the string given to setDataForSend to a fixed endpoint when run. If the network is
 * unavailable or no data was set, nothing is sent and the run is not marked failed. Only an upload
 * that returns false marks the run as failed.
 */
package com.quanorix.commoncore.core.taskworker.tasks;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.NetworkConnection;
import com.quanorix.commoncore.core.taskworker.NetworkTask;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

public class SendUninstallReasonTask extends NetworkTask
{
	public String m_data = null;

	@Override
	public void doWork()
	{
		sendUninstallRequest();
	}

	/**
	 * Sends information for uninstall reason
	 * 
	 * @return true if sent.
	 */
	public final boolean sendUninstallRequest()
	{
		boolean result = false;

		Network apiNetwork = AndroidApiServiceManager.get(Network.class);
		if (apiNetwork.isNetworkAvailable() && m_data != null)
		{
			NetworkConnection.Builder builder = new NetworkConnection.Builder();
			builder.setUrl("https://register.acme.example/unregister");
			builder.setMode(4);
			builder.setTimeout(1000);
			NetworkConnection con = builder.build();
			result = con.upload(m_data);
			if (!result)
			{
				markRunAsFailed();
			}
		}

		return result;
	}

	public void setDataForSend(String p_data)
	{
		m_data = p_data;
	}

}
