/*
 * Puts the phone on a given Wi-Fi network under Robolectric. joinWifi builds a WifiInfo with the
 * SSID, an RSSI of -50 and the address, then installs it as the WifiManager's connection info,
 * where app code reading the connection info finds it.
 */
package com.elnodex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.shadows.ShadowWifiInfo;

/** The phone's Wi-Fi network, which is host state under Robolectric. */
public class Phone {

	public static void joinWifi(Context context, String ssid, String ip) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(info).setRssi(-50);
		try {
			shadowOf(info).setInetAddress(InetAddress.getByName(ip));
		} catch (UnknownHostException e) {
			// Text that InetAddress cannot parse or resolve is rethrown unchecked, with the ip as
			// the message.
			throw new IllegalArgumentException(ip, e);
		}
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
	}
}
