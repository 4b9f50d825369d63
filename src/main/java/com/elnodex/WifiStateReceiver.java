/*
 * Keeps an ImageView's level in step with the Wi-Fi signal and offers static helpers that read the
 * current connection. The constructor sets the level at once. onReceive then updates it on signal,
 * network-state and Wi-Fi-state broadcasts, dropping it to 0 on disconnect or when Wi-Fi is
 * disabled. The context is stored in a static field, so the last constructed receiver's context
 * serves every instance.
 */
package com.elnodex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ImageView;

public class WifiStateReceiver extends BroadcastReceiver{

	ImageView signalIcon;
	static Context appContext;
	
	public WifiStateReceiver(Context context, ImageView icon)
	{
		super();
		this.signalIcon = icon;
		appContext = context;
		int rssi = 0;
	    rssi = getSignalLevel(context);
		signalIcon.setImageLevel(rssi);;
		
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println(intent.getAction());
		if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION))
		{
		
		    int rssi = 0;
		    // Uses the stored context, not the one passed to onReceive.
		    rssi = getSignalLevel(appContext);
			System.out.println("当前信号 "+rssi);
			signalIcon.setImageLevel(rssi);
		}
		
		else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) 
		{
			System.out.println("网络状态改变");
			NetworkInfo mNetworkInfo = (NetworkInfo) intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			NetworkInfo.State state = mNetworkInfo.getState();
			// A reconnect leaves the level unchanged until the next signal broadcast.
			if (state.equals(NetworkInfo.State.DISCONNECTED)) 
			{
				signalIcon.setImageLevel(0);
			}

		}
		else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_DISABLED);
			if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
				signalIcon.setImageLevel(0);
			}
		}
	}
	
	public int getSignalLevel(Context context)
	{
		int ipAddress = 0;
		int rssi = 0;
		WifiManager mWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
		 ipAddress = mWifiInfo.getIpAddress();
		// Buckets the RSSI into levels 0 to 4. With no IP address the level is forced to 0, so a
		// link that has no address yet shows no bars.
		rssi = WifiManager.calculateSignalLevel(
				mWifiInfo.getRssi(), 5);
	    int level = 0;
		if (ipAddress != 0) {
			
			level = rssi;
		} else {
			level = 0;
		}
		return level;
	}

	public static boolean isOnTargetWifi(Context context)
	{
		WifiManager mWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
		int ipAddress = mWifiInfo.getIpAddress();
		String ipStr = intToIp(ipAddress);
		System.out.println("ip地址："+ipStr);
		// Compares only the first three octets against a fixed prefix, so the host part is
		// ignored.
		if ("172.16.10".equals(ipStr))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	// first three octets of the address
	public static String intToIp(int i) { 
	       // getIpAddress packs the first octet in the low byte, so 0x04030201 yields "1.2.3".
	       return (i & 0xFF ) + "." +
	      ((i >> 8 ) & 0xFF) + "." +
	      ((i >> 16 ) & 0xFF) ;
	}
	
	public static String getSsid(Context context)
	{
		WifiManager mWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
		return mWifiInfo.getSSID();
	}
	}
