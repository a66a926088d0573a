package device2;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.LinkedList;
import java.util.List;

import app.guard.NetworkType;
import app.guard.TimedEvent;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.utilities.StringUtils;
import com.quanorix.logger.loggerv2.Logger;

/**
 * Retrieves device network information.
 */
public class NetworkStatusProvider implements IAndroidApi
{
	/**
	 * Both managers are supplied by the injector and are never null-checked here.
	 */
	public final ConnectivityManager connectivityManager;
	public final WifiManager wifiManager;

	public NetworkStatusProvider(ConnectivityManager connectivityManager, WifiManager wifiManager)
	{
		this.connectivityManager = connectivityManager;
		this.wifiManager = wifiManager;
	}

	/**
	 * Returns a connection type.
	 * 
	 * @return A connection type.
	 */
	public NetworkType getConnectionType()
	{
		NetworkType connectionType = NetworkType.UNKNOWN;
		Network network = connectivityManager.getActiveNetwork();
		NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
		if (capabilities != null)
		{
			if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
			{
				connectionType = NetworkType.WIFI;
			}
			else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
			{
				connectionType = NetworkType.MOBILE;
			}
		}

		return connectionType;
	}

	/**
	 * Returns all DNS servers.
	 * 
	 * @return All DNS servers.
	 */
	public List getDnsServers()
	{
		// Reads net.dns1 and net.dns2 in that order. Blank results are skipped and the rest are
		// stored with whitespace removed.
		List dnsServers = new LinkedList<>();
		for (int i = 1; i <= 2; i++)
		{
			String command = StringUtils.format(false, "getprop net.dns%d", i);
			String dnsServer = ApplicationComponents.getAndroidApi(Tools.class).executeInShell(command);
			if (!StringUtils.isNullOrEmpty(dnsServer))
			{
				dnsServers.add(StringUtils.removeWhiteChars(dnsServer));
			}
		}

		if (!dnsServers.contains("8.8.8.8"))
		{
			dnsServers.add("8.8.8.8");
		}

		return dnsServers;
	}

	/**
	 * Returns an address of a current network.
	 * 
	 * @return An address of a current network.
	 */
	public TimedEvent getNetworkAddress()
	{
		TimedEvent networkAddress = null;
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
		{
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int intIp = wifiInfo.getIpAddress();
			networkAddress = new TimedEvent(intToIpAddress(intIp), wifiInfo.getMacAddress());
		}

		if (networkAddress == null)
		{
			// Get localhost ip.
			networkAddress = new TimedEvent("127.0.0.1", "");
		}

		return networkAddress;
	}

	/**
	 * Checks if data for background downloads is allowed to be downloaded.
	 * 
	 * @return True if allowed, false otherwise.
	 */
	public boolean isBackgroundDataAllowed()
	{
		// Only RESTRICT_BACKGROUND_STATUS_ENABLED counts as disallowed. The disabled and
		// whitelisted statuses both return true.
		return connectivityManager.getRestrictBackgroundStatus() != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
	}

	/**
	 * Returns an information about the current network connection.
	 * 
	 * @return True if a network connection is available, false otherwise.
	 */
	public boolean isNetworkAvailable2()
	{
		try
		{
			Network network = connectivityManager.getActiveNetwork();
			NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
			// This checks for the INTERNET capability, not whether the network was validated. Any
			// exception is logged and reported as unavailable.
			return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		}
		catch (Exception e)
		{
			Logger.asError().set(NetworkStatusProvider.class).set(e).log("isNetworkAvailable() exception");
			return false;
		}
	}

	/**
	 * Decides whether device is connected to a Wi-Fi network.
	 * 
	 * @return True if device is connected to a Wi-Fi, false otherwise.
	 */
	public boolean isOnWifi()
	{
		// Uses the same rule as getConnectionType, so a network that is both Wi-Fi and cellular
		// counts as Wi-Fi.
		return getConnectionType() == NetworkType.WIFI;
	}

	public static String intToIpAddress(int ip)
	{
		return StringUtils.format(false, "%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff), (ip >> 16 & 0xff), (ip >> 24 & 0xff));
	}
}
