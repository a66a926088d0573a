/*
 * Reads network interface details: it lists non-virtual interfaces whose names do not start with
 * "dummy", collects non-loopback addresses with IPv4 first, and formats hardware addresses as
 * colon-separated uppercase hex. It also reads the wlan0 MAC and the Wi-Fi netmask. Methods that
 * catch exceptions log them and return an empty list, an empty string or null instead of throwing.
 * The injected Wi-Fi and connectivity managers are used only for the netmask and connection
 * checks.
 */
package device2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.utilities.StringUtils;
import com.quanorix.logger.loggerv2.Logger;

public class NetworkInterfaceHelper implements IAndroidApi
{
	public WifiManager wifiManager;
	public ConnectivityManager connectivityManager;

	public NetworkInterfaceHelper(WifiManager wifiManager, ConnectivityManager connectivityManager)
	{
		this.wifiManager = wifiManager;
		this.connectivityManager = connectivityManager;
	}
	/**
	 * Exact string equality against the formatted wlan0 address, so input must use the same form:
	 * "aa:bb:cc:dd:ee:ff" does not match "AA:BB:CC:DD:EE:FF".
	 */
	public boolean isWifiMacAddress(String macAddress)
	{
		String wifiMacAddress = getWlanMacAddress();
		return wifiMacAddress != null && macAddress != null && wifiMacAddress.equals(macAddress);
	}

	public final void sortAddresses(List inetAddresses)
	{
		// Sort addresses such that all ipv4 addresses come before ipv6 ones
		Collections.sort(inetAddresses, (inetAddress1, inetAddress2) -> {
			boolean isV4First = inetAddress1 instanceof Inet4Address;
			boolean isV4Second = inetAddress2 instanceof Inet4Address;
			// Addresses of the same family compare as equal, and Collections.sort is stable, so
			// the original order is kept within each family.
			if (isV4First == isV4Second)
			{
				return 0;
			}
			else if (isV4First)
			{
				return -1;
			}
			else
			{
				return 1;
			}
		});
	}
	/**
	 * For example, bytes 0x0A, 0xFF become "0A:FF:" and the trailing colon is then removed, giving
	 * "0A:FF"; an empty array or null gives "".
	 */
	public final String formatMacAddress(byte[] macAdress)
	{
		if (macAdress != null)
		{
			StringBuilder formatted = new StringBuilder();
			for (int i = 0; i < macAdress.length; i++)
			{
				formatted.append(String.format("%02X:", macAdress[i]));
			}

			if (formatted.length() > 0)
			{
				formatted.deleteCharAt(formatted.length() - 1);
			}
			return formatted.toString();
		}

		return "";
	}
	public List getNetworkInterfaces()
	{
		List networks = new ArrayList();

		try
		{
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements())
			{
				NetworkInterface networkInterface = interfaces.nextElement();
				if (!networkInterface.isVirtual() && !networkInterface.getName().startsWith("dummy"))
				{
					networks.add(networkInterface);
				}
			}
		}
		catch (Exception e)
		{
			Logger.asError().set(e).log("091158b265944a172514a328f206980ae359a46c4c70e4365c93facca73f4fc3");
		}
		// After an exception the list holds the interfaces gathered before the failure.
		return networks;
	}

	public List getNonLoopbackAddresses(NetworkInterface networkInterface)
	{
		// Starts as the shared immutable empty list and is replaced by an ArrayList only on the
		// first non-loopback address, so an interface with none returns that constant, which
		// callers must not modify.
		List addresses = Collections.EMPTY_LIST;
		try
		{
			Enumeration<InetAddress> enumerationInetAddress = networkInterface.getInetAddresses();
			for (; enumerationInetAddress.hasMoreElements(); )
			{
				InetAddress inetAddress = enumerationInetAddress.nextElement();
				if (!inetAddress.isLoopbackAddress())
				{
					if (addresses.isEmpty())
					{
						addresses = new ArrayList();
					}
					addresses.add(inetAddress);
				}
			}
		}
		catch (Exception e)
		{
			Logger.asError().set(e).log("00133c97b7068d9f7ab96de148b89f81857b928cbdf10fb6c6f26b0bbb3a7824");
		}
		// Sorting runs even after an exception, over whatever addresses were collected.
		sortAddresses(addresses);
		return addresses;
	}

	public String getMacAddress(NetworkInterface networkInterface)
	{
		try
		{
			return formatMacAddress(networkInterface.getHardwareAddress());
		}
		catch (SocketException e)
		{
			Logger.asError().set(e).log("getMacAddressForNetworkInterface()");
		}

		return null;
	}

	public String getWlanMacAddress()
	{
		try
		{
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements())
			{
				NetworkInterface networkInterface = interfaces.nextElement();
				// The first interface whose name starts with "wlan0" wins; if none is found or an
				// error occurs, "" is returned.
				if (networkInterface.getName().startsWith("wlan0"))
				{
					return formatMacAddress(networkInterface.getHardwareAddress());
				}
			}
		}
		catch (Exception e)
		{
			Logger.asError().set(e).log("63688b2250519390855e1ddef5f22f7ecfe36a6a1e9b5ae03e2131f62e1ff7a5");
		}

		return "";
	}

	public String getWifiSubnetAddress()
	{
		try
		{
			// Returns "" when Wi-Fi is not connected; otherwise the DHCP netmask is formatted as
			// an IP string.
			if (isWifiConnected())
			{
				return StringUtils.formatIpAddress(wifiManager.getDhcpInfo().netmask);
			}
		}
		catch (Exception e)
		{
			Logger.asError().set(e).log("getWifiSubNetAddress()");
		}

		return "";
	}

	public final boolean isWifiConnected()
	{
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiInfo.isConnected();
	}
}
